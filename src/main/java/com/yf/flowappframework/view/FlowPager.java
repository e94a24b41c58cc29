/*
 * A ViewPager whose swipe paging can be switched off at run time: a flag, true from construction,
 * is checked in both touch hooks, and while it is false the pager ignores touches.
 */
package com.yf.flowappframework.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class FlowPager extends ViewPager
{
  private boolean swipeEnabled;

  public FlowPager(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    this.swipeEnabled = true;
  }

  public final void setSwipeEnabled(boolean paramBoolean)
  {
    this.swipeEnabled = paramBoolean;
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent paramMotionEvent)
  {
    // Returning false means the pager never claims the gesture, so its child views keep receiving
    // it.
    if (!this.swipeEnabled)
      return false;
    return super.onInterceptTouchEvent(paramMotionEvent);
  }

  @Override
  public boolean onTouchEvent(MotionEvent paramMotionEvent)
  {
    // An unconsumed event is not used for dragging, so the current page stays put.
    if (!this.swipeEnabled)
      return false;
    return super.onTouchEvent(paramMotionEvent);
  }
}
