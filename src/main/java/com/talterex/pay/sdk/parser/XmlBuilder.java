package com.talterex.pay.sdk.parser;

import android.util.Xml;

import java.io.IOException;
import java.io.StringWriter;

import org.xmlpull.v1.XmlSerializer;

/**
 * 功能：Xml生成基类.
 */
public abstract class XmlBuilder {
    protected abstract void writeBody(XmlSerializer s) throws IOException;

    public final String build() throws IOException {
        XmlSerializer s = Xml.newSerializer();
        StringWriter writer = new StringWriter();
        s.setOutput(writer);
        s.startDocument("UTF-8", true);
        writeBody(s);
        s.endDocument();
        return writer.toString();
    }
}
