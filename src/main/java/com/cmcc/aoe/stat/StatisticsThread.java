/*
 * Collects behaviour events in a queue and, on one background thread, writes each as a single text
 * line to an append-only log file. When the file reaches the size limit, or an event of type "100"
 * arrives, the whole file is posted to the log server. getInstance creates and starts the shared
 * thread, and addStatData is the producer side, adding entries and waking the thread. The run loop
 * consumes entries only after a push uid is stored in preferences. Type "06" saves an app's start
 * time in the AppStartTime preferences, and a later type "02" turns it into a duration in seconds.
 */
package com.cmcc.aoe.stat;

import android.content.Context;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.common.AoeConfig;
import com.cmcc.aoe.common.StatusResponse;
import com.cmcc.aoe.util.HttpClient2;
import com.cmcc.aoe.util.PrefStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 行为日志上传功能 
 *
 */
public final class StatisticsThread extends Thread {
	private static String TAG = "AOEStatisticsThread";
	/** 日志文件目录 */
	private static String LOG_DIR = AoeConfig.dataDir + "statistics/";
	/** 日志文件文件名 */
	private static String LOG_FILE_NAME = "aoe_statistics.log";
	/** 日志文件达到该大小后上传 */
	private static int MAX_FILE_SIZE = 2 * 1024;
	/** 线程单例 */
	private static StatisticsThread instance = null;
	/** 上下文对象 */
	private Context context = null;
	/** 线程停止标志位 */
	private boolean stopped = false;
	/** 日志文件 */
	private File logFile = null;
	/** 日志队列 */
	private ArrayList queue;

	/**
	 * 创建Statistics单例
	 *
	 * @param aContext 上下文对象
	 */
	public static StatisticsThread getInstance(Context aContext) {
		if (instance == null) {
			instance = new StatisticsThread(aContext);
		}
		// Starts the thread only on first use. A thread that has ended is TERMINATED rather than
		// NEW, so it is returned without being restarted.
		if (instance.getState() == Thread.State.NEW) {
			instance.start();
		}
		return instance;
	}

	/**
	 * 向消息队列中增加新的消息，并通知Statistics线程写入到本地文件。
	 *
	 * @param aData 上报的日志
	 */
	public void addStatData(StatEntry aData) {
		AoeLog.info("AOESTATTREAD", "statistics start");
		// Null entries are dropped. notify wakes the run loop if it is blocked in wait on an empty
		// queue.
		if (aData != null) {
			AoeLog.info("AOESTATTREAD", "aData is not null");
			synchronized (this.queue) {
				this.queue.add(aData);
				this.queue.notify();
			}
		}
	}

	private StatisticsThread(Context aContext) {
		if (this.queue == null) {
			this.queue = new ArrayList();
		}
		this.context = aContext;
	}

	@Override
	public void run() {
		AoeLog.info(TAG, "[run]");
		FileInputStream in;
		try {
			File file = new File(LOG_DIR);
			boolean bsuccess;
			if (!file.exists()) {
				bsuccess = file.mkdirs();
			} else {
				bsuccess = true;
			}
			// If the directory cannot be made, the thread ends and clears instance so that a later
			// getInstance can try again.
			if (!bsuccess) {
				AoeLog.warn(TAG, "make stat file dir failed");
				instance = null;
				return;
			}
			logFile = new File(LOG_DIR + LOG_FILE_NAME);
			if (!logFile.exists()) {
				logFile.createNewFile();
			}
			// Append mode keeps lines from earlier runs until an upload succeeds.
			BufferedOutputStream bof = new BufferedOutputStream(
					new FileOutputStream(logFile, true));
			while (!stopped) {
				if (queue.size() > 0) {
					String uid = PrefStore.getPrefString(context, "AOE_PUSH_UID");
					// getPrefString returns "" for a missing key, which the length check treats as
					// no uid yet.
					if (uid != null && uid.length() > 0) {
						StatEntry entry;
						synchronized (this.queue) {
							// Reads the head of the queue without removing it; it is removed only
							// after its line has been written.
							entry = (StatEntry) queue.get(0);
						}
						String logInfo = "";
						// Lines take the form time#uid[..]#appid[..]#type[..], with an optional
						// #data[..] at the end.
						logInfo += new SimpleDateFormat(
							"yyyy-MM-dd HH:mm:ss.SSS", Locale.CHINA)
							.format(Long.valueOf(entry.time));
						logInfo += "#";
						logInfo += "uid";
						logInfo += "[";
						logInfo += uid;
						logInfo += "]";
						logInfo += "#";
						// A type "100" event writes no line; it only triggers the upload below.
						if (!entry.type.equals("100")) {
							if (entry.type.equals("06")) {
								PrefStore.saveLongPref(context, entry.appId,
										entry.time);
								logInfo += "appid";
								logInfo += "[";
								logInfo += entry.appId;
								logInfo += "]";
								logInfo += "#";
								logInfo += "type";
								logInfo += "[";
								logInfo += entry.type;
								logInfo += "]";
							} else if (entry.type
									.equals("02")) {
								long interval = -1;
								long startTime = context.getSharedPreferences("AppStartTime",
										Context.MODE_PRIVATE).getLong(entry.appId, -1L);
								if (startTime != -1) {
									// Integer seconds since the stored start. For example, a start
									// of 10000 ms and an event at 25500 ms gives 15; a missing
									// start (-1) logs nothing.
									interval = (entry.time - startTime) / 1000;
									logInfo += "appid";
									logInfo += "[";
									logInfo += entry.appId;
									logInfo += "]";
									logInfo += "#";
									logInfo += "type";
									logInfo += "[";
									logInfo += entry.type;
									logInfo += "]";
									logInfo += "#";
									logInfo += "data";
									logInfo += "[";
									logInfo += interval;
									logInfo += "]";
								} else {
									// 没有启动时间记录时不写入日志
									logInfo = "";
								}
								// The start time is reset to -1 in both branches, so a second "02"
								// without a new "06" logs nothing.
								PrefStore.saveLongPref(context, entry.appId, -1);
							} else {
								logInfo += "appid";
								logInfo += "[";
								logInfo += entry.appId;
								logInfo += "]";
								logInfo += "#";
								logInfo += "type";
								logInfo += "[";
								logInfo += entry.type;
								logInfo += "]";
								if (entry.data != null && entry.data.length() > 0) {
									logInfo += "#";
									logInfo += "data";
									logInfo += "[";
									logInfo += entry.data;
									logInfo += "]";
								}
							}
							if (logInfo != null && logInfo.length() > 0) {
								bof.write((logInfo + "\r\n").getBytes("UTF-8"));
								// Flushing each line lets the logFile.length() check below see the
								// bytes just written.
								bof.flush();
							}
						}
						synchronized (this.queue) {
							queue.remove(0);
						}
						if ((entry.type.equals("100"))
								|| (logFile.length() >= MAX_FILE_SIZE)) {
							in = new FileInputStream(logFile);
							// The buffer is sized from available() and filled by a single read
							// call.
							byte[] content = new byte[in.available()];
							in.read(content);
							in.close();
							String url = "http://" + AoeConfig.logUrl
									+ "/self_help/aoe/log?os=android";
							ArrayList headers = new ArrayList();
							StatusResponse response = HttpClient2.post(url,headers,content);
							// Only an errorCode of 200 clears the file: the stream is closed, the
							// file is recreated and a new append stream is opened. On any other
							// result the lines stay and are sent again with the next upload.
							if (response != null && (response.errorCode == 200)) {
								bof.close();
								logFile.delete();
								if (!logFile.exists()) {
									logFile.createNewFile();
								}
								bof = new BufferedOutputStream(new FileOutputStream(
										logFile, true));
							}
						}
					} else {
						// no push uid yet (before the device registration answer): wait, don't spin
						synchronized (this.queue) {
							try {
								// The wait is bounded, so the uid is checked again about once a
								// second even when no new entry arrives.
								this.queue.wait(1000);
							} catch (InterruptedException e) {
								AoeLog.error(TAG, "[run] e: " + e.getMessage());
							}
						}
					}
				} else {
					synchronized (this.queue) {
						try {
							// Size is checked again under the lock, so an add made after the
							// unlocked check at the top of the loop is not missed.
							if (queue.size() == 0) {
								this.queue.wait();
							}
						} catch (InterruptedException e) {
							AoeLog.error(TAG, "[run] e: " + e.getMessage());
						}
					}
				}
			}
			bof.close();
		} catch (IOException e) {
			AoeLog.error(TAG, "[run] e: " + e.getMessage());
			e.printStackTrace();
			// Any IOException ends the thread.
			instance = null;
		}
	}
}
