/*
 * Applies home-page data on the main thread and starts banner auto-scrolling. For message code 1
 * it refills the fragment's banner and channel lists from the response and saves up to four menu
 * entries built from the channels. It then refreshes the list adapter and rebuilds one
 * page-indicator dot per banner. For any message code, it creates the scroll Timer, which drives
 * AutoScrollTask, and starts AutoScrollThread at most once.
 */
package com.obnolio.dcop.view;

import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obnolio.dcop.R;
import com.obnolio.dcop.model.HomeChannel;
import com.obnolio.dcop.model.MenuItem;
import com.obnolio.dcop.model.TextDetailInfo;
import com.obnolio.dcop.response.HomeDataResponse;
import com.obnolio.dcop.util.PrefsUtil;
import com.obnolio.dcop.util.StringUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

final class AdLoadHandler extends Handler {
	final IFlowFragmentH fragment;
	
	AdLoadHandler(IFlowFragmentH iflowfragmenth) {
		super();
		fragment = iflowfragmenth;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {
			case 1:
				HomeDataResponse response = (HomeDataResponse) msg.obj;
				// The lists are cleared and refilled in place because the click and selection
				// listeners read fragment.banners directly when their events fire.
				fragment.banners.clear();
				//显示广告
				List<TextDetailInfo> ads = response.getAds();
				if (ads != null) {
					for (TextDetailInfo ad : ads) {
						fragment.banners.add(ad);
					}
				}
				
				fragment.flowList.clear();
				fragment.listView.removeFooterView(fragment.footerView);
				//显示频道
				List<HomeChannel> channels = response.getChannels();
				if (channels != null) {
					Iterator<HomeChannel> iterator = channels.iterator(); 
					while(iterator.hasNext()) { 
							fragment.flowList.add(iterator.next()); 
					}
					
					// Only channels flagged as first data add menu items: type 1 adds one item
					// from its first title and link, and type 2 adds two items from its second and
					// third ones. The k < 3 test runs before each channel, so the total can reach
					// 4. For example, type 2 then type 2 gives k = 2 and then k = 4, while type 1
					// then type 2 stops with 3 items.
					List<MenuItem> items = new ArrayList<MenuItem>();
					int k = 0;
					Iterator<HomeChannel> it = fragment.flowList.iterator();
					while(it.hasNext() && k < 3) {
						HomeChannel cha = it.next();
						if(cha.getType() == 1) {
							if(cha.isFirstData()) {
								MenuItem item = new MenuItem();
								item.setTitle(cha.getTitle1());
								item.setIconUrl(cha.getExtraFour());
								item.setJumpUrl(cha.getJumpUrl1());
								item.setMustLogin(cha.getMustLogin1());
								item.setLoadByBrowser(cha.getLoadByBrowser1());
								items.add(item);
								k++;
							}
						} else if(cha.getType() == 2) {
							if(cha.isFirstData()) {
								MenuItem item1 = new MenuItem();
								item1.setTitle(cha.getTitle2());
								item1.setIconUrl(cha.getExtraFive());
								item1.setJumpUrl(cha.getJumpUrl2());
								item1.setMustLogin(cha.getMustLogin2());
								item1.setLoadByBrowser(cha.getLoadByBrowser2());
								MenuItem item2 = new MenuItem();
								item2.setTitle(cha.getTitle3());
								item2.setIconUrl(cha.getExtraSix());
								item2.setJumpUrl(cha.getJumpUrl3());
								item2.setMustLogin(cha.getMustLogin3());
								item2.setLoadByBrowser(cha.getLoadByBrowser3());
								items.add(item1);
								items.add(item2);
								k+=2;
							}
						}
					}
					
					// Runs only when the response carries a channel list; an empty channel list
					// still saves an empty items list.
					PrefsUtil.saveContent(fragment.getActivity(), StringUtil.toJsonString(items));
					
				}
				if(null != fragment.listAdapter) {
					fragment.listAdapter.notifyDataSetChanged();
				}
			
				// Each banner gets one dot whose view id equals its index, which is how
				// AdItemSelectedListener finds it later; the first dot starts in the on state.
				if (fragment.banners != null && fragment.banners.size() != 0) {
					if (fragment.banners.size() > 0) {
						fragment.bannerLayout.removeAllViews();
						for (int i = 0; i < fragment.banners.size(); i++) {
							ImageView imageView = new ImageView(fragment.getActivity());
							imageView.setId(i);
							imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
							// Layout params take pixel values, so each dot is 40 by 30 pixels with
							// 5 pixels of padding.
							imageView.setLayoutParams(new LinearLayout.LayoutParams(40, 30));
							imageView.setPadding(5, 5, 5, 5);
							if (i == 0) {
								imageView.setImageResource(
										R.drawable.page_indicator_on1);
							} else {
								imageView.setImageResource(
										R.drawable.page_indicator_of1);
							}
							fragment.bannerLayout.addView(imageView);
						}
						fragment.galleryAdapter.notifyDataSetChanged();
					}
				} else {
					// With no banners, a single placeholder banner is added so the gallery has an
					// item to show; no dots are built for it and the gallery adapter is not
					// notified here.
					TextDetailInfo bi = new TextDetailInfo();
					// The default banner holds this resource name as its image address.
					bi.setImgUrl("R.drawable.home_default_ads");
					fragment.banners.add(bi);
				}
		}
		// A Timer is built only when none exists yet, whatever the message code.
		if (fragment.timer == null) {
			fragment.timer = new Timer();
			// The task first runs 3000 ms after scheduling and then every 3000 ms; a TimerTask may
			// be scheduled only once, so this relies on timer staying non-null after the first
			// message.
			fragment.timer.scheduleAtFixedRate(fragment.task, 3000, 3000);
		}
		// A Thread can be started only once, so it is started only while still new.
		if (fragment.scrollThread.getState() == Thread.State.NEW) {
			fragment.scrollThread.start();
		}
	}
}
