/*
 * Compound settings row that inflates an icon, a title and an action button. When built from XML,
 * it sets the icon and title from the SettingView styleable; the other constructors leave them as
 * the layout has them.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;

public class SettingViewZ extends RelativeLayout {
	private TextView titleView;
	private ImageView iconView;
	private Button actionButton;

	public SettingViewZ(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public SettingViewZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

		TypedArray a = context
				.obtainStyledAttributes(attrs, R.styleable.SettingView);
		// Index 1 is the icon and index 0 the title. A missing icon sets a null drawable, and a
		// missing title sets null text.
		Drawable iconDrawable = a
				.getDrawable(1);
		String title = a.getString(0);

		iconView.setImageDrawable(iconDrawable);
		titleView.setText(title);
	}

	public SettingViewZ(Context context) {
		super(context);
		initViews(context);
	}

	/**
	 * Passing this as the root attaches the inflated children directly under this RelativeLayout.
	 */
	private void initViews(Context context) {
		View view = View.inflate(context, R.layout.operate_item_z,
				this);

		actionButton = (Button) view.findViewById(R.id.action);
		iconView = (ImageView) view.findViewById(2131100243);
		titleView = (TextView) view.findViewById(2131100240);
	}
}
