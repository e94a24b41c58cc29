/*
 * Starts AutoLoginService whenever a broadcast arrives while HttpFetcher reports a usable network.
 * The intent's action is not checked, so any broadcast routed to this receiver can trigger it.
 */
package com.obnolio.dcop.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obnolio.dcop.service.AutoLoginService;
import com.obnolio.framework.utils.HttpFetcher;

/**
 * 广播接收器：用于接收网络变化的消息
 *
 */
public class NetworkChangeReceiver extends BroadcastReceiver{
	
    /*
     * 接收网络变化的动作，当网络变化时由系统发出。
     */
	@Override
	public void onReceive(Context context, Intent intent) {
		if(HttpFetcher.isNetworkAvailable(context)){
			Intent autoLoginService=new Intent(context,AutoLoginService.class);
			context.startService(autoLoginService);
		}
	}
	
}
