/*
 * Compound view that inflates a title and content pair of text views into itself. Only the
 * two-argument XML constructor reads the infoView styleable to set both texts; the other
 * constructors leave the texts as the layout defines them.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;

public class InfoViewZ extends RelativeLayout {
	private TextView titleView;
	private TextView contentView;

	public InfoViewZ(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public InfoViewZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.infoView);
		// Indexes 0 and 1 follow the order of the infoView styleable. A missing attribute gives
		// null.
		String title = a.getString(0);
		String content = a.getString(1);

		titleView.setText(title);
		contentView.setText(content);
	}

	public InfoViewZ(Context context) {
		super(context);
		initViews(context);
	}

	private void initViews(Context context) {
		// Passing this as the root attaches the layout's children under this view, so the lookups
		// search its own subtree.
		View view = View.inflate(context, R.layout.info_item_z, this);

		titleView = (TextView) view.findViewById(2131100214);
		contentView = (TextView) view.findViewById(R.id.content);
	}

	public final void setContent(String content) {
		contentView.setText(content);
	}

	public final String getContent() {
		// The text is trimmed, so content made only of whitespace reads back as an empty string.
		return contentView.getText().toString().trim();
	}
}
