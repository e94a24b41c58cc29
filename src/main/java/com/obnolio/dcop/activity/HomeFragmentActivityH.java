/*
 * Main tabbed screen: four fragments are switched by a TabController driven by a RadioGroup, and
 * the flow fragment at index 0 is the home tab. onCreate registers an exit-broadcast receiver
 * (released in onDestroy), starts an update check that reports to HomeMessageHandler, and sends
 * two requests whose results go to HomeSaveListListener and HomeResponseListener. onNewIntent
 * stores the new intent so onResume can read its indexFragment extra and click the matching tab.
 * Back returns to the first tab; on the first tab it takes a second press to exit.
 */
package com.obnolio.dcop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.agent.Analytics;
import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.TabController;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.ActivityInfoRequest;
import com.obnolio.dcop.request.api.MobileJudgeRuleRequest;
import com.obnolio.dcop.response.ActivityBulletinResponse;
import com.obnolio.dcop.response.MobileRulesResponse;
import com.obnolio.dcop.model.ContactInfo;
import com.obnolio.dcop.view.IFlowFragmentH;
import com.obnolio.dcop.view.IMyFragmentH;
import com.obnolio.dcop.view.ISearchFragmentH;
import com.obnolio.dcop.view.IServiceFragmentH;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.update.UpdateChecker;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentActivityH extends FragmentActivity {
    /**
     * The order sets the tab indices used by onResume and trackTabClick: 0 flow, 1 service, 2
     * search, 3 my. tabTitles follows the same order.
     */
    public List<Fragment> fragments = new ArrayList<Fragment>();
    List<String> tabTitles = new ArrayList<String>();
    private TabController tabController;
    private RadioGroup tabGroup;
    TextView titleText;
    ImageView leftImage;
    ImageView rightImage;
    ImageView centerImage;

    private IFlowFragmentH flowFragment;
    private int currentIndex = 0;
    boolean animationDone;

    ContactInfo updateInfo;
    ProgressDialog loadingDialog;
    Dialog promoDialog;
    private ExitAppReceiver exitReceiver;

    private DownloadCallback bannerCallback = new HomeResponseListener(this);

    /**
     * Set by the first back press on the home tab and not cleared anywhere in this class.
     */
    boolean exitPending = false;

    /**
     * Passed to UpdateChecker and also used to post the delayed runnable after a back press.
     */
    Handler handler = new HomeMessageHandler(this);

    private DownloadCallback userInfoCallback = new HomeSaveListListener(this);

    Animation.AnimationListener animationListener = new HomeAnimationListener(this);

    @Override
    protected void onResume() {
        super.onResume();
        Analytics.onResume(this);
        // -1 means the intent has no extra. Any other value must be a valid child index of
        // tabGroup (0 to 3 here), because the child is cast and clicked. The extra is not removed,
        // so a later resume with the same intent selects that tab again.
        int itemId = getIntent().getIntExtra("indexFragment", -1);
        if (itemId != -1) {
            currentIndex = itemId;
            RadioButton radioButton = (RadioButton) tabGroup.getChildAt(currentIndex);
            radioButton.performClick();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(exitReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_home);
        leftImage = (ImageView) findViewById(R.id.title_left);
        rightImage = (ImageView) findViewById(R.id.title_right);
        centerImage = (ImageView) findViewById(R.id.title_center);

        // Registered in onCreate rather than onResume, so the exit broadcast is received while the
        // activity is paused or stopped too, until onDestroy.
        exitReceiver = new ExitAppReceiver(this);
        IntentFilter filter = new IntentFilter(
                "com.obnolio.framework.ACTION_EXIT_APP");
        this.registerReceiver(exitReceiver, filter);

        UpdateChecker.check(this, handler, false);

        tabTitles.add(getResources().getString(R.string.flow));
        tabTitles.add(getResources().getString(R.string.house_keep));
        tabTitles.add(getResources().getString(R.string.search));
        tabTitles.add(getResources().getString(R.string.my));

        titleText = (TextView) findViewById(R.id.includeTitleText);
        titleText.setText(getResources().getString(R.string.flow));

        // Kept in its own field so onKeyDown can test whether the current fragment is the home
        // one.
        flowFragment = new IFlowFragmentH();
        fragments.add(flowFragment);
        fragments.add(new IServiceFragmentH());
        fragments.add(new ISearchFragmentH());
        fragments.add(new IMyFragmentH());

        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        tabController = new TabController(HomeFragmentActivityH.this, fragments, tabGroup);
        tabController.setOnTabSelectListener(new HomeTabSelectListener(this));

        RequestSender.requestMobileJudgeRules(
                this, new MobileJudgeRuleRequest(),
                new MobileRulesResponse(), userInfoCallback);

        RequestSender.requestActivityInfo(this,
                new ActivityInfoRequest(), new ActivityBulletinResponse(), bannerCallback);
    }

    void trackTabClick(int index) {
        switch (index) {
            case 0:
                Analytics.onEvent(this, "hp_lovedata_click");
                break;
            case 1:
                Analytics.onEvent(this, "hp_service_click");
                break;
            case 2:
                Analytics.onEvent(this, "hp_search_click");
                break;
            case 3:
                Analytics.onEvent(this, "hp_me_click");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Does not call super, so no instance state is saved
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // On any other tab, back calls onCheckedChanged with the first button's id, then
            // checks that button so the radio state matches; the key event is consumed.
            if (tabController.getCurrentFragment() != flowFragment) {
                tabController.onCheckedChanged(tabGroup, tabGroup.getChildAt(0)
                        .getId());
                RadioButton rb = (RadioButton) tabGroup.getChildAt(0);
                rb.setChecked(true);
            } else {
                // The first back press on the home tab shows a toast and posts HomeRefreshRunnable
                // for 2000 ms later; any press while exitPending is true finishes the activity.
                if (!exitPending) {
                    exitPending = true;
                    Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                    handler.postDelayed(new HomeRefreshRunnable(this),
                            2000L);
                } else {
                    finish();
                }
            }
        } else {
            // Other keys get default handling; the back key always returns true.
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    void showActivityDialog(ActivityBulletinResponse response) {
        // Fills the title, content and button text from response.getActivityInfo(), and hands the
        // response to the button's DialogDismissClickListener. Touches outside do not close the
        // dialog, which is kept in promoDialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_activity_notice, null);
        TextView titleView = (TextView) view.findViewById(R.id.activity_dialog_title);
        TextView contentView = (TextView) view.findViewById(R.id.activity_dialog_content);
        Button button = (Button) view.findViewById(R.id.activity_dialog_button);
        titleView.setText(response.getActivityInfo().getTitle());
        contentView.setText(response.getActivityInfo().getContent());
        button.setText(response.getActivityInfo().getButtonText());
        button.setOnClickListener(new DialogDismissClickListener(this, response));
        promoDialog = builder.create();
        promoDialog.setCanceledOnTouchOutside(false);
        promoDialog.show();
        // The custom layout replaces the dialog's content once it is shown
        promoDialog.getWindow().setContentView(view);
    }

    /**
     * The center image appears without animation, the left one slides, and the right one fades in.
     * Only the right animation has animationListener, so its callbacks follow the fade-in.
     */
    void startTitleAnimation() {
        centerImage.setVisibility(View.VISIBLE);
        leftImage.setVisibility(View.VISIBLE);
        Animation leftAnimation = AnimationUtils.loadAnimation(this, R.anim.title_left_move);
        leftImage.startAnimation(leftAnimation);
        rightImage.setVisibility(View.VISIBLE);
        Animation rightAnimation = AnimationUtils.loadAnimation(this, R.anim.title_fade_in);
        rightAnimation.setAnimationListener(animationListener);
        rightImage.startAnimation(rightAnimation);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent in onResume would still return the original intent and
        // ignore the new one's indexFragment extra.
        setIntent(intent);
    }
}
