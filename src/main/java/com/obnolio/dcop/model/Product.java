package com.obnolio.dcop.model;

/**
 * An order: flow, money, ids and pay notify URLs.
 */
public final class Product implements java.io.Serializable {
	/**
	 * Serializable; every field is a primitive or a String, so the whole order serializes.
	 */
	private long createdAt;
	private long updatedAt;
	private float price;
	private String name;
	private String brand;
	private String category;
	private String color;
	private String size;
	private String description;

	public long getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(long createdAt) {
		this.createdAt = createdAt;
	}

	public long getUpdatedAt() {
		return updatedAt;
	}
	public float getPrice() {
		return price;
	}
	public String getName() {
		return name;
	}
	public String getBrand() {
		return brand;
	}
	public void setUpdatedAt(long updatedAt) {
		this.updatedAt = updatedAt;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * category, color and size can be set but not read back through this class.
	 */
	public void setCategory(String category) {
		this.category = category;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
