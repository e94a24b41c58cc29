/*
 * Gallery whose flings move one item at a time, as a D-pad key press would. onScroll clears the
 * running flag of the owning fragment's task. Each fling schedules a GalleryResumeTask for 3
 * seconds later. setFlowFragment must be called before any scroll, since onScroll dereferences the
 * fragment.
 */
package com.obnolio.dcop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.obnolio.dcop.adapter.GalleryAdapter;

import java.util.Timer;

public class MyGallery extends Gallery {
	IFlowFragmentH flowFragment;

	public MyGallery(Context context) {
		super(context);
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public final void setFlowFragment(IFlowFragmentH fragment) {
		this.flowFragment = fragment;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		System.out.println(this.getSelectedItemPosition());
		int kEvent;
		// A rightward finger movement maps to DPAD_LEFT and a leftward one to DPAD_RIGHT. The
		// fling therefore steps one item and ignores its velocity.
		if (e2.getX() > e1.getX()) // 向右滚动
		{

			kEvent = KeyEvent.KEYCODE_DPAD_LEFT;
			System.out.println("AAAA" + this.getSelectedItemPosition());

		} else // 向左滚动
		{
			kEvent = KeyEvent.KEYCODE_DPAD_RIGHT;
			System.out.println("BBB" + this.getSelectedItemPosition());
		}
		onKeyDown(kEvent, null);
		// Landing on position 0 jumps to GalleryAdapter.items.size(), for example position 5 with
		// five items.
		if(this.getSelectedItemPosition()==0){
			this.setSelection(GalleryAdapter.items.size());
		}
		System.out.println("DDD" + this.getSelectedItemPosition());
		Timer timer = new Timer();
		// Each fling creates a new Timer with its own thread, which runs GalleryResumeTask once
		// after 3000 ms.
		timer.schedule(new GalleryResumeTask(this), 3000);
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		flowFragment.task.running = false;
		return super.onScroll(e1, e2, distanceX, distanceY);
	}
	
	
}
