/*
 * Button listener for AboutiflowHandler's dialog that dismisses whichever dialog delivered the
 * click.
 */
package com.obnolio.dcop.activity;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
    final AboutiflowHandler owner;
	
	DismissClickListener(AboutiflowHandler owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
