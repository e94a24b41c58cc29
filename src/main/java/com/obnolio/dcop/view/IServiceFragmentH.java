/*
 * Presents four service rows and opens the screen behind the tapped one, but only for a logged-in
 * user. onCreateView only inflates the layout. onActivityCreated then finds the four rows in the
 * fragment's view and registers this fragment as their click listener. onClick checks the login
 * first and sends anyone not logged in to LoginActivityZ; otherwise it starts the row's target and
 * logs an Analytics event for that row.
 */
package com.obnolio.dcop.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.obnolio.dcop.R;
import com.obnolio.dcop.activity.ActivityPresentFlowZ;
import com.obnolio.dcop.activity.InputPhoneActivityH;
import com.obnolio.dcop.activity.LoginActivityZ;
import com.obnolio.dcop.activity.SendRedPacketActivityL;
import com.obnolio.dcop.activity.WebShowActivity;
import com.obnolio.framework.utils.CommonUtils;
import com.stats.agent.Analytics;

public class IServiceFragmentH extends Fragment implements View.OnClickListener {
	private String TAG = "IServiceFragmentH";

	/**
	 * These are null until onActivityCreated looks them up, so no click can arrive before then.
	 */
	private RelativeLayout buyFlowLayout, presentFlowLayout, redPacketLayout, phoneLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_iservice_h, container, false);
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
		buyFlowLayout = (RelativeLayout) getView().findViewById(R.id.rl_ibuyflow);
		presentFlowLayout = (RelativeLayout) getView().findViewById(R.id.rl_ipresentflow);
		redPacketLayout = (RelativeLayout) getView().findViewById(R.id.rl_iredpacket);
		phoneLayout = (RelativeLayout) getView().findViewById(R.id.rl_iphone);
		buyFlowLayout.setOnClickListener(this);
		presentFlowLayout.setOnClickListener(this);
		redPacketLayout.setOnClickListener(this);
		phoneLayout.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Login is checked before the row id. A user who is not logged in reaches the login screen
		// from any row, and no row event is logged.
		boolean isLogin = CommonUtils.isLoginValid(getActivity());

		if (!isLogin) {
			Intent intent = new Intent(getActivity(), LoginActivityZ.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			getActivity().startActivity(intent);
			return;
		}

		switch (v.getId()) {
		// The buy row opens a fixed web page in WebShowActivity with a fixed title and
		// is_share_web set to true.
		case R.id.rl_ibuyflow:
			Intent intent = new Intent();
			intent.setClass(getActivity(), WebShowActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra("web_page_url", "https://data.example/app/appBuyFlowDispatcherServlet.do");
			intent.putExtra("web_page_title", "买流量");
			intent.putExtra("is_share_web", true);
			getActivity().startActivity(intent);
			
			Analytics.onEvent(getActivity(), "service_buy_click");
			
			break;
		// The intent declared in the first case is reused here. All cases of a Java switch share
		// one scope, so later cases assign to it rather than declare it.
		case R.id.rl_ipresentflow:
			intent = new Intent(getActivity(), ActivityPresentFlowZ.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			getActivity().startActivity(intent);
			
			Analytics.onEvent(getActivity(), "service_gift_click");
			
			break;
		case R.id.rl_iredpacket:
			intent = new Intent(getActivity(), SendRedPacketActivityL.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			getActivity().startActivity(intent);
			
			Analytics.onEvent(getActivity(), "service_redpackets_click");
			
			break;
		case R.id.rl_iphone:
			intent = new Intent(getActivity(), InputPhoneActivityH.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			getActivity().startActivity(intent);
			
			Analytics.onEvent(getActivity(), "service_phone_click");
			
			break;
		// An id matching none of the four rows does nothing.
		default:
			break;
		}
	}
}
