package com.talterex.pay.sdk.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/** 支付方式单选按钮: 图标 + 名称, 创建时加入支付方式组 **/
public final class PaymodeRadioButton extends RadioButton {

	public PaymodeRadioButton(Context context, RadioGroup group, int index) {
		super(context);
		group.addView(this, index);
	}

	public final void setLabel(int resId) {
		setText(resId);
	}

	public final void setIcon(Drawable icon) {
		setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
	}
}
