/*
 * Shows a friend's name and phone number from the intent extras and offers edit and delete
 * actions. The title bar's right button forwards the same name, number, id and friend list to
 * ActivityEditFriendZ. The delete button sends a FriendManageRequest with operation code 3 through
 * RequestSender, with deleteCallback. The static showAvatar takes the activity as a parameter and
 * sets its avatar from a ProfileDetail.
 */
package com.obnolio.dcop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.viewkit.inject.ViewInjector;
import com.viewkit.inject.view.annotation.ViewInject;
import com.obnolio.dcop.model.ProfileDetail;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.FriendManageRequest;
import com.obnolio.dcop.response.FriendIdResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.image.ImageLoader;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class ActivityFriendInfoZ extends MyBaseActivityZ {
	@ViewInject(id = R.id.avatar)
	ImageView avatar;
	@ViewInject(id = R.id.friendName)
	private TextView nameText;
	@ViewInject(id = R.id.friendNum)
	private TextView phoneText;
	@ViewInject(id = R.id.delete)
	private Button deleteButton;
	@ViewInject(id = R.id.editFriend)
	private Button editButton;
	@ViewInject(id = R.id.datapacket)
	private Button actionButton;

	private String phoneNum;
	private String friendName;
	private String friendId;
	String avatarUrl;
	/**
	 * Not read here; passed unchanged to the edit screen for its duplicate-number check.
	 */
	List<Map<String, String>> friendList = null;

	private DownloadCallback friendCallback = new ResultCallback(this);
	Handler handler = new UiHandler(this);

	@Override
	public View createContentView() {
		View v = layoutInflater.inflate(R.layout.activity_friendinfo, null);
		setContentView(v);
		ViewInjector.inject(this, v);
		return v;
	}

	@Override
	public void initData() {
		Bundle bundle = getIntent().getExtras();
		phoneNum = bundle.getString("phonenum");
		friendName = bundle.getString("friendName");
		friendId = bundle.getString("fid");
		boolean canEdit = bundle.getBoolean("can_edit");
		boolean canDelete = bundle.getBoolean("can_delete");
		nameText.setText("\u59d3\u540d\uff1a" + friendName);
		phoneText.setText("\u624b\u673a\u53f7\u7801\uff1a" + phoneNum);
		// With can_edit false the title bar's right button text stays empty.
		String buttonText = "";
		if (canEdit) {
			buttonText = "\u7f16\u8f91";
		}
		setTitleBar("\u597d\u53cb\u8d44\u6599", buttonText);

		// can_delete false removes the delete button from the layout entirely.
		deleteButton.setVisibility(canDelete ? View.VISIBLE : View.GONE);
		friendList = (List<Map<String, String>>) bundle
				.getSerializable("contact_list_friends");
	}

	/**
	 * Remembers the avatar address of the given detail and loads it into the
	 * avatar view.
	 */
	static void showAvatar(ActivityFriendInfoZ activity, ProfileDetail detail) {
		// A null detail leaves avatarUrl and the avatar view unchanged.
		if (detail != null) {
			activity.avatarUrl = detail.getAvatar();
			ImageLoader.getInstance().loadBackgroundScaled(activity.avatar, activity.avatarUrl, true);
		}
	}

	@Override
	public void bindListeners() {
		editButton.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		actionButton.setOnClickListener(this);
	}

	/**
	 * Only this callback is passed for deletion; onClick never passes friendCallback.
	 */
	private DownloadCallback deleteCallback = new ActionCallback(this);

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {

		// Edit is started from the title bar's right button, whose text setTitleBar set from
		// can_edit.
		case R.id.titleRightButton:
			Bundle reg = new Bundle();
			reg.putString("friendName", friendName);
			reg.putString("phonenum", phoneNum);
			reg.putString("fid", friendId);
			// The cast is needed because putSerializable takes a Serializable; a null list is
			// passed on as null.
			reg.putSerializable("contact_list_friends", (Serializable) friendList);
			openActivity(ActivityEditFriendZ.class, reg);
			break;
		case R.id.delete:
			showLoading(null);
			FriendManageRequest request = new FriendManageRequest(
					3, parseIntOrDefault(friendId),
					phoneNum, friendName);
			RequestSender
					.send(this, request, new FriendIdResponse(), deleteCallback);
			break;

		}
	}

	/**
	 * For example, "42" gives 42, while "abc" or null makes Integer.parseInt throw
	 * NumberFormatException, so -1 is returned.
	 */
	private static int parseIntOrDefault(String value) {
		int ret = -1;
		try {
			ret = Integer.parseInt(value);
		} catch (NumberFormatException e) {
		}
		return ret;
	}

}
