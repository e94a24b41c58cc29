/*
 * Handles the result of an auto-login request on behalf of AutoLoginService, marking the user as
 * logged in when the session response reports success.
 */
package com.obnolio.dcop.service;

import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;

final class AutoLoginListener  implements DownloadCallback {
    final AutoLoginService service;

    AutoLoginListener(AutoLoginService paramAutoLoginService) {
        this.service = paramAutoLoginService;

    }

    @Override
    public final void onResult(int code, ResponseCallback data) {
        // The cast runs before the code is checked, so data must be a SessionResponse or null for
        // every code, not only for the handled ones.
        SessionResponse response = (SessionResponse) data;
        switch (code) {
            // 以下返回码不做处理
            case 4097:
            case 4098:

            case 4099:
                break;
            // Every code other than 4097 to 4099 lands here, and a null response would throw on
            // isSuccess.
            default:
                if (response.isSuccess())
                    CommonUtils.markLoggedIn(service);
                break;
        }
    }
}
