package com.cmcc.aoe.common;

/** Parameters of an app-list report; reportType 0 first, 1 added, 2 removed */
public final class ReportParams {
	public String osVersion;
	public String aoeVersion;
	/**
	 * Left unset, this is 0, which is the first-report type.
	 */
	public int reportType;
	public String deviceId;
}
