/*
 * Shows one bill passed in the launching intent, then asks the server for its full detail. The
 * constructor builds the download callback and handler around this activity. createContentView
 * inflates and injects the views. initData, which needs those views, fills the header from the
 * serialized UserInfo under "bill_detail" and the int "bill_type", then sends a BillDetailRequest
 * with that callback. showFirstItem is static and reads billDetail, so it may only run once
 * billDetail has been assigned.
 */
package com.obnolio.dcop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.BillDetailRequest;
import com.obnolio.dcop.response.UserInfoResponse2;
import com.obnolio.dcop.model.ContentInfo;
import com.obnolio.dcop.model.UserInfo;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.dcop.view.AccountDetailItemViewZ;
import com.obnolio.dcop.view.NodeItemViewZ;
import com.obnolio.framework.download.DownloadCallback;
import com.viewinject.core.ViewInjector;
import com.viewinject.core.annotation.view.ViewInject;

public class AccountDetailActivityZ extends MyBaseActivityZ {
	
	@ViewInject(id = R.id.bill_icon)
	private ImageView iconView;
	
	@ViewInject(id = R.id.bill_title)
	private TextView titleView;
	
	@ViewInject(id = R.id.bill_subtitle)
	private TextView subtitleView;
	
	@ViewInject(id = R.id.bill_amount)
	private TextView amountView;
	
	@ViewInject(id = R.id.bill_traffic)
	private TextView trafficView;
	
	@ViewInject(id = R.id.up_down_bg_view)
	private AccountDetailItemViewZ summaryItem;
	
	@ViewInject(id = R.id.first_item)
	AccountDetailItemViewZ firstItem;
	
	@ViewInject(id = R.id.second_item)
	AccountDetailItemViewZ secondItem;
	
	@ViewInject(id = R.id.third_item)
	AccountDetailItemViewZ thirdItem;
	
	@ViewInject(id = R.id.first_node)
	NodeItemViewZ firstNode;
	
	@ViewInject(id = R.id.second_node)
	NodeItemViewZ secondNode;
	
	@ViewInject(id = R.id.list)
	ListView listView;
	
	@ViewInject(id = R.id.left_label)
	TextView leftLabel;
	
	@ViewInject(id = R.id.right_label)
	TextView rightLabel;
	
	ContentInfo billDetail;
	private final int pageSize = 12;
	int billType = 0;
	
	private DownloadCallback callback;
	Handler handler;

	/**
	 * Both helpers receive this activity so they can reach its package-private fields, such as
	 * billDetail and firstItem.
	 */
	public AccountDetailActivityZ() {
		this.callback = new AccountDetailCallback(this);
		this.handler = new AccountDetailHandler(this);
	}

	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.account_detail_activity_z, null);
		this.setContentView(view);
		// Injection must follow inflation; until it runs every @ViewInject field is null, and
		// initData relies on it having happened first.
		ViewInjector.inject(this, view);
		return view;
	}

	@Override
	public final void bindListeners() {}

	@Override
	public final void initData() {
		setTitle("账单详情");
		// The intent must carry extras with a "bill_detail" entry; a missing bundle or entry ends
		// in a NullPointerException below.
		Bundle bundle = getIntent().getExtras();
		UserInfo bill = (UserInfo) bundle.getSerializable("bill_detail");
		billType = bundle.getInt("bill_type");
		// getAge() equal to 1 selects the income look: for getUserId() "20" the amount reads "+20"
		// in green with the income icon, while any other age gives "-20" in red.
		boolean income = (bill.getAge() == 1);
		iconView.setImageDrawable(getResources().getDrawable(
				income ? R.drawable.entry_income_z : R.drawable.entry_text_z));
		titleView.setText(bill.getAvatarUrl());
		subtitleView.setText(bill.getNickname());
		
		amountView.setText((income ? "+" : "-") + bill.getUserId());
		amountView.setTextColor(context.getResources().getColor(
				income ? R.color.text_green : R.color.text_red));
		
		summaryItem.setDescContent("" + bill.getCity());
		// A bill_type of 1 gives "省内流量"; any other value, including the 0 that getInt returns when
		// the key is absent, gives "全网流量".
		trafficView.setText((billType == 1 ? "省内" : "全网") + "流量");
		
		// The city value shown in the summary row is also the id the detail request is sent with.
		String billId = bill.getCity();
		int showInfo = bill.getAge();
		showProgress(null);
		BillDetailRequest request = new BillDetailRequest(billId);
		UserInfoResponse2 response = new UserInfoResponse2();
        RequestSender.sendBillDetail(context, request, response, callback);
	}

	// Accounts starting with "1" are shown as they are; otherwise the name is preferred when present.
	static void showFirstItem(AccountDetailActivityZ activity) {
		if (activity.billDetail.getAccount().startsWith("1")) {
			activity.firstItem.setDescContent(activity.billDetail.getAccount());
		} else if (StringUtil.isBlank(activity.billDetail.getAccountName())) {
			activity.firstItem.setDescContent(activity.billDetail.getAccount());
		} else {
			activity.firstItem.setDescContent(activity.billDetail.getAccountName());
		}
	}

}
