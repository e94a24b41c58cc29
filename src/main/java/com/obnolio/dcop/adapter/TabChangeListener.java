package com.obnolio.dcop.adapter;

/**
 * Told by TabController which tab became current.
 */
public abstract class TabChangeListener {
	/**
	 * Called after the new tab's fragment is shown and made current.
	 */
	public abstract void onTabChanged(int position);
}
