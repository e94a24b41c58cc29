/*
 * Handles a tap on the promotion dialog by recording in preferences that this bulletin should not
 * be shown again, then closing the dialog.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.view.View;
import com.obnolio.dcop.response.ActivityBulletinResponse;

/**
 * 控制弹窗不再显示
 * 
 */
final class DialogDismissClickListener implements View.OnClickListener {
	/**
	 * 公告内容
	 */
	private final ActivityBulletinResponse order;
	final HomeFragmentActivityH owner;

	DialogDismissClickListener(HomeFragmentActivityH owner,ActivityBulletinResponse order) {
		this.order = order;
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		// Only acts while the dialog exists and is visible, so repeated taps after dismissal do
		// nothing.
		if (null != owner.promoDialog && owner.promoDialog.isShowing()) {
			String key = order.getBulletin().getId();
			final Context context = owner;
			if (context != null)
				context.getSharedPreferences("sp_user", Context.MODE_PRIVATE).edit().putBoolean(key, false)
						.commit();// 存键值
			owner.promoDialog.dismiss();
		}
	}

}
