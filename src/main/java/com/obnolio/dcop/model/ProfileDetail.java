/*
 * Serializable profile of eight strings, five ints and two lists, one of photos and one of labels.
 * ResultCallback receives it from a profile response and sends it to the UI handler as a message
 * object, and the handler hands it to showAvatar.
 */
package com.obnolio.dcop.model;

import java.io.Serializable;
import java.util.List;

public final class ProfileDetail implements Serializable {
	private String name;
	private String avatar;
	private String summary;
	private String address;
	private String phone;
	/**
	 * count, level, status, priority and total are ints with no range checks, and each reads 0
	 * until set.
	 */
	private int count;
	private int level;
	private String tag;
	private int status;
	private String note;
	private int priority;
	private String remark;
	private int total;
	/**
	 * Both lists are kept by reference as given, so a caller that later changes its list changes
	 * this profile, and a null stays null for the getter. Serializing the profile also needs the
	 * list implementation to be Serializable. Each DetailPhoto and DetailLabel points back to its
	 * owning profile, and that profile is written along with it.
	 */
	private List<DetailPhoto> items;
	private List<DetailLabel> labels;

	public final String getName() {
		return this.name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	public final void setItems(List<DetailPhoto> items) {
		this.items = items;
	}

	public final String getAvatar() {
		return this.avatar;
	}

	public final void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public final void setLabels(List<DetailLabel> labels) {
		this.labels = labels;
	}

	public final void setLevel(int level) {
		this.level = level;
	}

	public final String getSummary() {
		return this.summary;
	}

	public final void setSummary(String summary) {
		this.summary = summary;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final String getAddress() {
		return this.address;
	}

	public final void setAddress(String address) {
		this.address = address;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final String getPhone() {
		return this.phone;
	}

	public final void setPhone(String phone) {
		this.phone = phone;
	}

	public final void setTotal(int total) {
		this.total = total;
	}

	public final int getCount() {
		return this.count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	public final int getLevel() {
		return this.level;
	}

	public final String getTag() {
		return this.tag;
	}

	public final void setTag(String tag) {
		this.tag = tag;
	}

	public final String getNote() {
		return this.note;
	}

	public final void setNote(String note) {
		this.note = note;
	}

	public final String getRemark() {
		return this.remark;
	}

	public final void setRemark(String remark) {
		this.remark = remark;
	}

	public final int getStatus() {
		return this.status;
	}

	public final int getPriority() {
		return this.priority;
	}

	public final int getTotal() {
		return this.total;
	}

	public final List<DetailPhoto> getItems() {
		return this.items;
	}

	public final List<DetailLabel> getLabels() {
		return this.labels;
	}
}
