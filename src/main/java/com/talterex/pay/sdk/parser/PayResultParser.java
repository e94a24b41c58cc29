/*
 * Fills a PayResult from response XML by walking every parser event and copying the text of
 * recognized elements into the matching setter. Tag names are matched ignoring case and regardless
 * of nesting depth, so an element name found anywhere in the document is picked up. Unknown
 * elements are skipped. When a name occurs more than once, such as TransactionId appearing in two
 * groups, each occurrence calls the setter again and the last one wins.
 */
package com.talterex.pay.sdk.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.talterex.pay.sdk.model.PayResult;

/**
 * 功能：返回内容解析类.
 */
public final class PayResultParser extends XmlResponseParser {
	public PayResultParser(String xml) {
    	super(xml);
    }

    @Override
    protected final void parseFields(
    		XmlPullParser parser, PayResult result) throws IOException,
			XmlPullParserException {
    	// Starts from the current event, which is START_DOCUMENT for the fresh parser that
    	// XmlResponseParser.parse creates.
    	int eventCode = parser.getEventType();
    	while (eventCode != XmlPullParser.END_DOCUMENT) {
            switch (eventCode) {
            case XmlPullParser.START_TAG:
                if ("PayTypes".equalsIgnoreCase(parser.getName())) {
                    // nextText returns the element's text, or an empty string for an empty
                    // element, and throws XmlPullParserException if the element contains child
                    // elements. It leaves the parser on the matching END_TAG, which the next()
                    // call below moves past.
                    result.setPayTypes(parser.nextText());
                } else if ("AccountType".equalsIgnoreCase(parser.getName())) {
                    result.setAccountType(parser.nextText());
                } else if ("AccountCode".equalsIgnoreCase(parser.getName())) {
                    result.setAccountCode(parser.nextText());
                } else if ("TransactionId".equalsIgnoreCase(parser.getName())) {
                	result.setTransactionId(parser.nextText());
                } else if ("OrderId".equalsIgnoreCase(parser.getName())) {
                	result.setOrderId(parser.nextText());
                } else if ("PayAmount".equalsIgnoreCase(parser.getName())) {
                	result.setPayAmount(parser.nextText());
                } else if ("TransactionDate".equalsIgnoreCase(parser.getName())) {
                	result.setTransactionDate(parser.nextText());
                } else if ("OriginId".equalsIgnoreCase(parser.getName())) {
                	result.setOriginId(parser.nextText());
                } else if ("Version".equalsIgnoreCase(parser.getName())) {
                	result.setVersion(parser.nextText());
                } else if ("MerchantId".equalsIgnoreCase(parser.getName())) {
                	result.setMerchantId(parser.nextText());
                } else if ("Subject".equalsIgnoreCase(parser.getName())) {
                	result.setSubject(parser.nextText());
                }
                break;
            default:break;
            }
            eventCode = parser.next();
        }
    }
}
