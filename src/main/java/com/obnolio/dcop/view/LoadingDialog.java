package com.obnolio.dcop.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Small modal dialog with a spinner and an optional message.
 */
public class LoadingDialog extends Dialog {
	private final TextView messageView;

	public LoadingDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout layout = new LinearLayout(context);
		// Padding is in raw pixels, not dp.
		layout.setPadding(30, 30, 30, 30);
		layout.addView(new ProgressBar(context));
		messageView = new TextView(context);
		// Hidden until setMessage is first called, and visible from then on.
		messageView.setVisibility(View.GONE);
		layout.addView(messageView);
		setContentView(layout);
		// Back does not close it, so the owner must dismiss it.
		setCancelable(false);
	}

	public static LoadingDialog create(Context context) {
		return new LoadingDialog(context);
	}

	/**
	 * Same as create.
	 */
	public static LoadingDialog createDialog(Context context) {
		return new LoadingDialog(context);
	}

	public void setMessage(String message) {
		messageView.setText(message);
		messageView.setVisibility(View.VISIBLE);
	}
}
