/*
 * Runs an OAuth login inside a WebView and reports the outcome through the shared
 * Utils.mOnLoginListener. onCreate starts GetCodeService and checks the network, failing early if
 * there is none, then builds the view and calls initWebView. initWebView loads the authorization
 * page with a fresh random state and intercepts every navigation. A redirect with the matching
 * state and a code is handed to a background thread for Utils.getToken, while cancel redirects
 * notify the listener and close. The back key and the title back arrow broadcast a cancel action,
 * and cookie syncing follows pause and resume.
 */
package cn.com.prinofen.openapi.gamecenter.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.security.SecureRandom;

import cn.com.prinofen.openapi.gamecenter.impl.PrinofenApiImpl;
import cn.com.prinofen.openapi.gamecenter.impl.GetCodeService;
import cn.com.prinofen.openapi.gamecenter.net.HttpUtil;
import cn.com.prinofen.openapi.gamecenter.net.RequestResult;
import cn.com.prinofen.openapi.gamecenter.util.LogF;
import cn.com.prinofen.openapi.gamecenter.util.ResoureExchange;
import cn.com.prinofen.openapi.gamecenter.util.Utils;

public class loginPageAct extends Activity implements View.OnClickListener
{
    private static String TAG = "loginPageAct";
    
    ProgressBar mViewProgress;
    /**
     * Set in initWebView and matched against redirect URLs; static, so every instance of this
     * activity shares the latest value.
     */
    static String stateStr = "";
    /**
     * Authorization code cut from the redirect URL; written on the UI thread and then read by r on
     * its worker thread.
     */
    static String codeValue = "";
    /**
     * Client id from the intent extra appIdValue, used both in the authorization URL and in the
     * token request.
     */
    static String appId = "";
    
    WebView loginw;
    private PrinofenChromeClient chromeClient;
    
    /**
     * Created while the activity is built, so handleMessage runs on that thread; it returns
     * msg.obj as the token extra with result code 200 and closes the activity.
     */
    Handler mHandler = new Handler()
    {
        @Override
        @SuppressLint("NewApi")
        public void handleMessage(Message msg)
        {
            Intent data = new Intent();
            data.putExtra("token", (String) msg.obj);
            setResult(200, data);
            finish();
        }
    };
    
    /**
     * Started on a new Thread from shouldOverrideUrlLoading so the token request stays off the UI
     * thread; finish is then called from that worker thread.
     */
    Runnable r = new Runnable()
    {
        @Override
        public void run()
        {
            Utils.getToken(loginPageAct.this, "", codeValue, appId, "http://www.baidu.com", PrinofenApiImpl.getAppKey());
            finish();
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(this, GetCodeService.class);
        startService(serviceIntent);
        // With no connection the caller gets status -1 through the listener, which is then cleared
        // so it fires once, and the activity closes before any layout is set.
        if (!HttpUtil.isConnect(this))
        {
            RequestResult result = new RequestResult();
            result.setStatusCode(-1);
            result.setResultInfo("please check network");
            LogF.d(TAG, result.getStatusCode() +"=" +result.getResultInfo());
            if (Utils.mOnLoginListener != null)
            {
                LogF.d(TAG, "loginFail");
                Utils.mOnLoginListener.onFail(result);
                Utils.mOnLoginListener = null;
            }
            finish();
            return;
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // requestWindowFeature must come before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // Layout and view ids are resolved by name through ResoureExchange, so they come from the
        // host app's R classes.
        setContentView(ResoureExchange.getInstance(getApplication()).getLayoutId("activity_loginpage"));
        loginw = (WebView) findViewById(ResoureExchange.getInstance(getApplication())
                .getIdId("webview_ams_browser"));
        mViewProgress = (ProgressBar) findViewById(ResoureExchange.getInstance(getApplication())
                .getIdId("webview_progressbar"));
        
        chromeClient = new PrinofenChromeClient();
        loginw.setWebChromeClient(chromeClient);
        
        mViewProgress = (ProgressBar) findViewById(ResoureExchange.getInstance(getApplication())
                .getIdId("webview_progressbar"));
        
        ImageView backIntent = (ImageView) findViewById(ResoureExchange.getInstance(getApplication())
                .getIdId("title_back"));
        backIntent.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                cancelOauth();
                finish();
            }
        });
        
        initWebView();
    }
    
    private void initWebView()
    {
        // getExtras() is null when the intent carries no extras, so callers must supply
        // appIdValue.
        appId = getIntent().getExtras().getString("appIdValue");
        final StringBuffer sb = new StringBuffer();
        sb.append("https://");
        // the OAuth web page host, read through the setting prinofen.wap.host
        sb.append(System.getProperty("prinofen.wap.host", "oapi.example")).append("/oms-oauth2");
        sb.append("/auth/oauth2/wap?client_id=");
        sb.append(appId);
        sb.append("&redirect_uri=");
        sb.append("http://www.baidu.com");
        sb.append("&state=");
        // nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, so the state is a non-negative
        // decimal string.
        stateStr = String.valueOf(new SecureRandom().nextInt(Integer.MAX_VALUE));
        sb.append(stateStr);
        LogF.d("wap", sb.toString());
        // Session cookies, cache and history are cleared before the first load, so pages and
        // cookies from an earlier session are not reused.
        CookieSyncManager.createInstance(this);
        CookieSyncManager.getInstance().startSync();
        CookieManager.getInstance().removeSessionCookie();
        loginw.clearCache(true);
        loginw.clearHistory();
        loginw.getSettings().setJavaScriptEnabled(true);
        
        loginw.setWebViewClient(new WebViewClient()
        {   
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
            	// Every branch sets isOver to true, so the WebView never navigates on its own;
            	// ordinary links are loaded through loadUrl in the last branch.
            	boolean isOver=false;
            	if(url.equals("http://www.baidu.com/?flag=cancel_login")){
            		if (Utils.mOnLoginListener != null) Utils.mOnLoginListener.onCancelOauth();
            		isOver=true;
            		finish();
            	}else if(url.equals("http://www.baidu.com/?flag=cancel")){
            		if (Utils.mOnLoginListener != null) Utils.mOnLoginListener.onCancelOauth();
            		isOver=true;
            		finish();
            	}else if(url.contains("http://www.baidu.com/?state="+stateStr+"&code=")){
            		
            		// The code is everything from after the prefix to the end of the URL; with
            		// state 123, ...?state=123&code=abc gives abc.
            		int codeStart = url.indexOf("http://www.baidu.com/?state="+stateStr+"&code=") + ("http://www.baidu.com/?state="+stateStr+"&code=").length();
            		codeValue = url.substring(codeStart, url.length());
            		Thread task = new Thread(r);
                    task.start();
                    isOver=true;
            	}else{
            		loginw.loadUrl(url);
            		isOver=true;
            		LogF.d("url1",url.toString());
            	}
            	return isOver;
            }
            
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
            {
                // Any certificate error cancels the load rather than proceeding.
                handler.cancel();
            }
            
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon)
            {
                mViewProgress.setVisibility(View.VISIBLE);
            }
            
            @Override
            public void onPageFinished(WebView view, String url)
            {
                mViewProgress.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }
        });
        loginw.loadUrl(sb.toString());
        LogF.d("url2",sb.toString());
    }
    
    @Override
    protected void onResume()
    {
        super.onResume();
        CookieSyncManager.getInstance().stopSync();
    }
    
    @Override
    protected void onDestroy()
    {
        // loginw is still null when onCreate returned early for lack of network.
        if (loginw != null)
        {
            loginw.destroy();
        }
        super.onDestroy();
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        CookieSyncManager.getInstance().sync();
    }
    
    /**
     * Shows a toast and broadcasts the cancel action; the listener is not called here.
     */
    final void cancelOauth()
    {
        // 发送授权取消广播
        Toast.makeText(loginPageAct.this, "取消关联", Toast.LENGTH_LONG).show();
        Intent intent = new Intent();
        intent.setAction("cn.com.prinofen.action.CANCEL_OAUTH");
        sendBroadcast(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The key is not consumed, so the default back handling still runs after the
            // broadcast.
            cancelOauth();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View id)
    {
        // Each id is resolved by name on every click and compared with the clicked view.
        if (id.getId() == ResoureExchange.getInstance(getApplication()).getIdId("imgview_ams_browser_refresh"))
        {
            loginw.reload();
        }
        else if (id.getId() == ResoureExchange.getInstance(getApplication()).getIdId("imgview_ams_browser_forward"))
        {
            loginw.goForward();
        }
        else if (id.getId() == ResoureExchange.getInstance(getApplication()).getIdId("imgview_ams_browser_back"))
        {
            loginw.goBack();
        }
    }

    public class PrinofenChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            // Drives the bar that onPageStarted shows and onPageFinished hides.
            mViewProgress.setProgress(newProgress);
            super.onProgressChanged(view, newProgress);
        }
    }
}
