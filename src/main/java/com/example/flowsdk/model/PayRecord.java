package com.example.flowsdk.model;

/**
 * One exchange of the history list.
 */
public class PayRecord {
	/**
	 * Kept as text; PayRecordAdapter shows all three unformatted.
	 */
	private final String payAmount;
	private final String createTime;
	private final String entity;

	public PayRecord(String payAmount, String createTime, String entity) {
		this.payAmount = payAmount;
		this.createTime = createTime;
		this.entity = entity;
	}

	public String getPayAmount() {
		return payAmount;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getEntity() {
		return entity;
	}
}
