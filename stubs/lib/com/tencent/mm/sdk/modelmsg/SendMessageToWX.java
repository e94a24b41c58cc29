// Stand-in for the old WeChat SDK (libammsdk, com.tencent.mm.sdk), which no registry serves: a share request and its answer.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {
	public static final class Req extends BaseReq {
		public static final int WXSceneSession = 0;
		public static final int WXSceneTimeline = 1;

		public WXMediaMessage message;
		public int scene;

		@Override
		public int getType() {
			return 2;
		}
	}

	public static final class Resp extends BaseResp {
		@Override
		public int getType() {
			return 2;
		}
	}
}
