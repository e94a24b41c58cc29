/*
 * One row of the red-packet list. It inflates hongbao_list_item_layout into itself and fills an
 * icon, nickname, phone number and flow amount. Only the two-argument constructor reads these
 * values from XML attributes in the app namespace. The values are copied into the child views
 * once, in initView.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;

/**
 * 我的红包- 红包列表 选项
 * 
 *
 */
public class HongBaoItemViewZ extends RelativeLayout {
    private int userIcon;
    private String nickname;
    private String phoneNum;
    private String flowNum;

    private ImageView iconView;
    private TextView nicknameView;
    private TextView phoneNumView;
    private TextView flowNumView;

    public HongBaoItemViewZ(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet);
        initView(context);
    }

    public HongBaoItemViewZ(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Falls back to login_out_bottom_logo when the usericon attribute is missing or is not a
        // resource reference.
        userIcon = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/com.obnolio.dcop", "usericon", R.drawable.login_out_bottom_logo);
        nickname = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/com.obnolio.dcop", "nickname");
        phoneNum = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/com.obnolio.dcop", "phone_num");
        flowNum = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/com.obnolio.dcop", "flow_num");
        // initView must follow the attribute reads so the fields are set before they are copied
        // into the views.
        initView(context);
    }

    public HongBaoItemViewZ(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Inflating with this view as root attaches the layout to it, so the findViewById lookups
     * below search this row's own children.
     */
    private void initView(Context context) {
        View layout = View.inflate(context, R.layout.hongbao_list_item_layout,
                this);

        iconView = (ImageView) layout.findViewById(R.id.userIcon);
        nicknameView = (TextView) layout.findViewById(R.id.userNick);
        phoneNumView = (TextView) layout.findViewById(R.id.userPhoneNum);
        flowNumView = (TextView) layout.findViewById(R.id.flowNum);

        iconView.setImageResource(userIcon);
        nicknameView.setText(nickname);
        phoneNumView.setText(phoneNum);
        flowNumView.setText(flowNum);
    }
}
