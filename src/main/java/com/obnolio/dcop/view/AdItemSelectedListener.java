/*
 * Keeps the page-indicator dots under the banner gallery in step with the selected banner. On each
 * selection it turns the previously marked dot to the off image and the newly selected one to the
 * on image. It then records the new index in the fragment's position field, so the next selection
 * knows which dot to turn off.
 */
package com.obnolio.dcop.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.obnolio.dcop.R;

final class AdItemSelectedListener implements
AdapterView.OnItemSelectedListener {
	final IFlowFragmentH fragment;
	
	AdItemSelectedListener(IFlowFragmentH iflowfragmenth) {
		fragment = iflowfragmenth;
	}
	
 @Override
 public final void onItemSelected(android.widget.AdapterView paramAdapterView, View paramView, int paramInt, long paramLong)
 {
   ImageView localImageView;
   // The update is skipped until AdLoadHandler has built the indicator dots.
   if (fragment.bannerLayout.getChildCount() > 0)
   {
     // Dot views carry ids equal to their banner index, so the wrapped index finds the matching
     // dot; with 4 banners, gallery position 9 lights dot 1.
     int i = paramInt % fragment.banners.size();
     localImageView = (ImageView)fragment.bannerLayout.findViewById(fragment.position);
    localImageView.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.page_indicator_of1));
     localImageView = (ImageView)fragment.bannerLayout.findViewById(i);
     localImageView.setImageDrawable(fragment.getActivity().getResources().getDrawable(R.drawable.page_indicator_on1));
     fragment.position = i;
   }
 }

 @Override
 public final void onNothingSelected(android.widget.AdapterView paramAdapterView)
 {
 }
}
