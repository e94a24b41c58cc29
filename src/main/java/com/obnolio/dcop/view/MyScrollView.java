/*
 * ScrollView that never intercepts touch events, so every touch is passed on to its children. The
 * constructors only pass their arguments through.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	public MyScrollView(Context context) {
		super(context);
	}

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	  public boolean onInterceptTouchEvent(MotionEvent ev) {
	    return false;
	  }

}
