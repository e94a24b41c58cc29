/*
 * Home-page flow-package tab: a ListView of flow packages whose header holds a banner gallery and
 * four shortcut buttons, with a separate footer view. onCreateView inflates the root, header and
 * footer. onActivityCreated attaches them, seeds the banner list with one default entry, wires the
 * gallery listeners and handlers (each built with a reference to this fragment), and sends the
 * home-config request whose result goes to HomeDataCallback. Shortcuts and banners pass through
 * CommonUtils.isLoginValid. When it is false, LoginActivityZ opens instead, sometimes carrying the
 * target URL and title as extras.
 */
package com.obnolio.dcop.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obnolio.dcop.R;
import com.obnolio.dcop.activity.ActivityPresentFlowZ;
import com.obnolio.dcop.activity.InputPhoneActivityH;
import com.obnolio.dcop.activity.LoginActivityZ;
import com.obnolio.dcop.activity.SendRedPacketActivityL;
import com.obnolio.dcop.activity.WebShowActivity;
import com.obnolio.dcop.adapter.FlowListAdapter;
import com.obnolio.dcop.adapter.GalleryAdapter;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.HomeConfigRequest;
import com.obnolio.dcop.response.HomeDataResponse;
import com.obnolio.dcop.model.HomeChannel;
import com.obnolio.dcop.model.TextDetailInfo;
import com.obnolio.dcop.util.LoadingHelper;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.CommonUtils;
import com.c.a.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 首页-流量包
 * 
 *
 */
public class IFlowFragmentH extends Fragment implements View.OnClickListener {
    private String tag = "IFlowFragmentH";
    private View rootView;
    LinearLayout bannerLayout;
    private LinearLayout redPacketLayout;
    private LinearLayout giftLayout;
    private LinearLayout phoneLayout;
    private LinearLayout buyFlowLayout;
    /** 游标索引 */
    int position = 0;
    /** 线程对象 */
    Thread scrollThread = null;
    /** 滚动标志 */
    public boolean autoScroll = true;
    // 广告轮播图
    private View headerView;
    MyGallery gallery;
    Timer timer;
    GalleryAdapter galleryAdapter;
    // 流量包列表
    View footerView;
    ListView listView;
    FlowListAdapter listAdapter;
    List<HomeChannel> flowList;
    LoadingHelper helper;
    Handler handler = new AdLoadHandler(this);
    boolean loading = false;
    /** 自动滚动轮播线程 */
    public AutoScrollTask task = null;
    int count = 0;
    /**
     * Starts empty and gets one default entry in onActivityCreated. The same list object is passed
     * to GalleryAdapter.
     */
    List<TextDetailInfo> banners = new ArrayList<>();

    /**
     * Receives the result of the home-config request sent at the end of onActivityCreated.
     */
    private DownloadCallback callback = new HomeDataCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here so that onActivityCreated can show the loading indicator before the request
        // is sent.
        helper = new LoadingHelper(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle paramBundle) {
        rootView = inflater.inflate(R.layout.i_flow_page_a, container, false);
        // Header and footer are inflated without a parent and are attached to the ListView only in
        // onActivityCreated.
        headerView = inflater.inflate(R.layout.i_flow_header_layout_b, null);
        footerView = inflater.inflate(R.layout.i_flow_foot_layout, null);
        return this.rootView;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        helper.show();
        this.listView = ((ListView) getView().findViewById(R.id.flow_page_list));
        // Header and footer are added before setAdapter, which older ListView versions require.
        this.listView.addHeaderView(this.headerView);
        this.listView.addFooterView(this.footerView);
        // A fresh empty list each time the activity is created. An adapter built in this call is
        // given this list.
        this.flowList = new ArrayList();
        if (this.listAdapter == null) {
            this.listAdapter = new FlowListAdapter(getActivity(), this.flowList,this);
        } else {
            this.listAdapter.notifyDataSetChanged();
        }
        this.listView.setAdapter(this.listAdapter);

        /** 初始化广告轮播 */
        TextDetailInfo info = new TextDetailInfo();
        // The default banner is stored as this literal string in the image-URL field, so the
        // gallery has one item before the home config arrives.
        info.setImgUrl("R.drawable.home_default_ads");
        banners.add(info);

        gallery = (MyGallery) this.headerView.findViewById(R.id.home_page_gallery);
        this.gallery.setFlowFragment(this);
        galleryAdapter = new GalleryAdapter(getActivity(), banners);
        gallery.setAdapter(this.galleryAdapter);
        gallery.setFocusable(true);
        gallery.setOnItemSelectedListener(this.itemSelectedListener);
        gallery.setOnItemClickListener(this.itemClickListener);
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.cursor_layout);

        /** 初始化广告下方功能操作 */
        redPacketLayout = (LinearLayout) headerView.findViewById(R.id.send_redpackets_layout);
        giftLayout = (LinearLayout) headerView.findViewById(R.id.present_tofirend_layout);
        phoneLayout = (LinearLayout) headerView.findViewById(R.id.phone_layout);
        buyFlowLayout = (LinearLayout) headerView.findViewById(R.id.buy_flow_layout);

        redPacketLayout.setOnClickListener(this);
        giftLayout.setOnClickListener(this);
        phoneLayout.setOnClickListener(this);
        buyFlowLayout.setOnClickListener(this);

        // The scroll task and thread are only constructed here. onPause stops the task through its
        // running flag.
        this.task = new AutoScrollTask(this);
        this.scrollThread = new AutoScrollThread(this);

        HomeConfigRequest request = new HomeConfigRequest();
        HomeDataResponse respose = new HomeDataResponse();
        RequestSender.requestHomeConfig(getActivity(), request, respose, this.callback);
    }

    @Override
    public void onClick(View paramView) {
        // Three shortcuts go through startActivityWithLogin. The buy-flow shortcut does its own
        // login check because it opens a web page rather than an activity class.
        switch (paramView.getId()) {
        case R.id.send_redpackets_layout:
            startActivityWithLogin(SendRedPacketActivityL.class);
            b_2.a(getActivity(), "ld_redpackets_click");
            break;
        case R.id.present_tofirend_layout:
            startActivityWithLogin(ActivityPresentFlowZ.class);
            b_2.a(getActivity(), "ld_gift_click");
            break;
        case R.id.phone_layout:
            startActivityWithLogin(InputPhoneActivityH.class);
            b_2.a(getActivity(), "service_phone_click");
            break;
        case R.id.buy_flow_layout:
            // Logged-out users are sent to login with the buy-flow URL and title. The early return
            // means b_2.a is not called for them.
            if (!CommonUtils.isLoginValid(getActivity())) {
                startLoginActivity("https://portal.example/app/appBuyFlowDispatcherServlet.do", "买流量");
                return;
            }
            startWebActivity("https://portal.example/app/appBuyFlowDispatcherServlet.do", "买流量");
            b_2.a(getActivity(), "ld_buy_click");
            break;
        }
    }

    /**
     * 未登录时拉起登录页面，否则打开指定页面
     * @param paramClass
     */
    private void startActivityWithLogin(Class paramClass) {
        Intent localIntent;
        // Logged-out taps open login with empty URL and title extras, because startLoginActivity
        // skips extras only for a null URL.
        if (!CommonUtils.isLoginValid(getActivity())) {
            startLoginActivity("", "");
        } else {
            localIntent = new Intent(getActivity(), paramClass);
            // REORDER_TO_FRONT brings an existing instance of the target activity forward instead
            // of stacking a new one.
            localIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            getActivity().startActivity(localIntent);
        }
    }

    /**
     * 广告栏点击
     * @param url
     * @param isNeedLogin
     * @param isUrlType
     * @param title
     */
    public final void onBannerClick(String url, int isNeedLogin, int isUrlType, String title) {
        if(!StringUtil.isBlank(url)){
            if (url.contains("http://") || url.contains("https://")) {

                b_2.a(getActivity(), "hp_event_click");
                
                // isUrlType 1 takes precedence over isNeedLogin: the URL goes to whatever app
                // handles ACTION_VIEW, and NO_HISTORY keeps that screen off the back stack once it
                // is left. Example: isUrlType 0, isNeedLogin 1, logged out, which leads to
                // startLoginActivity(url, title).
                if (1 == isUrlType) {
                    String clickUrl = url == null ? "" : url;
                    Intent urlIntent = new Intent();
                    urlIntent.setAction(Intent.ACTION_VIEW);
                    urlIntent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                    // 设置url
                    urlIntent.setData(Uri.parse(clickUrl));
                    startActivity(urlIntent);
                } else if (1 == isNeedLogin) {
                    // 需要登录时先检查登录状态
                    if (!CommonUtils.isLoginValid(getActivity())) {
                        startLoginActivity(url, title);
                    } else {
                        url = url == null ? "" : url;
                        startWebActivity(url, title);// 给定的Activity
                    }
                } else {
                    url = url == null ? "" : url;
                    startWebActivity(url, title);// 给定的Activity
                }
            }
        }
    }
    
    
    /**
     * Extras are attached only when url is non-null, and isNotify is always false from this
     * fragment.
     */
    private void startLoginActivity(String url, String title) {
        Intent intent = new Intent(getActivity(), LoginActivityZ.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // 存入跳转Activity的参数
        if (url != null) {
            url = url == null ? "" : url;
            intent.putExtra("jumpurl", url);
            intent.putExtra("title", title);
            intent.putExtra("isNotify", false);
        }
        getActivity().startActivity(intent);
    }
    
    /**
     * Every page opened from here has is_share_web set to true and is brought to the front if it
     * already exists.
     */
    private void startWebActivity(String url, String title) {
        Intent mIntent = new Intent();
        mIntent.setClass(getActivity(), WebShowActivity.class);
        mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        mIntent.putExtra("web_page_url", url);
        mIntent.putExtra("web_page_title", title);
        mIntent.putExtra("is_share_web", true);
        getActivity().startActivity(mIntent);
    }

    /**
     * 按轮播位置统计点击
     */
    static void trackBannerClick(IFlowFragmentH fragment, int index) {
        // Only indices 0 to 4 lead to a b_2.a call, each with its own string. Any other index does
        // nothing.
        switch (index) {
        case 0:
            b_2.a(fragment.getActivity(), "top_board1_click");
            break;
        case 1:
            b_2.a(fragment.getActivity(), "top_board2_click");
            break;
        case 2:
            b_2.a(fragment.getActivity(), "top_board3_click");
            break;
        case 3:
            b_2.a(fragment.getActivity(), "top_board4_click");
            break;
        case 4:
            b_2.a(fragment.getActivity(), "top_board5_click");
            break;
        default:
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.a(tag);
        this.autoScroll = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.b(tag);
        // Requires onActivityCreated to have run, since task is created there; otherwise this
        // dereferences null.
        this.task.running = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is cancelled only if something has assigned it.
        if (this.timer != null)
            this.timer.cancel();
    }

    /** 滑动停止事件 */
    private AdapterView.OnItemSelectedListener itemSelectedListener = new AdItemSelectedListener(this);

    /** 滑动图片点击事件 */
    private AdapterView.OnItemClickListener itemClickListener = new AdItemClickListener(this);

    Handler uiHandler = new GalleryScrollHandler(this);

}
