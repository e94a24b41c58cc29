package com.obnolio.framework.download;

import com.obnolio.framework.response.ResponseCallback;

/**
 * Told once per request how it ended: 4096 success (the response has parsed the reply), 4097 error
 * (no reply), 4098 timeout and 4099 cancelled (the callers ignore both).
 */
public interface DownloadCallback {

	public void onResult(int status, ResponseCallback response);
}
