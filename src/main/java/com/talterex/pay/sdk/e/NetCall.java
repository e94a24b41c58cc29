/*
 * Runs one request. A fresh HttpExecutor sends it and the request parses the raw reply. Any
 * failure is thrown as NetworkException; otherwise the parsed value is returned.
 */
package com.talterex.pay.sdk.e;

import com.talterex.pay.sdk.d.NetworkException;

/** 请求对象 **/
public final class NetCall<T> {

    /**
     * 发起请求方法
     *
     * @param request 请求对象
     * @param transport 传输对象
     * @param <T> JSON 对象
     * @return
     */
    public static <T> T execute(NetRequest<T> request,HttpTransport transport)
            throws NetworkException {
        HttpExecutor executor = new HttpExecutor(transport);
        Result<T> r = executeOnce(executor, request);
        if (r.error != null) {
        	throw r.error;
        }
        return r.value;
    }

    private static <T> Result<T> executeOnce(HttpExecutor executor, NetRequest<T> request){
        Result<T> r = null;
		try {
			RawResponse rawResponse = executor.execute(request);
			r = request.parseResponse(rawResponse);
		} catch (NetworkException e) {
			// The executor's exception is wrapped in a new NetworkException, so subtypes such as
			// LoginRequiredException appear only as the cause. A RuntimeException from a bad URL
			// is not caught.
			r = Result.failure(new NetworkException(e));
		}
        return r;
    }
}
