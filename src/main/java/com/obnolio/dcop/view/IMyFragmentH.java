package com.obnolio.dcop.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.activity.ActivityMyFlowZ;
import com.obnolio.dcop.activity.ActivityMyHongBaoZ;
import com.obnolio.dcop.activity.ActivityPasswordManagerA;
import com.obnolio.dcop.activity.ActivityPersonDetailZ;
import com.obnolio.dcop.activity.ActivitySettingZ;
import com.obnolio.dcop.activity.LoginActivityZ;
import com.obnolio.dcop.activity.PhoneBookActivityZ;
import com.obnolio.dcop.activity.WebShowActivity;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.GetMyProfileRequest;
import com.obnolio.dcop.response.UserProfileResponse;
import com.obnolio.dcop.model.ProfileDetail;
import com.obnolio.dcop.util.ImageUtil;
import com.obnolio.dcop.util.StringUtil;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AesCrypto;
import com.obnolio.framework.utils.CommonUtils;
import com.c.a.b_2;

import java.util.ArrayList;
import java.util.Map;

/**
 * 首页-我的
 * 
 *
 */
public class IMyFragmentH extends Fragment implements View.OnClickListener {
    // 标题
    @c_2(a = R.id.header_layout)
    private RelativeLayout headerLayout;
    /**
     * The annotated fields are bound by a_2.a in onActivityCreated; touching them before that
     * throws NullPointerException.
     */
    @c_2(a = R.id.login_button_layout)
    private LinearLayout loginButtonLayout;
    @c_2(a = R.id.logged_in_layout)
    private LinearLayout loggedInLayout;
    @c_2(a = R.id.profile_header_layout)
    private RelativeLayout profileLayout;
    @c_2(a = R.id.accountBalance)
    TextView balanceText;
    @c_2(a = R.id.avatar_icon)
    ImageView avatarView;
    @c_2(a = R.id.username)
    TextView nameText;
    // 菜单列表
    @c_2(a = R.id.my_bills_layout)
    private SettingViewZ billItem;
    @c_2(a = R.id.hongbao_layout)
    private SettingViewZ hongBaoItem;
    @c_2(a = R.id.vip_layout)
    private SettingViewZ vipItem;
    @c_2(a = R.id.friend_group_layout)
    private SettingViewZ friendsItem;
    @c_2(a = R.id.inbox_layout)
    private SettingViewZ inboxItem;
    @c_2(a = R.id.password_layout)
    private SettingViewZ passwordItem;
    @c_2(a = R.id.setting_layout)
    private SettingViewZ settingsItem;
    String phoneNum;
    ProfileDetail profile;
    private final int pageSize = 12;
    private ArrayList<Map<String, String>> dataList = null;
    private String tag = "IMyFragmentH";

    private DownloadCallback callback = new ShareResponseListener(this);
    Handler handler = new ShareInfoHandler(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The stored phone number is read once here and refreshed in onResume if it changed.
        phoneNum = CommonUtils.getPhoneNumber(getActivity());
        return inflater.inflate(R.layout.i_my_page_a, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        b_2.a(this.tag);
        // onResume runs after onActivityCreated, so the bound views exist here.
        if (!CommonUtils.isLoginValid(getActivity())) {
            loginButtonLayout.setVisibility(View.VISIBLE);
            loggedInLayout.setVisibility(View.GONE);
            profileLayout.setVisibility(View.GONE);
            headerLayout.setBackgroundResource(R.drawable.me_top_before_img);
            passwordItem.setVisibility(View.GONE);
        } else {
            headerLayout.setBackgroundResource(R.drawable.me_top_again_img);
            loginButtonLayout.setVisibility(View.GONE);
            loggedInLayout.setVisibility(View.VISIBLE);
            profileLayout.setVisibility(View.VISIBLE);
            // This loading text is replaced at once by the decrypted phone number below.
            this.balanceText.setText("正在加载中。。。");
            if(StringUtil.isBlank(phoneNum)){
            	phoneNum = CommonUtils.getPhoneNumber(getActivity());
            }else{
                // The field is kept in step with the stored number, so an account switch updates
                // the display.
                if( !phoneNum.equals(CommonUtils.getPhoneNumber(getActivity()))){
                    phoneNum = CommonUtils.getPhoneNumber(getActivity());
                }
            }
            // The displayed value is the decrypted phone number, not a balance, despite the field
            // name.
            this.balanceText.setText(""+ AesCrypto.decrypt(phoneNum));
            passwordItem.setVisibility(View.VISIBLE);
            GetMyProfileRequest request = new GetMyProfileRequest();
            UserProfileResponse respose = new UserProfileResponse();
            // The profile is requested again on every resume while logged in.
            RequestSender.requestMyProfile(getActivity(), request, respose, this.callback);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        b_2.b(tag);
    }

    /**
     * 显示个人资料：昵称、号码和头像
     */
    static void showProfile(IMyFragmentH fragment, ProfileDetail detail) {
        // A null detail leaves the page as it was.
        if (detail != null) {
            fragment.nameText.setText(detail.getAvatar());
            if (StringUtil.isBlank(fragment.phoneNum)) {
                fragment.phoneNum = CommonUtils.getPhoneNumber(fragment.getActivity());
            }
            fragment.balanceText.setText(String.valueOf(AesCrypto.decrypt(fragment.phoneNum)));
            String avatarUrl = detail.getName();
            ImageUtil.loadImage(fragment.getActivity(), fragment.avatarView, avatarUrl);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Binding must run before the listeners are set, since every annotated view is still null
        // until then.
        a_2.a(this, getView());
        headerLayout.setOnClickListener(this);
        profileLayout.setOnClickListener(this);
        billItem.setOnClickListener(this);
        hongBaoItem.setOnClickListener(this);
        vipItem.setOnClickListener(this);
        friendsItem.setOnClickListener(this);
        inboxItem.setOnClickListener(this);
        settingsItem.setOnClickListener(this);
        passwordItem.setOnClickListener(this);

        this.loginButtonLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // A null bundle means no extras are added to the started activity.
        Bundle argBundle = null;

        switch (view.getId()) {
        case R.id.profile_header_layout:
        case R.id.avatar_icon:
            Bundle bundle = new Bundle();
            bundle.putSerializable("myProfile", profile);
            phoneNum = CommonUtils.getPhoneNumber(getActivity());
            bundle.putString("phoneNum", phoneNum);
            this.startActivityWithLogin(ActivityPersonDetailZ.class, true, bundle);
            b_2.a(getActivity(), "me_profile_click");
            break;
        case R.id.my_bills_layout:
            this.startActivityWithLogin(ActivityMyFlowZ.class, true, argBundle);
            b_2.a(getActivity(), "me_bill_click");
            break;
        case R.id.hongbao_layout:
            this.startActivityWithLogin(ActivityMyHongBaoZ.class, true, argBundle);
            b_2.a(getActivity(), "me_redpackets_click");
            break;

        case R.id.friend_group_layout:
            Bundle friendBundle = new Bundle();
            // 111 is passed as the FRIEND_OPERATE extra as-is; what it means is decided by
            // PhoneBookActivityZ.
            friendBundle.putInt("FRIEND_OPERATE", 111);
            this.startActivityWithLogin(PhoneBookActivityZ.class, true, friendBundle);
            b_2.a(getActivity(), "me_frineds_click");
            break;
        case R.id.inbox_layout:
            b_2.a(getActivity(), "me_message_click");
            // 站内消息------给定的URL地址
            if (!CommonUtils.isLoginValid(getActivity())) {
                Intent msgIntent = new Intent();
                msgIntent.setClass(getActivity(), LoginActivityZ.class);
                msgIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(msgIntent);
                // Without a login, the login screen opens with no jump target, so the inbox does
                // not open after login.
                return;// 当前未登录时不需要如下操作
            }
            Intent mIntent = new Intent();
            mIntent.setClass(getActivity(), WebShowActivity.class);
            mIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            mIntent.putExtra("web_page_url", "http://portal.example/app/appLetterDispatcherServlet.do");
            mIntent.putExtra("web_page_title", "站内消息");
            startActivity(mIntent);
            break;
        case R.id.password_layout:
            this.startActivityWithLogin(ActivityPasswordManagerA.class, true, argBundle);

            break;
        case R.id.setting_layout:
            this.startActivityWithLogin(ActivitySettingZ.class, false, argBundle);
            b_2.a(getActivity(), "me_setup_click");
            break;
        case R.id.login_button_layout:
            this.startActivityWithLogin(LoginActivityZ.class, false, argBundle);
            break;
        }
    }

    /**
     * When paramBoolean is true and the login is not valid, the login screen opens instead, but it
     * still receives the same extras bundle.
     */
    private void startActivityWithLogin(Class paramClass, boolean paramBoolean, Bundle paramBundle) {
        String phoneNum = CommonUtils.getPhoneNumber(getActivity());
        Class nextClass = null;
        Intent localIntent;
        if ((!CommonUtils.isLoginValid(getActivity())) && (paramBoolean)) {
            nextClass = LoginActivityZ.class;
        } else {
            nextClass = paramClass;
        }
        localIntent = new Intent(getActivity(), nextClass);
        if (paramBundle != null) {
            localIntent.putExtras(paramBundle);
        }
        startActivity(localIntent);
    }
}
