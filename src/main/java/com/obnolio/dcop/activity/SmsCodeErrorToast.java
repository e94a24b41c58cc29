/*
 * Runs on the UI thread after a failed SMS-code request. It makes the owner's send button
 * clickable again with its fixed background. It then toasts a message chosen by the server result
 * code held in owner.spareText.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

final class SmsCodeErrorToast implements Runnable
{
    final FlowInfoCallback callback;

    SmsCodeErrorToast(FlowInfoCallback paramSendRedPacketCallback)
    {
        this.callback = paramSendRedPacketCallback;
    }

    @Override
    public final void run()
    {
        this.callback.owner.sendButton.setClickable(true);
        this.callback.owner.sendButton.setBackgroundResource(2130837733);
        // Show a message matching the server's error code
        if (this.callback.owner.spareText.equals("205"))
        {
            // The codes map as follows: 205 wrong code, 208 expired code, 210 invalid password,
            // 211 phone and code mismatch, 224 a second request within one minute. Further: 251
            // blocked account, 201 unregistered number, 256 too many attempts today.
            Toast.makeText(this.callback.owner.context, "验证码不正确，请确认！", Toast.LENGTH_SHORT).show();
        }
        else if (this.callback.owner.spareText.equals("208"))
        {
            Toast.makeText(this.callback.owner.context, "验证码已失效，请重新获取！", Toast.LENGTH_SHORT).show();
        }
        else if (this.callback.owner.spareText.equals("210"))
        {
            Toast.makeText(this.callback.owner.context, "密码无效，请确认！", Toast.LENGTH_SHORT).show();
        }
        else if (this.callback.owner.spareText.equals("211"))
        {
            Toast.makeText(this.callback.owner.context, "手机号与验证码不符，请确认！", Toast.LENGTH_SHORT).show();
        }
        else if (this.callback.owner.spareText.equals("224"))
        {
            Toast.makeText(this.callback.owner.context, "验证码一分钟内不能获取两次！", Toast.LENGTH_SHORT).show();
        }
        else if (this.callback.owner.spareText.equals("251"))
        {
            Toast.makeText(this.callback.owner.context, "您的账号已被封，详情请咨询客服010-55501234。", Toast.LENGTH_SHORT).show();
        }
        else if (this.callback.owner.spareText.equals("201"))
        {
            Toast.makeText(this.callback.owner.context, "此号码未注册，请先注册", Toast.LENGTH_SHORT).show();
        }
        else if (this.callback.owner.spareText.equals("256"))
        {
            Toast.makeText(this.callback.owner.context, "此类操作过于频繁，请明日再试", Toast.LENGTH_SHORT).show();
        }
        else
        {
            // Any other code gets the generic message that the SMS code could not be obtained.
            Toast.makeText(this.callback.owner.context, "获取短信验证码失败！", Toast.LENGTH_SHORT).show();
        }
    }
}
