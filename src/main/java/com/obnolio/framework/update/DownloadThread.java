/*
 * Downloads the launch image named by UpdateChecker.versionInfo into the temp directory on a
 * background thread, resuming with Range requests. UpdateChecker.requestDownload builds each
 * request from the shared downloadedBytes counter, which run updates as bytes arrive. After a
 * complete download the file is copied to the start image path and its timestamp is stored, so the
 * next version check sends it.
 */
package com.obnolio.framework.update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;

import android.content.Context;

import com.obnolio.framework.utils.FileUtils;

final class DownloadThread extends Thread {
	/**
	 * Compares canonical paths with a trailing separator, so a base of /a/tmp accepts /a/tmp/x.png
	 * but rejects /a/tmpx/x.png or a path that climbs out with ../; any IOException counts as
	 * outside.
	 */
	private static boolean isInsideDir(String dir, File f) {
		try {
			String base = new File(dir).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return f.getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	
	@Override
	public final void run() {
		String urlStr;
		urlStr = UpdateChecker.versionInfo.imgUrl;
		HttpResponse response;
		
		String filePath = FileUtils.tempDir + FileUtils.getFileName(urlStr);
		File f = new File(filePath);
		FileOutputStream fos = null;
        InputStream is = null;
        byte[] byteCache;
        long responseLength;
		
		if (!isInsideDir(FileUtils.tempDir, f)) {
			return;
		}
		
		if (f.exists()) {
			FileUtils.deleteRecursive(filePath);
		}
		
		// At most two attempts (i = 1 and 2); a null response, another status, an IOException or a
		// short read moves on to the next one.
		for (int i = 1; i < 3; i++) {
			response = UpdateChecker.requestDownload();
			
			if (null == response){
				continue;
			}
			 
			try {
				switch(response.getStatusLine().getStatusCode()){
				case HttpStatus.SC_PARTIAL_CONTENT:
				case HttpStatus.SC_OK:
					responseLength = response.getEntity().getContentLength();
					byteCache= new byte[4096];
					is = response.getEntity().getContent();
					// A 206 appends to the existing file and keeps the counter; a 200 resets the
					// counter and overwrites the file.
					boolean partial = response.getStatusLine().getStatusCode() == HttpStatus.SC_PARTIAL_CONTENT;
					if (!partial) {
						UpdateChecker.downloadedBytes = 0;
					}
					fos = new FileOutputStream(filePath, partial);
					
					while (true) {
						int readLen = is.read(byteCache);
						if (-1 == readLen) {
							break;
						} else {
							fos.write(byteCache, 0, readLen);
							
							UpdateChecker.downloadedBytes = readLen + UpdateChecker.downloadedBytes;
						} 
					}
					fos.flush();
					
					// getContentLength returns -1 when the length is unknown, so such a response
					// is treated as complete.
					if (UpdateChecker.downloadedBytes >= responseLength){
						if(fos != null){
							try {
								fos.close();
							} catch (IOException ie){
								ie.printStackTrace();
							} 
						}
						
						if (is != null) {
							try {
								is.close();
							} catch (IOException ie){
								ie.printStackTrace();
							}
						}
						
						/**
						 * 把缓存图片拷贝至启动图片路径，并记录图片时间戳。
						 */
						try {
							FileUtils.copyFile(filePath, FileUtils.startImagePath);
							 UpdateChecker.context.getSharedPreferences("app_info", Context.MODE_PRIVATE).edit().
								putString("img_timestamp", UpdateChecker.versionInfo.timeStamp).commit(); 
							return;
						} catch (Exception e) {
							e.printStackTrace();
						} 
					} else {
						continue;
					}
					
					// Reached only when copying fails, leaving the switch for another attempt.
					break;
				default:
					break;
				}
			} catch (IOException e) {
				e.printStackTrace();
				continue;
			} finally {
				if(fos != null){
					try {
						fos.close();
					} catch (IOException ie){
						ie.printStackTrace();
					} 
				}
				
				if (is != null) {
					try {
						is.close();
					} catch (IOException ie){
						ie.printStackTrace();
					}
				}
			}
		}
	}
}
