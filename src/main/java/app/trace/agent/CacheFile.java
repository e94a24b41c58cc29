/*
 * Stores one JSON message in an app-private file named after the package, and deletes that file;
 * write errors are logged, not thrown.
 */
package app.trace.agent;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONObject;

public final class CacheFile {
	public static String getCacheFileName(Context ctx) {
		// For example "TRACE_FC_com.example.app", so each app gets its own file.
		return "TRACE_FC_" + ctx.getPackageName();
	}

	public final static void deleteCache(Context ctx) {
		ctx.deleteFile(getCacheFileName(ctx));
	}

	public final static void writeCache(Context ctx, JSONObject msg) {

		String cacheFile = "";
		
		try {
			cacheFile = getCacheFileName(ctx);

			AgentUtils.logInfo("Write JSON 2 CacheFile : " + msg);

			FileOutputStream outputStream;

			// MODE_PRIVATE without MODE_APPEND replaces earlier contents, so the file holds only
			// the latest message.
			outputStream = ctx.openFileOutput(cacheFile, Context.MODE_PRIVATE);
			outputStream.write((msg.toString()).getBytes());
			outputStream.close();

		} catch (FileNotFoundException ex) {
			AgentUtils.logError("Write2CacheFile: FileNotFoundException", ex);
		} catch (IOException ex) {
			AgentUtils.logError("Write2CacheFile: IOException", ex);
		}
	}

}
