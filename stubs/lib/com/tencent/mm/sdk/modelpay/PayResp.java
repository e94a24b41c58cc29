// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk), which no registry serves: WeChat's answer to a pay request.
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseResp;

public final class PayResp extends BaseResp {
	@Override
	public int getType() {
		return 5;
	}
}
