/*
 * Version update dialog opened with the update details as string extras. It shows the upgrade tips
 * and labels the left button by whether the update is mandatory. The right button leads to
 * startDownload, which swaps in a progress layout and starts ApkDownloader, reporting to
 * VerDownloadListener. Back is swallowed, and on API 11 and later touches outside do not close it.
 */
package com.obnolio.framework.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obnolio.dcop.R;
import com.obnolio.framework.update2.ApkDownloader;
import com.obnolio.framework.update2.DownloadListener;

public class VerDownloadActivity extends Activity {

	private String upgradeTips, releaseNotes, verCode;
	String isMandatory;
	String apkFileUrl;
	
	private TextView messageView;
	private Button experienceButton, exitButton;
	
	DownloadListener downloadListener = new VerDownloadListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// setFinishOnTouchOutside exists only from API 11.
		if (Build.VERSION.SDK_INT >= 11) {
            setFinishOnTouchOutside(false); 
        }
		setContentView(R.layout.activity_notices);
		
		Intent intent = getIntent();
		// The is_mandatory extra must be present, because it is compared with equals here and in
		// VerDownloadListener.
		isMandatory = intent.getStringExtra("is_mandatory");
		releaseNotes = intent.getStringExtra("release_notes");
		upgradeTips = intent.getStringExtra("upgrade_tips");
		apkFileUrl = intent.getStringExtra("apk_file_url");
		verCode = intent.getStringExtra("ver_code");
		
		messageView = (TextView) findViewById(R.id.tv_msg);
		messageView.setText(upgradeTips);
		
		experienceButton = (Button) findViewById(R.id.bt_right);
		experienceButton.setOnClickListener(new DownloadClickListener(this));
		experienceButton.setText("体验新版本");
		
		exitButton = (Button) findViewById(R.id.bt_left);
		exitButton.setOnClickListener(new ExitClickListener(this));
		// "1" marks a mandatory update, so the left button reads as exit instead of postpone.
		if (isMandatory.equals("1")) {
		    exitButton.setText("退出");
		} else {
		    exitButton.setText("暂不更新");
		}
	}

	/** Switches to the download progress layout and starts the download **/
	static void startDownload(VerDownloadActivity activity, String fileUrl, String version) {
		// The view is inflated with no parent and becomes the whole content; ApkDownloader
		// receives it along with this activity and its listener.
		View view = LayoutInflater.from(activity).inflate(2130903143, null);
		activity.setContentView(view);
		new ApkDownloader(view, fileUrl, version, activity, activity.downloadListener).start2();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {     
        // Back always returns true, so it never closes the dialog; other keys keep the default
        // handling.
        switch(keyCode)
        {
            case KeyEvent.KEYCODE_BACK:
                return true;
			default:
        }
               
        return super.onKeyDown(keyCode, event);
    }
}
