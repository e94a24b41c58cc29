package com.yf.flowappframework.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.flowsdk.product.ProductItem;

import java.util.List;

/**
 * Lists the products by name; a tap reports the position and closes the list.
 */
public class ProductDialog implements DialogInterface.OnClickListener {
	private final Context context;
	private final List products;
	private OnProductSelectedListener listener;

	public ProductDialog(Context context, List products) {
		this.context = context;
		this.products = products;
	}

	public void setListener(OnProductSelectedListener listener) {
		this.listener = listener;
	}

	public void show() {
		String[] names = new String[products.size()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((ProductItem) products.get(i)).getName();
		}
		new AlertDialog.Builder(context).setItems(names, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (listener != null) {
			listener.onProductSelected(which);
		}
	}
}
