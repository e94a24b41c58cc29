/*
 * Posted after candidates holds the fetched provinces; it calls the activity's static
 * showCandidateDialog to display them.
 */
package com.obnolio.dcop.activity;

final class ProvinceListRefreshTask implements Runnable {
    final ProvinceListResponseHandler provinceHandler;

    ProvinceListRefreshTask(ProvinceListResponseHandler provinceHandler) {
        this.provinceHandler = provinceHandler;
    }

    @Override
    public final void run() {
        ActivityPersonDetailZ.showCandidateDialog(this.provinceHandler.activity);
    }
}
