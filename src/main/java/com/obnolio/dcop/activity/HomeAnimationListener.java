/*
 * Once the home title animation finishes, hides the three animated images and opens the lucky-bag
 * activity, passing it the current activity info.
 */
package com.obnolio.dcop.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;

import com.obnolio.dcop.R;

final class HomeAnimationListener implements Animation.AnimationListener {
	final HomeFragmentActivityH owner;

	HomeAnimationListener(HomeFragmentActivityH owner) {
		this.owner = owner;
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		owner.leftImage.setVisibility(View.GONE);
		owner.rightImage.setVisibility(View.GONE);
		owner.centerImage.setVisibility(View.GONE);
		// 动画加载后自动到红包页
		Intent intent = new Intent(owner, ActivityLuckyBagA.class);
		// REORDER_TO_FRONT brings an existing instance of the lucky-bag activity forward instead
		// of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// updateInfo is set by HomeMessageHandler before it starts the animation that ends here.
		intent.putExtra("activity", owner.updateInfo);
		owner.startActivity(intent);
		owner.overridePendingTransition(R.anim.enter_from_back, 0);
	}
}
