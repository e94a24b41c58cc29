/*
 * Turns a failed pay password update into a message for the user. run reads resultCode and context
 * through the callback's own owner and shows the toast that matches the code. Codes 203, 204, 205,
 * 206, 208, 210, 213 and 224 use a long Toast, codes 251 and 253 go through ToastUtil, and any
 * other code gets a generic update-failure toast.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

import com.obnolio.dcop.util.ToastUtil;

final class PasswordErrorToastTask implements Runnable {
    final ModifyPayPwdCallback owner;

    PasswordErrorToastTask(ModifyPayPwdCallback paramModifyPayPwdCallback) {
        owner = paramModifyPayPwdCallback;
    }

    @Override
    public final void run() {
        // The codes are all distinct, so the order of the checks does not change which toast
        // appears. resultCode must be non-null, because equals is called on it. For example, 213
        // tells the user that the new and old passwords are the same.
        if (owner.owner.resultCode.equals("203"))
            Toast.makeText(owner.owner.context, "原始密码错误", Toast.LENGTH_LONG).show();
        else if (owner.owner.resultCode.equals("204"))
            Toast.makeText(owner.owner.context, "该号码已注册，请换其他号码注册！", Toast.LENGTH_LONG).show();
        else if (owner.owner.resultCode.equals("205"))
            Toast.makeText(owner.owner.context, "验证码不正确，请确认！", Toast.LENGTH_LONG).show();
        else if (owner.owner.resultCode.equals("208"))
            Toast.makeText(owner.owner.context, "验证码已失效，请重新获取！", Toast.LENGTH_LONG).show();
        else if (owner.owner.resultCode.equals("210"))
            Toast.makeText(owner.owner.context, "密码无效，请确认！", Toast.LENGTH_LONG).show();
        else if (owner.owner.resultCode.equals("206"))
            Toast.makeText(owner.owner.context, "尚未登录，请先登录！", Toast.LENGTH_LONG).show();
        else if (owner.owner.resultCode.equals("213"))
            Toast.makeText(owner.owner.context, "新旧密码不能相同", Toast.LENGTH_LONG).show();
        else if (owner.owner.resultCode.equals("224"))
            Toast.makeText(owner.owner.context, "验证码一分钟内不能获取两次", Toast.LENGTH_LONG).show();
        else if (owner.owner.resultCode.equals("253"))
            ToastUtil.showToast(owner.owner.context, "您的账户近期存在异常操作，详情请咨询客服010-12345678。");
        else if (owner.owner.resultCode.equals("251"))
            ToastUtil.showToast(owner.owner.context, "您的账号已被封，详情请咨询客服010-12345678。");
        else
            Toast.makeText(owner.owner.context, "更新密码失败，请检查数据是否正确！", Toast.LENGTH_LONG).show();
    }
}
