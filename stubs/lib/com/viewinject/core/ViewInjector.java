// Stand-in for the view-injection library: binds the target's @ViewInject fields from root (see com.a.a.a_2).
package com.viewinject.core;

import android.view.View;

public final class ViewInjector {
	public static void inject(Object target, View root) {
		com.a.a.a_2.a(target, root);
	}
}
