package cn.com.prinofen.openapi.server;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;

/**
 * Stand-in for the Prinofen app (package cn.com.prinofen) under Robolectric: install() makes it "installed" with a
 * version, and answerLogin() does what the app does with the SDK's login intent (action android.intent.action.SDK):
 * its signed-in user grants the app in extra AppInfo a code, which it broadcasts as cn.com.prinofen.action.START_GAME.
 */
public class PrinofenAppStandIn {

	public static void install(Context context, String versionName) {
		PackageInfo info = new PackageInfo();
		info.packageName = "cn.com.prinofen";
		info.versionName = versionName;
		shadowOf(context.getPackageManager()).installPackage(info);
	}

	public static void answerLogin(Context context, Intent sdkIntent, OpenApiStandIn server, int userid) {
		if (!"android.intent.action.SDK".equals(sdkIntent.getAction())) {
			throw new IllegalArgumentException("not a Prinofen login intent: " + sdkIntent);
		}
		Intent answer = new Intent("cn.com.prinofen.action.START_GAME");
		answer.putExtra("fPrinofenID", String.valueOf(userid));
		answer.putExtra("Code", server.issueCode(sdkIntent.getStringExtra("AppInfo"), userid));
		context.sendBroadcast(answer);
	}
}
