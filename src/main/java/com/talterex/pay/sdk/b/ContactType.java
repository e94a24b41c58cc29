/*
 * Enum of contact kinds, each with a Chinese display description; PayResult.setContactType maps
 * numeric strings onto them by ordinal.
 */
package com.talterex.pay.sdk.b;

/** 联系类型 **/
public enum ContactType {
	/** 其他*/
	Other("其他"), 
	/** 手机号码*/
	Tel("手机号码"), 
	/** 代理商编码*/
	Num("代理商编号"), 
	/** Email地址*/
	Email("Email");

	private String description;

	ContactType(String description) {
		this.description = description;
	}

	public final String getDescription() {
		return description;
	}
}
