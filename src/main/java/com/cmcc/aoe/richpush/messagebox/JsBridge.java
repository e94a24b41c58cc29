/*
 * Object exposed to page scripts as aoe on the detail screen. Its only member is a reference to
 * that activity.
 */
package com.cmcc.aoe.richpush.messagebox;

public final class JsBridge {
    	
    final AOEMessagDetailActivity activity;

	public JsBridge(AOEMessagDetailActivity messageDetailActivity) {
		activity = messageDetailActivity;
	}
}
