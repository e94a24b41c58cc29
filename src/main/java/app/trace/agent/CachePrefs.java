/*
 * Builds per-package storage names for the agent: one private file name and two MODE_PRIVATE
 * SharedPreferences files. Each name ends with the host app's package name, so every app embedding
 * the agent keeps its own data.
 */
package app.trace.agent;

import android.content.Context;
import android.content.SharedPreferences;

public final class CachePrefs {
	public static String getHeaderFileName(final Context context) {
		return "ueprob_header_name_" + context.getPackageName();
	}
	
	public static void deleteHeaderFile(final Context context) {
		final String headerFile = getHeaderFileName(context);
		context.deleteFile(headerFile);
	}
	
	public static SharedPreferences getUpdateStatusPrefs(
			final Context context) {
		return context.getSharedPreferences(
				"ueprob_update_status_" + context.getPackageName(),
				Context.MODE_PRIVATE);
	}

	public static SharedPreferences getAppStatementPrefs(
			final Context context) {
		return context.getSharedPreferences(
				"ueprob_app_statement_" + context.getPackageName(),
				Context.MODE_PRIVATE);
	}
}
