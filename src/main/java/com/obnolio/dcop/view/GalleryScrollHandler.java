/*
 * Main-thread handler that moves the banner gallery, using each message code directly as the
 * position to select, as AutoScrollTask sends it.
 */
package com.obnolio.dcop.view;

import android.os.Handler;
import android.os.Message;

final class GalleryScrollHandler extends Handler {
	final IFlowFragmentH fragment;
	
	GalleryScrollHandler(IFlowFragmentH iflowfragmenth) {
		fragment = iflowfragmenth;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		fragment.gallery.setSelection(msg.what);
	}
}
