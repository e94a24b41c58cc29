/*
 * Receives the mobile-number rules from the server, joins them with commas and saves the string
 * through CommonUtils.setMobileJudge.
 */
package com.obnolio.dcop.activity;

import java.util.List;

import com.obnolio.dcop.response.MobileRulesResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;
import com.obnolio.framework.utils.CommonUtils;

final class HomeSaveListListener implements DownloadCallback {
	final HomeFragmentActivityH owner;

	HomeSaveListListener(HomeFragmentActivityH owner) {
		this.owner = owner;
	}

	@Override
	public final void onResult(int code, ResponseCallback response) {
		switch (code) {
		case 4097:
			owner.runOnUiThread(new HomeListUiRunnable(this));
			break;
		case 4098:
		case 4099:
			break;
		default:
			try {
				final MobileRulesResponse updateResponse = (MobileRulesResponse) response;
				if (updateResponse.isSuccess()) {
					// Each rule is followed by a comma, and the last character is then cut off:
					// ["a","b"] gives "a,b," and then "a,b".
					final List<String> list = updateResponse.getRules();
					final String split = ",";
					if ("".equals(split)) {
					}
					final StringBuilder sb = new StringBuilder();
					for (int i = 0; i < list.size(); i++) {
						sb.append(list.get(i)).append(split);
					}
					String rules = sb.toString();
					// With an empty list, the string is "" and substring(0, -1) throws; the catch
					// below swallows it and nothing is saved.
					rules = rules.substring(0, rules.length() - 1);
					CommonUtils.setMobileJudge(owner.getApplicationContext(), rules);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}
}
