/*
 * Base activity with a lazily created loading dialog. showLoading creates the dialog on first use
 * and shows it. hideLoading dismisses it and clears the field, so the next showLoading creates a
 * new one.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.obnolio.dcop.view.LoadingDialog;

public class BaseActivityA extends Activity {

	protected LoadingDialog loadingDialog = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	public void showLoading() {
		if (loadingDialog == null) {
			loadingDialog = LoadingDialog.create(this);
			if (!TextUtils.isEmpty(null)) {
				loadingDialog.setMessage(null);
			}
		}
		loadingDialog.show();
	}

	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
}
