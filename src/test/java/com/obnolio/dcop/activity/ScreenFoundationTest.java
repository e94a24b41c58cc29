package com.obnolio.dcop.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.view.BillListListener;
import com.obnolio.dcop.view.XListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenFoundationTest {
	@Test
	public void screenShowsTitleBarInjectedRowsAndProgressAndGoesBack() throws Exception {
		ActivityGZWeiXinZ screen = Robolectric.buildActivity(ActivityGZWeiXinZ.class).setup().get();

		assertEquals("关注微信公众账号", ((TextView) screen.findViewById(R.id.title_txt)).getText().toString());
		// bindListeners reached the rows through the injected fields
		assertTrue(screen.findViewById(R.id.weixinGz_item).hasOnClickListeners());
		assertTrue(screen.findViewById(R.id.weixinSubscribe_item).hasOnClickListeners());

		// a callback thread shows and hides the progress dialog
		Thread worker = new Thread(() -> screen.showProgress("加载中"));
		worker.start();
		worker.join();
		shadowOf(Looper.getMainLooper()).idle();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		screen.dismissLoading();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());

		screen.setTitleBar("好友资料", "编辑");
		Button right = (Button) screen.findViewById(R.id.titleRightButton);
		assertNotNull(right);
		assertEquals("编辑", right.getText().toString());

		screen.findViewById(R.id.title_back).performClick();
		assertTrue(screen.isFinishing());
	}

	@Test
	public void listLoadsTheSecondPageAtTheEndAndStopsAfterTheLast() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		final XListView list = new XListView(activity);
		final List<String> items = new ArrayList<String>();
		for (int i = 0; i < 3; i++) items.add("record " + i);
		final ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items);
		final int[] loads = { 0 };
		list.setPullLoadEnable(true);
		list.setListViewListener(new BillListListener() {
			@Override
			public void onRefresh() {
			}

			@Override
			public void onLoadMore() {
				loads[0]++;
				if (loads[0] == 1) {
					for (int i = 3; i < 6; i++) items.add("record " + i);
					adapter.notifyDataSetChanged();
					list.stopLoadMore();
				} else {
					list.showNoMoreData();
				}
			}
		});
		list.setAdapter(adapter);
		activity.setContentView(list);
		shadowOf(Looper.getMainLooper()).idle();

		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, loads[0]);
		assertEquals(6, adapter.getCount());
		// row 0 is the refresh header, so records start at position 1
		assertEquals("record 0", list.getItemAtPosition(1));
		assertEquals("record 5", list.getItemAtPosition(6));

		// scrolled to the new end: the empty third page ends paging
		list.setSelection(list.getCount() - 1);
		shadowOf(Looper.getMainLooper()).idle();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		assertEquals(2, loads[0]);
	}
}
