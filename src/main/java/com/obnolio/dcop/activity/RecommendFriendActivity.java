package com.obnolio.dcop.activity;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;

import cn.com.prinofen.openapi.gamecenter.IPrinofenApi;
import cn.com.prinofen.openapi.gamecenter.PrinofenApiFactory;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.model.OptionInfo;
import com.obnolio.dcop.request.api.RecommendInfoRequest;
import com.obnolio.dcop.response.ShareListResponse;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.dcop.view.LoadingDialog;
import com.obnolio.framework.image.ImageLoader;
import com.obnolio.framework.utils.FileUtils;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐给好友: loads the share channels (recommend_info) and shares the app's page through the one
 * tapped. optionInfo.code picks the channel: 1 WeChat friend, 2 WeChat moments, 3 Prinofen
 * friend, 4 Prinofen beside; name is the title, icon the text, link the page, desc its image.
 */
public class RecommendFriendActivity extends MyBaseActivityZ {
	private ListView shareList;
	List<OptionInfo> shareItems = new ArrayList<OptionInfo>();
	/**
	 * Icons and names are in channel order, so code 1 to 4 sits at index 0 to 3.
	 */
	int[] shareIconIds = new int[] { R.drawable.share_wechat_friend, R.drawable.share_wechat_monent,
			R.drawable.share_prinofen_friend, R.drawable.share_prinofen_beside };
	String[] shareChannelNames = new String[] { "微信好友", "微信朋友圈", "飞信好友", "飞信身边" };

	IWXAPI wxApi;
	private IPrinofenApi prinofenApi;
	LoadingDialog loadingDialog;
	Bitmap thumbnail;
	Handler handler = new RecommendHandler(this);

	@Override
	public View createContentView() {
		View v = inflater.inflate(R.layout.activity_recommend_friend, null);
		setContentView(v);
		shareList = (ListView) v.findViewById(R.id.recommend_list);
		return v;
	}

	@Override
	public void initData() {
		setTitle("推荐给好友");
		// The app is registered with the same id before any share goes through wxApi.
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		wxApi.registerApp("YOUR_WECHAT_APP_ID");
		prinofenApi = PrinofenApiFactory.createPrinofenApi(this, "YOUR_PRINOFEN_APP_ID", "YOUR_PRINOFEN_APP_KEY");
		loadingDialog = LoadingDialog.createDialog(this);
		// Shown while recommend_info loads.
		loadingDialog.show();
		RequestSender.send144(context, new RecommendInfoRequest(), new ShareListResponse(), new RecommendListener(this));
	}

	@Override
	public void bindListeners() {
		shareList.setOnItemClickListener(new RecommendItemClickListener(this));
	}

	/** Message 222 of RecommendHandler: obj is the list of share items. */
	final void onFriendsLoaded(Message message) {
		// A null list becomes an empty one, so the adapter and the size check below always have a
		// list. The old list is replaced, not added to.
		List<OptionInfo> items = (List<OptionInfo>) message.obj;
		shareItems = items == null ? new ArrayList<OptionInfo>() : items;
		shareList.setAdapter(new RecommendAdapter(this, context, shareItems));
		// Only the first item's image is fetched; a missing or empty address skips the load.
		if (shareItems.size() > 0 && shareItems.get(0).desc != null && shareItems.get(0).desc.length() > 0) {
			ImageLoader.getInstance().load(shareItems.get(0).desc, FileUtils.imageDir, new AvatarLoadCallback(this));
		}
	}

	final void shareByType(OptionInfo optionInfo) {
		switch (optionInfo.code) {
		case 1:
		case 2:
			// Codes 1 and 2 share the WeChat path; code - 1 passes 0 for a friend and 1 for
			// moments.
			if (!wxApi.isWXAppInstalled()) {
				ToastUtil.showToast(context, "亲~~您没有安装微信，请安装后分享!");
			} else {
				new WeChatShareThread2(this, optionInfo.name, optionInfo.icon, optionInfo.desc, optionInfo.link,
						optionInfo.code - 1).start();
			}
			break;
		case 3:
		case 4:
			// One support check covers both Prinofen channels; code 3 goes to friends, 4 to
			// beside.
			if (!prinofenApi.isPrinofenAppSupportCurrentApi(context)) {
				ToastUtil.showToast(context, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享！");
			} else if (optionInfo.code == 3) {
				prinofenApi.shareApptoFriends(context, optionInfo.name, " 爱流量客户端", optionInfo.icon, optionInfo.desc,
						optionInfo.link, null, false);
			} else {
				prinofenApi.shareAppToBeside(context, optionInfo.name, "爱流量客户端", optionInfo.icon, optionInfo.desc,
						optionInfo.link, false);
			}
			break;
		// Unknown codes do nothing.
		default:
			break;
		}
	}

	// the share threads' helpers, as WebShowActivity hands them on
	public static Bitmap downloadBitmap(String bm_url) {
		return PayOtherActivityA.downloadBitmap(bm_url);
	}

	static String buildTransaction(String type) {
		return PayOtherActivityA.buildTransaction(type);
	}
}
