/*
 * A label and value row for account details. Its layout is inflated into this LinearLayout. The
 * label comes from the descName XML attribute, and the value starts as descContent and can later
 * be replaced through setDescContent.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;

/**
 * 账户详情条目
 * 
 *
 */
public class AccountDetailItemViewZ extends LinearLayout {
    private String descName;
    private String descContent;

    private TextView nameView;
    private TextView contentView;

    public AccountDetailItemViewZ(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Both attributes are looked up in the app's own resource namespace, and each is null when
        // it is absent from the XML.
        descName = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/com.obnolio.dcop", "descName");
        descContent = attributeSet.getAttributeValue("http://schemas.android.com/apk/res/com.obnolio.dcop", "descContent");
        // Must run after both fields are read, because initView copies them into the text views.
        initView();
    }

    /**
     * Rows created in code have no attributes, so both texts start null until setDescContent is
     * called.
     */
    public AccountDetailItemViewZ(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        View layout = View.inflate(getContext(), R.layout.account_detail_item_layout,
                this);

        nameView = (TextView) layout.findViewById(R.id.id_desc_name);
        contentView = (TextView) layout.findViewById(R.id.id_desc_content);
        nameView.setText(descName);
        setDescContent(descContent);
    }

    public final void setDescContent(String content) {
        contentView.setText(content);
    }
}
