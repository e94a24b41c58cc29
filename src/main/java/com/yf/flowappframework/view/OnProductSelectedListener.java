package com.yf.flowappframework.view;

/**
 * Gets the position of the product chosen in a {@link ProductDialog}.
 */
public interface OnProductSelectedListener {
	void onProductSelected(int id);
}
