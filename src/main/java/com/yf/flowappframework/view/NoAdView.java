package com.yf.flowappframework.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * The empty state of the task screen: an image and a line of tips in the given parent.
 */
public class NoAdView {
	private final View root;
	private final ImageView image;
	private final TextView tips;

	public NoAdView(Context context, View root) {
		this.root = root;
		image = new ImageView(context);
		tips = new TextView(context);
		((ViewGroup) root).addView(image);
		((ViewGroup) root).addView(tips);
	}

	public void setImage(int resId) {
		image.setImageResource(resId);
	}

	public void setTips(String text) {
		tips.setText(text);
	}

	public void setVisibility(int visibility) {
		root.setVisibility(visibility);
	}
}
