package com.talterex.pay.sdk.e;

/**
 * Extend this interface to provide content type.
 */
public interface ContentTypeProvider {

    /**
     * @return The content type.
     */
    public String getContentType();
}
