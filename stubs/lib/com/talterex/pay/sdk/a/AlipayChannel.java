// Stand-in for the pay SDK's Alipay channel, whose Alipay library is not in the repo: no Alipay here, so after the
// pay server's choose-pay step it reports the order unpaid (Alipay's code 6001), as the result XML the SDK forwards.
package com.talterex.pay.sdk.a;

import android.app.Activity;

import com.talterex.pay.sdk.c.PayChannel;
import com.talterex.pay.sdk.model.PayResult;
import com.talterex.pay.sdk.ui.XmlMessages;

public final class AlipayChannel extends PayChannel {

	public AlipayChannel(Activity activity, PayResult payResult) {
		super(activity);
	}

	@Override
	protected final String handleUrl(String url) {
		return XmlMessages.buildReturnXml("6001", "支付取消");
	}
}
