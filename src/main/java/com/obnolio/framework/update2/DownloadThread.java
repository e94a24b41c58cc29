/*
 * Runs the download off the UI thread. Each attempt connects, accepts only status 200 or 206,
 * appends 4096-byte reads to the temporary file and posts a progress message after each one. Two
 * consecutive attempts without progress lead to a failure message. Once every byte has arrived,
 * the file is copied to targetDir and a completion message is posted.
 */
package com.obnolio.framework.update2;

import android.os.Looper;
import android.widget.Toast;

import com.obnolio.framework.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

/**
 * 非UI线程执行类
 *
 */
final class DownloadThread extends Thread {
	final ApkDownloader owner;

	DownloadThread(ApkDownloader owner) {
		this.owner = owner;
	}
	
	@Override  
    public final void run() {  
        owner.logger.info("downfile");
        int i;
        // i counts consecutive attempts that made no progress, and only values 1 and 2 run.
        // Setting i to 0 lets the loop increment bring it back to 1.
        for (i = 1; i < 3; i++) {
        	owner.logger.info("执行第" + i + "连接");
            HttpResponse response = owner.connect();
            if (response == null) {
                continue;  
            }  
            // 本地文件，存放下载文件的目录  
            FileOutputStream output = null;  
            InputStream input = null;  
            // Remembered so that an IOException can tell whether this attempt saved any bytes.
            long startSize = owner.downloadedSize;
            try {
            	int code = response.getStatusLine().getStatusCode();
            	if(code != 200 && code != 206){
            		owner.logger.error(code + "");
            		continue;
            	}
            	// For example, after 1000 saved bytes a 206 reply with a content length of 4000
            	// gives totalSize 5000.
            	owner.totalSize = response.getEntity().getContentLength();  
            	if (code == 206) {
            		owner.totalSize += owner.downloadedSize;
            	}
            	owner.logger.info("--- download apk: totalSize = " + owner.totalSize);  
            	// Makes the handler set the bar's maximum from totalSize.
            	owner.postMessage(0, -2); // 初始化进度条  
            	byte buf[] = new byte[4096];  
            	 // 使用getContent()方法获取HTTP数据流   
                input = response.getEntity().getContent();  
                // 先保存完成，在复制到需要存放的路径中  
                output = new FileOutputStream(owner.filePath, true);  
                
                // Reading continues only while state is 0.
                while (true) {  
                    // 非初始状态时停止下载  
                    if (owner.state != 0
                            || owner.state == 1
                            || owner.state == 3
                            || owner.state == 4
                            || owner.state == -1
                            )
                        break;  
                    int numread = input.read(buf);  
                    // read方法读完数据流返回-1                    
					if (numread == -1) {  
                        break;  
                    }  
                    output.write(buf, 0, numread);  
                    owner.downloadedSize += numread;  
                      
                    // 更新进度  
                    owner.postMessage(1, 0);  
                }  
                // If the stream ends short of totalSize, state stays 0 and the loop reconnects
                // from downloadedSize.
                output.flush();
                // 下载结束  
                if (owner.state == 0 && owner.downloadedSize >= owner.totalSize) {  
                    owner.state = 2;
                }
                // 未完成时重新连接，并重新计数
                i = 0;
            } catch (IOException e) {  
                // 出错时若有下载进展则重新计数
                if (owner.downloadedSize > startSize) {
                    // A failed attempt that still saved bytes starts a fresh count of attempts, so
                    // a slow but moving download keeps retrying.
                    i = 0;
                }
                e.printStackTrace();  
                owner.logger.error(e.toString());  
            } finally {  
                //关闭流
                if (output != null) {
                    try {  
                        output.close();  
                    } catch (IOException e) {  
                        e.printStackTrace();  
                    }  
                }
                if (input != null) {
                    try {  
                        input.close();  
                    } catch (IOException e) {  
                        e.printStackTrace();  
                    }  
                }
                
                // The copy runs only after both streams are closed. An exception here leaves state
                // at 2 and the loop continues.
                if (owner.state == 2) {  
                    try {  
                        //将apks复制到指定目录
                    	FileUtils.deleteRecursive(FileUtils.apksDir);
                    	FileUtils.copyFile(owner.filePath, owner.targetDir+FileUtils.getFileName(owner.url));
                    	
                    	// apksDir records the copied file, so the next successful download deletes
                    	// it before copying.
                    	FileUtils.apksDir = owner.targetDir + FileUtils.getFileName(owner.url);
                    	//完成 
                        owner.postMessage(2, 2); 
                        // Toast needs a Looper on this worker thread.
                        Looper.prepare();
                        Toast.makeText(owner.context, "已下载完毕", Toast.LENGTH_SHORT).show();
                        Looper.loop();
                        break;
                    } catch (Exception e) {  
                        e.printStackTrace();  
                    }  
                }  
            }  
        }  
        // Reached only after two consecutive attempts with no progress, and then sends the failure
        // message.
        if (i >= 3) {  
            // 失败  
            owner.postMessage(3, 4);  
        }  
    }  

}
