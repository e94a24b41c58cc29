/*
 * CityListResponseHandler posts this to the UI thread on result 4097; it shows the CommonUtils
 * server-error toast using the activity's context.
 */
package com.obnolio.dcop.activity;

import com.obnolio.framework.utils.CommonUtils;

final class CityListDismissTask implements Runnable {
    final CityListResponseHandler cityHandler;

    CityListDismissTask(CityListResponseHandler cityHandler) {
        this.cityHandler = cityHandler;
    }

    @Override
    public final void run() {
        CommonUtils.showServerErrorToast(this.cityHandler.activity.context);
    }
}
