/*
 * Background loop that runs every 1.5 seconds while the fragment is not loading. When
 * auto-scrolling has been switched off, it wakes the scroll task, and it then marks auto-scrolling
 * on again.
 */
package com.obnolio.dcop.view;

final class AutoScrollThread extends Thread {
	final IFlowFragmentH fragment;
	
	AutoScrollThread(IFlowFragmentH iflowfragmenth) {
		fragment = iflowfragmenth;
	}

	@Override
	public final void run() {
		while (!fragment.loading) {
			try {
				Thread.sleep(1500L);
			} catch (InterruptedException interruptedexception) {
				interruptedexception.printStackTrace();
			}
			// Setting running and notifying must happen under the task's monitor, because
			// AutoScrollTask waits on that same object.
			synchronized (fragment.task) {
				if (!fragment.autoScroll) {
					fragment.task.running = true;
					fragment.task.notifyAll();
				}
			}
			fragment.autoScroll = true;
		}
	}
}
