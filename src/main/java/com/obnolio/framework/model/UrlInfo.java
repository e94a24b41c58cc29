package com.obnolio.framework.model;

/**
 * Model for url data in server return
 * 
 */
public final class UrlInfo {

    /**
     * Public field with no accessors; null until set.
     */
    public String url;
}
