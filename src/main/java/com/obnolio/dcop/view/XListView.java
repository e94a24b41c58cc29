package com.obnolio.dcop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

/**
 * ListView with pull-to-refresh and load-more. The refresh header is always row 0 (callers read
 * items at position - 1); the load-more footer is added with the adapter. Pulling the header
 * past its height calls onRefresh; stopping with the last row in view, or tapping the footer, calls
 * onLoadMore until showNoMoreData.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private BillListListener listener;
	private final LinearLayout header;
	private final TextView headerHint;
	private final TextView headerTime;
	private final TextView footer;
	private final int refreshHeight;
	private int headerHeight;
	private float lastY = -1;
	private boolean refreshEnable = true;
	private boolean loadEnable;
	private boolean refreshing;
	private boolean loading;
	private boolean noMore;
	private boolean footerAdded;

	public XListView(Context context) {
		this(context, null);
	}

	public XListView(Context context, AttributeSet attrs) {
		this(context, attrs, android.R.attr.listViewStyle);
	}

	public XListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Release threshold of 60dp in pixels, for example 90px at density 1.5.
		refreshHeight = (int) (60 * context.getResources().getDisplayMetrics().density);
		header = new LinearLayout(context);
		header.setOrientation(LinearLayout.VERTICAL);
		headerHint = new TextView(context);
		headerHint.setText("下拉刷新");
		headerTime = new TextView(context);
		header.addView(headerHint);
		header.addView(headerTime);
		// Height 0, so the header stays out of sight until pulled.
		header.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, 0));
		// Added first and not selectable, so it is always position 0 and data rows start at 1.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setText("查看更多");
		footer.setPadding(0, 20, 0, 20);
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		// Registered through super; an outside setOnScrollListener call replaces this and ends
		// automatic load-more.
		super.setOnScrollListener(this);
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Added once, before the adapter is set, so repeated setAdapter calls do not add a second
		// footer.
		if (!footerAdded) {
			footerAdded = true;
			addFooterView(footer, null, false);
		}
		super.setAdapter(adapter);
	}

	public void setListViewListener(BillListListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		refreshEnable = enable;
	}

	public void setPullLoadEnable(boolean enable) {
		loadEnable = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void setRefreshTime(String time) {
		headerTime.setText(time);
	}

	public void stopRefresh() {
		// With no refresh running, this changes nothing.
		if (refreshing) {
			refreshing = false;
			headerHint.setText("下拉刷新");
			setHeaderHeight(0);
		}
	}

	public void stopLoadMore() {
		loading = false;
		// Also clears noMore, so loading can resume after showNoMoreData.
		noMore = false;
		footer.setText("查看更多");
	}

	public void showNoMoreData() {
		loading = false;
		noMore = true;
		footer.setText("没有更多数据了");
	}

	private void setHeaderHeight(int height) {
		// Clamped at 0, so dragging up cannot make the height negative.
		headerHeight = Math.max(height, 0);
		header.getLayoutParams().height = headerHeight;
		header.requestLayout();
	}

	private void startLoadMore() {
		// One load at a time; nothing happens when loading is disabled, after showNoMoreData, or
		// without a listener.
		if (loadEnable && !loading && !noMore && listener != null) {
			loading = true;
			footer.setText("正在加载...");
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			lastY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// lastY of -1 means no down event since the last gesture ended, so the first move adds
			// nothing.
			float dy = lastY == -1 ? 0 : ev.getRawY() - lastY;
			lastY = ev.getRawY();
			// Once the header is open, an upward drag with a negative dy shrinks it again.
			if (refreshEnable && !refreshing && getFirstVisiblePosition() == 0 && (headerHeight > 0 || dy > 0)) {
				// Damped: a 180px finger move grows the header by 100px.
				setHeaderHeight(headerHeight + (int) (dy / 1.8f));
				setSelection(0);
				headerHint.setText(headerHeight > refreshHeight ? "松开刷新" : "下拉刷新");
				// Consumed so the list does not scroll while the header is dragged.
				return true;
			}
			break;
		// Any other action, including up and cancel, ends the drag.
		default:
			lastY = -1;
			if (!refreshing && headerHeight > 0) {
				// Without a listener the header just closes, even past the threshold.
				if (headerHeight > refreshHeight && listener != null) {
					refreshing = true;
					// A refresh resets noMore so load-more works again on the new data.
					noMore = false;
					footer.setText("查看更多");
					headerHint.setText("正在刷新...");
					// The header stays at the threshold height until stopRefresh.
					setHeaderHeight(refreshHeight);
					listener.onRefresh();
				} else {
					setHeaderHeight(0);
				}
			}
			break;
		}
		// Every event except a header drag still reaches the list.
		return super.onTouchEvent(ev);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Count includes the header and footer. With 10 rows, the count is 12, and this fires once
		// position 10 is visible. With no rows, it fires on every idle.
		if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() >= getCount() - 1 - getFooterViewsCount()) {
			startLoadMore();
		}
	}

	/**
	 * Only the idle state matters for load-more.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
