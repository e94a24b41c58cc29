/*
 * Timer task that advances the banner gallery by one position on each tick. It first blocks while
 * running is false. It then sends the UI handler a message whose code is the position after the
 * current selection, and GalleryScrollHandler selects that position.
 */
package com.obnolio.dcop.view;

import java.util.TimerTask;

final class AutoScrollTask extends TimerTask {
	final IFlowFragmentH fragment;
	public volatile boolean running = true;
	
	AutoScrollTask(IFlowFragmentH iflowfragmenth) {
		fragment = iflowfragmenth;
	}
	
	@Override
	public final void run() {
		synchronized (this) {
			
			// Waits on this object's monitor until AutoScrollThread sets running to true and calls
			// notifyAll under the same lock.
			while(!running) {
				try {
					Thread.sleep(100);
					wait();
				} catch (InterruptedException e) {
					Thread.interrupted();
				}
			}
		}
		
		try {
			fragment.count = fragment.gallery.getSelectedItemPosition() + 1;
			fragment.uiHandler.sendEmptyMessage(fragment.count);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
