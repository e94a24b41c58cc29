/*
 * Plain holder for one behaviour event that is queued for the statistics log.
 */
package com.cmcc.aoe.stat;

public final class StatEntry {
	/** 附加数据 */
    public String data;
    /** 事件发生时间，本机器时间戳 */
    public long time;
    /** 事件类型 */
    public String type;
    /** 应用ID */
    public String appId;
}
