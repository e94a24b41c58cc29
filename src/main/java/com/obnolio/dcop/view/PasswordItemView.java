/*
 * Compound row for a password entry that inflates its children. When built from XML, it configures
 * them through the PasswordItemView styleable. Only the two-argument constructor applies
 * attributes; the others show the layout as inflated.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;

public class PasswordItemView extends RelativeLayout {
	private TextView titleView;
	private ImageView iconView;
	private ImageView clearIcon;
	private View separator;
	private View showToggle;

	public PasswordItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	public PasswordItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);

		TypedArray a = context.obtainStyledAttributes(attrs,R.styleable.PasswordItemView);
		// Index 3 controls the toggle, default false; index 4 controls the separator, default
		// true. Hidden ones become INVISIBLE, so they keep their space in the layout.
		boolean visible = a.getBoolean(3, false);
		showToggle.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		visible = a.getBoolean(4, true);
		separator.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
		// A missing icon attribute gives null, which leaves the icon view without an image.
		Drawable iconDrawable = a.getDrawable(1);
		iconView.setImageDrawable(iconDrawable);
		String title = a.getString(0);
		titleView.setText(title);
		
		// After recycle the TypedArray must not be read again, which is why every attribute is
		// read above.
		a.recycle();
	}

	public PasswordItemView(Context context) {
		super(context);
		initViews(context);
	}


	private void initViews(Context context) {
		View view = View.inflate(context, R.layout.password_item_z, this);

		showToggle = view.findViewById(R.id.passwordToggle);
		separator = view.findViewById(R.id.separator);
		iconView = (ImageView) view.findViewById(2131100243);
		titleView = (TextView) view.findViewById(2131100240);
		clearIcon = (ImageView) view.findViewById(2131100246);
	}
}
