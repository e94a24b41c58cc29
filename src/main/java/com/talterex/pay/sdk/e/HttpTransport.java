package com.talterex.pay.sdk.e;

import java.io.IOException;

import org.apache.http.HttpResponse;

/** HTTP传输接口类 **/
public interface HttpTransport {
    /**
     * 发起请求
     *
     * @param request
     * @return 返回HttpResponse
     */
    HttpResponse send(NetRequest<?> request) throws IOException;
}
