/*
 * Static entry points that build the response XML strings. Each method constructs one builder from
 * the parser package, calls build and returns its string. Any IllegalArgumentException,
 * IllegalStateException or IOException from build is printed and turned into an empty string, so
 * callers never see those exceptions.
 */
package com.talterex.pay.sdk.ui;

import java.io.IOException;

import com.talterex.pay.sdk.parser.AdvPayXml;
import com.talterex.pay.sdk.parser.ErrorResponseXml;
import com.talterex.pay.sdk.parser.TypedResponseXml;

/**
 * 功能：结果Xml生成.
 */
public final class XmlMessages {
	/**
	 * Arguments go straight through to AdvPayXml in the same order, so that constructor's ordering
	 * rule applies here too.
	 */
	public static String buildAdvPayXml(String Type, String TransactionId, String Status,
    		String OrderId, String PayAmount, String DoneCode, String PayDate, String ReturnCode, 
    		String TransactionDate, String OriginId, String ReturnMsg, String Version) {
		String result = "";

    	AdvPayXml channelXml = new AdvPayXml(Type, TransactionId, Status, OrderId, PayAmount, DoneCode, 
    			PayDate, ReturnCode, TransactionDate, OriginId, ReturnMsg, Version);

    	try {
			result = channelXml.build();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

    /**
     * 普通返回
     * @param ReturnCode
     * @param ReturnMsg
     */
	public static String buildReturnXml(String ReturnCode, String ReturnMsg) {
		String result = "";
    	
    	ErrorResponseXml channelXml = new ErrorResponseXml(
    			ReturnCode, ReturnMsg);
    	
    	try {
			result = channelXml.build();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * Uses the fixed return code and message shown here together with the caller's type, producing
	 * a PubInfo with ReturnCode, ReturnMsg and Type.
	 */
	public static String buildErrorXml(String Type) {
		String result = "";
    	
    	TypedResponseXml channelXml = new TypedResponseXml("0020", 
				"virify sign failed", Type);

    	try {
			result = channelXml.build();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return result;
	}
}
