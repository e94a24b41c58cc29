package com.example.flowsdk.manager;

import com.example.flowsdk.product.ProductItem;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * The products the login reply offers ("recharge").
 */
public final class ProductManager {
	private static final ProductManager instance = new ProductManager();
	private final List<ProductItem> products = new ArrayList<ProductItem>();

	public static ProductManager getInstance() {
		return instance;
	}

	public void setProducts(JSONArray array) {
		// Replaces the list rather than adding to it.
		products.clear();
		for (int i = 0; i < array.length(); i++) {
			products.add(new ProductItem(array.optJSONObject(i)));
		}
	}

	/**
	 * This is the live list, so a later setProducts changes what callers hold.
	 */
	public List<ProductItem> getProducts() {
		return products;
	}

	/** The item shown before the user picks one; the pay button refuses it. */
	public ProductItem getDefaultProduct() {
		// A new item on each call; recognise it by id -1, not by reference.
		return new ProductItem(-1, "请选择", 0);
	}
}
