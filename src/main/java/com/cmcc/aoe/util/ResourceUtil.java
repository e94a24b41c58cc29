package com.cmcc.aoe.util;

import android.content.Context;

/**
 * 资源查询工具类
 * 
 */
public final class ResourceUtil {
    /**
     * 获取布局文件id号
     * 
     * @param context
     *            上下文
     * @param name
     *            布局文件名
     * @return 布局文件id
     */
    public static int getLayoutId(final Context context, final String name) {
        // Looked up by name in the app's own package; getIdentifier returns 0 when no such
        // resource exists, so callers must check for 0.
        return context.getResources().getIdentifier(name, "layout", context.getPackageName());
    }
    
    /**
     * 获取图片文件id号
     * 
     * @param aContext
     *            上下文
     * @param aResName
     *            图片资源名
     * @return 图片资源id
     */
    public static int getDrawableId(Context aContext, String aResName) {
        // Same lookup for drawables; 0 when absent.
        return aContext.getResources().getIdentifier(aResName, "drawable", aContext.getPackageName());
    }
    
	/**
     * 获取指定view的资源id
     * 
     * @param context
     *            上下文
     * @param name
     *            view名称
     * @return 资源id
     */
    public static int getViewId(final Context context, final String name) {
        // Same lookup for view ids; 0 when absent.
        return context.getResources().getIdentifier(name, "id", context.getPackageName());
    }

	private ResourceUtil() {
	}

}
