/*
 * Shows one rich push message in a WebView. The RichPushData in the intent extras decides the
 * source: a saved HTML file named after messageId under the app's files/html directory wins, then
 * the message's url, and otherwise the screen finishes. Only a local file gets the JavaScript
 * bridge. DetailWebViewClient hides the progress bar once a page loads. FullScreenChromeClient
 * swaps the WebView for a full-screen view through the shared customView fields, which the back
 * key checks.
 */
package com.cmcc.aoe.richpush.messagebox;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmcc.aoe.common.AoeConfig;
import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.richpush.RichPushData;
import com.cmcc.aoe.service.AoeUtils;
import com.cmcc.aoe.util.PrefStore;
import com.cmcc.aoe.util.ResourceUtil;

import java.io.File;
import java.io.IOException;

public class AOEMessagDetailActivity
    extends Activity
{

    private RichPushData    pushData = null;

    private String          appToken;

    private Button          closeButton;
    private TextView        titleView;
    /**
     * Package-private so DetailWebViewClient can hide it after each page load.
     */
    ProgressBar             progressBar;

    WebView                 webView;

    /**
     * customView is non-null only while a full-screen view has replaced webView in its parent, and
     * customViewCallback is the WebView's handle for that view.
     */
    View customView = null;
    WebChromeClient.CustomViewCallback customViewCallback = null;
    
    /**
     * While a full-screen view is up, back restores the page instead of closing the screen.
     */
    public void onBackPressed()   
    {   
        if (customView == null)
        {
        	//没有切换为全屏幕
        	super.onBackPressed(); 
        }else
        {   
        	//返回全屏幕之前的画面
            chromeClient.onHideCustomView();    
        }
    } 
    
    private WebViewClient webViewClient = new DetailWebViewClient(this);
    /**
     * Not private, because FullScreenChromeClient assigns itself here when it shows a view.
     */
    WebChromeClient chromeClient = new FullScreenChromeClient(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(this, "aoemessagedetail"));

        webView = (WebView) this.findViewById(ResourceUtil.getViewId(this, "wVMsgDetail"));
        // JavaScript must be on for pages to run, including the autoplay call made after each
        // load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setPluginsEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        // Uses a cached copy of a page whenever one exists, even a stale one, and only goes to the
        // network otherwise.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        closeButton = (Button) this.findViewById(ResourceUtil.getViewId(this, "btnAOEMsgBoxLeft"));
        titleView = (TextView) this.findViewById(ResourceUtil.getViewId(this, "txtAOEMsgBoxTitle"));
        progressBar = (ProgressBar) this.findViewById(ResourceUtil.getViewId(this, "pbLoading"));

        closeButton.setOnClickListener(new BackClickListener(this));
        
        // 消息体
        Bundle bundle = getIntent().getExtras();
        // Set only when a local file is loaded; it decides whether the bridge is added.
        boolean localContent = false;
        if (bundle != null)
        {
            pushData = (RichPushData) bundle.getSerializable("RichPushData");
        }

        if (pushData != null)
        {
            String htmlDir = AoeConfig.dataDir + "files/html/";
            // For messageId 42 this is dataDir + "files/html/42.html". A null messageId gives
            // null.html.
            String filePath = htmlDir + pushData.messageId + ".html";
            File f = new File(filePath);
            // The containment check keeps an id such as ../x from reaching a file outside
            // files/html. Such an id falls through to the url instead.
            if (f.exists() && isInsideDir(new File(htmlDir), f))
            {
                localContent = true;
                AoeLog.log("AOEMESSAGEBOX", "LOAD HTML FILE: " + filePath);
                webView.loadUrl("file://" + filePath);
                progressBar.setVisibility(View.VISIBLE);
            }
            else if (pushData.url != null && pushData.url.length() > 0)
            {
                AoeLog.log("AOEMESSAGEBOX", "LOAD URL: " + pushData.url);
                webView.loadUrl(pushData.url);
                progressBar.setVisibility(View.VISIBLE);
            }
            else
            {
                // finish does not end onCreate, so the token lookup below still runs.
                finish();
            }
        }
        else
        {
            finish();
        }
        // JS桥接
        if (localContent)
        {
            // Page scripts reach the bridge as the global object aoe.
            webView.addJavascriptInterface(new JsBridge(this), "aoe");
        }

        appToken = PrefStore.getAppAOEToken(this, AoeUtils.getAppId(this));
        AoeLog.log("AOEMESSAGEBOX", "Appid token:" + appToken);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        webView.loadUrl("");
    }

    /**
     * Canonical paths resolve .. and symbolic links before comparing. The trailing separator keeps
     * /data/files/htmlx/a.html from counting as inside /data/files/html. An IOException counts as
     * outside.
     */
    private static boolean isInsideDir(File dir, File file)
    {
        try
        {
            String dirPath = dir.getCanonicalPath() + File.separator;
            return file.getCanonicalPath().startsWith(dirPath);
        }
        catch (IOException e)
        {
            return false;
        }
    }

}
