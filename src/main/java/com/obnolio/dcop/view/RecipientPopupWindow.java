package com.obnolio.dcop.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.KeyValue;

import java.util.List;

/**
 * Bottom sheet that confirms a flow gift: one line per recipient (name and number) and the amount
 * each gets. Its two buttons, recipient_confirm and recipient_modify, go to the given listener.
 */
public class RecipientPopupWindow extends PopupWindow {
	private final TextView recipientsView;
	private final TextView amountView;

	public RecipientPopupWindow(Context context, List<KeyValue> recipients, int amount, android.view.View.OnClickListener listener) {
		super(context);
		LinearLayout sheet = new LinearLayout(context);
		sheet.setOrientation(LinearLayout.VERTICAL);
		sheet.setBackgroundColor(Color.WHITE);
		sheet.setPadding(30, 30, 30, 30);
		recipientsView = new TextView(context);
		amountView = new TextView(context);
		Button confirm = new Button(context);
		confirm.setId(R.id.recipient_confirm);
		confirm.setText("确认赠送");
		// Both buttons share one listener, which tells them apart by the recipient_confirm and
		// recipient_modify ids.
		confirm.setOnClickListener(listener);
		Button modify = new Button(context);
		modify.setId(R.id.recipient_modify);
		modify.setText("返回修改");
		modify.setOnClickListener(listener);
		sheet.addView(recipientsView);
		sheet.addView(amountView);
		sheet.addView(confirm);
		sheet.addView(modify);
		setContentView(sheet);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Focusable so the window receives key events, such as back, while shown.
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Fills the text at construction; setData can be called again later to refresh it.
		setData(recipients, amount);
	}

	public void setData(List<KeyValue> recipients, int amount) {
		StringBuilder lines = new StringBuilder();
		for (KeyValue recipient : recipients) {
			lines.append(recipient.getKey()).append(' ').append(recipient.getValue()).append('\n');
		}
		// trim drops the final newline; an empty list leaves the view blank.
		recipientsView.setText(lines.toString().trim());
		// The total is the amount times the recipient count: 50MB to 3 recipients shows 150MB.
		amountView.setText("每人赠送" + amount + "MB，共" + amount * recipients.size() + "MB");
	}
}
