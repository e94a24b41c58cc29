/*
 * Reacts to the platform's login broadcasts and turns them into either a token request or a single
 * callback on the shared login listener. A start-game broadcast carrying a non-empty user id and
 * code starts GetTokenService with both values. A start-game broadcast missing either value, a
 * cancel, a no-network or a failed-login broadcast instead reports to Utils.mOnLoginListener and
 * then clears it. After every broadcast, known action or not, GetCodeService is stopped.
 */
package cn.com.prinofen.openapi.gamecenter.impl;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.com.prinofen.openapi.gamecenter.net.RequestResult;
import cn.com.prinofen.openapi.gamecenter.util.LogF;
import cn.com.prinofen.openapi.gamecenter.util.Utils;

public class BroadcastReceiverOpenApi extends BroadcastReceiver {
	private final String TAG = "BroadcastReceiverOpenApi";
	public static Context ct = null;
	public static BroadcastReceiverOpenApi receiver;

	/**
	 * Each new instance overwrites both static fields, so they refer to the most recently built
	 * receiver and its context.
	 */
	public BroadcastReceiverOpenApi(Context context) {
		ct = context;
		receiver = this;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent.getAction().equals("cn.com.prinofen.action.START_GAME")) {
			String userId = intent.getStringExtra("fPrinofenID");
			RequestResult result = null;
			String code = intent.getStringExtra("Code");
			// the authorization code is a credential and is kept out of the log
			LogF.d(TAG, "userId:" + userId + ",code received:" + (code != null && code.length() != 0));
			// Null and empty strings are treated alike: either missing value reports status -5
			// instead of requesting a token.
			if (userId == null || userId.length() == 0 || code == null
					|| code.length() == 0) {
				if (Utils.mOnLoginListener != null) {
					result = new RequestResult();
					result.setStatusCode(-5);
					result.setResultInfo("get code fail");
					LogF.d(TAG, result.getStatusCode() + "=" + result.getResultInfo());
					Utils.mOnLoginListener.onFail(result);
					// Clearing the listener after reporting means each registered listener gets at
					// most one outcome, and later broadcasts find it null and do nothing.
					Utils.mOnLoginListener = null;
				}
			} else {
				Intent gettokenService = new Intent();
				gettokenService.setClass(context, GetTokenService.class);
				// The id arrives under the extra key fPrinofenID but is passed on under
				// prinofenId, which GetTokenService must read.
				gettokenService.putExtra("prinofenId", userId);
				gettokenService.putExtra("Code", code);
				context.startService(gettokenService);
			}
		} else if (intent.getAction().equals("cn.com.prinofen.action.CANCEL_OAUTH")) {
			if (Utils.mOnLoginListener != null) {
				Utils.mOnLoginListener.onCancelOauth();
				LogF.d(TAG, "cancel oauth");
				Utils.mOnLoginListener = null;
			}
		} else if (intent.getAction().equals("cn.com.prinofen.action.NO_NETWORK_OAUTH")) {
			if (Utils.mOnLoginListener != null) {
				RequestResult result = new RequestResult();
				result.setStatusCode(-1);
				result.setResultInfo("please check network");
				Utils.mOnLoginListener.onFail(result);
				LogF.d(TAG, result.getStatusCode() + "=" + result.getResultInfo());
				Utils.mOnLoginListener = null;
			}
		} else if (intent.getAction().equals("cn.com.prinofen.action.OAUTH_FAILED")) {
			if (Utils.mOnLoginListener != null) {
				RequestResult result = new RequestResult();
				result.setStatusCode(-6);
				result.setResultInfo("prinofen login fail");
				LogF.d(TAG, result.getStatusCode() + "=" + result.getResultInfo());
				Utils.mOnLoginListener.onFail(result);
				Utils.mOnLoginListener = null;
			}
		}
		// Runs after every branch, including unmatched actions, so any broadcast ends the
		// code-fetching service.
		Intent getCodeService = new Intent();
		getCodeService.setClass(context, GetCodeService.class);
		context.stopService(getCodeService);
	}

}
