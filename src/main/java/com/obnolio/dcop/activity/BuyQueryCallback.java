package com.obnolio.dcop.activity;

import com.obnolio.dcop.response.PriceInfo;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;

/**
 * Keeps the two unit prices of the price reply and shows them; 4097 shows the server-error toast.
 */
final class BuyQueryCallback implements DownloadCallback {
	final BuyActivityA activity;

	BuyQueryCallback(BuyActivityA activity) {
		this.activity = activity;
	}

	@Override
	public final void onResult(int code, ResponseCallback response) {
		switch (code) {
		// 4097 is the server error; the toast is posted to the UI thread because this callback may
		// run elsewhere.
		case 4097:
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					CommonUtils.showServerErrorToast(activity);
				}
			});
			break;
		case 4098:
		case 4099:
			break;
		default:
			final PriceInfo price = (PriceInfo) response;
			if (price.isSuccess()) {
				// Stored before the Runnable is posted, so it shows the new values.
				activity.mobilePrice = price.getMprice();
				activity.giftPrice = price.getGprice();
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Example: a price of 0.5 shows as "0.5元/M".
						activity.mobilePriceText.setText(activity.mobilePrice + "元/M");
						activity.giftPriceText.setText(activity.giftPrice + "元/M");
					}
				});
			}
			break;
		}
	}
}
