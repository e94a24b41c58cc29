/*
 * Downloads a file from a URL into a temporary path on a background thread, then copies it into a
 * target directory. Progress and outcome return to the thread that built the object as
 * ProgressHandler messages. Construction finds the progress bar in the given view and deletes any
 * earlier temporary file, and start2 launches the download. The worker thread writes
 * downloadedSize, totalSize and state, and the handler reads them. Each request connect builds
 * carries a Range header taken from downloadedSize, so a retry resumes where the previous attempt
 * stopped.
 */
package com.obnolio.framework.update2;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Proxy;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;

import com.obnolio.framework.R;
import com.obnolio.framework.utils.AppLogger;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;

import java.io.File;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * @功能 下载类
 * 
 */
public final class ApkDownloader {
	AppLogger logger = AppLogger.getInstance(); 
	
	
	/**
	 * Consumes the back key so that a dialog using this listener is not dismissed by back.
	 */
	DialogInterface.OnKeyListener keyListener = new BackKeyListener(this);
	
	/**
	 * 初始状态
	 */
	private final int stateIdle = 0;

	private final int stateRunning = 1;

	/**
	 * 下载完成
	 */
	private final int stateDone = 2;

	private final int stateFailed = 3;

	
	/**
	 * DownloadThread keeps reading only while this is 0, and sets it to 2 once all bytes have
	 * arrived.
	 */
	public int state;
	
	/**
	 * 主窗口包含控件ProgressBar
	 */
	ProgressBar progressBar;
	/**
	 * 下载地址
	 */
	String url;
	
	/**
	 * Full file length: the response's content length, plus downloadedSize when the server answers
	 * 206.
	 */
	long totalSize;
	
	/**
	 * Bytes already written to filePath, and the start offset of the next Range request.
	 */
	long downloadedSize;
	/**
	 * 目标文件目录
	 */
	String targetDir;
	/**
	 * 临时文件存放路径
	 */
	String filePath; 

	/**
	 * 包含ProgressBar的view
	 */
	private View view;
	/**
	 * 上下文
	 */
	Context context;
	/**
	 * 消息处理
	 */
	private Handler handler = new ProgressHandler(this);
	
	/**
	 * May be null, in which case the handler reports nothing.
	 */
	DownloadListener listener;
	
	/**
	 * Dismissed on completion or failure when it is non-null.
	 */
	AlertDialog progressDialog;

	/**
	 * @param view			包含ProgressBar的view
	 * @param url			下载地址
	 * @param targetDir		目标文件目录
	 * @param context		上下文
	 * @param listener		下载监听
	 */
	public ApkDownloader(View view, String url, String targetDir, Context context , DownloadListener listener) {
		super();
		this.view = view;
		this.url = url;
		this.targetDir = targetDir;
		this.context = context;
		this.listener = listener;
		
		// The view must contain a ProgressBar with this id, because the handler uses progressBar
		// without a null check.
		progressBar = (ProgressBar)this.view.findViewById(R.id.progressbar_horizontal);
		//临时文件路径
		filePath = FileUtils.tempDir+FileUtils.getFileName(url);
		
		//如果文件已经存在，则删除之后重新下载
		File file = new File(filePath);
		// Because downloadedSize starts at 0, a leftover file would otherwise have the new bytes
		// appended to it.
		if(file.exists()){
			FileUtils.deleteRecursive(filePath);
		}
	}
	
	/**
	 * 开始下载
	 */
	public final void start2(){
		// A new thread is created on each call, and all of them share this object's fields.
		DownloadThread thread = new DownloadThread(this);
		thread.start();
	}
	
	
	/**
	 * <p>连接获取</p>
	 */	
	final HttpResponse connect(){
		// Stays null when the request throws, and DownloadThread counts a null result as a failed
		// attempt.
		HttpResponse response = null;
		HttpGet get = null;
		HttpClient client = null;
		try {
			//设置断点续传
			get = new HttpGet(url);
			client = new DefaultHttpClient();
			HttpParams params = client.getParams();
			// On a WAP connection, requests go through the system default proxy; otherwise any
			// proxy setting is removed.
			if(CommonUtils.isWapNetwork(context)){
				String proxyHost = Proxy.getDefaultHost();
				int proxyPort = Proxy.getDefaultPort();
				params.setParameter("http.route.default-proxy", new HttpHost(proxyHost, proxyPort));
			}
			else{
				params.removeParameter("http.route.default-proxy");
			}
			HttpConnectionParams.setConnectionTimeout(params, 10000);// 设置请求超时10秒
			HttpConnectionParams.setSoTimeout(params, 20000);// 设置等待数据超时20秒
			// For example, with 1000 bytes already saved this sends "bytes=1000-", asking only for
			// the rest.
			get.addHeader("Range", "bytes=" + downloadedSize + "-");
			response = client.execute(get);
		} catch (Exception e) {
			logger.error(e.toString());
		}
		return response;
	}
	
	/**
	 * The Handler was created when this object was constructed, so it runs handleMessage on that
	 * thread's Looper. result is boxed to an Integer, which the handler unboxes for action 2.
	 */
	final void postMessage(int action, int result) {
		Message message = new Message();
		message.what = action;
		message.obj = result;
		handler.sendMessage(message);
	}

}
