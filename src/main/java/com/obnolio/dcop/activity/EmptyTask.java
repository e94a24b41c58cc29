/*
 * ProvinceListResponseHandler posts this on result 4097; its run does nothing.
 */
package com.obnolio.dcop.activity;

final class EmptyTask implements Runnable {
    final ProvinceListResponseHandler provinceHandler;

    EmptyTask(ProvinceListResponseHandler provinceHandler) {
        this.provinceHandler = provinceHandler;
    }

    @Override
    public final void run() {
    }
}
