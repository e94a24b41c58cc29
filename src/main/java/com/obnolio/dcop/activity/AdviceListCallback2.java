/*
 * Handles the advice-list download result. Every status is logged and dismisses packetHelper.
 * Status 4097 shows the server-error toast on the UI thread, and 4098 and 4099 are ignored. For
 * any other status, a successful, non-empty advice list is copied into owner.customWishes.
 */
package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.AdviceListResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

import java.util.List;

// callback to retrieve red packet suggestion advice
final class AdviceListCallback2 implements DownloadCallback {
	final SendRedPacketActivityL owner;

	AdviceListCallback2(SendRedPacketActivityL owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int status, ResponseCallback response) {
		// The cast happens before the status is checked, so every status needs an
		// AdviceListResponse or null here.
		AdviceListResponse adviceListResponse = (AdviceListResponse) response;
		SendRedPacketActivityL.utilsInstance.log((new StringBuilder(
				"status : ")).append(status).toString());
		owner.packetHelper.dismiss();
		switch (status) {
		case 4097:
			owner.runOnUiThread(new AdviceListRefreshTask(this));
			break;

		case 4098:
		case 4099:
			break;

		default:
			if (adviceListResponse.getProtocolType()) {
				List<String> adviceList = adviceListResponse.getAdviceList();
				if (adviceList == null || adviceList.size() <= 0)
					break;
				// A fresh array sized to the list replaces customWishes, so three advice strings
				// give a length-3 array; a null or empty list keeps the old wishes.
				owner.customWishes = new String[adviceList.size()];
				for (int i = 0; i < adviceList.size(); i++)
					owner.customWishes[i] = adviceList.get(i);

			} else {
				SendRedPacketActivityL.utilsInstance
						.log("---- fail to get the advice list ----");
			}
			break;
		}
	}
}
