/*
 * Describes one request to send: target URL, headers, body text and a tag naming it.
 */
package com.obnolio.framework.request;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

public interface Request {
	public String getUrl();

	public Header[] getHeaders();

	public String getBody() throws UnsupportedEncodingException;
	
	public String getTag();

}
