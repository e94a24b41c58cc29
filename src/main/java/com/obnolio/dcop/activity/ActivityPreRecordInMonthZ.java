/*
 * Lists the members already given a gift this month, built from data in the launching intent's
 * extras rather than fetched here. returnResult sends a chosen phone number and nickname back to
 * the caller with result code 125 and closes the screen.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.model.DownloadInfo;
import com.obnolio.dcop.view.BillListListener;
import com.obnolio.dcop.view.XListView;
import com.obnolio.framework.download.DownloadCallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * 本月已赠送成员.
 *
 */
public class ActivityPreRecordInMonthZ extends MyBaseActivityZ implements
		BillListListener {

	//已赠送成员
	@c_2(a = R.id.member_list)
	XListView memberList;
	List<DownloadInfo> sentMembers;
	PreRecordAdapter memberAdapter;
	
	//赠送月份
	@c_2(a = R.id.year_month)
	private TextView monthText;
	int selectedFriendIndex;
	
	
	HashMap<String,String> selectedPhoneNumbers;

	// 本月已赠送
	private DownloadCallback memberCallback = new PreRecordListResponseHandler(
			this);

	Handler handler = new PreRecordMessageHandler(this);



	/**
	 * 设置视图.
	 */
	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_moneynodetail_pre_zte, null);
		a_2.a(this, view);
		this.setContentView(view);

		// Pull to refresh and load more are disabled, and onRefresh and onLoadMore are empty, so
		// the list is exactly what the extras supplied.
		memberList.setPullLoadEnable(false);
		memberList.setPullRefreshEnable(false);

		return view;
	}

	@SuppressWarnings("unchecked")
	@Override
	public final void initData() {
		this.setTitleText("本月已赠成员");
		Date curshiju = new Date();
		SimpleDateFormat month = new SimpleDateFormat("yyyy.MM");
		String mo = month.format(curshiju);
		// The label is the current year and month formatted as "yyyy.MM" in the default locale,
		// followed by 月.
		this.monthText.setText(mo + "月");
		// The extras must be present; a launch without them fails with a NullPointerException on
		// the first getSerializable.
		Bundle bundle = this.getIntent().getExtras();
		
		selectedPhoneNumbers = (HashMap<String,String>) bundle.getSerializable("seletedPhonenum");
		sentMembers = (List<DownloadInfo>)  bundle.getSerializable("hasSendInMonth");
		selectedFriendIndex =  bundle.getInt("selectFriend");

		if (memberAdapter == null) {
			memberAdapter = new PreRecordAdapter(this, context, sentMembers);
			memberList.setAdapter(memberAdapter);
		} else {
			memberAdapter.notifyDataSetChanged();
		}

	
	}

	@Override
	public final void bindListeners() {
		memberList.setOnItemClickListener(new PreRecordItemClickListener(this));

	}
	
	
	/**
	 * The caller must check for result code 125 to read the "phonenum" and "nickname" extras set
	 * here.
	 */
	public final void returnResult(String phoneNumber, String nickName ){
		Intent intent = new Intent();
		intent.putExtra("phonenum", phoneNumber);
		intent.putExtra("nickname", nickName);

		setResult(125, intent);
		finish();
	}

	@Override
	public final void onRefresh() {

	}

	@Override
	public final void onLoadMore() {

	}

}
