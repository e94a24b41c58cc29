/*
 * Shows at most one progress dialog at a time for the given context, with an empty title and a
 * message from a string resource.
 */
package com.talterex.pay.sdk.ui;

import android.app.ProgressDialog;
import android.content.Context;

public final class LoadingDialog {
	private ProgressDialog dialog;

    private Context context = null;

    public LoadingDialog(Context context){
    	this.context = context;
    }
	
	public final void show(int id) {
        // A second show while a dialog is up is ignored, even with a different message ID, until
        // dismiss clears the field.
        if (dialog == null) {
        	dialog = ProgressDialog.show(context, "", context.getString(id));
        }
    }

	public final void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
	}
}
