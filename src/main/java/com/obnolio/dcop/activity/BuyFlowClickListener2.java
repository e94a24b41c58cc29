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
		// Without a valid login the page opens as a web pay flow; with one it opens for a result.
		if (!CommonUtils.isLoginValid(owner))
			owner.startWebPayBusiness(
					"https://flow.carrier.example/app/appBuyFlowDispatcherServlet.do",
					"买流量");
		else
			owner.openActivityForResult(
					"https://flow.carrier.example/app/appBuyFlowDispatcherServlet.do",
					"买流量");
	}
}
