/*
 * Shows the result of sending red packets and lets the user share it. onCreate reads the amounts
 * and all share texts and URLs from the launching intent. It writes the two amounts into their
 * views when they are present, then creates the WeChat and Prinofen API clients. The finish button
 * opens a full-width dialog at the bottom of the screen, and its four share entries all use one
 * ShareClickListener built with this activity. The static helpers below take the activity and read
 * its wxApi and prinofenApi, so they work only after onCreate has set those clients.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.prinofen.openapi.gamecenter.PrinofenApiFactory;
import cn.com.prinofen.openapi.gamecenter.IPrinofenApi;

import com.obnolio.dcop.R;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Result screen shown after red packets are sent: displays the sent and remaining amounts and
 * offers a bottom share dialog for WeChat and Prinofen.
 */
public class ShowSentRedPacketResultActivityL extends Activity {

    /**
     * The share fields are package-private, so classes in this package that hold the activity can
     * read them. onCreate fills them from intent extras, and each stays null when its extra is
     * missing.
     */
    String shareTitle;

    String shareImageUrl;

    String shareMessage;

    private TextView sentAmountView;

    private TextView surplusAmountView;

    String wechatToFriendUrl;

    String wechatToMomentUrl;

    String prinofenToFriendUrl;

    String prinofenToMomentUrl;

    private String surplusTotalAmount;

    private String sentAmount;

    private String shareSmsContent;

    /**
     * A new Dialog replaces this on every finish-button click.
     */
    Dialog shareDialog;

    /**
     * Set in onCreate; the static share helpers reach it through the activity reference they are
     * given.
     */
    IWXAPI wxApi;

    IPrinofenApi prinofenApi;

    /**
     * One listener instance serves all four share entries of the dialog. The field initializer
     * runs at construction, so it exists before onCreate.
     */
    private View.OnClickListener shareClickListener = new ShareClickListener(
            this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_show_redpacket_result);

        Intent intent = getIntent();

        sentAmount = intent.getStringExtra("sent_amount");

        surplusTotalAmount = intent.getStringExtra("surplus_total_amount");

        wechatToFriendUrl = intent.getStringExtra("wechattofriendurl");
        wechatToMomentUrl = intent.getStringExtra("wechattomomenturl");

        // The Prinofen URLs come from the extras keyed fetiontofriendurl and fetiontomomenturl, so
        // callers must use those keys.
        prinofenToFriendUrl = intent.getStringExtra("fetiontofriendurl");
        prinofenToMomentUrl = intent.getStringExtra("fetiontomomenturl");

        shareTitle = intent.getStringExtra("sharetitle");

        shareMessage = intent.getStringExtra("sharemessage");

        shareImageUrl = intent.getStringExtra("shareimageurl");

        shareSmsContent = intent.getStringExtra("sharesmscontent");

        sentAmountView = (TextView) findViewById(R.id.act_show_redpacket_result_sent_amount);
        surplusAmountView = (TextView) findViewById(R.id.act_show_redpacket_result_surplus_amount);

        // A missing extra keeps whatever text the layout gives the view, instead of setting null.
        if (sentAmount != null) {
            sentAmountView.setText(sentAmount);
        }
        if (surplusTotalAmount != null) {
            surplusAmountView.setText(surplusTotalAmount);
        }

        // The same ID string is used to create the client and to register it.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        prinofenApi = PrinofenApiFactory.createPrinofenApi(this,
                "YOUR_PRINOFEN_APP_KEY", "ailiuliang");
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

    public void mainBtClick(View v) {
        int id = v.getId();

        switch (id) {
            // The close control finishes the activity directly, without setting a result.
            case R.id.redpacket_pannel_close:
                this.finish();
                break;
            case R.id.act_show_redpacket_result_finish_btn:
                // Each click builds a new dialog in the user_agrement_dialog style and pins it to
                // the bottom of the screen.
                shareDialog = new Dialog(this, R.style.user_agrement_dialog);
                Window window = shareDialog.getWindow();
                window.setGravity(Gravity.BOTTOM);
                window.setContentView(R.layout.share_button_dialog);
                // Touches outside the dialog do not dismiss it; this call leaves cancelling with
                // Back unchanged.
                shareDialog.setCanceledOnTouchOutside(false);
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams params = window.getAttributes();
                // The width is set to the full display width so the dialog spans the screen, and
                // setAttributes is needed for the change to apply.
                params.width = display.getWidth();
                window.setAttributes(params);
                shareDialog.show();

                // The share entries live in the dialog's layout, so they are looked up through its
                // window rather than the activity.
                TextView shareToWechat = (TextView) window.findViewById(R.id.share_to_wechat);
                shareToWechat.setOnClickListener(shareClickListener);

                TextView shareToWechatMoent = (TextView) window.findViewById(R.id.share_to_wechat_moment);
                shareToWechatMoent.setOnClickListener(shareClickListener);
                TextView shareToPrinofen = (TextView) window.findViewById(R.id.share_to_prinofen);
                shareToPrinofen.setOnClickListener(shareClickListener);

                TextView shareToPrinofenBeside = (TextView) window.findViewById(R.id.share_to_prinofen_beside);
                shareToPrinofenBeside.setOnClickListener(shareClickListener);

                break;
            default:
                break;
        }
    }

    // Unique transaction id: the given type followed by the current time
    static String buildTransaction(String type) {
        // Example: type "webpage" at time 1700 gives "webpage1700", and a null type gives just
        // "1700".
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    /**
     * This is a blocking download: it connects with a 6000 ms connect timeout and no cache, then
     * decodes the body. Any exception, such as a bad URL or a network failure, is printed and
     * yields null. decodeStream also returns null for data that is not an image, so callers must
     * handle null. Android forbids network I/O on the main thread, so this belongs on a worker
     * thread.
     */
    public static Bitmap loadBitmap(String imageUrl) {
        Bitmap bitmap = null;
        InputStream is = null;
        try {
            URL url = new URL(imageUrl);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(6 * 1000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * The checks run in order: first that the client is installed, then its support level against
     * the fixed threshold. Only when both pass does WeChatShareThread3 start with the given title,
     * message, URL, image URL and scene. Each failure only shows a long toast.
     */
    static void shareToWeixin(ShowSentRedPacketResultActivityL activity, String title,
                              String message, String url, String imageUrl, int scene) {
        if (!activity.wxApi.isWXAppInstalled()) {
            Toast.makeText(activity, "亲~~您没有安装微信，请安装后分享!",
                    Toast.LENGTH_LONG).show();
        } else if (activity.wxApi.getWXAppSupportAPI() < 0x21020001) {
            Toast.makeText(activity, "亲~~您安装的微信版本太低，暂时无法分享给好友！",
                    Toast.LENGTH_LONG).show();
        } else {
            new WeChatShareThread3(activity, title, message, url, imageUrl, scene).start();
        }
    }

    /**
     * Relies on the activity's prinofenApi from onCreate; the client label, the null argument and
     * false are fixed values.
     */
    static void shareToPrinofenFriends(ShowSentRedPacketResultActivityL activity, String title,
                                     String content, String iconUrl, String url) {
        // A single check covers both a missing Prinofen client and one too old for this API, so the
        // toast names both causes.
        if (!activity.prinofenApi.isPrinofenAppSupportCurrentApi(activity)) {
            Toast.makeText(activity, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！",
                    Toast.LENGTH_LONG).show();
        } else {
            // The leading space in the client label differs from the label passed in
            // shareToPrinofenBeside.
            activity.prinofenApi.shareApptoFriends(activity, title, " 爱流量客户端",
                    content, iconUrl, url, null, false);
        }
    }

    /**
     * Uses the same check and toast as shareToPrinofenFriends, but shares through
     * shareAppToBeside, which takes no null argument.
     */
    static void shareToPrinofenBeside(ShowSentRedPacketResultActivityL activity, String title,
                                    String content, String iconUrl, String url) {
        if (!activity.prinofenApi.isPrinofenAppSupportCurrentApi(activity)) {
            Toast.makeText(activity, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！",
                    Toast.LENGTH_LONG).show();
        } else {
            activity.prinofenApi.shareAppToBeside(activity, title, "爱流量客户端",
                    content, iconUrl, url, false);
        }
    }
}
