/*
 * Holds twelve string values and writes them as an AdvPay XML element with two child groups,
 * BusiData and PubInfo, through the XmlSerializer passed to writeBody. The constructor only stores
 * its arguments, and all serialization happens in writeBody. That method emits a fixed element
 * order with no namespace. The transaction ID is the one value written in both groups.
 */
package com.talterex.pay.sdk.parser;

import java.io.IOException;

import org.xmlpull.v1.XmlSerializer;

public final class AdvPayXml extends XmlBuilder {
    private String type;
    private String transactionId;
    private String status;
    private String orderId;
    private String payAmount;
    private String doneCode;
    private String payDate;
    private String returnCode;
    private String transactionDate;
    private String originId;
    private String returnMsg;
    private String version;

    /**
     * Arguments are stored in the order they are declared. Callers must keep that order, since
     * every parameter is a String and a swapped pair still compiles.
     */
    public AdvPayXml(String Type, String TransactionId, String Status,
            String OrderId, String PayAmount, String DoneCode, String PayDate, String ReturnCode, 
            String TransactionDate, String OriginId, String ReturnMsg, String Version) {
		this.type = Type;
		this.transactionId = TransactionId;
		this.status = Status;
		this.orderId = OrderId;
		this.payAmount = PayAmount;
		this.doneCode = DoneCode;
		this.payDate = PayDate;
		this.returnCode = ReturnCode;
		this.transactionDate = TransactionDate;
		this.originId = OriginId;
		this.returnMsg = ReturnMsg;
		this.version = Version;
    }

    @Override
    protected final void writeBody(XmlSerializer s) throws IOException {
    	// This is the root element. The closing AdvPay tag at the end must stay after both groups
    	// so the output nests correctly.
    	s.startTag(null, "AdvPay");
    	
		// The business data group holds type, transaction ID, status, order ID, pay amount, done
		// code and pay date, in that order.
		s.startTag(null, "BusiData");
		
	        s.startTag(null, "Type");
	        s.text(type);
	        s.endTag(null, "Type");

	        s.startTag(null, "TransactionId");
	        s.text(transactionId);
	        s.endTag(null, "TransactionId");
	        
	        s.startTag(null, "Status");
	        s.text(status);
	        s.endTag(null, "Status");
	        
	        s.startTag(null, "OrderId");
	        s.text(orderId);
	        s.endTag(null, "OrderId");
	        
	        s.startTag(null, "PayAmount");
	        s.text(payAmount);
	        s.endTag(null, "PayAmount");
	        
	        s.startTag(null, "DoneCode");
	        s.text(doneCode);
	        s.endTag(null, "DoneCode");
	        
	        s.startTag(null, "PayDate");
	        s.text(payDate);
	        s.endTag(null, "PayDate");
	        
        s.endTag(null, "BusiData");
        
        // The public info group repeats transactionId from BusiData, followed by return code,
        // transaction date, origin ID, return message and version.
        s.startTag(null, "PubInfo");

	        s.startTag(null, "TransactionId");
	        s.text(transactionId);
	        s.endTag(null, "TransactionId");
	        
	        s.startTag(null, "ReturnCode");
	        s.text(returnCode);
	        s.endTag(null, "ReturnCode");
	        
	        s.startTag(null, "TransactionDate");
	        s.text(transactionDate);
	        s.endTag(null, "TransactionDate");
	        
	        s.startTag(null, "OriginId");
	        s.text(originId);
	        s.endTag(null, "OriginId");
	        
	        s.startTag(null, "ReturnMsg");
	        s.text(returnMsg);
	        s.endTag(null, "ReturnMsg");
	        
	        s.startTag(null, "Version");
	        s.text(version);
	        s.endTag(null, "Version");
	        
        s.endTag(null, "PubInfo");
        
        s.endTag(null, "AdvPay");
    }
}
