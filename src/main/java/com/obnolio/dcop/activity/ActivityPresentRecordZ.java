/*
 * Shows gift records in a ViewPager with two pages, PresentRecordView first and SendFlowRecordView
 * second. The user switches pages by swiping or by tapping sendTab and receiveTab. initData hands
 * the page list to RecordPagerAdapter and loads data only for the first page.
 */
package com.obnolio.dcop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.view.lists.BaseRecordView;
import com.obnolio.dcop.view.lists.PresentRecordView;
import com.obnolio.dcop.view.lists.SendFlowRecordView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:赠流量-赠送流量记录
 */
public class ActivityPresentRecordZ extends MyBaseActivityZ{
	/**	第一页标签*/
	@c_2(a = R.id.toPay_Layout)
	LinearLayout sendTab;
	/**
	 * 第二页标签
	 */
	@c_2(a = R.id.redpacket_Layout)
	LinearLayout receiveTab;
	/**
	 * 引用二级联动ViewPager
	 */
	@c_2(a = R.id.measure_recharge)
	ViewPager pager;
	/**
	 * The order of this list fixes the page indexes that the tab listeners use, 0 and 1.
	 */
	List<BaseRecordView> pageList;

	@Override
	public final View createContentView() {
		View view = inflater.inflate(R.layout.activity_present_record, null);
		setContentView(view);
		a_2.a(this, view);
		return view;
	}

	@Override
	public final void initData() {
		setTitleText("赠送记录");
		
		//------------------二级联动数据操作------------------
		pageList = new ArrayList<BaseRecordView>();
		pageList.add(new PresentRecordView(context));
		pageList.add(new SendFlowRecordView(context));
		RecordPagerAdapter presentRecordAdapter = new RecordPagerAdapter(this, pageList);
		pager.setAdapter(presentRecordAdapter);
		pager.setCurrentItem(0); //指定当前选中项
		// Only the first page loads here; the second is not loaded in this method.
		pageList.get(0).loadData(); //加载第一页数据
	}
	
	@Override
	public final void bindListeners() {
		sendTab.setOnClickListener(new TabClickListener2(this, 0));
		receiveTab.setOnClickListener(new TabClickListener2(this, 1));
		pager.setOnPageChangeListener(new TabPageChangeListener2(this));
	}
}
