/*
 * Gives each request its URL, headers and body. The URL is built from a system-property base,
 * chosen by the subclass's protocol type, plus the subclass's tag. Headers are fixed to none, and
 * the body is the subclass's JSON text. Subclasses only supply the tag, the protocol type and the
 * JSON.
 */
package com.obnolio.dcop.request;

import com.obnolio.framework.request.Request;
import com.obnolio.framework.utils.AppLogger;

import java.io.UnsupportedEncodingException;

import org.apache.http.Header;

/**
 * 基础Request
 *
 */
public abstract class BaseRequest implements Request {

    public AppLogger log = AppLogger.getInstance();

    @Override
    public String getUrl() {
		// Only 0 picks the http base; any other value, such as the 1 these request classes return,
		// picks https. For tag bill_detail the path becomes
		// /app/bill_detail/dispatcherServlet.action after the base.
		if (0 == getProtocolType()) {
			return System.getProperty("dcop.service.http", "http://service.example") + "/app/" + getTag()
					+ "/dispatcherServlet.action";
		} else {
			return System.getProperty("dcop.service.https", "https://service.example") + "/app/" + getTag()
					+ "/dispatcherServlet.action";
		}
    }

    /**
     * 获取数据协议类型，是否需要加密传输
     * 
     * @return 0 http，1 https
     */
    protected abstract int getProtocolType();

    @Override
    public final Header[] getHeaders() {
        // Final, so no subclass can add headers.
        return null;
    }

    @Override
    public final String getBody() throws UnsupportedEncodingException {
        String requestJson = getRequestJson();
        // A request with no payload returns null JSON and is sent with an empty string as the
        // body.
        if (requestJson == null) {
            requestJson = "";
        } else {
            requestJson = new String(requestJson.getBytes(), "utf-8");
        }
        return requestJson;
    }

    protected abstract String getRequestJson();
}
