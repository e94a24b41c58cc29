/*
 * Puts a full-screen view from the WebView, such as a playing video, in the WebView's place inside
 * the same parent, and swaps it back on hide. All state lives in the detail activity's customView
 * and customViewCallback fields. onBackPressed checks customView and calls onHideCustomView, so
 * the back key undoes a swap.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

final class FullScreenChromeClient extends WebChromeClient {
	
	final AOEMessagDetailActivity activity;

	FullScreenChromeClient(AOEMessagDetailActivity messagDetailActivity) {
		activity = messagDetailActivity;
	}
	
	 @Override   
	 public final void onShowCustomView(View view, CustomViewCallback callback)
	 {
		 // A show request while a callback is pending only tells the WebView that the old view is
		 // hidden and clears the callback. The new view is not shown.
		 if (activity.customViewCallback != null)
		 {
			 activity.customViewCallback.onCustomViewHidden();
			 activity.customViewCallback = null;
		 }
		 else
		 {
			 // The WebView is removed before the new view is added, so the parent holds only one
			 // of the two at a time.
			 ViewGroup parent = (ViewGroup) activity.webView.getParent();
			 parent.removeView(activity.webView);
			 parent.addView(view);
			 activity.customView = view;
			 activity.customViewCallback = callback;
			 activity.chromeClient = this;
		 }
	 }

	 @Override   
	 public final void onHideCustomView()
	 {
		 // Calls made when no full-screen view is up do nothing.
		 if (activity.customView == null)
		 {
			 return;
		 }  
		        
		 if (activity.customViewCallback != null)
		 {
			 activity.customViewCallback.onCustomViewHidden();
			 activity.customViewCallback = null;
		 }
		        
		 // Reverses the swap. customView is cleared last, so the next back press closes the screen
		 // normally.
		 ViewGroup parent = (ViewGroup) activity.customView.getParent();
		 parent.removeView(activity.customView);
		 parent.addView(activity.webView);
		 activity.customView = null;
	 }
}
