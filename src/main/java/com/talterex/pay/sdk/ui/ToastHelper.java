/*
 * Keeps a single short toast per instance, so a new message replaces the shown text instead of
 * queuing another toast.
 */
package com.talterex.pay.sdk.ui;

import android.content.Context;
import android.widget.Toast;

public final class ToastHelper {

    private Context context = null;

    private Toast toast = null;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public final void show(String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }

        toast.show();
    }

    /**
     * Uses the same reuse as the String version, with text taken from a string resource ID.
     */
    public final void show(int resId) {
        if (toast == null) {
            toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
        } else {
            toast.setText(resId);
        }

        toast.show();
    }

    /**
     * The toast object is kept after cancel, so the next show reuses it.
     */
    public final void cancel() {
        if (toast != null) {
            toast.cancel();
        }
    }
}
