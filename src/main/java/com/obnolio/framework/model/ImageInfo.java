/*
 * Holds one image entry from a server reply as public fields. toString prints the URL and
 * timestamp but not checksum.
 */
package com.obnolio.framework.model;

/**
 * Model for image data in server return
 * 
 */
public final class ImageInfo {
    
    public String imgUrl;    
    public String timeStamp;
    public String checksum;
    
    @Override
    public final String toString() {
        String result = "imgUrl = " + imgUrl + "\n";
        result += "timeStamp = " + timeStamp + "\n";
        return result;
    }
}
