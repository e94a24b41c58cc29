/*
 * Wraps the given caption in an HTML a element and returns the markup as a string.
 */
package com.talterex.pay.sdk.ui;

import android.text.TextUtils;

public final class HtmlLinks {
	public static String makeLink(String caption) {
		StringBuffer sbTemp = new StringBuffer();
		sbTemp.append("<a ");

		String href = null;
		if (!TextUtils.isEmpty(href)) {
			sbTemp.append("href=\"");
			sbTemp.append(href);
			sbTemp.append("\"");
		}

		sbTemp.append(">");
		sbTemp.append(caption);
		sbTemp.append("</a>");

		return sbTemp.toString();
	}
}
