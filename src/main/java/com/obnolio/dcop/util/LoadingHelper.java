/*
 * Wraps a LoadingDialog created in the constructor. show sets the message from the
 * lodingHelper_load string resource and displays the dialog; dismiss closes it and drops the
 * reference. Because dismiss sets the dialog to null, an instance serves one show/dismiss cycle,
 * and a later show fails inside its try and only prints the stack trace.
 */
package com.obnolio.dcop.util;

import android.content.Context;
import android.text.TextUtils;

import com.obnolio.dcop.R;
import com.obnolio.dcop.view.LoadingDialog;

/**
 * 加载提示框
 */
public final class LoadingHelper {
	private Context context;
	private LoadingDialog dialog;
    
    public  LoadingHelper(Context context){
        this.context = context;
        dialog = LoadingDialog.createDialog(context);
    }
    
    
    public void show(){
    	try {
			String message = context.getResources().getString(R.string.lodingHelper_load);
			if(!TextUtils.isEmpty(message)){
				dialog.setMessage(message);
			}
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
    
    public void dismiss(){
    	try {
    		if(null!=dialog){
    			dialog.dismiss();
    			dialog = null;
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}
