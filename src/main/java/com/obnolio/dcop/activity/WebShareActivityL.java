/*
 * Shows a share panel for a web page: a grid of share targets with a ShareItemClickListener built
 * on this activity. shareTo(position) sends the title and URL to WeChat (two scenes), Prinofen
 * friends or beside, Weibo, or the clipboard. onCreate must run first, because it creates the
 * WeChat, Prinofen and Weibo clients and reads the share_title, share_web_url and share_icon
 * extras that the branches use. This activity is passed to weiboShareApi as the callback both on
 * recreation and in onNewIntent, and a(c_2) turns the response code into a toast. The close button
 * and Back both finish with the same exit animation.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.com.prinofen.openapi.gamecenter.PrinofenApiFactory;
import cn.com.prinofen.openapi.gamecenter.IPrinofenApi;

import com.obnolio.dcop.R;
import com.obnolio.dcop.util.ToastUtil;
import com.obnolio.dcop.util.WeiboTokenStore;
import com.obnolio.dcop.view.MyGridView;
import com.obnolio.framework.utils.BitmapUtils;
import com.obnolio.framework.utils.CommonUtils;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WebShareActivityL extends Activity implements View.OnClickListener, com.sina.weibo.sdk.api.share.f {

    private MyGridView shareGrid;

    private Button closeButton;

    private String shareTitle;

    private String shareWebUrl;

    /**
     * Icon bytes from the share_icon extra; when null or empty, the Weibo image and webpage
     * objects fall back to bundled drawables.
     */
    private byte[] shareIcon;

    IWXAPI wxApi;

    private com.sina.weibo.sdk.api.share.g weiboShareApi;

    private ShareGridAdapter shareAdapter;

    private IPrinofenApi prinofenApi;

    /**
     * Set to this in onCreate and used for toasts, the clipboard, resources and the Prinofen
     * checks.
     */
    Context context;

    /**
     * Parallel to shareLabels: both hold six entries, and their order should stay aligned with
     * shareTo. shareTo handles positions 0 to 5 as WeChat scene 0, WeChat scene 1, Prinofen
     * friends, Prinofen beside, Weibo and copy link.
     */
    int[] shareIcons = new int[]{R.drawable.share_wechat_friend,
            R.drawable.share_wechat_monent, R.drawable.share_prinofen_friend,
            R.drawable.share_prinofen_beside, R.drawable.share_weibo,
            R.drawable.share_copy_link};

    String[] shareLabels = new String[]{"微信好友", "微信朋友圈", "飞信好友", "飞信身边",
            "新浪微博", "复制链接"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_web_share);

        context = this;

        wxApi = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");

        prinofenApi = PrinofenApiFactory.createPrinofenApi(this,
                "YOUR_PRINOFEN_APP_KEY", "ailiuliang");

        // The Weibo client is created and its c() call made before any intent is handed to it.
        weiboShareApi = com.sina.weibo.sdk.api.share.p.a(this,
                "YOUR_WEIBO_APP_KEY");

        weiboShareApi.c();

        // Only a recreated activity passes its launching intent and this callback to
        // weiboShareApi; a first launch skips this step.
        if (savedInstanceState != null) {
            weiboShareApi.a(getIntent(), this);
        }

        LinearLayout webShareLayout = (LinearLayout) findViewById(R.id.act_web_share_layout);
        webShareLayout.setVisibility(View.GONE);

        shareGrid = (MyGridView) findViewById(R.id.act_web_share_grid);
        closeButton = (Button) findViewById(R.id.act_web_share_close);
        closeButton.setOnClickListener(this);

        // Absent extras leave these null, and the share branches pass them on unchanged.
        shareTitle = getIntent().getStringExtra("share_title");
        shareWebUrl = getIntent().getStringExtra("share_web_url");
        shareIcon = getIntent().getByteArrayExtra("share_icon");

        if (shareAdapter == null) {
            shareAdapter = new ShareGridAdapter(this);
            shareGrid.setAdapter(shareAdapter);
            ShareItemClickListener l = new ShareItemClickListener(this);
            shareGrid.setOnItemClickListener(l);
        } else {
            shareAdapter.notifyDataSetChanged();
        }
    }

    protected final void shareTo(int position) {

        String iconUrl = "";

        // Positions are zero-based, so adding 1 maps position 0 to case 1. For example, position 4
        // gives case 5, the Weibo branch.
        switch (position + 1) {
            case 1:
                // Cases 1 and 2 differ only in the scene value, 0 or 1, which is passed through to
                // WeChatShareDefaultThread.
                shareToWeixin("爱流量分享", shareTitle, shareWebUrl, 0);
                break;
            case 2:
                shareToWeixin("爱流量分享", shareTitle, shareWebUrl, 1);
                break;
            case 3:

                iconUrl = "";
                // shareContent, url and prinofenInstalled are declared here and reused by case 4,
                // because the whole switch shares one scope. Case 4 assigns them before reading
                // them, so removing or moving this case means moving those declarations too.
                String shareContent = shareTitle;

                String url = shareWebUrl;

                boolean prinofenInstalled = prinofenApi
                        .isPrinofenAppSupportCurrentApi(context);

                if (!prinofenInstalled) {
                    ToastUtil.showToast(context,"亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信好友！");
                } else {

                    // iconUrl is always the empty string for both Prinofen shares.
                    prinofenApi.shareApptoFriends(context, "爱流量分享", " 爱流量客户端",
                            shareContent, iconUrl, url, null, false);

                }

                break;
            case 4:

                iconUrl = "";

                shareContent = shareTitle;

                url = shareWebUrl;

                prinofenInstalled = prinofenApi.isPrinofenAppSupportCurrentApi(context);

                if (!prinofenInstalled) {

                    Toast.makeText(context, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！",
                            Toast.LENGTH_LONG).show();
                } else {
                    prinofenApi.shareAppToBeside(context, "爱流量分享",
                            "爱流量客户端", shareContent, iconUrl, url, false);
                }

                break;
            case 5:

                // This local shadows the field, and the rest of the Weibo branch reads the local
                // copy.
                String shareTitle = this.shareTitle;

                String webUrl = shareWebUrl;

                byte[] iconData = shareIcon;

                // Whether Weibo is installed decides both the early text-only path and how the
                // final message is sent.
                boolean isWeiboInstalled = isWeiboInstalled();

                if (isWeiboInstalled) {

                    // When a() returns false, the branch shows the unsupported-API hint and
                    // returns without sending.
                    boolean isSupportWeiboByMessage = weiboShareApi.a();

                    if (!isSupportWeiboByMessage) {

                        ToastUtil.showToast(context,context.getString(R.string.weibosdk_demo_not_support_api_hint));
                        return;
                    }

                    int supportApi = weiboShareApi.b();

                    // Older Weibo clients only get a text message
                    if (supportApi < 10351) {

                        com.sina.weibo.sdk.api.h messageText = new com.sina.weibo.sdk.api.h();
                        messageText.a = createTextObject(shareTitle);

                        com.sina.weibo.sdk.api.share.h message = new com.sina.weibo.sdk.api.share.h();
                        // Field a gets a millisecond timestamp and c the text wrapper. The return
                        // after sending means the mixed message below is never built.
                        message.a = String.valueOf(System.currentTimeMillis());
                        message.c = messageText;

                        weiboShareApi.a(this, message);

                        return;

                    }

                }

                // Reached when Weibo is installed and b() is at least 10351, or when Weibo is not
                // installed. The message combines text, an image and a webpage object, each
                // falling back to a drawable when iconData is null or empty.
                com.sina.weibo.sdk.api.i messageMix = new com.sina.weibo.sdk.api.i();
                messageMix.a = createTextObject(shareTitle);
                messageMix.b = createImageObject(iconData);
                messageMix.c = createWebpageObject("", shareTitle,
                        webUrl, iconData);

                com.sina.weibo.sdk.api.share.j message = new com.sina.weibo.sdk.api.share.j();
                message.a = String.valueOf(System.currentTimeMillis());
                message.c = messageMix;

                // An installed client gets the message directly. Otherwise the stored session is
                // loaded, an empty token is used when none exists, and the message goes out with
                // that token and a WeiboAuthListener2 bound to this activity.
                if (isWeiboInstalled) {
                    weiboShareApi.a(this, message);
                } else {
                    new com.sina.weibo.sdk.a.a_2(
                            context,
                            "YOUR_WEIBO_APP_KEY",
                            "http://www.sina.com",
                            "email,direct_messages_read,direct_messages_write,"
                                    + "friendships_groups_read,friendships_groups_write,statuses_to_me_read,"
                                    + "follow_app_official_microblog,"
                                    + "invitation_write");

                    com.sina.weibo.sdk.a.b_2 acessToken = WeiboTokenStore.loadSession(context);

                    String token = acessToken == null ? "" : acessToken.b();

                    weiboShareApi.a(WebShareActivityL.this, message, token,
                            new WeiboAuthListener2(this));

                }

                break;
            case 6:

                // webUrl is the variable declared in case 5, reassigned here.
                webUrl = shareWebUrl;

                // Above HONEYCOMB the content ClipboardManager takes a plain-text ClipData; older
                // releases use the text ClipboardManager. The toast afterwards shows in both
                // cases.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
                    ClipboardManager clip = (ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData data = ClipData.newPlainText("Label", webUrl);
                    clip.setPrimaryClip(data);
                } else {
                    android.text.ClipboardManager cmb = (android.text.ClipboardManager) context
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(webUrl);
                }

                ToastUtil.showToast(context, getResources().getString(
                        R.string.share_copy_link_toast));

                break;
            default:
                break;
        }
    }

    /**
     * Checks run in order: first that the client is installed, then its support level against the
     * fixed threshold. Only when both pass does WeChatShareDefaultThread start with from, title,
     * URL and scene; otherwise a toast names the failure.
     */
    private void shareToWeixin(String from, String title, String url, int scene) {

        boolean wachetInstalled = wxApi.isWXAppInstalled();

        if (!wachetInstalled) {

            ToastUtil.showToast(context, "亲~~您没有安装微信，请安装后分享!");

        } else {

            int api = wxApi.getWXAppSupportAPI();

            if (api < 0x21020001) {
                ToastUtil.showToast(context, "亲~~您安装的微信版本太低，暂时无法分享给好友！");

            } else {
                new WeChatShareDefaultThread(this, from, title, url, scene).start();
            }
        }
    }

    // Unique transaction id: the given type followed by the current time
    static String buildTransaction(String type) {
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

    private boolean isWeiboInstalled() {
        return CommonUtils.isPackageInstalled(context, "com.sina.weibo");
    }

    private static TextObject createTextObject(String text) {
        TextObject textObject = new TextObject();
        textObject.g = text;
        return textObject;
    }

    /**
     * from goes into field d and title into e; shareTo passes an empty from.
     */
    private WebpageObject createWebpageObject(String from, String title,
                                              String url, byte[] iconData) {
        WebpageObject mediaObject = new WebpageObject();
        mediaObject.c = com.sina.weibo.sdk.d.p.a();
        mediaObject.d = from;
        mediaObject.e = title;


        try {
            Bitmap bitmap;
            // With no icon bytes, the bundled share_default_icon is scaled to 120x120 with
            // filtering and the source bitmap is recycled. Supplied bytes are decoded through
            // BitmapUtils and used without scaling.
            if (iconData == null || iconData.length == 0) {
                bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.share_default_icon);
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120,
                        true);
                bitmap.recycle();
                mediaObject.a(newBitmap);
            } else {
                Bitmap orignalBitmap = BitmapUtils.decodeByteArray(iconData);
                mediaObject.a(orignalBitmap);
            }

        } catch (Exception e) {
            // A decoding failure is only logged; the url and field g are still set below and the
            // object is returned.
            Log.e("MainActivity", "fail to load image bu url");
            e.printStackTrace();
        }
        mediaObject.a = url;
        mediaObject.g = "爱流量";
        return mediaObject;
    }

    private ImageObject createImageObject(byte[] iconBytes) {
        ImageObject mediaObject = new ImageObject();

        try {
            // Uses the same fallback as createWebpageObject but with the mct_list_last_btn_icon
            // drawable; on an exception the object is returned as it stands.
            if (iconBytes == null || iconBytes.length == 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.mct_list_last_btn_icon);
                Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, 120, 120,
                        true);
                bitmap.recycle();

                mediaObject.b(newBitmap);
            } else {
                Bitmap orignalBitmap = BitmapUtils.decodeByteArray(iconBytes);
                mediaObject.b(orignalBitmap);
            }

        } catch (Exception e) {
            Log.e("MainActivity", "fail to load image bu url");
            e.printStackTrace();
        }

        return mediaObject;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        switch (id) {
            case R.id.act_web_share_close:
                this.finish();
                // Called right after finish so the exit uses web_share_close_anim, with no enter
                // animation for the activity below.
                overridePendingTransition(0, R.anim.web_share_close_anim);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back gets the same exit as the close button, and returning true consumes the key so the
        // default Back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finish();
            overridePendingTransition(0, R.anim.web_share_close_anim);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each new intent is handed to weiboShareApi with this activity as callback, the same pair
        // onCreate passes on recreation.
        weiboShareApi.a(intent, this);
    }

    @Override
    public final void a(com.sina.weibo.sdk.api.share.c_2 baseResp) {
        // Code 0 shows the success toast, 1 the cancelled toast, and 2 the cancelled text followed
        // by the message in c; any other code shows nothing.
        switch (baseResp.b) {
            case 0:
                ToastUtil.showToast(context, context.getString(R.string.weibosdk_demo_toast_share_success));
                break;
            case 1:
                ToastUtil.showToast(context, context.getString(R.string.weibosdk_demo_toast_share_canceled));
                break;
            case 2:
                ToastUtil.showToast(context,
                        context.getString(R.string.weibosdk_demo_toast_share_canceled)
                                + "Error Message: " + baseResp.c);
                break;
        }
    }
}
