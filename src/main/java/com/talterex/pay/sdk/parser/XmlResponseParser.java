/*
 * Turns an XML string into a PayResult. parse creates an empty result and an Android pull parser
 * over the stored string, then hands both to the subclass's parseFields, which does all field
 * extraction.
 */
package com.talterex.pay.sdk.parser;

import android.util.Xml;

import java.io.IOException;
import java.io.StringReader;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.talterex.pay.sdk.model.PayResult;

/**
 * 功能：解析Xml.
 */
public abstract class XmlResponseParser {
    private String xml;

    public XmlResponseParser(String xml){
    	this.xml = xml;
    }
    
    protected abstract void parseFields(XmlPullParser parser,
    		PayResult payResult) throws IOException, XmlPullParserException;

    public final PayResult parse() throws IOException,
			XmlPullParserException {
    	// A new result and parser are made on each call, so parse can run again on the same
    	// instance and yields an independent object.
    	PayResult payResult = new PayResult();

    	XmlPullParser parser = Xml.newPullParser();
		parser.setInput(new StringReader(xml));

	    parseFields(parser, payResult);

    	return payResult;
    }
}
