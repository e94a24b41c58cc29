package com.cmcc.aoe.model;

import android.graphics.Bitmap;

/** A pushed message to be shown as a notification */
public final class NotificationData {
	public int type;
	public String property;
	public String appId;
	public String msgId;
	public String taskId;
	public Bitmap image;
}
