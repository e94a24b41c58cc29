/*
 * Decodes response bytes as UTF-8 and hands the text to parse; any exception, including one from
 * parse, is logged rather than rethrown.
 */
package com.obnolio.framework.response;

import com.obnolio.framework.utils.AppLogger;

public abstract class BaseResponse implements ResponseCallback{
	public AppLogger logger=AppLogger.getInstance();
	public abstract void parse(String jsonStr);
	
	@Override
	public final void onBytes(byte[] bytes)
	{
		try {
			String jsonStr = new String(bytes, "UTF-8");
			parse(jsonStr);
		} catch (Exception e) {
			logger.error("返回异常数据："+e.toString());
		}
	}

}
