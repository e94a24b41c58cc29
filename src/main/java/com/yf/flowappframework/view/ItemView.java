package com.yf.flowappframework.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A "label: value" row built into a row of the layout (a ViewGroup). Type 1 shows the value in
 * bold; a clickable row ends in an arrow.
 */
public class ItemView {
	private final View root;
	private final TextView label;
	private final TextView value;

	public ItemView(Context context, View root, int type, boolean clickable) {
		this.root = root;
		label = new TextView(context);
		value = new TextView(context);
		ViewGroup group = (ViewGroup) root;
		group.addView(label, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		group.addView(value);
		if (type == 1) {
			value.setTypeface(Typeface.DEFAULT_BOLD);
		}
		if (clickable) {
			TextView arrow = new TextView(context);
			arrow.setText("  >");
			group.addView(arrow);
		}
	}

	public void setText(String labelText, String valueText) {
		label.setText(labelText);
		value.setText(valueText);
	}

	/** A hint shown while the value is empty, and the value's colour ("#rrggbb"). */
	public void setValueStyle(String hint, String color) {
		value.setHint(hint);
		if (!TextUtils.isEmpty(color)) {
			value.setTextColor(Color.parseColor(color));
		}
	}

	public void setListener(View.OnClickListener listener) {
		root.setOnClickListener(listener);
	}

	public int getViewId() {
		return root.getId();
	}
}
