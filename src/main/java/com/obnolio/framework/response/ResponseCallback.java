/*
 * Receives a response body as raw bytes.
 */
package com.obnolio.framework.response;

public interface ResponseCallback{
    
    public void onBytes(byte[] bytes);
}
