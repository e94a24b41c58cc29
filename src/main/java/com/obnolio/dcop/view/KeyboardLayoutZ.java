/*
 * Codes sent to the IndexCallback: -1 after the first layout, -3 on any layout whose bottom is
 * above the largest bottom seen so far, and -2 when the bottom returns to that maximum after a -3.
 * lastHeight holds that maximum bottom coordinate, starting from the first layout.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

/**
 * 
 *根据布局高度的变化判断键盘是否弹出或收起，并回调给监听者
 */
public class KeyboardLayoutZ extends RelativeLayout {
	private static final String TAG = KeyboardLayoutZ.class
			.getSimpleName();
	private boolean initialized;
	private boolean keyboardShown;
	private int lastHeight;

	private IndexCallback listener;

	public KeyboardLayoutZ(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public KeyboardLayoutZ(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public KeyboardLayoutZ(Context context) {
		super(context);
	}

	public final void setKeyboardListener(IndexCallback listener) {
		this.listener = listener;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		if (!initialized) {
			initialized = true;
			// The first bottom becomes the baseline. The -1 report reaches a listener only if one
			// was set before the first layout.
			lastHeight = b;

            if (null != listener) {
                listener.onIndexChanged(-1);
            }
		} else {
			lastHeight = lastHeight < b ? b : lastHeight;
		}

		// Worked example: bottoms of 1800, then 1100, then 1800 give -1, then -3 with
		// keyboardShown set, then -2. A second pass at 1100 reports -3 again, because repeats are
		// not suppressed.
		if (initialized && lastHeight > b) {
			keyboardShown = true;
            if (null != listener) {
                listener.onIndexChanged(-3);
            }
			Log.w(TAG, "show keyboard.......");
		}
		
		if (initialized && keyboardShown && lastHeight == b) {
			keyboardShown = false;
			if (null != listener) {
                listener.onIndexChanged(-2);
            }
			Log.w(TAG, "hide keyboard.......");
		}
	}
}
