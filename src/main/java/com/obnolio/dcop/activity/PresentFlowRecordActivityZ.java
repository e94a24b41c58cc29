package com.obnolio.dcop.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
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

import com.obnolio.dcop.R;
import com.obnolio.dcop.adapter.MessageAdapter;
import com.obnolio.dcop.model.Contact;
import com.obnolio.dcop.model.PresentRecord;
import com.obnolio.dcop.protocol.RequestDispatcher;
import com.obnolio.dcop.protocol.message.request.FlowBalanceRequest;
import com.obnolio.dcop.protocol.message.request.FlowTransferRequest;
import com.obnolio.dcop.protocol.message.request.MonthPresentRequest;
import com.obnolio.dcop.protocol.message.request.PresentRecordRequest;
import com.obnolio.dcop.protocol.message.request.SmsCodeRequest;
import com.obnolio.dcop.protocol.message.response.FlowBalanceResponse;
import com.obnolio.dcop.protocol.message.response.FlowTransferResponse;
import com.obnolio.dcop.protocol.message.response.MonthPresentResponse;
import com.obnolio.dcop.protocol.message.response.PresentRecordResponse;
import com.obnolio.dcop.protocol.message.response.SmsCodeResponse;
import com.obnolio.dcop.util.TextChecker;
import com.obnolio.dcop.util.ToastUtils;
import com.obnolio.dcop.view.InputSelectHintViewZ;
import com.obnolio.dcop.view.OnInputAddedListener;
import com.obnolio.dcop.view.OnInputChangedListener;
import com.obnolio.dcop.view.OnInputDeletedListener;
import com.obnolio.dcop.view.TransferConfirmPopup;
import com.obnolio.framework.network.http.callback.RequestCallback;
import com.obnolio.framework.utils.CodecUtils;
import com.obnolio.framework.utils.PhoneInfoUtils;
import com.inject.lib.ViewInjector;
import com.inject.lib.view.annotation.ViewInject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 赠送流量界面.
 */
public class PresentFlowRecordActivityZ extends MyBaseActivityZ {
  List<PresentRecord> giftedRecords;
  long lastRequestId;

  @ViewInject(id = R.id.title_view)
  TextView titleView;
  @ViewInject(id = R.id.header_text)
  TextView headerText;

  /** 好友输入框容器. */
  @ViewInject(id = R.id.selected_container)
  LinearLayout selectedContainer;

  /** 输入框辅助视图. */
  @ViewInject(id = R.id.friend_select)
  private InputSelectHintViewZ friendSelectView;

  @ViewInject(id = 2131099930)
  Button monthCountButton;

  @ViewInject(id = R.id.preset_edit)
  private EditText messageEdit;
  @ViewInject(id = R.id.preset_amount)
  TextView amountHintText;

  @ViewInject(id = R.id.sel_tel_num)
  EditText phoneEdit;
  @ViewInject(id = R.id.sel_contact_name)
  TextView nameText;

  @ViewInject(id = R.id.send_button)
  Button sendButton;
  @ViewInject(id = R.id.tv_accout_flow)
  TextView countText;
  @ViewInject(id = R.id.select_popup_button)
  private Button selectPopupButton;

  @ViewInject(id = 2131099934)
  private ImageView contactPickIcon;

  @ViewInject(id = R.id.hint_text)
  TextView hintText;

  /** 本月最多赠送人数. */
  private static final int MAX_COUNT = 5;

  /** 界面选择的好友. */
  List<Contact> selectedContacts;
  /** 最近一次操作的输入框控件 .*/
  InputSelectHintViewZ lastFocusedInput;

  /** 输入的赠送流量信息 . */
  int amount;

  /** 短信广播过滤器. */
  private IntentFilter smsFilter;

  long remainingFlow = -1;
  /** 本月已送好友记录. */
  List<String> monthlyRecipients = null;
  /** 界面选择的手机号. */
  HashMap<String, String> selectedPhones = null;
  List<String> recentlySent = null;
  /** 不重复的手机号. */
  private List<String> uniquePhones = null;
  long maxTransferLimit = -1;

  /** 赠送模板消息对话框 . */
  Dialog messageDialog;
  /** 赠送模板消息 . */
  String[] messageItems;
  /** 赠送消息适配器. */
  MessageAdapter messageAdapter;

  /** 赠送模板消息列表控件. */
  private ListView messageListView;

  /** 赠送确认弹出框. */
  private TransferConfirmPopup selectPopupView;

  TransferCountDownTimer countDownTimer;

  /** 默认的赠送消息列表. */
  private String[] thankYouMessages = { "爱的方式有很多…流量代表我的心", "心情不错，打赏~", "不用谢，有利息滴，哇咔咔~",
      "流量来之不易，且用且珍惜！" };
  private String localCityCode = "";
  private String userCityCode = "";

  /** 需要刷新查询记录的标识 . */
  boolean needRefresh = false;

  String pendingNumber;
  String smsSender;
  String smsContent;
  String transferResult;
  boolean waitingSms;

  private int pendingSend = 0;

  /** 超出赠送限额对话框. */
  AlertDialog overLimitDialog;

  /**
   * 判断给定手机用户是否在本月已赠送列表中.
   * 
   * @param phone
   *          给定的手机号.
   * @return 如果已存在在已赠送列表返回true，否则false.
   */
  private boolean containsRecipient(String phone) {
    boolean isExist = false;
    // Scans the whole list without stopping early; the result is true if any entry matches.
    for (String aPhone : monthlyRecipients) {
      if (aPhone.equals(phone)) {
        isExist = true;
      }
    }
    return isExist;
  }

  static boolean isMonthlyRecipient(PresentFlowRecordActivityZ activity, String phone) {
    return activity.containsRecipient(phone);
  }

  /**
   * 发起流量赠送请求.
   */
  static void submitTransfer(PresentFlowRecordActivityZ activity) {
    // The loading indicator is shown before the request and is left for the callback to close.
    activity.showLoading(activity.getResources().getString(R.string.dcop_transfer_give_qur));
    String name = activity.nameText.getText().toString().trim();
    String phone = activity.phoneEdit.getText().toString().trim();
    // The request takes remainingFlow plus the contacts collected by the last
    // collectValidRecipients run, so validation must precede this call.
    FlowTransferRequest transferRequest = new FlowTransferRequest(activity.remainingFlow, name,
        activity.selectedContacts, phone);
    FlowTransferResponse transferResponse = new FlowTransferResponse();
    RequestDispatcher.transferFlow(activity.context, transferRequest, transferResponse, activity.transferCallback);
  }

  static void clearSelectedPhones(PresentFlowRecordActivityZ activity) {
    activity.selectedPhones.clear();
    activity.recentlySent.clear();
  }

  static void resetNeedRefresh(PresentFlowRecordActivityZ activity) {
    activity.needRefresh = false;
  }

  /**
   * 校验当前界面输入.
   * 
   * @param needPhone
   *          是否需要检查号码输入框.
   * @return 通过返回true，否则false.
   */
  private boolean validateInput(boolean needPhone) {
    boolean valid = false;
    String errorHint;
    // A container holding only the helper input, with no phone in it, means no friend has been
    // chosen.
    if (selectedContainer.getChildCount() == 1 && TextChecker.isEmpty(friendSelectView.getInputText())) {
      errorHint = "请先选择好友";
      ToastUtils.show(context, errorHint);
    } else if (amount <= 0) {
      errorHint = "请输入您要赠送给好友的流量额度";
      ToastUtils.show(context, errorHint);
    } else if (-1 != maxTransferLimit && maxTransferLimit < remainingFlow) {
      final long limit = maxTransferLimit;
      overLimitDialog = new AlertDialog.Builder(context).create();
      overLimitDialog.show();
      Window window = overLimitDialog.getWindow();
      window.setContentView(R.layout.dcop_flowtransfer_over_limit_dialog);
      window.setGravity(Gravity.CENTER);
      WindowManager.LayoutParams lp = window.getAttributes();
      DisplayMetrics dm = new DisplayMetrics();
      getWindowManager().getDefaultDisplay().getMetrics(dm);
      // Dialog is screen width minus 100 px and two-sevenths of screen height, e.g. 1080x1920
      // gives 980x548.
      lp.width = dm.widthPixels - 100;
      lp.height = dm.heightPixels * 2 / 7;
      window.setAttributes(lp);

      TextView messageText = (TextView) window.findViewById(R.id.tv_hint);
      messageText.setText(String.format(getString(R.string.dcop_msg_result_fail_not_enough), limit));

      Button confirmButton = (Button) window.findViewById(R.id.username_ok);
      confirmButton.setOnClickListener(new OverLimitConfirmClick(this));

      Button cancelButton = (Button) window.findViewById(R.id.username_cancel);
      cancelButton.setOnClickListener(new OverLimitCancelClick(this));
    } else if (needPhone && TextChecker.isEmpty(phoneEdit.getText().toString().trim())) {
      errorHint = getResources().getString(R.string.dcop_input_friend_number);
      ToastUtils.show(context, errorHint);
    } else if (collectValidRecipients()) {
      if (isSelfRecipient()) {
        errorHint = "对不起，流量不能转赠给自己哦";
        ToastUtils.show(context, errorHint);
      } else if (hasDuplicateRecipient()) {
        errorHint = getResources().getString(R.string.dcop_msg_duplicate_number_tip);
        ToastUtils.show(context, errorHint);
      } else if (countDistinctRecipients() > MAX_COUNT) {
        errorHint = "本月最多只能赠送5人，请核实";
        ToastUtils.show(context, errorHint);
      } else {
        valid = true;
      }
    } else {
      errorHint = "您输入的电话号码中存在非移动号码，请核实";
      ToastUtils.show(context, errorHint);
    }
    return valid;
  }

  // 已输入号码的输入框计数
  int validCount;
  // 未输入号码的输入框计数
  private int invalidCount;
  
  /** 短信接收机. */
  private BroadcastReceiver smsReceiver = new SmsReceiver(this);

  /**
   * 从已选择的赠送用户选择框里收集合法的用户集合.
   * 
   * @return 如果全部符合规则返回true，否则false.
   */
  final boolean collectValidRecipients() {
    final int totalCount = selectedContainer.getChildCount();
    selectedContacts.clear();
    InputSelectHintViewZ inputView;
    validCount = 0;
    invalidCount = 0;
    String phone;
    String name;
    int unusedCounter = 0;
    for (unusedCounter = 0; unusedCounter < totalCount; unusedCounter++) {
      inputView = (InputSelectHintViewZ) selectedContainer.getChildAt(unusedCounter);
      phone = inputView.getInputText();
      name = inputView.getValueText();
      // Empty inputs are skipped and do not count as invalid numbers.
      if ("".equals(phone)) {
        // 未输入的去掉
        invalidCount++;
        continue;
      }
      validCount++;
      // Non-empty entries that fail the mobile-number check raise validCount but are not added,
      // which makes the return value false.
      if (TextChecker.isMobileNumber(phone, localCityCode)) {
        Contact contact = new Contact(name, phone);
        selectedContacts.add(contact);
      }
    }
    // True only if every child was either empty or accepted, e.g. 3 inputs: 1 empty + 2 accepted =
    // 3 passes; 1 rejected fails.
    return unusedCounter == totalCount && (invalidCount + selectedContacts.size() == totalCount);
  }

  final void rebuildSelectedPhones() {
    InputSelectHintViewZ inputView;
    String phone;
    selectedPhones.clear();
    for (int i = 0; i < selectedContainer.getChildCount(); i++) {
      inputView = (InputSelectHintViewZ) selectedContainer.getChildAt(i);
      phone = inputView.getInputText();
      // Only complete 11-digit numbers are tracked; partial input is left out.
      if (TextChecker.isNotEmpty(phone) && phone.length() == 11) {
        selectedPhones.put(phone, "");
      }
    }
  }

  // 显示超过赠送人数上限的提示框
  final void showLimitDialog() {
    // The dialog is built once and reused on later calls.
    if (hintDialog == null) {
      hintDialog = new AlertDialog.Builder(context).create();
      View dialogContent = View.inflate(context, R.layout.dcop_dialog_hint, null);
      hintDialog.setView(dialogContent, 0, 0, 0, 0);

      RelativeLayout firstButton = (RelativeLayout) dialogContent.findViewById(R.id.btn1);
      RelativeLayout confirmButton = (RelativeLayout) dialogContent.findViewById(R.id.btn2);
      confirmButton.setOnClickListener(new HintDialogClick(this));
      firstButton.setOnClickListener(new HintDialogClose(this));
    }
    hintDialog.show();
  }

  /** 限制赠送确认对话框. */
  AlertDialog hintDialog;

  /**
   * 统计不重复的手机赠送号码.
   * 
   * @return 不重复的手机号码总数量.
   */
  final int countDistinctRecipients() {
    int count = 0;
    // Monthly recipients come first, then screen selections; a number in both is counted once,
    // e.g. 3 sent + 2 selected with 1 shared gives 4.
    uniquePhones.clear();
    String phone;
    int i;
    // 1.本月已送好友
    for (i = 0; i < monthlyRecipients.size(); i++) {
      phone = monthlyRecipients.get(i);
      if (!uniquePhones.contains(phone)) {
        uniquePhones.add(phone);
      }
    }
    // 2.界面选择用户
    for (String aPhone : selectedPhones.keySet()) {
      if (!uniquePhones.contains(aPhone)) {
        uniquePhones.add(aPhone);
      }
    }
    count = uniquePhones.size();
    return count;
  }

  /** 号码出现次数统计.<手机号，次数> */
  private Map<String, Integer> uniquePhonesMap;

  /**
   * 检查是否有重复选择或输入的号码.
   * 
   * @return 如果有重复返回true，否则false.
   */
  private boolean hasDuplicateRecipient() {
    uniquePhonesMap.clear();
    boolean duplicate = false;
    String phone;
    for (int i = 0; i < selectedContacts.size(); i++) {
      phone = selectedContacts.get(i).getPhone();
      if (uniquePhonesMap.containsKey(phone)) {
        // Counts are kept per number, but only whether any count passed 1 is returned.
        uniquePhonesMap.put(phone, uniquePhonesMap.get(phone) + 1);
        duplicate = true;
      } else {
        uniquePhonesMap.put(phone, 1);
      }
    }
    return duplicate;
  }

  /**
   * 检查赠送用户中是不是包含自己.
   * 
   * @return 如果包含本人号码返回true，否则false.
   */
  private boolean isSelfRecipient() {
    boolean self = false;
    int i;
    String phone;
    for (i = 0; i < selectedContacts.size(); i++) {
      phone = selectedContacts.get(i).getPhone();
      // The stored user code goes through CodecUtils.decode before comparing to each phone.
      if (phone.equals(CodecUtils.decode(userCityCode))) {
        self = true;
        break;
      }
    }
    // self can only be set where the loop breaks early, so both branches give the same result.
    return i != selectedContacts.size() ? self : false;
  }

  /** 查询本月赠送记录. */
  private RequestCallback giftRecordsCallback = new GiftRecordsCallback(this);

  /** 查询本月赠送好友记录. */
  private RequestCallback monthRecordsCallback = new MonthRecordsCallback(this);

  private RequestCallback balanceCallback = new BalanceCallback(this);

  // 输入框变化监听器
  OnInputChangedListener inputChangedListener = new InputChangeHandler(this);
  OnInputDeletedListener inputDeletedListener = new InputDeleteHandler(this);
  OnInputAddedListener inputAddedListener = new InputAddHandler(this);

  private void loadFlowBalance() {
    FlowBalanceRequest balanceRequest = new FlowBalanceRequest(1);
    FlowBalanceResponse balanceResponse = new FlowBalanceResponse();
    RequestDispatcher.queryFlowBalance(context, balanceRequest, balanceResponse, balanceCallback);
  }
  
  @Override
  public final View createContentView() {
    View view = inflater.inflate(R.layout.dcop_flowtransfer_present, null);
    setContentView(view);
    ViewInjector.inject(this, view);
    // The helper input starts focused and is the default target for numbers picked from contacts.
    friendSelectView.requestFocus();
    lastFocusedInput = friendSelectView;
    // 本月已送好友.
    monthlyRecipients = new ArrayList<String>();
    selectedPhones = new HashMap<String, String>();
    recentlySent = new ArrayList<String>();
    uniquePhones = new ArrayList<String>();
    phoneEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
    return view;
  }

  /**
   * 初始化数据并发起查询.
   */
  @Override
  public final void initData() {
    selectedContacts = new ArrayList<Contact>();
    uniquePhonesMap = new HashMap<String, Integer>();
    setTitleText("赠流量", "赠送记录");
    showLoading(context.getResources().getString(R.string.dcop_transfer_give_qur));
    // 查询本月赠送好友
    MonthPresentRequest monthRecordsRequest = new MonthPresentRequest();
    MonthPresentResponse monthRecordsResponse = new MonthPresentResponse();
    RequestDispatcher.queryMonthPresent(context, monthRecordsRequest, monthRecordsResponse, monthRecordsCallback);

    // 查询本月赠送记录.
    PresentRecordRequest giftRecordsRequest = new PresentRecordRequest("" + "", "" + "");
    PresentRecordResponse giftRecordsReponse = new PresentRecordResponse();
    RequestDispatcher.queryPresentRecords(context, giftRecordsRequest, giftRecordsReponse, giftRecordsCallback);

    // The request above is asynchronous, so this label usually shows 0 until a callback updates
    // it.
    monthCountButton.setText("本月已赠" + (giftedRecords == null ? 0 : giftedRecords.size()) + "人");

    loadFlowBalance();
    localCityCode = PhoneInfoUtils.getLocalCityCode(context);

    userCityCode = PhoneInfoUtils.getUserCityCode(context);

    // 配置短信监听器
    smsFilter = new IntentFilter();
    smsFilter.addAction("android.provider.Telephony.SMS_RECEIVED");
    // 设置短信过滤器优先级为最高
    smsFilter.setPriority(Integer.MAX_VALUE);
  }

  @Override
  public final void bindListeners() {
    // 界面选择变化引起的任务
    friendSelectView.setOnInputAddedListener(inputAddedListener);
    friendSelectView.setOnInputChangedListener(inputChangedListener);
    friendSelectView.setOnInputDeletedListener(inputDeletedListener);

    sendButton.setOnClickListener(this);
    monthCountButton.setOnClickListener(this);
    selectPopupButton.setOnClickListener(this);
    contactPickIcon.setOnClickListener(this);

    messageEdit.addTextChangedListener(new NumberTextWatcher(this));

    // 获取赠送号码和用户名字
    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {
      String name = bundle.getString("name_present_record");
      String phonenum = bundle.getString("phonenum_present_record");
      if (TextChecker.isNotEmpty(name)) {
        friendSelectView.setValueText("" + name);
      }
      if (TextChecker.isNotEmpty(phonenum)) {
        friendSelectView.setInputText(phonenum);
      }
    }
  }

  /** 发送操作回调. */
  private RequestCallback sendCallback = new SendCallback(this);

  /** 赠送结果回调. */
  RequestCallback transferCallback = new TransferCallback(this);

  /**
   * 处理页面返回结果.
   * 
   * @param requestCode 请求码.
   * @param resultCode 结果码.
   * @param data 返回数据.
   */
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request 2222 with result 125 marks the list for refresh even when no data comes back.
    if (2222 == requestCode && 125 == resultCode) {
      // 本月赠送返回
      needRefresh = true;
    }
    if (data == null) {
      return;
    }

    // Rebuilt first so the duplicate check sees what is on screen now.
    rebuildSelectedPhones();
    Bundle bundle = data.getExtras();
    if (bundle != null) {
      String phonenum = bundle.getString("phonenum");
      String name = bundle.getString("nickname");
      if (!selectedPhones.containsKey(phonenum)) {
        int counter;
        String phone;
        int inCount;
        // inCount counts partly typed numbers that selectedPhones leaves out, so they still count
        // toward the limit.
        for (counter = 0, inCount = 0; counter < selectedContainer.getChildCount(); counter++) {
          phone = ((InputSelectHintViewZ) selectedContainer.getChildAt(counter)).getInputText();
          if (TextChecker.isNotEmpty(phone) && phone.length() != 11) {
            inCount++;
          }
        }
        // The limit dialog appears only when the new number is neither already a monthly recipient
        // nor replacing one; either case leaves the distinct total unchanged.
        if ((countDistinctRecipients() + inCount) > MAX_COUNT
            && !containsRecipient(phonenum)
            && !containsRecipient(lastFocusedInput.getInputText())) {
          showLimitDialog(); 
        } else {
          lastFocusedInput.setInputText(phonenum);
          lastFocusedInput.setValueText(name);
          selectedPhones.put(phonenum, "");
        }
      } else {
        ToastUtils.show(context, "这个号码已经选择了，不能输入重复号码");
      }
    }
  }

  @Override
  public void onClick(View view) {
    super.onClick(view);
    switch (view.getId()) {
      case 2131099930:
        if (giftedRecords != null) {
          Bundle bundle = new Bundle();
          bundle.putSerializable("hasSendInMonth", (Serializable) giftedRecords);
          openActivity(ActivityPreRecordInMonthZ.class, bundle);
        }
        break;
      case 2131099934:
        // An empty message list triggers the balance query before the dialog opens.
        if (messageItems == null || messageItems.length <= 0) {
          loadFlowBalance();
        }

        // The dialog and its list view are built once; later clicks reuse them.
        if (messageDialog == null) {
          messageDialog = new Dialog(context, R.style.dcop_dialog);
          Dialog dialog = messageDialog;
          Window window = dialog.getWindow();
          window.setGravity(Gravity.BOTTOM);
          window.setContentView(R.layout.dcop_flowtransfer_present_message_dialog);
          dialog.setCanceledOnTouchOutside(false);
          Display display = getWindowManager().getDefaultDisplay();
          WindowManager.LayoutParams lp = window.getAttributes();
          // 宽度设置为全屏
          lp.width = display.getWidth();
          window.setAttributes(lp);
          Button confirmButton = (Button) window.findViewById(R.id.message_confirm);
          confirmButton.setOnClickListener(new MessageDialogOkClick(this));
          Button cancelButton = (Button) window.findViewById(R.id.message_cancel);
          cancelButton.setOnClickListener(new MessageDialogCancelClick(this));
          if (messageListView == null) {
            messageListView = (ListView) window.findViewById(R.id.message_list);
          }
        }
        messageDialog.show();
        // 恢复默认的提示信息.
        if (messageItems == null || messageItems.length == 0) {
          // Falls back to the built-in messages when none have been loaded.
          messageItems = thankYouMessages;
        }

        if (messageAdapter == null) {
          messageAdapter = new MessageAdapter(context, messageItems);
          messageListView.setAdapter(messageAdapter);
        } else {
          messageAdapter.notifyDataSetChanged();
        }
        break;
      case R.id.send_button:
        if (validateInput(false)) {
          SmsCodeRequest request = new SmsCodeRequest(5);
          SmsCodeResponse response = new SmsCodeResponse();
          RequestDispatcher.requestSmsCode(context, request, response, sendCallback);
          // The button stays disabled after the code request; re-enabling is up to other code.
          sendButton.setClickable(false);
          sendButton.setBackgroundResource(R.drawable.dcop_send_btn_pressed);
        }
        break;
      case R.id.select_popup_button:
        // Only this path requires the phone field to be filled in.
        if (validateInput(true)) {
          if (selectPopupView == null) {
            selectPopupView = new TransferConfirmPopup(context, selectedContacts, amount,
                new PopupSelectListener(this));
          }
          selectPopupView.refresh(selectedContacts, amount);
          // 显示选择框界面
          selectPopupView.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
        break;
      case R.id.send_record:
        openActivity(ActivityPresentRecordZ.class, false);
        break;
      default:
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // 取消短信监听
    unregisterReceiver(smsReceiver);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // 注册短信监听
    registerReceiver(smsReceiver, smsFilter);
  }

}
