package com.yf.flowappframework.view;

/**
 * A task page tells its screen when its task starts and when the user may go on.
 */
public interface PagerCallback {
	void onTaskStart();

	void onTaskNext();
}
