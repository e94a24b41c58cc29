/*
 * Writes a PubInfo element containing ReturnCode, ReturnMsg and Type, in that order, from the
 * three constructor strings. This is the ErrorResponseXml layout with one more child.
 */
package com.talterex.pay.sdk.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

/**
 * 功能：生成Xml格式文件.
 */
public final class TypedResponseXml extends XmlBuilder {
    private String returnCode;
    private String returnMsg;
    private String type;

    public TypedResponseXml(String returnCode, String returnMsg,
                            String Type) {
        this.returnCode = returnCode;
        this.returnMsg = returnMsg;
        this.type = Type;
    }

    @Override
    protected final void writeBody(XmlSerializer s)
            throws IOException {
        s.startTag(null, "PubInfo");
        s.startTag(null, "ReturnCode");
        s.text(returnCode);
        s.endTag(null, "ReturnCode");
        s.startTag(null, "ReturnMsg");
        s.text(returnMsg);
        s.endTag(null, "ReturnMsg");
        // Type is written after ReturnMsg and before PubInfo closes.
        s.startTag(null, "Type");
        s.text(type);
        s.endTag(null, "Type");
        s.endTag(null, "PubInfo");
    }
}
