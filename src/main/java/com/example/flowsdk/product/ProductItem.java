package com.example.flowsdk.product;

import org.json.JSONObject;

/**
 * A product to recharge or exchange: {"id","name","price"}. Id -1 is the "none chosen" item.
 */
public class ProductItem {
	private final int id;
	private final String name;
	private final int price;

	public ProductItem(int id, String name, int price) {
		this.id = id;
		this.name = name;
		this.price = price;
	}

	public ProductItem(JSONObject json) {
		// A missing id reads as -1, the same as the "none chosen" item; a missing price reads as
		// 0.
		this(json.optInt("id", -1), json.optString("name"), json.optInt("price"));
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public int getPrice() {
		return price;
	}
}
