/*
 * Applies the home screen's async results on the thread that created the handler.
 * HomeResponseListener posts what=9001 for a successful activity/bulletin response and 9002 for a
 * failed one; 3000 and 3001 close the loading dialog.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.obnolio.dcop.response.ActivityBulletinResponse;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.framework.utils.CommonUtils;

final class HomeMessageHandler extends Handler {
	final HomeFragmentActivityH owner;

	HomeMessageHandler(HomeFragmentActivityH owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void handleMessage(Message message) {
		// Every case runs inside the try, so a malformed response, such as a null activity or
		// bulletin, only prints a stack trace.
		super.handleMessage(message);
		try {
			switch (message.what) {
			case 9001:
				final ActivityBulletinResponse response = (ActivityBulletinResponse) message.obj;
				// updateInfo is stored before the result code is checked, so HomeAnimationListener
				// reads it even when no animation starts here.
				owner.updateInfo = response.getActivity();
				final String code = response.getResultCode();
				if ("200".equals(code)) {
					// animationDone makes the title animation start at most once per activity
					// instance.
					if (!owner.animationDone) {
						if (CommonUtils.isLoginValid(owner)) {
							final String prevId = owner.updateInfo.getName();
							final Context context = owner;
							// 已展示过的活动以“用户-活动id”为键记录
							final String storedId = context.getSharedPreferences("sp_user", Context.MODE_PRIVATE)
									.getString(String.valueOf(CommonUtils.getUserPhone(context))
											+ "-" + prevId, "");
							// The animation is skipped only when the stored value equals the
							// activity name; otherwise, including the "" default, it runs.
							if (!storedId.equals(prevId)) {
								// 显示活动
								owner.animationDone = true;
								owner.startTitleAnimation();
							}
						} else {
							// 显示活动
							owner.animationDone = true;
							owner.startTitleAnimation();
						}
					}
				} else if ("999".equals(code)) {
					// 显示推广弹框
					final Context context = owner;
					final boolean notShow = context.getSharedPreferences("sp_user", Context.MODE_PRIVATE)
							.getBoolean(response.getBulletin().getId(), true);
					if (notShow) {
						// 显示推广公告
						 owner.showActivityDialog(response);
					}
				}
				break;
			case 9002:
				final ActivityBulletinResponse errorResp = (ActivityBulletinResponse) message.obj;
				// A null response or a blank error message shows nothing.
				if (errorResp != null && StringUtil.isNotBlank(errorResp.getErrorMsg())) {
					Toast.makeText(owner, errorResp.getErrorMsg(), Toast.LENGTH_SHORT).show();
				}
				break;
			case 3000:
				// Setting the field to null after dismissing makes a later 3000 or 3001 a no-op.
				if(owner.loadingDialog != null){
					owner.loadingDialog.dismiss();
					owner.loadingDialog = null;
				}
				break;
			case 3001:
				if(owner.loadingDialog != null){
					owner.loadingDialog.dismiss();
					owner.loadingDialog = null;
				}
				break;
			default:
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
