/*
 * Settings screen with three switches: receive messages, sound and vibration. Each is stored as a
 * boolean in the private "notify" preferences and defaults to true. onCreate loads the three flags
 * into fields and draws the switch icons. onClick flips the flag for the tapped switch, redraws
 * its icon and puts the new value into the shared editor, then commits once after every click. The
 * receive switch also hides or shows the two detail rows, and switching it back on sends a rebind
 * broadcast.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnolio.dcop.R;

/**
 * 消息提醒设置页面
 * 
 */
@SuppressLint("NewApi")
public class ActivitySetNotifyMessage extends Activity implements View.OnClickListener {

	/**
	 * Detail rows that are hidden while receiving is off and shown again when it is switched on.
	 */
	private RelativeLayout acceptDetailLayout;
	private RelativeLayout soundDetailLayout;
	private ImageView acceptSwitch;
	private ImageView vibrateSwitch;
	private ImageView soundSwitch;

	/**
	 * In-memory copies of the stored flags. onClick tests these instead of rereading the
	 * preferences, so each one must be updated together with its put.
	 */
	private boolean acceptEnabled;
	private boolean soundEnabled;
	private boolean vibrateEnabled;
	private TextView titleText;
	private ImageView backButton;
	private SharedPreferences prefs;
	/**
	 * One editor is reused for every click; its puts stay pending until the commit at the end of
	 * onClick.
	 */
	private SharedPreferences.Editor prefsEditor;
	public static String TAG = "ActivitySetNotifyMessage";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_notify_message);
		
		prefs = this.getSharedPreferences("notify", Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();
		// These keys must match the ones onClick writes exactly, spelling included, or the toggles
		// would be stored under different entries.
		acceptEnabled = prefs.getBoolean("accect", true);
		soundEnabled = prefs.getBoolean("issound", true);
		vibrateEnabled = prefs.getBoolean("iszhendong", true);

		backButton = (ImageView) findViewById(R.id.actionBarHomeImage);
		backButton.setOnClickListener(this);
		titleText = (TextView) findViewById(R.id.actionBarTitleText);
		titleText.setText("消息提醒");


		acceptSwitch = (ImageView) findViewById(R.id.acceptSwitch);
		acceptSwitch.setOnClickListener(this);
		soundSwitch = (ImageView) findViewById(R.id.soundSwitch);
		soundSwitch.setOnClickListener(this);
		vibrateSwitch = (ImageView) findViewById(R.id.vibrateSwitch);
		vibrateSwitch.setOnClickListener(this);

		acceptDetailLayout = (RelativeLayout) findViewById(R.id.acceptDetailLayout);
		soundDetailLayout = (RelativeLayout) findViewById(R.id.soundDetailLayout);
		// The sound and vibrate icons are always drawn from their stored values; when receiving is
		// off, the master switch is drawn off and both detail rows are hidden.
		if (soundEnabled) {
			soundSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_on));
		} else {
			soundSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_off));
		}
		if (vibrateEnabled) {
			vibrateSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_on));
		} else {
			vibrateSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_off));
		}
		// The master icon is changed here only when receiving is off; when it is on, the icon
		// keeps whatever the layout sets.
		if (!acceptEnabled) {
			acceptSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_off));
			acceptDetailLayout.setVisibility(View.GONE);
			soundDetailLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionBarHomeImage:
			finish();
			break;
		case R.id.acceptSwitch:
			if (acceptEnabled) {
				acceptSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_off));
				acceptDetailLayout.setVisibility(View.GONE);
				soundDetailLayout.setVisibility(View.GONE);
				prefsEditor.putBoolean("accect", false);
				acceptEnabled = false;
			} else {
				acceptSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_on));
				acceptDetailLayout.setVisibility(View.VISIBLE);
				soundDetailLayout.setVisibility(View.VISIBLE);
				acceptEnabled = true;
				prefsEditor.putBoolean("accect", true);
				// Only the switch from off to on sends this broadcast action; switching off sends
				// nothing.
				Intent bindIntent = new Intent("com.aoe.action.WAKEUP_APP_REBIND");
				sendBroadcast(bindIntent);
			}
			break;
		case R.id.soundSwitch:
			if (soundEnabled) {
				soundSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_off));
				soundEnabled = false;
				prefsEditor.putBoolean("issound", false);
			} else {
				soundSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_on));
				soundEnabled = true;
				prefsEditor.putBoolean("issound", true);
			}
			break;
		case R.id.vibrateSwitch:
			if (vibrateEnabled) {
				vibrateSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_off));
				vibrateEnabled = false;
				prefsEditor.putBoolean("iszhendong", false);
			} else {
				vibrateSwitch.setImageDrawable(this.getResources().getDrawable(R.drawable.iv_on));
				vibrateEnabled = true;
				prefsEditor.putBoolean("iszhendong", true);
			}
			break;
		}
		// Runs after every click, including the back button, and writes the pending puts
		// synchronously.
		prefsEditor.commit();

	}

}
