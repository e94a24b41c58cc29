/*
 * AddressSubmitResponseHandler posts this to the UI thread when the response reports failure; it
 * shows a short server-error toast asking the user to fetch again.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class AddressSubmitErrorTask implements Runnable {
    final AddressSubmitResponseHandler addressHandler;

    AddressSubmitErrorTask(AddressSubmitResponseHandler addressHandler) {
        this.addressHandler = addressHandler;
    }

    @Override
    public final void run() {
        Toast.makeText(this.addressHandler.activity, "服务器错误，请重新获取", Toast.LENGTH_SHORT).show();
    }
}
