/*
 * ProvinceListResponseHandler posts this when the province response reports failure; it toasts
 * that the province and city list could not be fetched.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class ProvinceListFailTask implements Runnable {
    final ProvinceListResponseHandler provinceHandler;

    ProvinceListFailTask(ProvinceListResponseHandler provinceHandler) {
        this.provinceHandler = provinceHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(this.provinceHandler.activity, "获取省市列表失败", Toast.LENGTH_SHORT).show();
    }
}
