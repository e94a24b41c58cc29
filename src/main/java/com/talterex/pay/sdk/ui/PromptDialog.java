/*
 * Shows a two-button alert built from title and message resources and acts as its own click
 * listener. The positive button opens a fixed web address in whatever activity handles
 * ACTION_VIEW. Any other button only closes the dialog.
 */
package com.talterex.pay.sdk.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * 功能：提示对话框.
 */
public final class PromptDialog implements DialogInterface.OnClickListener {
    private Context context = null;

    private AlertDialog.Builder builder;

    public PromptDialog(Context context) {
        this.context = context;
    }

    public final void showPrompt(int titleId, int messageId, CharSequence positiveText, String negativeText) {
        // The builder is made once and reused. Each call resets the title, message and both
        // buttons before show creates and displays a new dialog.
        if (builder == null) {
            builder = new AlertDialog.Builder(context);
            builder.create();
        }

        builder.setTitle(titleId)
            .setMessage(messageId)
            .setPositiveButton(positiveText, this)
            .setNegativeButton(negativeText, this).show();
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
        case AlertDialog.BUTTON_POSITIVE:
            Uri uri = Uri.parse("http://weixin.qq.com/m");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(intent); 
            break;
        default:
            break;
        }

        // Runs for every button, so the dialog closes whether or not a page was opened.
        dialog.dismiss();
    }
}
