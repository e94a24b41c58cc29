package com.obnolio.dcop.activity;

import android.view.View;

import com.obnolio.framework.utils.CommonUtils;

// dismisses the buy-flow dialog and opens the buy-flow page
final class BuyFlowClickListener2 implements View.OnClickListener {
	final SendRedPacketActivityL owner;

	BuyFlowClickListener2(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void onClick(View v) {
		owner.confirmDialog.dismiss();
		// Without a valid login the login screen opens and jumps to the page afterwards; with one the page opens.
		if (!CommonUtils.isLoginValid(owner))
			SendRedPacketActivityL.openLogin(owner,
					"https://flow.carrier.example/app/appBuyFlowDispatcherServlet.do",
					"买流量");
		else
			SendRedPacketActivityL.openShareWeb(owner,
					"https://flow.carrier.example/app/appBuyFlowDispatcherServlet.do",
					"买流量");
	}
}
