/*
 * Base for requests whose URL comes from the dcop.version.url system property, with a default, and
 * whose headers and body come from subclass build methods.
 */
package com.obnolio.framework.request;

import com.obnolio.framework.utils.AppLogger;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public abstract class BaseRequest implements Request{

	public AppLogger logger=AppLogger.getInstance();

	@Override
	public String getUrl() {
		return System.getProperty("dcop.version.url", "http://203.0.113.10:8080/cm/service");
	}
	
	@Override
	public Header[] getHeaders()
	{
		return buildHeaders();
	}
	
	@Override
	public final String getBody() throws UnsupportedEncodingException
	{
		String body = buildBody();
		// The body is turned into bytes with the platform default charset and read back as UTF-8.
		String strutf8 = new String(body.getBytes(),"utf-8"); 
		return strutf8;
	}
	
	protected abstract Header[] buildHeaders();

	public abstract String buildBody();

}
