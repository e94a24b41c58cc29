/*
 * Reports a failed send-code request. It makes the send button usable again and shows a toast
 * chosen by the code in savedPassword. Any code that is not listed gets a general failure message.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class SendCodeResultRunnable
        implements Runnable
{
    final SendCodeCallback callback;

    SendCodeResultRunnable(SendCodeCallback sendcodecallback)
    {
        callback = sendcodecallback;
    }

    @Override
    public final void run()
    {
        // The button is made clickable again and its background reset after every failure, so the
        // user can retry whichever message is shown.
        callback.activity.sendCodeButton.setClickable(true);
        callback.activity.sendCodeButton.setBackgroundResource(0x7f020155);
        // savedPassword is compared with equals, so it must be non-null, and matches are exact:
        // 204 matches, but a value with a leading space does not. Each listed code maps to one
        // fixed message, so the order of the tests does not change the outcome.
        if(callback.activity.savedPassword.equals("204"))
        {
            Toast.makeText(callback.activity.context, "\u8BE5\u53F7\u7801\u5DF2\u6CE8\u518C\uFF0C\u8BF7\u6362\u5176\u4ED6\u53F7\u7801\u6CE8\u518C\uFF01", Toast.LENGTH_SHORT).show();
        } else
        if(callback.activity.savedPassword.equals("205"))
        {
            Toast.makeText(callback.activity.context, "\u9A8C\u8BC1\u7801\u4E0D\u6B63\u786E\uFF0C\u8BF7\u786E\u8BA4\uFF01", Toast.LENGTH_SHORT).show();
        } else
        if(callback.activity.savedPassword.equals("208"))
        {
            Toast.makeText(callback.activity.context, "\u9A8C\u8BC1\u7801\u5DF2\u5931\u6548\uFF0C\u8BF7\u91CD\u65B0\u83B7\u53D6\uFF01", Toast.LENGTH_SHORT).show();
        } else
        if(callback.activity.savedPassword.equals("210"))
        {
            Toast.makeText(callback.activity.context, "\u5BC6\u7801\u65E0\u6548\uFF0C\u8BF7\u786E\u8BA4\uFF01", Toast.LENGTH_SHORT).show();
        } else
        if(callback.activity.savedPassword.equals("211"))
        {
            Toast.makeText(callback.activity.context, "\u624B\u673A\u53F7\u4E0E\u9A8C\u8BC1\u7801\u4E0D\u7B26\uFF0C\u8BF7\u786E\u8BA4\uFF01", Toast.LENGTH_SHORT).show();
        } else
        if(callback.activity.savedPassword.equals("224"))
        {
            Toast.makeText(callback.activity.context, "\u9A8C\u8BC1\u7801\u4E00\u5206\u949F\u5185\u4E0D\u80FD\u83B7\u53D6\u4E24\u6B21\uFF01", Toast.LENGTH_SHORT).show();
        } else
        if(callback.activity.savedPassword.equals("251"))
        {
            // This one code uses the long toast duration; the others use the short one.
            Toast.makeText(callback.activity.context, "\u60A8\u7684\u8D26\u53F7\u5DF2\u88AB\u5C01\uFF0C\u8BE6\u60C5\u8BF7\u54A8\u8BE2\u5BA2\u670D010-00000000\u62164000000000\u3002", Toast.LENGTH_LONG).show();
        } else
        if(callback.activity.savedPassword.equals("201"))
        {
            Toast.makeText(callback.activity.context, "\u6B64\u53F7\u7801\u672A\u6CE8\u518C\uFF0C\u8BF7\u5148\u6CE8\u518C", Toast.LENGTH_SHORT).show();
        } else
        if(callback.activity.savedPassword.equals("256"))
        {
            Toast.makeText(callback.activity.context, "\u6B64\u7C7B\u64CD\u4F5C\u8FC7\u4E8E\u9891\u7E41\uFF0C\u8BF7\u660E\u65E5\u518D\u8BD5", Toast.LENGTH_SHORT).show();
        } else
        {
            // Any code not listed above, such as 999, falls through to this general failure
            // message.
            Toast.makeText(callback.activity.context, "\u83B7\u53D6\u9A8C\u8BC1\u7801\u5931\u8D25\uFF0C\u8BF7\u7A0D\u540E\u518D\u8BD5\uFF01", Toast.LENGTH_SHORT).show();
        }
    }
}
