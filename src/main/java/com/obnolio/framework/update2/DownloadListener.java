/*
 * Callbacks the progress handler invokes when a download succeeds or fails.
 */
package com.obnolio.framework.update2;

/**
 * 下载监听
 * 
 */
public interface DownloadListener {
	
	abstract void onSuccess();
	
	abstract void onFailure();
}
