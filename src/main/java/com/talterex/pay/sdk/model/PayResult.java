package com.talterex.pay.sdk.model;

import java.io.Serializable;

/** 订单支付信息 (advPayXml) **/
public final class PayResult implements Serializable {

	/** 支付方式列表, 如 "[1, 2]" */
	private String payTypes;
	private AccountType accountType;
	private String accountCode;
	private String transactionId;
	private String orderId;
	/** 支付金额 */
	private String payAmount;
	private String transactionDate;
	private String originId;
	private String version;
	private String merchantId;
	private String subject;

	public final String getPayModes() {
		return payTypes;
	}

	public final void setPayTypes(String payTypes) {
		this.payTypes = payTypes;
	}

	public final AccountType getAccountType() {
		return accountType;
	}

	/** 设置账户类型(序号) */
	public final void setAccountType(String accountType) {
		int accountTypeInt = Integer.parseInt(accountType);

		for (AccountType temp : AccountType.values()) {
			if (temp.ordinal() == accountTypeInt) {
				this.accountType = temp;
				break;
			}
		}
	}

	public final void setAccountCode(String accountCode) {
		this.accountCode = accountCode;
	}

	public final String getTransactionId() {
		return transactionId;
	}

	public final void setTransactionId(String transactionId) {
		this.transactionId = transactionId;
	}

	public final String getOrderId() {
		return orderId;
	}

	public final void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public final String getTotalFee() {
		return payAmount;
	}

	public final void setPayAmount(String payAmount) {
		this.payAmount = payAmount;
	}

	public final String getTransactionDate() {
		return transactionDate;
	}

	public final void setTransactionDate(String transactionDate) {
		this.transactionDate = transactionDate;
	}

	public final String getOriginId() {
		return originId;
	}

	public final void setOriginId(String originId) {
		this.originId = originId;
	}

	public final String getVersion() {
		return version;
	}

	public final void setVersion(String version) {
		this.version = version;
	}

	public final String getMerchantId() {
		return merchantId;
	}

	public final void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}

	public final String getSubject() {
		return subject;
	}

	public final void setSubject(String subject) {
		this.subject = subject;
	}
}
