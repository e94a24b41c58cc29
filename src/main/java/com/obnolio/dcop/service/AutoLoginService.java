package com.obnolio.dcop.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.framework.utils.AesCrypto;
import com.obnolio.framework.utils.CommonUtils;

/**
 * Started by NetworkChangeReceiver when the network comes back: logs in again with the stored
 * account, as the loading screen does, then stops.
 */
public class AutoLoginService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Logs in only when a stored login is valid; otherwise the service just stops.
        if (CommonUtils.isLoginValid(this)) {
            LoginRequest request = new LoginRequest(AesCrypto.decrypt(CommonUtils.getPassword(this)));
            RequestSender.login(this, request, new SessionResponse(), new AutoLoginListener(this));
        }
        // Stops right after sending, without waiting for the reply.
        stopSelf();
        // If the process is killed, the service is not restarted.
        return START_NOT_STICKY;
    }
}
