/*
 * Base for list screens whose subclasses build a separate view tree in createView and fetch rows
 * in loadData, sharing the context and inflater set up here.
 */
package com.obnolio.dcop.view.lists;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

public abstract class BaseRecordView extends View {

	/**
	 * 创建列表视图
	 */
    public abstract View createView();

    public Context context;
    public LayoutInflater inflater;

    public abstract void loadData();

    /**
     * The bundle is optional; when it is null the intent carries no extras.
     */
    public final void openActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(this.context, cls);
        if(bundle != null) {
        	intent.putExtras(bundle);
        }
        this.context.startActivity(intent);
    }
    
    public BaseRecordView(Context context) {
        super(context);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }
}
