/*
 * Receives push-service callbacks. On a successful init it sends the device token to the server
 * with a callback that discards the result, and tag or status results show a long toast.
 * Notification data is read only when the "accect" preference is true or absent. Instances come
 * from getInstance, which shares one static context and one static instance across calls.
 */
package com.obnolio.dcop.push;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.DevTokenRequest;
import com.obnolio.dcop.response.ResultOnlyResponse;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.framework.app.AppEntry;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AppLogger;
import com.cmcc.aoe.push.messenger.PushCallback;

/**
 * Receives push-service callbacks through PushCallback. Every method reports status 0 as success.
 */
@SuppressLint({"NewApi"})
public final class PushManager
  implements PushCallback
{
  public AppLogger utils = AppLogger.getInstance();
  // Preferences come from AppEntry's context, not the one given to getInstance, so every instance
  // reads the same "notify" file.
  private SharedPreferences prefs = AppEntry.getContext()
    .getSharedPreferences("notify", Context.MODE_PRIVATE);
  private DownloadCallback callback = new NoopCallback(this);
  private static Context appContext;
  private static PushManager instance;

  private PushManager(Context ctx)
  {
    // appContext is static, so building any instance replaces the toast context used by every
    // existing instance.
    appContext = ctx;
  }

  // A new instance is created whenever a different context is passed in
  public static PushManager getInstance(Context ctx)
  {
    // Example: a first call with context A creates an instance, and a second call with A returns
    // it. A call with B replaces it. A null argument while appContext is null returns the current
    // instance, which is null before any creation. A null argument after A builds a new instance
    // and sets appContext to null.
    if ((appContext == null) && (ctx != null))
      instance = new PushManager(ctx);
    else if (ctx != appContext)
      instance = new PushManager(ctx);
    return instance;
  }

  @Override
  public final void onText(int status, String token) {
    Log.i("AOECallback", "onInit = " + status + ", token: " + token);
    if (status == 0) {
      DevTokenRequest req = new DevTokenRequest(token);
      ResultOnlyResponse resp = new ResultOnlyResponse();
      // The upload uses NoopCallback, so its success or failure is neither reported nor retried
      // here.
      RequestSender.sendDevToken(AppEntry.getContext(), req, resp, this.callback);
    }
  }

  @Override
  public final void onError(int status)
  {
    if (status == 0)
      Toast.makeText(appContext, "Tag设置成功", Toast.LENGTH_LONG).show();
    else
      Toast.makeText(appContext, "Tag设置失败", Toast.LENGTH_LONG).show();
  }

  @Override
  public final void onNotifyData(int status, byte[] data)
  {
    Log.d("AOECallback", "onNotifyData was invoked ");
    // A missing "accect" key counts as true.
    if (this.prefs.getBoolean("accect", true)) {
      // new String(data) decodes the bytes with the platform default charset.
      String buf = new String(data);
      Log.d("AOECallback", "onNotifyData was invoked " + status + 
        " buf:" + buf);
      if (!StringUtil.isBlank(buf))
      {
        try
        {
          // When the payload is not blank, sleeps 3000 ms on the thread that delivered the
          // callback. An interruption is only printed, and the method then returns normally.
          Thread.sleep(3000L);
        } catch (InterruptedException e1) {
          e1.printStackTrace();
        }
      }
    }
  }

  @Override
  public final void onStatus(int status) {
    // -6 is the only non-zero status with its own message, and every other non-zero status gets
    // the generic failure text.
    if (status == 0)
      Toast.makeText(appContext, "Push状态设置成功", Toast.LENGTH_LONG).show();
    else if (status == -6)
      Toast.makeText(appContext, "超时", Toast.LENGTH_LONG).show();
    else
      Toast.makeText(appContext, "Push状态设置失败", Toast.LENGTH_LONG).show();
  }
}
