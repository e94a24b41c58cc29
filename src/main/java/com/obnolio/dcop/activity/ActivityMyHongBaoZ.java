/*
 * Hosts two list pages in a ViewPager, the received page at index 0 and the sent page at index 1,
 * with two tab views that switch between them.
 */
package com.obnolio.dcop.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.view.lists.BaseRecordView;
import com.obnolio.dcop.view.lists.HongBaoReceiveView;
import com.obnolio.dcop.view.lists.HongBaoSendView;

import java.util.ArrayList;
import java.util.List;

/*
 * 我的红包：我收到的红包和我发出的红包两页
 */
public class ActivityMyHongBaoZ extends MyBaseActivityZ {
	@c_2(a = R.id.opened_tab)
	LinearLayout openedTab;
	@c_2(a = R.id.unopened_tab)
	LinearLayout unopenedTab;
	@c_2(a = R.id.viewpager)
	ViewPager pager;

	List<BaseRecordView> pages;

	@Override
	public final View createContentView() {
		View decor = inflater.inflate(R.layout.activity_myhongbao_zte, null);
		setContentView(decor);
		a_2.a(this, decor);
		return decor;
	}

	@Override
	public final void initData() {
		setTitleText("我的红包");
		pages = new ArrayList<BaseRecordView>();
		HongBaoReceiveView receivePage = new HongBaoReceiveView(context);
		HongBaoSendView sendingPage = new HongBaoSendView(context);
		pages.add(receivePage);
		pages.add(sendingPage);
		// The pager opens on index 1, the sent page, and only that page's loadData is called here;
		// page 0 is not loaded in this method.
		pager.setAdapter(new TabPagerAdapter(this, pages));
		pager.setCurrentItem(1);
		pages.get(1).loadData();
	}

	@Override
	public final void bindListeners() {
		// Each tab listener carries the page index it selects: openedTab selects 0 and unopenedTab
		// selects 1.
		openedTab.setOnClickListener(new TabClickListener(this, 0));
		unopenedTab.setOnClickListener(new TabClickListener(this, 1));

		pager.setOnPageChangeListener(new TabPageChangeListener(this));
	}
}
