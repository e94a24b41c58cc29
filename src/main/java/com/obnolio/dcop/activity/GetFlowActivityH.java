/*
 * Builds four preset request cards, wires the back and beg buttons, sets up the WeChat and
 * Prinofen SDK clients, then asks for share templates with GetFlowResponseListener as the
 * callback. Pressing beg with a positive amount opens a share sheet at the bottom of the screen,
 * and all four of its entries go to one GetFlowClickListener. Each shareTo method checks that the
 * target app can be used and shows a toast if not. downloadBitmap and buildTransaction are static
 * helpers that touch no activity state.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.prinofen.openapi.gamecenter.PrinofenApiFactory;
import cn.com.prinofen.openapi.gamecenter.IPrinofenApi;

import com.analytics.agent.Analytics;
import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.FlowCardAdapter;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.TemplateListRequest;
import com.obnolio.dcop.response.ShareTemplateResponse;
import com.obnolio.dcop.model.Bounds;
import com.obnolio.dcop.model.SearchQuery;
import com.obnolio.framework.download.DownloadCallback;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Screen for requesting mobile data from friends: it shows message cards and opens a share sheet
 * for WeChat, Prinofen or SMS.
 */
public class GetFlowActivityH extends Activity implements View.OnClickListener {

    private TextView titleText;

    private Button backButton;
    private EditText amountInput;
    private ListView flowList;

    private Button begButton;
    /**
     * Filled with four cards in onCreate and handed to FlowCardAdapter once all four are added.
     */
    private List<Bounds> flowCards;
    private Context context;

    IWXAPI weixinApi;

    IPrinofenApi prinofenApi;
    private FlowCardAdapter flowAdapter;

    /**
     * None of these share fields, nor flowItems, is assigned in this class; they are
     * package-private, so any values must come from other code in the package.
     */
    String shareTag;
    String shareSource;
    String shareExtra;
    String shareTitle;
    String shareDesc;
    String shareLink;
    String shareImage;
    String shareIcon;
    List<SearchQuery> flowItems;

    /**
     * Replaced with a new dialog on every beg click that passes the amount check.
     */
    Dialog shareDialog;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        context = this;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_flow_by_bounds);

        titleText = (TextView) findViewById(R.id.includeTitleText);
        titleText.setText(getResources().getString(
                R.string.get_flow_entry_text));
        backButton = (Button) findViewById(R.id.includtBackButton);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);

        amountInput = (EditText) findViewById(R.id.amount_input);
        amountInput.addTextChangedListener(new AmountTextWatcher(this));

        begButton = (Button) findViewById(R.id.beg_button);
        begButton.setOnClickListener(this);
        flowList = (ListView) findViewById(R.id.flow_list);
        // In a fresh onCreate the list is still null from construction; the clear branch handles a
        // list that already exists.
        if (flowCards == null) {
            flowCards = new ArrayList<Bounds>();
        } else {
            flowCards.clear();
        }
        // Each card gets left, top and right parsed from two-digit hex strings, each in 0 to 255.
        // bottom holds a drawable resource id for the background, and label holds the card text
        // with explicit line breaks.
        Bounds b1 = new Bounds();
        b1.left = Integer.parseInt("e6", 16);
        b1.top = Integer.parseInt("ed", 16);
        b1.right = Integer.parseInt("dd", 16);
        b1.bottom = R.drawable.bg_flow_card_red;
        b1.label = "你对我有多重要?\n用流量说话，看你表现吧";
        flowCards.add(b1);

        Bounds b2 = new Bounds();
        b2.left = Integer.parseInt("98", 16);
        b2.top = Integer.parseInt("e3", 16);
        b2.right = Integer.parseInt("ff", 16);
        b2.bottom = R.drawable.bg_flow_card_blue;
        b2.label = "小样儿的~躲不是办法，\n老老实实把流量交出来吧，\n哇咔咔~";
        flowCards.add(b2);

        Bounds b3 = new Bounds();
        b3.left = Integer.parseInt("c6", 16);
        b3.top = Integer.parseInt("ff", 16);
        b3.right = Integer.parseInt("b0", 16);
        b3.bottom = R.drawable.bg_flow_card_green;
        b3.label = "考验感情的时候到来了...\n只求不要拒绝我...";
        flowCards.add(b3);

        Bounds b4 = new Bounds();
        b4.left = Integer.parseInt("e4", 16);
        b4.top = Integer.parseInt("e0", 16);
        b4.right = Integer.parseInt("b3", 16);
        b4.bottom = R.drawable.bg_flow_card_yellow;
        b4.label = "哥哥姐姐赐点流量给我吧，\n人家好可怜滴~";
        flowCards.add(b4);

        flowAdapter = new FlowCardAdapter(context, flowCards);
        flowList.setAdapter(flowAdapter);
        // Both SDK clients are created and WeChat is registered in onCreate, before the share
        // sheet that uses them can be opened.
        weixinApi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        weixinApi.registerApp("YOUR_WEIXIN_APP_ID");
        prinofenApi = PrinofenApiFactory.createPrinofenApi(this,
                "YOUR_PRINOFEN_APP_ID",
                "YOUR_PRINOFEN_APP_KEY");
        // flowCallback is already set here because it is a field initializer, which runs at
        // construction before onCreate.
        RequestSender.requestTemplateList(this, new TemplateListRequest(), new ShareTemplateResponse(), flowCallback);

    }

    private DownloadCallback flowCallback = new GetFlowResponseListener(this);

    /**
     * A single listener instance serves all four share-sheet entries.
     */
    private View.OnClickListener shareClickListener = new GetFlowClickListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    public void onClick(View arg0) {
        switch (arg0.getId()) {

            case R.id.includtBackButton:
                finish();
                break;

            case R.id.beg_button:
                // A toast is shown when the text is null, empty, or parses to a value of 0 or
                // less: "0" shows the toast and "5" opens the sheet. The analytics event below is
                // logged for both outcomes.
                if (amountInput.getText() == null
                        || "".equals(amountInput.getText().toString())
                        || Integer.valueOf(amountInput.getText().toString()) <= 0) {
                    Toast.makeText(this, "请输入1到999的期望额度值", Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog sits at the bottom, its width is set to the full display width,
                    // and touches outside it do not dismiss it.
                    shareDialog = new Dialog(this,
                            R.style.invite_dialog_style);
                    Window window = shareDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    window.setContentView(R.layout.dialog_show_noframe);
                    shareDialog.setCanceledOnTouchOutside(false);

                    Display d = getWindowManager().getDefaultDisplay();
                    WindowManager.LayoutParams p = window.getAttributes();
                    p.width = d.getWidth();
                    window.setAttributes(p);
                    shareDialog.show();
                    (window.findViewById(R.id.share_friends_WX)).setOnClickListener(shareClickListener);
                    (window.findViewById(R.id.share_circle_WX)).setOnClickListener(shareClickListener);
                    (window.findViewById(R.id.share_friends_prinofen)).setOnClickListener(shareClickListener);
                    (window.findViewById(R.id.share_mobile_SMS)).setOnClickListener(shareClickListener);
                }
                Analytics.onEvent(context, "beg_button_click");
                break;
            default:
                break;
        }
    }

    void shareToWeixin(String title, String content, String url, String imageUrl, int scene) {
        // The checks run in order: is WeChat installed, then is its API level high enough. Only
        // when both pass does the share start.
        if (!weixinApi.isWXAppInstalled()) {
            Toast.makeText(this, "亲~~您没有安装微信，请安装后分享!", Toast.LENGTH_LONG).show();
        } else if (weixinApi.getWXAppSupportAPI() < 553779201) {
            // The installed WeChat is older than the lowest supported API level
            Toast.makeText(this, "亲~~您安装的微信版本太低，暂时无法分享给好友！", Toast.LENGTH_LONG).show();
        } else {
            // The scene value is chosen by the caller and passed unchanged to WeChatShareThread
            // along with the text, link and image URL.
            new WeChatShareThread(this, title, content, url, imageUrl, scene).start();
        }
    }

    void shareToPrinofenFriends(String title, String content, String url, String imageUrl) {
        // One check covers both a missing Prinofen app and a version that is too old, so both
        // cases show the same toast.
        if (!prinofenApi.isPrinofenAppSupportCurrentApi(this)) {
            Toast.makeText(this, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！",
                    Toast.LENGTH_LONG).show();
        } else {
            prinofenApi.shareApptoFriends(this, title, " 爱流量客户端", content, url, imageUrl, null, false);
        }
    }

    void shareToPrinofenBeside(String title, String content, String url, String imageUrl) {
        if (!prinofenApi.isPrinofenAppSupportCurrentApi(this)) {
            Toast.makeText(this, "亲~~您还没有安装飞信或者您安装的飞信版本太低，暂时无法分享给飞信身边！",
                    Toast.LENGTH_LONG).show();
        } else {
            prinofenApi.shareAppToBeside(this, title, "爱流量客户端", content, url, imageUrl, false);
        }
    }

    /**
     * Blocks the calling thread while it connects and reads, with a 6-second connect timeout (6 *
     * 1000 ms) and caching turned off. Any exception is caught and printed, so a bad URL, a failed
     * connection or a failed decode all return null.
     */
    public static Bitmap downloadBitmap(String bm_url) {
        Bitmap bitmap = null;
        try {
            URL url = new URL(bm_url);
            HttpURLConnection conn = (HttpURLConnection) url
                    .openConnection();
            conn.setConnectTimeout(6 * 1000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            InputStream is = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    // Appends the current time to the given type to make a unique transaction id
    static String buildTransaction(String type) {
        // A null type gives only the millisecond digits; for example, type "img" when
        // currentTimeMillis returns 1000 gives "img1000".
        return type == null ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
    }

}
