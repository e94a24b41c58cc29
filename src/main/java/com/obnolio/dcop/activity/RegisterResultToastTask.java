/*
 * Toasts a message chosen by the code string held in the activity's pendingPhone. The codes are
 * 204 for a number already registered, 205 for a wrong code, 208 for an expired code, 210 for an
 * invalid password and 211 for a phone and code mismatch.
 */
package com.obnolio.dcop.activity;

import android.widget.Toast;

// shows a toast for the error code returned by the registration request
final class RegisterResultToastTask implements Runnable {
	final RegisterListener owner;

	RegisterResultToastTask(RegisterListener owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// pendingPhone must be non-null when this runs, since it is compared with equals.
		if (this.owner.activity.pendingPhone.equals("204"))
			Toast.makeText(this.owner.activity.context,
					"该号码已注册，请换其他号码注册！", Toast.LENGTH_LONG).show();
		else if (this.owner.activity.pendingPhone.equals("205"))
			Toast.makeText(this.owner.activity.context, "验证码不正确，请确认！",
					Toast.LENGTH_LONG).show();
		else if (this.owner.activity.pendingPhone.equals("208"))
			Toast.makeText(this.owner.activity.context, "验证码已失效，请重新获取！",
					Toast.LENGTH_LONG).show();
		else if (this.owner.activity.pendingPhone.equals("210"))
			Toast.makeText(this.owner.activity.context, "密码无效，请确认！",
					Toast.LENGTH_LONG).show();
		else if (this.owner.activity.pendingPhone.equals("211"))
			Toast.makeText(this.owner.activity.context, "手机号与验证码不符，请确认！",
					Toast.LENGTH_LONG).show();
		else {
			// Any other code, including an empty string, gets the generic registration-failed
			// toast.
			Toast.makeText(this.owner.activity.context, "注册失败，请稍后再试！",
					Toast.LENGTH_LONG).show();
		}
	}
}
