/*
 * Holds a version update entry from a server reply as public fields. toString prints one name =
 * value pair per line for every field except fileSize.
 */
package com.obnolio.framework.model;

/**
 * Model for version update data in server return
 * 
 */
public final class UpdateInfo {
    
    public String fileUrl;
    public String updateType;
    public String updateInfo;
    public String releaseNote;
    public String verCode;
    
    public String fileSize;
    
    @Override
    public final String toString() {
        String result = "fileUrl = " + fileUrl + "\n";
        result += "updateType = " + updateType + "\n";
        result += "updateInfo = " + updateInfo + "\n";
        result += "releaseNote = " + releaseNote + "\n";
        result += "verCode = " + verCode + "\n";
        return result;
    }
}
