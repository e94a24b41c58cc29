/*
 * Splash screen that starts the app. It shows a cached start image or the bundled one and resets
 * cookies and session. On start it checks the network, logs a stored account in again, requests
 * boot-page ads and arms a 3-second timeout. Several paths race to leave the screen, all
 * synchronized on this activity: the static splashActive flag lets only the first of AdCallback
 * and TimeoutTask act, and navigated does the same for the handler, HideSplashTask and the two
 * buttons. openTargetPage picks between a web page named by notification extras and the home
 * screen.
 */
package com.obnolio.framework.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.obnolio.dcop.R;
import com.obnolio.dcop.activity.HomeFragmentActivityH;
import com.obnolio.dcop.activity.WebShowActivity;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.BootPageAdsRequest;
import com.obnolio.dcop.request.api.LoginRequest;
import com.obnolio.dcop.response.AdListResponse;
import com.obnolio.dcop.response.SessionResponse;
import com.obnolio.framework.app.AppEntry;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AesCrypto;
import com.obnolio.framework.utils.CommonUtils;
import com.obnolio.framework.utils.FileUtils;
import com.obnolio.framework.utils.HttpFetcher;
import com.stats.agent.Analytics;
import com.stats.agent.AnalyticsConfig;

import java.io.File;
import java.util.Timer;

public class LoadingActivity extends Activity implements View.OnClickListener {

	/**
	 * Set to this in onCreate; the callbacks and tasks use it as their context.
	 */
	Context context;

	private String account;
	/**
	 * Receives AdCallback's messages: what 0 with an ad list shows the ad, and any other case goes
	 * to the target page.
	 */
	Handler loadHandler = new LoadingHandler(this);

	/**
	 * Runs TimeoutTask 3000 ms after onStart.
	 */
	private Timer timeoutTimer;
	private DownloadCallback queryCallback = new LoadCallback(this);
	private DownloadCallback adCallback = new AdCallback(this);
	
	/**
	 * Static, so it outlives this instance; it is set true in onCreate and cleared by whichever of
	 * AdCallback or TimeoutTask runs first.
	 */
	static boolean splashActive;
	ImageView splashView;
	ImageButton skipButton;
	Button detailButton;
	/**
	 * AdCallback cancels and clears splashTimer. The handler creates loadTimer to run
	 * HideSplashTask, and a button press cancels it.
	 */
	Timer splashTimer, loadTimer;
	
	/**
	 * Milliseconds the ad stays up before HideSplashTask runs: 5000 by default, replaced by the
	 * first ad's timeout.
	 */
	int displayTime;	
	String jumpUrl, adTitle;
	/**
	 * Cleared by the first of the handler, HideSplashTask or a button press, so any later one does
	 * nothing.
	 */
	boolean navigated;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.activity_loading);
        
        splashView = (ImageView) findViewById(R.id.iv_loading_view);
        File file = new File(FileUtils.startImagePath);
        // A first run, an upgrade or a missing cached file falls back to the bundled image and
        // deletes any cached one, so an image saved before the upgrade is not shown.
        if (isNewVersion() || !file.exists()) {
        	splashView.setImageResource(R.drawable.loading_view);
        	if (file.exists()) {
        	    file.delete();
        	}
        } else {
        	splashView.setImageURI(Uri.fromFile(file));
        }
        
        // Reset on every creation because the static splashActive may still be false from an
        // earlier instance.
        splashActive = true;
        navigated = true;
        displayTime = 5000;
        
        // Cookies and both stored ids are cleared before any request, so the login in onStart
        // builds a fresh session.
        HttpFetcher.clearCookies();
        CommonUtils.setCookiesId(this, "");
        CommonUtils.setSessionId(this, "");
        
        Analytics.init();
        AnalyticsConfig.init();
        Analytics.start(context);
    }
	
	/**
	 * Replaces the content with the ad layout and rebinds splashView. It must run before the skip
	 * or detail button is used, since only this layout provides them.
	 */
	public final void initAdLayout() {
        setContentView(R.layout.activity_loading_ad);
        splashView = (ImageView) findViewById(R.id.iv_loading_view);
        skipButton = (ImageButton) findViewById(R.id.ib_skip);
        skipButton.setOnClickListener(this);
        detailButton = (Button) findViewById(R.id.bt_details);
        detailButton.setOnClickListener(this);
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	    // Without a network the screen closes at once and no request or timer is started.
	    if (!HttpFetcher.isNetworkAvailable(context)) {
            Toast.makeText(context, "网络未连接，请检查网络设置", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        
        // The value from getPassword is decrypted with AesCrypto and sent as a login, and
        // LoadCallback records the resulting session.
        if (CommonUtils.isLoginValid(context)) {
            account = CommonUtils.getPassword(context);
            LoginRequest request = new LoginRequest(AesCrypto.decrypt(account));
            RequestSender.login(this, request, new SessionResponse(), queryCallback);
        }
        // Ads are requested whether or not a login was sent.
        BootPageAdsRequest brequest = new BootPageAdsRequest();
        AdListResponse adReponse = new AdListResponse();
        RequestSender.queryBootPageAds(context, brequest, adReponse, adCallback);
        
        // If AdCallback has not cleared splashActive within 3000 ms, TimeoutTask goes to the
        // target page.
        timeoutTimer = new Timer();
        timeoutTimer.schedule(new TimeoutTask(this), 3000);
	}
	
	@Override
	protected void onResume() {
	    super.onResume();
	}

	@Override
	protected void onDestroy() {
	    super.onDestroy();
	}
	
	/**
	 * Compares the installed version code with ver_code in the default preferences. With no stored
	 * value (-1) or a higher installed code, it stores the new code and returns true; an upgrade
	 * also resets cancel_ver_check in app_info. Example: stored 5 and installed 6 returns true and
	 * stores 6, while stored 6 and installed 6 returns false. A missing package also returns
	 * false.
	 */
	private boolean isNewVersion() {
	    try {
            int currVerCode = getPackageManager().getPackageInfo(
                    "com.obnolio.dcop", PackageManager.GET_CONFIGURATIONS).versionCode;
            
            SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(context);
            int verCode = defaultPref.getInt("ver_code", -1);
            
            if (-1 == verCode) {
                defaultPref.edit().putInt("ver_code", currVerCode).commit();
                return true;
            } else if (currVerCode > verCode){
                defaultPref.edit().putInt("ver_code", currVerCode).commit();
                getSharedPreferences("app_info", Context.MODE_PRIVATE).edit()
                        .putBoolean("cancel_ver_check", false).commit();
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
	    return false;
	}
	
	@Override
    public void onClick(View v) {
        // Each button takes the navigated flag under the activity lock and cancels loadTimer, so
        // HideSplashTask cannot open a second page.
        switch(v.getId()) {
            case R.id.ib_skip:
                synchronized (this) {
                    if (navigated) {
                        navigated = false;

                        if (loadTimer != null) {
                            loadTimer.cancel();
                            loadTimer = null;
                        }
                        openTargetPage();
                        finish();
                    }
                }
                break;
            case R.id.bt_details:
                synchronized (this) {
                    if (navigated) {
                        navigated = false;
                        
                        if (loadTimer != null) {
                            loadTimer.cancel();
                            loadTimer = null;
                        }
                        //Open the ad's jump page
                        String url = "";
                        // A missing ad URL is passed to the web page as an empty string.
                        if (jumpUrl != null) {
                            url = jumpUrl;
                        }
                        Intent intent = new Intent();        
                        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        intent.setClass(AppEntry.getContext(), WebShowActivity.class);
                        intent.putExtra("web_page_title", "");
                        intent.putExtra("web_page_url", url);
                        intent.putExtra("notification", "1");
                        context.startActivity(intent);
                        
                        finish();
                    }
                }
                break;
            default:
                break;
        }
    }
	
	/**
	 * Reads jumpurl, title and isNotify from the launching intent. When isNotify is true it opens
	 * WebShowActivity with those values; otherwise it opens the home screen with CLEAR_TOP. In
	 * both cases it finishes this activity.
	 */
	final void openTargetPage() {
	    String url = getIntent().getStringExtra("jumpurl");
        String title = getIntent().getStringExtra("title");
        boolean isNotify = getIntent().getBooleanExtra("isNotify", false);
        if (isNotify) {
            Intent intent = new Intent();        
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.setClass(AppEntry.getContext(), WebShowActivity.class);
            intent.putExtra("web_page_title", title);
            intent.putExtra("web_page_url", url);
            intent.putExtra("notification", "1");
            context.startActivity(intent);
            finish();
        } else {
            Intent it = new Intent(context, HomeFragmentActivityH.class);
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(it);
            finish();
        }
	}
}
