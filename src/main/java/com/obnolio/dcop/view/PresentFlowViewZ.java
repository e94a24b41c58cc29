/*
 * Compound record row showing a date, a phone number, a flow amount and a name. These values come
 * from the date, phonenum, flownum and name attributes in the app's XML namespace. The attributes
 * are stored in fields before initViews, which inflates the layout and copies them into the text
 * views in one step, so that order of calls matters. extraTitle and extraValue are applied only
 * when not blank.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.util.StringUtil;

public class PresentFlowViewZ extends RelativeLayout {
	private String extraTitle;
	private String extraValue;

	private TextView dateView;
	private TextView phoneView;
	private TextView flowView;
	private TextView nameView;
	private TextView extraTitleView;
	private TextView extraValueView;

	private String date;
	private String phoneNum;
	private String flowNum;
	private String name;

	public PresentFlowViewZ(Context context, AttributeSet attrs, int defStyle) {
		// This form reads no attributes, so the four text views receive null, which a TextView
		// shows as empty.
		super(context, attrs, defStyle);
		initViews(context);
	}

	public PresentFlowViewZ(Context context, AttributeSet attrs) {
		super(context, attrs);

		date = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.obnolio.dcop", "date");
		phoneNum = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.obnolio.dcop",
				"phonenum");
		flowNum = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.obnolio.dcop",
				"flownum");
		name = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.obnolio.dcop", "name");

		initViews(context);
	}

	private void initViews(Context context) {
		View view = View.inflate(context,
				R.layout.flow_present_record_item_z, this);

		dateView = (TextView) view.findViewById(R.id.date);
		phoneView = (TextView) view.findViewById(R.id.phone);
		flowView = (TextView) view.findViewById(R.id.flow);
		nameView = (TextView) view.findViewById(2131099728);
		extraTitleView = (TextView) view.findViewById(R.id.extra_title);
		extraValueView = (TextView) view.findViewById(R.id.extra_value);

		dateView.setText(date);
		phoneView.setText(phoneNum);
		flowView.setText(flowNum);
		nameView.setText(name);
		// A blank extra title or value leaves the layout's own text in place instead of
		// overwriting it.
		if (StringUtil.isNotBlank(extraTitle)) {
			extraTitleView.setText(extraTitle);
		}
		if (StringUtil.isNotBlank(extraValue)) {
			extraValueView.setText(extraValue);
		}
	}
}
