package com.talterex.pay.sdk.model;

/** 账户类型 **/
public enum AccountType {
	/** 其他*/
	Other("其他"),
	/** 个人账户*/
	Personal("个人账户"),
	/** 企业账户*/
	Enterprise("企业账户");

	private String name;

	AccountType(String name) {
		this.name = name;
	}

	public final String getName() {
		return name;
	}
}
