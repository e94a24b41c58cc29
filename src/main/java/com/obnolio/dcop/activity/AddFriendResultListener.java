/*
 * Receives the outcome of an add-friend request and always dismisses the activity's progress
 * dialog first. A successful reply sends message 200 with the friend id to the activity's handler.
 * Every other outcome posts a small Runnable that holds this listener so it can reach the
 * activity.
 */
package com.obnolio.dcop.activity;

import android.os.Message;
import com.obnolio.dcop.response.FriendIdResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

	final class AddFriendResultListener implements DownloadCallback 
	{
		final ActivityAddFriendZ activity;

		AddFriendResultListener(ActivityAddFriendZ paramActivityAddFriendZ)
		{
			activity = paramActivityAddFriendZ;
		}

		/**
		 * 描述：添加好友请求的结果回调
		 */
		@Override
		public void onResult(int paramInt,ResponseCallback paramResponseCallback){
			activity.dismissProgressDialog();

			switch (paramInt)
			{
			case 4097:
				activity.runOnUiThread(new ReloadRunnable(this));
				break;

			case 4098:
			case 4099:
				break;

			default:
				// Every type other than 4097, 4098 and 4099 is treated as a parsed reply, so this
				// cast expects a FriendIdResponse.
				FriendIdResponse friendIdResponse = (FriendIdResponse)paramResponseCallback;
				// The protocol flag decides success; when it is false, getUrl() holds the code
				// string that picks the toast: 212, 255, or the general failure for anything else.
				if (friendIdResponse.getProtocolType())
				{
					int fid = friendIdResponse.getFid();

					Message message = activity.handler.obtainMessage(200, Integer.valueOf(fid));
					activity.handler.sendMessage(message);
				}
				else if (friendIdResponse.getUrl().equals("212"))
				{
					activity.runOnUiThread(new AlreadyAddedToast(this));
				}
				else if (friendIdResponse.getUrl().equals("255"))
				{
					activity.runOnUiThread(new AddSelfFriendToastRunnable(this));
				}
				else
				{
					activity.runOnUiThread(new AddFailedRunnable(this));
				}
			}

		}

	}
