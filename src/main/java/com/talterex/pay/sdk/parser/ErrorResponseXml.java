/*
 * Writes a PubInfo element holding only a ReturnCode and a ReturnMsg, in that order, from the two
 * strings given to the constructor.
 */
package com.talterex.pay.sdk.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * 功能：生成Xml格式文件.
 */
public final class ErrorResponseXml extends XmlBuilder {
    private String returnCode;

    private String returnMsg;

    public ErrorResponseXml(String returnCode, String returnMsg) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
    }

    @Override
    protected final void writeBody(XmlSerializer s) throws IOException {
        // No namespace is used for any tag, matching the other builders in this package.
        s.startTag(null, "PubInfo");
        s.startTag(null, "ReturnCode");
        s.text(returnCode);
        s.endTag(null, "ReturnCode");
        s.startTag(null, "ReturnMsg");
        s.text(returnMsg);
        s.endTag(null, "ReturnMsg");
        s.endTag(null, "PubInfo");
    }
}
