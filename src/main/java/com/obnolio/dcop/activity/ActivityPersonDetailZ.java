/*
 * Shows and edits the signed-in user's profile. initData fills the views from the "myProfile"
 * ProfileDetail and the encrypted "phoneNum" passed in the launching Intent. onClick opens one
 * picker or input dialog per field, and the save button turns the displayed texts back into codes
 * for an UpdateProfileRequest sent with saveCallback. Index fields in pairs (current and initial,
 * or live and restorable) let the choice dialogs undo a cancel. A new avatar goes through the
 * picker (requests 100/101), then the crop (200), then a temp file and an AvatarUploadTask thread.
 * The job row starts a chain of region-list queries and a two-list candidate dialog.
 */
package com.obnolio.dcop.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.DocumentsContract;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.HighlightListAdapter;
import com.obnolio.dcop.model.DetailLabel;
import com.obnolio.dcop.model.DetailPhoto;
import com.obnolio.dcop.model.Link;
import com.obnolio.dcop.model.ProfileDetail;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.RegionListRequest;
import com.obnolio.dcop.request.api.UpdateProfileRequest;
import com.obnolio.dcop.response.BlankResponseE;
import com.obnolio.dcop.response.DistrictResponse;
import com.obnolio.dcop.util.AvatarLoader;
import com.obnolio.dcop.view.InfoViewZ;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.utils.AesCrypto;
import com.obnolio.framework.utils.CommonUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.List;

/**
 * The activity is the click listener for every editable row, the save button and the candidate
 * dialog's cancel button, so onClick routes all of them by view id.
 */
public class ActivityPersonDetailZ extends MyBaseActivityZ {
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_phone_text_view)
    private TextView phoneView;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_avatar_layout)
    private RelativeLayout avatarLayout;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_avatar_image_view)
    ImageView avatarView;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_save_profile_button)
    private Button saveButton;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_nickname_info_view)
    InfoViewZ nicknameView;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_realname_info_view)
    InfoViewZ nameView;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_gender_info_view)
    InfoViewZ genderView;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_birthdate_info_view)
    InfoViewZ birthdayView;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_zodiac_info_view)
    InfoViewZ zodiacView;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_job_info_view)
    InfoViewZ jobView;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_marriage_info_view)
    InfoViewZ marriageView;
    
    @com.a.a.b.a.c_2(a = R.id.personal_detail_industry_info_view)
    InfoViewZ industryView;
    
    /**
     * Unlike the annotated views, this one is looked up by id in initData, so it is null until
     * initData has run.
     */
    TextView hobbyView;
    
    /**
     * Built on the first birthday click and then reused. Its starting date is read from birthYear,
     * birthMonth and birthDay only at that moment.
     */
    private DatePickerDialog birthPicker;
    
    /**
     * Default birth date, set in createContentView. birthMonth is zero-based as DatePickerDialog
     * expects, so 1990/0/1 is 1 January 1990, matching the "1990-1-1" fallback text in initData.
     */
    private int birthYear;
    private int birthMonth;
    private int birthDay;
    
    /** 黄道星座 */
    public static final String[] zodiacNames = new String[] { "水瓶", "双鱼", "白羊", "金牛", "双子", "巨蟹", "狮子", "处女",
        "天蝎", "天秤", "射手", "摩羯" };
    /** 用于显示的所有性别 */
    public static final String[] genderNames = new String[] { "男", "女" };
    /** 用于显示的所有婚姻状态 */
    public static final String[] maritalNames = new String[] { "未婚", "已婚" };
    /**
     * Non-null while a zodiac dialog built from it is in use. onClick builds a new one only when
     * this is null, and clearZodiacDialog resets it.
     */
    AlertDialog.Builder zodiacDialog;
    /** 所选择黄道星座位置 */
    int zodiacIndex = 0;
    /** 所选择黄道星座值 */
    int zodiacValue = 0;
    boolean firstLoad = true;
    AlertDialog.Builder genderDialog;
    AlertDialog.Builder maritalDialog;
    /**
     * Created once by showCandidateDialog and reused. The cancel case in onClick dismisses it.
     */
    Dialog candidateDialog;
    /** 第一级列表候选项 */
    List<Link> candidates;
    /** 第二级列表候选项 */
    List<Link> secondCandidates;
    HighlightListAdapter candidateAdapter;
    ListView firstListView;
    ListView secondListView;
    Button cancelButton;
    /**
     * Unlike the gender, zodiac and marital builders, this dialog is kept once built and simply
     * shown again on each click until clearIndustryDialog nulls it.
     */
    Dialog industryDialog;
    Dialog hobbyDialog;
    /**
     * Built lazily from the profile's labels and items by buildIndustryItems and buildHobbyItems,
     * the first time the matching row is clicked.
     */
    String[] industryItems;
    String[] hobbyItems;
    /** 用户的业务爱好选择标志 */
    boolean[] hobbySelected;
    /** 当前业务爱好选择状态 */
    boolean[] hobbyChecked;
    /** 行业名称列表 */
    private String[] industryValues;
    /**
     * Holds the temp file last written by saveCroppedAvatar.
     */
    File avatarFile;
    
    /** 用户的个人资料 */
    private ProfileDetail profile;
    /** 性别初始化值 */
    int genderIndex = 0;
    /**
     * The checked item used when the gender dialog is built. initData sets it to the same value as
     * genderIndex.
     */
    int genderInitial = 0;
    /** 婚姻状况初始化值 */
    int maritalIndex = -1;
    /**
     * -1 means no item is checked when the marital dialog is built. Otherwise it is 0 or 1, copied
     * from maritalIndex in initData.
     */
    int maritalInitial = -1;
    /**
     * Server code sent at save: 0 unset, 1 unmarried, 2 married. It is recomputed from the
     * marriage view text, and keeps its previous value when the text matches neither name.
     */
    private int maritalStatus;
    /**
     * typeId, levelId and flagId are copied from the profile's level, status and priority in
     * initData and passed into UpdateProfileRequest at save.
     */
    int typeId = 0;
    /** 所选择的业务爱好 */
    String[] selectedInterests;
    String extraText = "";
    int levelId = 0;
    String jobText = "";
    private int flagId = 0;
    /** 备注 */
    private String addressText = "";
    /** 行业选择初始化值 */
    int selectedIndustryIndex = -1;
    /** 行业选择位置副本 */
    int industryIndexCopy = -1;
    /** 所选择的行业 */
    private String selectedIndustry;
    /** 昵称 */
    private String nickname;
    /** 真实姓名 */
    private String realName;
    /**
     * Both input dialogs are rebuilt on every click of their row, so each one starts from the
     * row's current text.
     */
    AlertDialog nicknameDialog;
    AlertDialog nameDialog;
    /**
     * Passed along with the activity in the lifecycle calls of onResume and onPause.
     */
    private String pageName = "ActivityPersonDetailZ";
    /** 主线程消息句柄 */
    Handler handler = new PersonDetailHandler(this);
    /** 用户个人资料保存结果订阅句柄 */
    private DownloadCallback saveCallback = new ProfileSaveCallback(this);
    /** 查询辖区响应订阅 */
    private DownloadCallback queryCallback = new ProvinceListResponseHandler(this);
    /** 下一级列表响应订阅 */
    private DownloadCallback friendCallback = new CityListResponseHandler(this);
    /**
     * Receives the response to queryDistricts, the region query that follows queryCities.
     */
    private DownloadCallback listCallback = new AddressSubmitResponseHandler(this);
    
    /**
     * Nulling the builder lets the next zodiac click build and show a fresh dialog, with the
     * current zodiacIndex as its checked item.
     */
    static void clearZodiacDialog(ActivityPersonDetailZ activity) {
        activity.zodiacDialog = null;
    }
    
    /**
     * After this, the next gender click builds a new dialog checked at genderInitial.
     */
    static void clearGenderDialog(ActivityPersonDetailZ activity) {
        activity.genderDialog = null;
    }
    
    /**
     * After this, the next marital click builds a new dialog checked at maritalIndex.
     */
    static void clearMaritalDialog(ActivityPersonDetailZ activity) {
        activity.maritalDialog = null;
    }
    
    /**
     * Without this, a hobby click reshows the kept dialog. After it, the next click rebuilds from
     * a fresh copy of hobbySelected.
     */
    static void clearHobbyDialog(ActivityPersonDetailZ activity) {
        activity.hobbyDialog = null;
    }
    
    /**
     * After this, the next industry click rebuilds the dialog with the current
     * selectedIndustryIndex as its checked item, instead of reshowing the old one.
     */
    static void clearIndustryDialog(ActivityPersonDetailZ activity) {
        activity.industryDialog = null;
    }
    
    @Override
    public final View createContentView() {
        // The layout is inflated with a null parent and then set as the whole content view. The
        // same view is returned to the caller.
        View content = inflater.inflate(R.layout.obnolio_dcop_me_personal_detail, null);
        setContentView(content);
        com.a.a.a_2.a(this, content);
        Calendar.getInstance();
        // The date defaults are set here, before initData runs, so the birthday picker opens on 1
        // January 1990.
        birthYear = 1990;
        birthMonth = 0;
        birthDay = 1;
        return content;
    }
    
    @Override
    public final void initData() {
        setTitleText("个人资料");
        hobbyView = (TextView) findViewById(R.id.personal_detail_hobby_info_view);
        hobbyLayout = (LinearLayout) findViewById(R.id.personal_detail_hobby_btn_layout);
        // Assumes the launching Intent carries extras. If the "myProfile" entry is absent, every
        // row stays blank.
        Bundle bundle = getIntent().getExtras();
        String phoneNum = bundle.getString("phoneNum");
        profile = (ProfileDetail) bundle.getSerializable("myProfile");
        ProfileDetail pd = profile;
        if (pd != null) {
            // One try covers all the fields, so an exception on any getter, such as equals on a
            // null code string, stops the filling there. The rows and fields after that point keep
            // their defaults.
            try {
                // The phone extra is stored encrypted and decrypted twice here. A null result
                // shows as empty text.
                phoneView.setText(AesCrypto.decrypt(phoneNum) == null ? "" : AesCrypto.decrypt(phoneNum));
                // The nickname row is filled from getAvatar and the real-name row from getSummary.
                nicknameView.setContent(profile.getAvatar() == null ? "" : profile.getAvatar());
                nameView.setContent(profile.getSummary() == null ? "" : profile.getSummary());
                // getAddress holds the gender code. The text is "女" only for "2", and the dialog
                // index is 0 only for "1".
                genderView.setContent(profile.getAddress().equals("2") ? "女" : "男");
                genderIndex = profile.getAddress().equals("1") ? 0 : 1;
                genderInitial = genderIndex;
                // getPhone holds the birthday text. An empty value shows the default "1990-1-1".
                birthdayView.setContent(profile.getPhone().equals("") ? "1990-1-1" : profile.getPhone());
                String zodiacName = "";
                // Values 1 to 12 select a name in zodiacNames order. Any other value leaves the
                // row empty.
                switch (profile.getCount()) {
                    case 1:
                        zodiacName = "水瓶";
                        break;
                    case 2:
                        zodiacName = "双鱼";
                        break;
                    case 3:
                        zodiacName = "白羊";
                        break;
                    case 4:
                        zodiacName = "金牛";
                        break;
                    case 5:
                        zodiacName = "双子";
                        break;
                    case 6:
                        zodiacName = "巨蟹";
                        break;
                    case 7:
                        zodiacName = "狮子";
                        break;
                    case 8:
                        zodiacName = "处女";
                        break;
                    case 9:
                        zodiacName = "天蝎";
                        break;
                    case 10:
                        zodiacName = "天秤";
                        break;
                    case 11:
                        zodiacName = "射手";
                        break;
                    case 12:
                        zodiacName = "摩羯";
                        break;
                    default:
                        break;
                }
                zodiacView.setContent(zodiacName);
                // With count 0 the index becomes -1, which AlertDialog treats as no checked item.
                // With count 5 the index is 4, which is "双子".
                zodiacIndex = profile.getCount() - 1;
                zodiacValue = profile.getCount();
                jobView.setContent(profile.getNote() == null ? "" : profile.getNote());
                typeId = profile.getLevel();
                levelId = profile.getStatus();
                flagId = profile.getPriority();
                extraText = profile.getTag() == null ? "" : profile.getTag();
                jobText = profile.getNote() == null ? "" : profile.getNote();
                addressText = profile.getRemark() == null ? "" : profile.getRemark();
                marriageView
                        .setContent(profile.getTotal() == 0 ? "" : profile.getTotal() == 1 ? "未婚" : "已婚");
                // Total 0 gives a blank row and index -1, total 1 gives "未婚" and index 0, and any
                // other total gives "已婚" and index 1.
                maritalIndex = profile.getTotal() == 0 ? -1 : profile.getTotal() == 1 ? 0 : 1;
                maritalInitial = maritalIndex;
                // Both builders also set fields as side effects: industryValues and the industry
                // indexes, and selectedInterests.
                industryView.setContent(buildIndustryText(profile));
                hobbyView.setText(buildInterestText(profile));
                com.a.a.a.b_2.c("准备加载图片 ");
                // getName supplies the avatar URL, which AvatarLoader loads into avatarView.
                AvatarLoader.loadAvatar(this.context, avatarView, profile.getName());
                com.a.a.a.b_2.c("PERSON_AVATARURL = " + profile.getName());
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        com.c.a.b_2.a(pageName);
        com.c.a.b_2.b(this);
    }
    
    @Override
    protected void onPause() {
        super.onPause();
        com.c.a.b_2.b(pageName);
        com.c.a.b_2.a(this);
    }
    
    /**
     * <p>
     * 功能描述： 业务爱好名称拼装
     * </p>
     */
    private String buildInterestText(ProfileDetail profile) {
        selectedInterests = new String[profile.getItems().size()];
        String hobbyText = "";
        try {
            StringBuilder destination = new StringBuilder();
            List<DetailPhoto> candidates = profile.getItems();
            for (int i = 0; i < candidates.size(); i++) {
                DetailPhoto hobby = candidates.get(i);
                if (hobby.order == 1) {
                    destination.append(hobby.url).append("、");
                    selectedInterests[i] = hobby.url;
                }
            }
            String text = destination.toString();
            hobbyText = text.substring(0, text.length() - 1);
        }
        catch (Exception e) {}
        return hobbyText;
    }
    
    /**
     * <p>
     * 功能描述：获取所选行业名称字符串
     * </p>
     * @param profile 个人资料
     * @return 所选行业字符串
     */
    private String buildIndustryText(ProfileDetail profile) {
        String industryText = "";
        try {
            StringBuilder destination = new StringBuilder();
            List<DetailLabel> candidates = profile.getLabels();
            industryValues = new String[candidates.size()];
            for (int i = 0; i < candidates.size(); i++) {
                DetailLabel industry = candidates.get(i);
                if (industry.weight == 1) {
                    destination.append(industry.label).append("、");
                    selectedIndustryIndex = i;
                    industryIndexCopy = i;
                    selectedIndustry = industry.label;
                }
                industryValues[i] = industry.label;
            }
            String text = destination.toString();
            industryText = text.substring(0, text.length() - 1);
        }
        catch (Exception e) {}
        return industryText;
    }
    
    @Override
    public final void bindListeners() {
        avatarLayout.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        nameView.setOnClickListener(this);
        genderView.setOnClickListener(this);
        birthdayView.setOnClickListener(this);
        zodiacView.setOnClickListener(this);
        jobView.setOnClickListener(this);
        marriageView.setOnClickListener(this);
        industryView.setOnClickListener(this);
        hobbyView.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        hobbyLayout.setOnClickListener(this);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.personal_detail_avatar_layout:
            case R.id.personal_detail_avatar_image_view:
                //调起系统相册：获取图片Uri，并发起裁切请求
                Intent select = new Intent(Intent.ACTION_GET_CONTENT);
                select.addCategory(Intent.CATEGORY_OPENABLE);
                select.setType("image/*");
                if (Build.VERSION.SDK_INT >= 19) {
                    startActivityForResult(select, 100);
                }
                else {
                    startActivityForResult(select, 101);
                }
                break;
            case R.id.personal_detail_nickname_info_view:
                nickname = nicknameView.getContent();
                LayoutInflater input = LayoutInflater.from(this);
                View dialog = input.inflate(R.layout.obnolio_dcop_custom_input_dialog, null);
                TextView title = (TextView) dialog.findViewById(R.id.input_name_prompt_text_view);
                title.setText("昵称");
                EditText nicknameInput = (EditText) dialog.findViewById(R.id.input_edit_text);
                nicknameInput.setText(nickname.equals("") ? "" : nickname);
                nicknameInput.setHint("请输入2-20个字符的昵称");
                // The positive button gets a null listener here and is replaced after show(),
                // because getButton returns a button only once the dialog is showing. A listener
                // set directly on the button keeps the dialog from closing by itself, so
                // NicknameConfirmListener decides.
                nicknameDialog = new AlertDialog.Builder(this).setTitle("输入昵称")
                        .setPositiveButton("确认", null)
                        .setNegativeButton("取消", new NoOpDialogListener(this)).create();
                nicknameDialog.setView(dialog, 0, 0, 0, 0);
                // Opens the soft keyboard together with the dialog so the text can be typed at
                // once.
                nicknameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                nicknameDialog.show();
                nicknameDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new NicknameConfirmListener(this, nicknameInput));
                break;
            case R.id.personal_detail_realname_info_view:
                realName = nameView.getContent();
                LayoutInflater inputName = LayoutInflater.from(this);
                View dialogName = inputName.inflate(R.layout.obnolio_dcop_custom_input_dialog, null);
                TextView titleName = (TextView) dialogName.findViewById(R.id.input_name_prompt_text_view);
                titleName.setText("姓名");
                EditText realNameInput = (EditText) dialogName.findViewById(R.id.input_edit_text);
                realNameInput.setText(realName.equals("") ? "" : realName);
                realNameInput.setHint("请输入1-20个字符的真实姓名");
                // Same pattern as the nickname dialog: the confirm listener is attached after
                // show() and is given the EditText to read.
                nameDialog = new AlertDialog.Builder(this).setTitle("输入姓名")
                        .setPositiveButton("确认", null)
                        .setNegativeButton("取消", new NoOpChoiceListener(this)).create();
                nameDialog.setView(dialogName, 0, 0, 0, 0);
                nameDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                nameDialog.show();
                nameDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                        .setOnClickListener(new RealNameConfirmListener(this, realNameInput));
                break;
            case R.id.personal_detail_gender_info_view:
                // The builder is kept until a button or cancelling clears it through
                // clearGenderDialog. While it is kept, a click shows nothing.
                if (genderDialog == null) {
                    genderDialog = new AlertDialog.Builder(this);
                    genderDialog.setTitle("选择性别").setSingleChoiceItems(genderNames, genderInitial,
                            new SecondChoiceIndexListener(this));
                    genderDialog.setPositiveButton("确认", new SecondChoiceConfirmListener(this))
                            .setNegativeButton("取消", new SecondChoiceRevertListener(this))
                            .setOnCancelListener(new SecondChoiceRevertListener(this));
                    genderDialog.create().show();
                }
                break;
            case R.id.personal_detail_birthdate_info_view:
                // After the first click the same picker is reshown, so it keeps whatever date was
                // last picked in it.
                if (birthPicker == null) {
                    birthPicker = new DatePickerDialog(this, new BirthDateSetListener(this), birthYear,
                            birthMonth, birthDay);
                }
                birthPicker.show();
                break;
            case R.id.personal_detail_zodiac_info_view:
                // Follows the same keep-until-cleared rule as the gender builder. zodiacIndex -1
                // shows nothing checked.
                if (zodiacDialog == null) {
                    zodiacDialog = new AlertDialog.Builder(this);
                    zodiacDialog.setTitle("选择星座").setSingleChoiceItems(zodiacNames, zodiacIndex,
                            new SingleChoiceIndexListener(this));
                    zodiacDialog.setPositiveButton("确认", new SingleChoiceConfirmListener(this))
                            .setNegativeButton("取消", new SingleChoiceRevertListener(this))
                            .setOnCancelListener(new SingleChoiceRevertListener(this));
                    zodiacDialog.create().show();
                }
                break;
            case R.id.personal_detail_job_info_view:
                // "0" is sent as the parent region code for the top-level list. The reply goes to
                // queryCallback.
                final String QUERY = "0";
                RegionListRequest requster = new RegionListRequest(QUERY);
                DistrictResponse response = new DistrictResponse();
                RequestSender.requestRegionList(ActivityPersonDetailZ.this.context, requster, response, queryCallback);
                break;
            case R.id.personal_detail_marriage_info_view:
                // Follows the gender pattern. With maritalIndex -1 no state is pre-checked.
                if (maritalDialog == null) {
                    maritalDialog = new AlertDialog.Builder(this);
                    maritalDialog.setTitle("选择婚姻状态").setSingleChoiceItems(maritalNames, maritalIndex,
                            new SelectionDialogListener(this));
                    maritalDialog.setPositiveButton("确认", new SelectionConfirmListener(this))
                            .setNegativeButton("取消", new SelectionCancelListener(this))
                            .setOnCancelListener(new SelectionCancelListener(this));
                    maritalDialog.create().show();
                }
                break;
            case R.id.personal_detail_industry_info_view:
                if (profile != null) {
                    // Building the items also resets selectedIndustryIndex and industryIndexCopy
                    // from the label weights.
                    if (industryItems == null) {
                        buildIndustryItems(profile);
                    }
                    if (industryDialog == null) {
                        industryDialog = new AlertDialog.Builder(this).setTitle("选择行业")
                                .setSingleChoiceItems(industryItems, selectedIndustryIndex,
                                        new ThirdChoiceIndexListener(this))
                                .setPositiveButton("确认", new ThirdChoiceConfirmListener(this))
                                .setNegativeButton("取消", new ThirdChoiceRevertListener(this)).create();
                    }
                    industryDialog.show();
                }
                else {
                    Toast.makeText(this, "获取行业列表失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personal_detail_hobby_btn_layout:
            case R.id.personal_detail_hobby_info_view:
                if (profile != null) {
                    if (hobbyItems == null) {
                        buildHobbyItems(profile);
                    }
                    // The dialog starts from a copy of hobbySelected (it writes taps into the array
                    // it is given), so cancel can restore from it. hobbyChecked holds the live checks.
                    if (hobbyDialog == null) {
                        hobbyDialog = new AlertDialog.Builder(this).setTitle("选择兴趣")
                                .setMultiChoiceItems(hobbyItems, hobbySelected.clone(), new MultiChoiceCheckListener(this))
                                .setPositiveButton("确认", new MultiChoiceConfirmListener(this))
                                .setNegativeButton("取消", new MultiChoiceRevertListener(this)).create();
                    }
                    hobbyDialog.show();
                }
                else {
                    Toast.makeText(this, "获取兴趣爱好列表失败", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.personal_detail_save_profile_button:
                // Only the lower bounds are checked here: the nickname needs at least 2 characters
                // and the real name at least 1. On failure a toast is shown and break skips the
                // request.
                String nicknameText = nicknameView.getContent();
                if (nicknameText.length() < 2) {
                    Toast.makeText(this, "请输入2-20个字符的昵称", Toast.LENGTH_LONG).show();
                    break;
                }
                String realNameText = nameView.getContent();
                if (realNameText.length() <= 0) {
                    Toast.makeText(this, "请输入20个字符以内的真实姓名", Toast.LENGTH_LONG).show();
                    break;
                }
                String gender = genderView.getContent();
                String birthday = birthdayView.getContent();
                String marital = marriageView.getContent();
                String zodiac = zodiacView.getContent();
                // Interests are taken from the displayed text rather than from the hobby arrays,
                // so the row's text is what gets saved.
                String interest = hobbyView.getText().toString().trim();
                // 未匹配到任何星座名时保留原值
                zodiacValue = zodiac.equals("")
                        ? 0
                        : zodiac.equals("水瓶")
                                ? 1
                                : zodiac.equals("双鱼")
                                        ? 2
                                        : zodiac.equals("白羊")
                                                ? 3
                                                : zodiac.equals("金牛")
                                                        ? 4
                                                        : zodiac.equals("双子")
                                                                ? 5
                                                                : zodiac.equals("巨蟹")
                                                                        ? 6
                                                                        : zodiac.equals("狮子")
                                                                                ? 7
                                                                                : zodiac.equals("处女")
                                                                                        ? 8
                                                                                        : zodiac.equals("天蝎")
                                                                                                ? 9
                                                                                                : zodiac.equals("天秤")
                                                                                                        ? 10
                                                                                                        : zodiac.equals("射手")
                                                                                                                ? 11
                                                                                                                : (zodiac
                                                                                                                        .equals("摩羯")
                                                                                                                                ? 12
                                                                                                                                : zodiacValue);
                // "未婚" becomes 1, "已婚" becomes 2 and empty text becomes 0.
                maritalStatus = marital.equals("")
                        ? 0
                        : marital.equals("未婚") ? 1 : marital.equals("已婚") ? 2 : maritalStatus;
                // The empty case is special-cased because "".split("、") returns one empty string
                // rather than an empty array. "A、C" splits into ["A", "C"].
                if (interest.equals(""))
                    selectedInterests = new String[0];
                else selectedInterests = interest.split("、");
                showLoading("正在保存个人信息");
                RequestSender.updateProfile(this,
                        new UpdateProfileRequest(nicknameText, realNameText, gender.equals("女") ? "2" : "1", birthday,
                                zodiacValue, typeId, levelId, flagId, maritalStatus, selectedInterests,
                                selectedIndustryIndex == -1
                                        ? selectedIndustry
                                        : industryValues[selectedIndustryIndex]),
                        new BlankResponseE(), saveCallback);
                break;
            case R.id.personal_detail_candidate_cancel_button:
                // Reached through showCandidateDialog, which sets this activity as the cancel
                // button's listener.
                candidateDialog.dismiss();
                break;
        }
    }
    
    /**
     * <p>
     * 功能描述： 构造供选择用行业列表项
     * </p>
     */
    private void buildIndustryItems(ProfileDetail profile) {
        List<DetailLabel> labels = profile.getLabels();
        industryItems = new String[profile.getLabels().size()];
        for (int i = 0; i < labels.size(); i++) {
            industryItems[i] = labels.get(i).label;
            if (labels.get(i).weight == 1) {
                selectedIndustryIndex = i;
                industryIndexCopy = i;
            }
        }
    }
    
    /**
     * <p>
     * 功能描述： 构造供选择用兴趣爱好条目
     * </p>
     */
    private void buildHobbyItems(ProfileDetail profile) {
        List<DetailPhoto> hobbyList = profile.getItems();
        if (hobbyList != null) {
            hobbyItems = new String[profile.getItems().size()];
            hobbySelected = new boolean[profile.getItems().size()];
            hobbyChecked = new boolean[profile.getItems().size()];
            for (int i = 0; i < hobbyList.size(); i++) {
                DetailPhoto hobby = hobbyList.get(i);
                hobbyItems[i] = hobby.url;
                hobbySelected[i] = hobby.order == 1 ? true : false;
                hobbyChecked[i] = hobby.order == 1 ? true : false;
            }
        }
    }
    
    /**
     * Assigned in initData. A click on it opens the same hobby dialog as the hobby text view.
     */
    private LinearLayout hobbyLayout;
    
    /**
     * Reads the cropped bitmap from the "data" extra, present because the crop was asked for with
     * return-data true. It writes the bitmap as quality-100 JPEG into the file from
     * createAvatarFile. The result is false when there is no bitmap, no file, or any exception,
     * and the return in finally always delivers saveResult.
     */
    private boolean saveCroppedAvatar(Intent data) {
        boolean saveResult = false;
        
        try {
            Bitmap avatarBitmap = null;
            Bundle extras = data.getExtras();
            
            if (extras != null) {
                avatarBitmap = extras.getParcelable("data");
            }
            
            avatarFile = createAvatarFile();
            if (null != avatarFile && null != avatarBitmap) {
                FileOutputStream fileOutputStream = new FileOutputStream(avatarFile);
                avatarBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
                fileOutputStream.close();
                saveResult = true;
            }
        }
        catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            return saveResult;
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled. A cancelled pick or crop does nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                case 101:
                    Uri pickedPhoto = data.getData();
                    if (null != pickedPhoto) {
                        Intent cropIntent = new Intent("com.android.camera.action.CROP");
                        String path = null;
                        // On API 19 and up, the picked Uri is resolved to a file path according to
                        // its provider authority or scheme.
                        if (Build.VERSION.SDK_INT >= 19) {
                            if (DocumentsContract.isDocumentUri(this.context, pickedPhoto)) {
                                // A document id such as "primary:DCIM/a.jpg" becomes the external
                                // storage root plus "/DCIM/a.jpg". Volumes that are not primary
                                // leave path null.
                                if ("com.android.externalstorage.documents".equals(pickedPhoto.getAuthority())) {
                                    String docId = DocumentsContract.getDocumentId(pickedPhoto);
                                    String[] split = docId.split(":");
                                    String type = split[0];
                                    
                                    if ("primary".equalsIgnoreCase(type)) {
                                        path = Environment.getExternalStorageDirectory() + "/" + split[1];
                                    }
                                }
                                else if ("com.android.providers.downloads.documents".equals(pickedPhoto.getAuthority())) {
                                    String id = DocumentsContract.getDocumentId(pickedPhoto);
                                    // The downloads document id is parsed as a numeric row id and
                                    // appended to the public downloads Uri; any other id leaves
                                    // the path unresolved.
                                    try {
                                        Uri contentUri = ContentUris.withAppendedId(
                                                Uri.parse("content://downloads/public_downloads"), Long.valueOf(id)
                                                        .longValue());
                                        path = queryFilePath(this.context, contentUri, null, null);
                                    }
                                    catch (NumberFormatException e) {}
                                }
                                else if ("com.android.providers.media.documents".equals(pickedPhoto.getAuthority())) {
                                    // A document id such as "image:42" selects the image, video or
                                    // audio MediaStore table, then _id 42 is looked up there.
                                    String docId = DocumentsContract.getDocumentId(pickedPhoto);
                                    String[] split = docId.split(":");
                                    String type = split[0];
                                    
                                    Uri contentUri = null;
                                    if ("image".equals(type)) {
                                        contentUri = android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                                    }
                                    else if ("video".equals(type)) {
                                        contentUri = android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                                    }
                                    else if ("audio".equals(type)) {
                                        contentUri = android.provider.MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                                    }
                                    
                                    path = queryFilePath(this.context, contentUri, "_id=?",
                                            new String[] { split[1] });
                                }
                            }
                            else if ("content".equalsIgnoreCase(pickedPhoto.getScheme())) {
                                // For this authority the Uri's last path segment is used as the
                                // path, with no query.
                                if ("com.google.android.apps.photos.content".equals(pickedPhoto.getAuthority()))
                                {
                                    path = pickedPhoto.getLastPathSegment();
                                }
                                else {
                                    path = queryFilePath(this.context, pickedPhoto, null, null);
                                }
                            }
                            else if ("file".equalsIgnoreCase(pickedPhoto.getScheme())) {
                                path = pickedPhoto.getPath();
                            }
                            // On API 19 and above, the crop is given a file Uri built from the
                            // resolved path. Below 19, or when no path was resolved, the picked
                            // Uri is passed through unchanged.
                            cropIntent.setDataAndType(path == null ? pickedPhoto : Uri.fromFile(new File(path)), "image/*");
                        }
                        else {
                            cropIntent.setDataAndType(pickedPhoto, "image/*");
                        }
                        
                        // Asks the cropper for a 1:1 square of 100x100 pixels, returned inline as
                        // a bitmap rather than written to a file.
                        cropIntent.putExtra("crop", "true");
                        cropIntent.putExtra("aspectX", 1);
                        cropIntent.putExtra("aspectY", 1);
                        cropIntent.putExtra("outputX", 100);
                        cropIntent.putExtra("outputY", 100);
                        cropIntent.putExtra("return-data", true);
                        startActivityForResult(cropIntent, 200);
                    }
                    break;
                case 200:
                    // 保存裁切后的头像，并启动上传线程
                    if (null != data && saveCroppedAvatar(data)) {
                        // The upload runs on a plain background thread, off the main thread.
                        new Thread(new AvatarUploadTask(this)).start();
                    }
                    break;
                default:
                    break;
            }
        }
    }
    
    /**
     * <p>
     * 功能描述：查询图片文件对应的系统路径
     * </p>
     * @param context 界面上下文
     * @param resource 图片Uri
     * @param selection 查询条件
     * @param selectionArgs 查询条件参数
     */
    private static String queryFilePath(Context context, Uri resource, String selection,
            String[] selectionArgs) {
        Cursor cursor = null;
        String column = "_data";
        String[] projection = { column };
        try {
            cursor = context.getContentResolver().query(resource, projection, selection,
                    selectionArgs, null);
            if (cursor == null) {
                return null;
            }
            else if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow(column);
                String path = cursor.getString(column_index);
                return path;
            }
            else {
                return null;
            }
        }
        finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
    
    /**
     * <p>
     * 功能描述： 创建头像文件
     * </p>
     * @return 头像临时文件
     */
    private static File createAvatarFile() {
        File avatarFile = null;
        if (CommonUtils.isExternalStorageMounted()) {
            avatarFile = new File(Environment.getExternalStorageDirectory(), "tmp.jpg");
            try {
                avatarFile.createNewFile();
            }
            catch (IOException e) {}
        }
        return avatarFile;
    }
    
    /**
     * <p>
     * 功能描述： 弹出第一级候选列表对话框
     * </p>
     */
    static void showCandidateDialog(ActivityPersonDetailZ activity) {
        if (activity.candidateDialog == null) {
            activity.candidateDialog = new Dialog(activity, R.style.CandidateDialog);
        }
        Window window = activity.candidateDialog.getWindow();
        window.setGravity(Gravity.CENTER);
        // Touching outside does not close the dialog, so the cancel button or back closes it.
        activity.candidateDialog.setCanceledOnTouchOutside(false);
        window.setContentView(R.layout.obnolio_dcop_candidate_dialog);
        activity.cancelButton = (Button) window.findViewById(R.id.personal_detail_candidate_cancel_button);
        activity.cancelButton.setOnClickListener(activity);
        activity.firstListView = (ListView) window.findViewById(R.id.candidate_first_list_view);
        activity.secondListView = (ListView) window.findViewById(R.id.candidate_second_list_view);
        activity.candidateAdapter = new HighlightListAdapter(activity, activity.candidates);
        activity.firstListView.setAdapter(activity.candidateAdapter);
        activity.firstListView.setOnItemClickListener(new ProvinceItemClickListener(activity));
        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog is sized from the display: on a 1080x1920 screen it gets 1728 height and 918
        // width.
        attributes.height = (int) (display.getHeight() * 0.9);
        attributes.width = (int) (display.getWidth() * 0.85);
        window.setAttributes(attributes);
        activity.candidateDialog.show();
    }
    
    /**
     * <p>
     * 功能描述： 请求下一级行政区列表
     * </p>
     * @param query 查询条件，此处为查询父级行政区编码
     */
    protected final void queryCities(String query) {
        RegionListRequest requster = new RegionListRequest(query);
        DistrictResponse response = new DistrictResponse();
        RequestSender.requestRegionList(ActivityPersonDetailZ.this.context, requster, response, friendCallback);
    }
    
    /**
     * <p>
     * 功能描述： 显示第二级候选列表
     * </p>
     */
    static void showSecondCandidates(ActivityPersonDetailZ activity) {
        activity.secondListView.setVisibility(View.VISIBLE);
        HighlightListAdapter adapter = new HighlightListAdapter(activity, activity.secondCandidates);
        activity.secondListView.setAdapter(adapter);
        activity.secondListView.setOnItemClickListener(new CityItemClickListener(activity, adapter));
    }
    
    /**
     * <p>
     * 功能描述： 请求下一级行政区列表
     * </p>
     * @param query 查询条件，此处为查询父级行政区编码
     */
    protected final void queryDistricts(String query) {
        RegionListRequest requster = new RegionListRequest(query);
        DistrictResponse response = new DistrictResponse();
        RequestSender.requestRegionList(ActivityPersonDetailZ.this.context, requster, response, listCallback);
    }
}
