/*
 * Mutable, serializable bean of contact details, with getters and setters that only assign fields,
 * except for one. setContactType takes text rather than a ContactType. It parses the text as a
 * number and picks the enum constant with that ordinal.
 */
package com.talterex.pay.sdk.b;

import java.io.Serializable;

/** 支付结果信息 **/
public final class PayResult implements Serializable {

	/** 联系人姓名*/
	private String name;
	/** 联系人类型*/
	private ContactType contactType;
	/** 联系人号码*/
	private String phone;
	/** 联系人邮箱*/
	private String email;
	/** 代理商编码*/
	private String agentNumber;
	/** 地址*/
	private String address;
	/** 公司*/
	private String company;
	/** 备注*/
	private String remark;
	/** 邮编*/
	private String zipCode;
	

	public PayResult() {
		
	}

	/** 获取联系人姓名*/
	public final String getName() {
		return name;
	}

	/** 设置联系人姓名*/
	public final void setName(String name) {
		this.name = name;
	}

	/** 获取联系人类型*/
	public final ContactType getContactType() {
		return contactType;
	}

	/** 设置联系人类型*/
	public final void setContactType(String contactType) {
		// Text that is not a number, such as "tel", throws NumberFormatException. A null argument
		// throws it too.
		int contactTypeInt = Integer.parseInt(contactType);
		
		// The match is by declaration order: "0" gives Other, "1" Tel, "2" Num and "3" Email. Any
		// other number, such as "7", finds no match and leaves the previous value in place.
		for(ContactType temp : ContactType.values()){
			if(temp.ordinal() == contactTypeInt){
				this.contactType = temp;
				break;
			}
		}
		
	}

	/** 获取联系人号码*/
	public final String getPhone() {
		return phone;
	}

	/** 设置联系人号码*/
	public final void setPhone(String phone) {
		this.phone = phone;
	}

	/** 获取联系人邮箱*/
	public final String getEmail() {
		return email;
	}

	/** 设置联系人邮箱*/
	public final void setEmail(String email) {
		this.email = email;
	}

	/** 获取代理商编码*/
	public final String getAgentNumber() {
		return agentNumber;
	}

	/** 设置代理商编码*/
	public final void setAgentNumber(String agentNumber) {
		this.agentNumber = agentNumber;
	}

	/** 获取地址*/
	public final String getAddress() {
		return address;
	}

	/** 设置地址*/
	public final void setAddress(String address) {
		this.address = address;
	}

	/** 获得所属公司*/
	public final String getCompany() {
		return company;
	}

	/** 设置所属公司*/
	public final void setCompany(String company) {
		this.company = company;
	}

	/** 获得备注信息*/
	public final String getRemark() {
		return remark;
	}

	/** 设置备注信息*/
	public final void setRemark(String remark) {
		this.remark = remark;
	}

	/** 获得邮政编码*/
	public final String getZipCode() {
		return zipCode;
	}

	/** 设置邮政编码*/
	public final void setZipCode(String zipCode) {
		this.zipCode = zipCode;
	}
}
