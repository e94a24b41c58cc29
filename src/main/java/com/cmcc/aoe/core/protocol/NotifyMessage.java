package com.cmcc.aoe.core.protocol;

import android.graphics.Bitmap;

/** A message pushed by the server; pushType 1 data, 2-5 notifications, 6 log upload */
public final class NotifyMessage {
	public String appId;
	public String msgId;
	public String taskId;
	public String notifyData;
	public int pushType;
	/**
	 * Base64 of UTF-8 JSON, read by PushMessageParser.parseProperty; null or empty gives no
	 * property.
	 */
	public String pushProperty;
	public Bitmap propertyImage;
	public byte[] htmlData;
}
