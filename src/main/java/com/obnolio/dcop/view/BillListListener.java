package com.obnolio.dcop.view;

/**
 * What an XListView asks of its owner: a pull from the top refreshes, reaching the end loads the next page.
 */
public interface BillListListener {
	public void onRefresh();

	/**
	 * XListView does not call this again until stopLoadMore is called.
	 */
	public void onLoadMore();
}
