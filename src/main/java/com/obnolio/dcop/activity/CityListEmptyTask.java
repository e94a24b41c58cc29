/*
 * CityListResponseHandler posts this when the city response reports failure; its run does nothing.
 */
package com.obnolio.dcop.activity;

final class CityListEmptyTask implements Runnable {
    final CityListResponseHandler cityHandler;

    CityListEmptyTask(CityListResponseHandler cityHandler) {
        this.cityHandler = cityHandler;
    }

    @Override
    public final void run() {
    }
}
