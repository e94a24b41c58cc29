/*
 * Shows a list of up to three link entries and opens the address of the tapped one. onCreateView
 * fills the list with three placeholder rows and binds it to a RankIconAdapter. onActivityCreated
 * runs afterwards in the Fragment lifecycle and swaps those rows for entries parsed from the
 * stored "content" preference, when any exist. onItemClick sends each click to the system browser,
 * the login screen or WebShowActivity, depending on the item's flags. Page start and end are
 * reported to Analytics on resume and pause.
 */
package com.obnolio.dcop.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.activity.LoginActivityZ;
import com.obnolio.dcop.activity.WebShowActivity;
import com.obnolio.dcop.adapter.RankIconAdapter;
import com.obnolio.dcop.model.MenuItem;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.framework.utils.CommonUtils;
import com.stats.agent.Analytics;

import java.util.ArrayList;
import java.util.List;

public class ISearchFragmentH extends Fragment implements AdapterView.OnItemClickListener {
	/**
	 * Also used as the page name passed to Analytics.onPageStart and onPageEnd.
	 */
	private String TAG = "ISearchFragmentH";
	private View rootView;
	private ListView lv;
	/**
	 * Created once and then only cleared and refilled. The adapter keeps the same object, so
	 * notifyDataSetChanged is enough to show new rows.
	 */
	private List<MenuItem> list;
	private RankIconAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_isearch_h, container, false);

		lv = (ListView) rootView.findViewById(R.id.lv);

		if (list == null) {
			list = new ArrayList<MenuItem>();
		} else {
			list.clear();
		}
		list.add(new MenuItem("活动", "default", ""));
		list.add(new MenuItem("任务", "default", ""));
		list.add(new MenuItem("应用", "default", ""));
		// The list is refilled on every onCreateView in the same list object that a retained
		// adapter holds, so notifying it shows these new rows.
		if (adapter == null) {
			adapter = new RankIconAdapter(this.getActivity(), list);
		} else {
			adapter.notifyDataSetChanged();
		}
		lv.setAdapter(adapter);
		lv.setOnItemClickListener(this);

		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
		Analytics.onPageEnd(TAG);
	}

	@Override
	public void onResume() {
		super.onResume();
		Analytics.onPageStart(TAG);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		Activity activity = getActivity();
		String menuJsonStr = "";
		// With no attached activity the empty string is parsed instead, and the placeholders stay
		// unless that yields items.
		if (activity != null) {
			SharedPreferences sp = activity.getSharedPreferences("sp_user",
					Context.MODE_PRIVATE);
			menuJsonStr = sp.getString("content", "");
		}
		List<MenuItem> _items = StringUtil.parseLinkItems(menuJsonStr);
		// Stored entries replace the placeholders only when at least one was parsed, and the loop
		// keeps at most the first three. Five parsed entries give three rows; two give two rows
		// and drop all placeholders. The list is non-null here because onCreateView runs before
		// this callback.
		if (_items != null && _items.size() > 0) {
			list.clear();
			for (int i = 0; i < _items.size() && i < 3; i++) {
				list.add(_items.get(i));
			}
			if (adapter != null)
				adapter.notifyDataSetChanged();
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position indexes the list directly because the adapter was built on this same list.
		MenuItem currentItem = list.get(position);
		String jumpUrl = currentItem.getJumpUrl();
		int mustLogin = currentItem.getMustLogin();
		int loadByBrowser = currentItem.getLoadByBrowser();
		String title = currentItem.getTitle();

		if (StringUtil.isBlank(jumpUrl)) {
			return;
		}
		if (!(jumpUrl.contains("http://") || jumpUrl.contains("https://"))) {
			return;
		}
		
		// The click event is recorded only for URLs that passed both checks above.
		Analytics.onEvent(this.getActivity(), "hp_event_click");
		
		// When loadByBrowser is 1, the URL goes to whatever app handles ACTION_VIEW. NO_HISTORY
		// keeps that activity out of the back stack once the user leaves it.
		if (1 == loadByBrowser) {
			if (jumpUrl == null) {
				jumpUrl = "";
			}
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");
			Uri content_url = Uri.parse(jumpUrl);
			intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
			intent.setData(content_url);
			startActivity(intent);
		} else {
			// When mustLogin is 1, a valid login is required. Without one, LoginActivityZ is
			// started with the URL, the title and isNotify=false as extras. With one, the page
			// opens in WebShowActivity.
			if (1 == mustLogin) {
				boolean isLogin = CommonUtils
						.isLoginValid(this.getActivity());
				if (!isLogin) {
					Intent intent = new Intent(this.getActivity(),
							LoginActivityZ.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					if (jumpUrl != null) {
						if (jumpUrl == null) {
							jumpUrl = "";
						}
						intent.putExtra("jumpurl", jumpUrl);
						intent.putExtra("title", title);
						intent.putExtra("isNotify", false);
					}
					this.getActivity().startActivity(intent);
				} else {
					if (jumpUrl == null) {
						jumpUrl = "";
					}
					Intent intent = new Intent();
					intent.setClass(this.getActivity(),
							WebShowActivity.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					intent.putExtra("web_page_url", jumpUrl);
					intent.putExtra("web_page_title", title);
					intent.putExtra("is_share_web", true);
					this.getActivity().startActivity(intent);
				}
			} else {
				if (jumpUrl == null) {
					jumpUrl = "";
				}
				Intent intent = new Intent();
				intent.setClass(this.getActivity(), WebShowActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				intent.putExtra("web_page_url", jumpUrl);
				intent.putExtra("web_page_title", title);
				intent.putExtra("is_share_web", true);
				this.getActivity().startActivity(intent);
			}
		}

	}

}
