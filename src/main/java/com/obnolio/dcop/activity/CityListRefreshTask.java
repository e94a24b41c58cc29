/*
 * Posted after secondCandidates has been replaced with the fetched cities; it calls the activity's
 * static showSecondCandidates.
 */
package com.obnolio.dcop.activity;

final class CityListRefreshTask implements Runnable {
    final CityListResponseHandler cityHandler;

    CityListRefreshTask(CityListResponseHandler cityHandler) {
        this.cityHandler = cityHandler;
    }

    @Override
    public final void run() {
        ActivityPersonDetailZ.showSecondCandidates(this.cityHandler.activity);
    }
}
