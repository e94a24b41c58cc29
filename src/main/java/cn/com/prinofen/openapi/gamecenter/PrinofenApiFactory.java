package cn.com.prinofen.openapi.gamecenter;

import android.content.Context;

import cn.com.prinofen.openapi.gamecenter.impl.PrinofenApiImpl;
import cn.com.prinofen.openapi.gamecenter.util.LogF;

/**
 * PrinofenApiFactory is use for create a prinofen api instance
 */
public class PrinofenApiFactory {

	final static private String TAG = "PrinofenApiFactory";

	private static IPrinofenApi sIPrinofenApi;

	/**
	 * create a Prinofen API instance
	 * @param context                               
	 * @param appid  if you use prinofen api service,you can get a appid from the prinofen platform
	 * @return IPrinofenApi    IPrinofen abstraction
	 */
	public static IPrinofenApi createPrinofenApi(Context context, String appid, String appKey) {
		// Only the first call builds the instance. Later calls return that same object and ignore
		// the context, appid and appKey they pass.
		if (sIPrinofenApi == null) {
			LogF.d(TAG, "appId:" + appid);
			sIPrinofenApi = new PrinofenApiImpl(context, appid, appKey);
		}
		return sIPrinofenApi;
	}

}
