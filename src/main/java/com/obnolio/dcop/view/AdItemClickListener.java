/*
 * Passes a tap on a banner gallery item to the owning fragment. It picks the banner for the tapped
 * position and hands the fragment its jump target, login and browser flags and a title. It then
 * reports the click for tracking.
 */
package com.obnolio.dcop.view;

import android.view.View;
import android.widget.AdapterView;

import com.obnolio.dcop.model.TextDetailInfo;

final class AdItemClickListener implements AdapterView.OnItemClickListener {
	final IFlowFragmentH fragment;
	
	AdItemClickListener(IFlowFragmentH iflowfragmenth) {
		fragment = iflowfragmenth;
	}
	
	@Override
	public final void onItemClick(AdapterView paramAdapterView, View paramView, int paramInt, long paramLong) {
		if (fragment.banners != null) {
			// The gallery position is wrapped with modulo, so a position past the end of the list
			// still maps to a banner; for example, position 7 with 3 banners selects banner 1.
			TextDetailInfo adInfo = fragment.banners.get(paramInt % fragment.banners.size());   
			adInfo.getText();
			// A banner with null text is given a fixed default title, so the fragment always
			// receives a non-null title.
			fragment.onBannerClick(
					adInfo.getJumpUrl(), adInfo.getMustLogin(),
					adInfo.getLoadByBrowser(), adInfo.getText() == null ? "最新活动" : adInfo.getText());
			IFlowFragmentH.trackBannerClick(fragment, paramInt % fragment.banners.size());   
		}
	}
}
