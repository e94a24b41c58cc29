package cn.com.prinofen.openapi.gamecenter;

import android.content.Context;

import cn.com.prinofen.openapi.gamecenter.entity.BillResult;
import cn.com.prinofen.openapi.gamecenter.entity.MultiImgShareInfo;
import cn.com.prinofen.openapi.gamecenter.entity.RelationState;
import cn.com.prinofen.openapi.gamecenter.entity.TokenTime;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetFriendsListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetFriendsPortraitListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetPortraitListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnGetUserInfoListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnLoginListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnLogoutListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnSendMsgToFriendsListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnShareAppToBesideListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.OnUploadBillListener;
import cn.com.prinofen.openapi.gamecenter.interfaces.RefreshTokenListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The Prinofen open API as a caller sees it; PrinofenApiFactory creates it.
 */
public interface IPrinofenApi {

	boolean isPrinofenAppSupportCurrentApi(Context context);

	/**
	 * Answers through listener with exactly one of onSuccess(uid), onFail or onCancelOauth.
	 */
	void loginSDK(Context context, String pakageName, OnLoginListener listener);

	void refreshToken(Context context, RefreshTokenListener listener);

	/**
	 * Like the other getters here, its listener reports onTokenInvalid apart from onFail.
	 */
	void getUserInfo(Context context, OnGetUserInfoListener listener);

	void getPortrait(Context context, String portraitType, String imageSize, OnGetPortraitListener listener);

	/**
	 * Takes no RelationState. The overload below lets the caller choose which friends come back.
	 */
	void getFriends(Context context, OnGetFriendsListener listener);

	void getFriends(Context context, RelationState rs, OnGetFriendsListener listener);

	/**
	 * results holds one BillResult per debt. On failure the listener gets sn back along with the
	 * RequestResult.
	 */
	void uploadBill(Context context, String sn, String startTime, String endTime, String masterID,
			ArrayList<String> playerIDs, String state, ArrayList<BillResult> results, OnUploadBillListener listener);

	void getFriendsPortrait(Context context, String portraitType, String imageSize, ArrayList<String> uids,
			OnGetFriendsPortraitListener listener);

	void doInvalidToken(Context context, OnLogoutListener listener);

	String getLocalToken();

	/**
	 * Returns the stored token and its expiry in epoch milliseconds for the given APPID.
	 */
	TokenTime getTokenTime(String APPID);

	/**
	 * The share and invite calls answer at once with a boolean. The two ...ByGame methods below
	 * report through listeners instead.
	 */
	boolean shareAppToBeside(Context context, String name, String source, String desc, String thumb, String url,
			boolean isGame);

	boolean shareSingleImgToFriends(Context context, String imgurl, String desc, String thumb, String source,
			String prinofenUid, boolean isGame);

	boolean shareMultiImgToFriends(Context context, List<MultiImgShareInfo> multiimgs, String source,
			String prinofenUid, boolean isGame);

	boolean shareApptoFriends(Context context, String name, String source, String desc, String thumb, String url,
			String prinofenUid, boolean isGame);

	boolean friendInvite(Context context, String name, String source, String desc, String thumb, String url,
			String prinofenUid, boolean isGame);

	boolean friendInviteSMS(Context context, String desc, String url, String prinofenUid, boolean isGame);

	boolean getFrendBill(Context context);

	/**
	 * The outcome arrives later through listener.onSuccess or onFailed, not as a return value.
	 */
	void shareAppToBesideByGame(Context mContext, String category, String type, String range, String author,
			String title, String contents, String source, String thumburi, String uri, String clienttype,
			String version, String broadcastcontent, String sharetype, OnShareAppToBesideListener listener);

	void sendMsgToFriendsByGame(Context mContext, String toUserid, String url, String name, String thumb,
			String source, String desc, String text, String sendMsgTime, String supportList,
			OnSendMsgToFriendsListener listener);
}
