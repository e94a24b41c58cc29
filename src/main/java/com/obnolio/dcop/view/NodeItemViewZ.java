/*
 * Compound row showing a title and a content text taken from the descName and descContent
 * attributes in the app's own XML namespace. Both attributes are read before initViews, because
 * initViews applies them right after inflating. The Context-only constructor applies no attribute
 * values.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;

public class NodeItemViewZ extends LinearLayout {

	private String descName;
	private TextView titleView;
	private String descContent;
	private TextView contentView;

	public NodeItemViewZ(Context context, AttributeSet attrs) {
		super(context, attrs);
		descName = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.obnolio.dcop",
				"descName");
		descContent = attrs.getAttributeValue(
				"http://schemas.android.com/apk/res/com.obnolio.dcop",
				"descContent");
		initViews();
	}

	public NodeItemViewZ(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		View view = View.inflate(this.getContext(), R.layout.hnode_item_z, this);
		titleView = (TextView) view.findViewById(2131099726);
		contentView = (TextView) view.findViewById(2131099727);
		titleView.setText(descName);
		setContent(descContent);
	}

	/**
	 * Replaces the text initially taken from descContent.
	 */
	public final void setContent(String content) {
		contentView.setText(content);
	}

}
