// Stand-in for the view-injection library (ViewUtils-style), which no registry serves under these names.
// The one binder behind all five injector names: for each field carrying one of the five view-id annotations
// it sets root.findViewById(id), skipping ids that are absent or of another type.
package com.a.a;

import android.view.View;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

public final class a_2 {
	public static void a(Object target, View root) {
		for (Class<?> c = target.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field f : c.getDeclaredFields()) {
				int id = idOf(f);
				if (id == 0) continue;
				View v = root.findViewById(id);
				if (v == null || !f.getType().isInstance(v)) continue;
				try {
					f.setAccessible(true);
					f.set(target, v);
				} catch (IllegalAccessException e) {
				}
			}
		}
	}

	private static int idOf(Field f) {
		for (Annotation a : f.getAnnotations()) {
			if (a instanceof com.a.a.b.a.c_2) return ((com.a.a.b.a.c_2) a).a();
			if (a instanceof com.viewkit.inject.view.annotation.ViewInject) return ((com.viewkit.inject.view.annotation.ViewInject) a).id();
			if (a instanceof com.viewinject.core.annotation.view.ViewInject) return ((com.viewinject.core.annotation.view.ViewInject) a).id();
			if (a instanceof com.ui.inject.view.annotation.ViewInject) return ((com.ui.inject.view.annotation.ViewInject) a).id();
			if (a instanceof com.inject.lib.view.annotation.ViewInject) return ((com.inject.lib.view.annotation.ViewInject) a).id();
		}
		return 0;
	}
}
