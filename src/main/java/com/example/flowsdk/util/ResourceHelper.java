package com.example.flowsdk.util;

import android.content.Context;

import com.cmcc.aoe.util.ResourceUtil;

/**
 * Looks resources up by name, so the SDK's code does not depend on the host's R.
 */
public final class ResourceHelper {
	private ResourceHelper() {
	}

	public static int getLayoutId(Context context, String name) {
		return ResourceUtil.getLayoutId(context, name);
	}

	public static int getId(Context context, String name) {
		return ResourceUtil.getViewId(context, name);
	}

	public static int getDrawableId(Context context, String name) {
		return ResourceUtil.getDrawableId(context, name);
	}

	public static int getStyleId(Context context, String name) {
		// getIdentifier returns 0 when no style has that name; the other lookups go through
		// ResourceUtil.
		return context.getResources().getIdentifier(name, "style", context.getPackageName());
	}
}
