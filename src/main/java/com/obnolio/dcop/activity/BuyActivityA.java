/*
 * Shows a screen for buying data traffic. onCreate wires the views and click listeners. Each
 * onResume sends a fresh price query through RequestSender, with a BuyQueryCallback bound to this
 * activity. Each buy button parses both amount fields and starts a payment activity with the two
 * counts and the two unit prices as extras. The prices are sent as they stand when a button is
 * pressed, so they are 0 until something assigns them.
 */
package com.obnolio.dcop.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.FlowPriceRequest;
import com.obnolio.dcop.response.PriceInfo;
import com.obnolio.framework.download.DownloadCallback;
import com.stats.agent.StatsAgent;

public class BuyActivityA extends Activity implements View.OnClickListener {
  private Context context;
  Button giftBuyButton;
  Button mobileBuyButton;
  TextView mobilePriceText;
  TextView giftPriceText;
  private TextView backButton;
  private TextView titleText;
  private TextView ruleButton;
  TextView tipText;
  EditText mobileCountEdit;
  EditText giftCountEdit;
  /** 输入的整体流量信息. */
  private long mobileCount;
  /** 输入的赠送流量信息. */
  private long giftCount;
  /** 整体流量单价. */
  float mobilePrice;
  /** 赠送流量单价. */
  float giftPrice;

  /**
   * Trimmed text of the two amount fields, overwritten on every buy click before parsing.
   */
  String mobileCountText;
  String giftCountText;

  /** 请求回调. */
  private DownloadCallback queryCallback = new BuyQueryCallback(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Kept as a Context for StatsAgent events and the price request made in onResume.
    context = this;
    setContentView(R.layout.show_buy);
    mobilePriceText = (TextView) findViewById(R.id.mobileprice);
    giftPriceText = (TextView) findViewById(R.id.giftprice);
    backButton = (TextView) findViewById(R.id.leftbt);
    backButton.setVisibility(View.VISIBLE);
    backButton.setOnClickListener(this);
    titleText = (TextView) findViewById(R.id.titllebar);
    titleText.setText("买流量");
    ruleButton = (TextView) findViewById(R.id.rightbt);
    ruleButton.setText("规则");

    // The rule button is hidden even though it gets a listener; when clicked, it only shows a
    // toast.
    ruleButton.setVisibility(View.GONE);
    ruleButton.setTextColor(Color.WHITE);
    ruleButton.setOnClickListener(this);
    tipText = (TextView) findViewById(R.id.tiptext);

    mobileCountEdit = (EditText) findViewById(R.id.mobilecount);
    // Each amount field gets its own AmountTextWatcher, and both are bound to this activity.
    mobileCountEdit.addTextChangedListener(new AmountTextWatcher(this));

    giftCountEdit = (EditText) findViewById(R.id.giftcount);
    giftCountEdit.addTextChangedListener(new AmountTextWatcher(this));

    mobileBuyButton = (Button) findViewById(R.id.btmobilebuy);
    mobileBuyButton.setOnClickListener(this);

    giftBuyButton = (Button) findViewById(R.id.btgiftbuy);
    giftBuyButton.setOnClickListener(this);
  }

  // 界面点击
  @Override
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.leftbt:
        finish();
        break;
      case R.id.rightbt:
        Toast.makeText(this, "显示规则", Toast.LENGTH_SHORT).show();
        break;
      case R.id.btmobilebuy: {
        // Both fields are reread on every click, so the counts always reflect the current text,
        // not an earlier click.
        mobileCountText = mobileCountEdit.getText().toString().trim();
        giftCountText = giftCountEdit.getText().toString().trim();
        try {
          // An empty or all-space field counts as 0. Text that is not an integer, or is outside
          // int range, throws NumberFormatException, which the catch below turns into a toast
          // before leaving the switch.
          if (TextUtils.isEmpty(mobileCountText)) {
            mobileCount = 0;
          } else {
            mobileCount = Integer.parseInt(mobileCountText);
          }
          if (TextUtils.isEmpty(giftCountText)) {
            giftCount = 0;
          } else {
            giftCount = Integer.parseInt(giftCountText);
          }
        } catch (NumberFormatException e) {
          Toast.makeText(this, "请输入待购买流量数", Toast.LENGTH_SHORT).show();
          break;
        }
        // A purchase needs at least one nonzero count. For example, mobile "0" and gift "" both
        // give 0, so the toast is shown and no activity starts.
        if (mobileCount == 0 && giftCount == 0) {
          Toast.makeText(this, "请输入待购买流量数", Toast.LENGTH_SHORT).show();
          break;
        }
        StatsAgent.onEvent(context, "Abuy_button_click");
        Intent intent = new Intent(this, PayActivityA.class);
        // REORDER_TO_FRONT brings an existing PayActivityA instance forward instead of stacking a
        // new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // The counts go out as long extras ("mcount", "gcount") and the prices as float extras
        // ("mprice", "gprice"); the receiver must read them with matching types.
        intent.putExtra("mcount", mobileCount);
        intent.putExtra("gcount", giftCount);
        intent.putExtra("mprice", mobilePrice);
        intent.putExtra("gprice", giftPrice);
        startActivity(intent);
      }
        break;
      // Same parsing and checks as the first buy button, but it logs a different event and opens
      // PayOtherActivityA.
      case R.id.btgiftbuy: {
        mobileCountText = mobileCountEdit.getText().toString().trim();
        giftCountText = giftCountEdit.getText().toString().trim();
        try {
          if (TextUtils.isEmpty(mobileCountText)) {
            mobileCount = 0;
          } else {
            mobileCount = Integer.parseInt(mobileCountText);
          }
          if (TextUtils.isEmpty(giftCountText)) {
            giftCount = 0;
          } else {
            giftCount = Integer.parseInt(giftCountText);
          }
        } catch (NumberFormatException e) {
          Toast.makeText(this, "请输入待购买流量数", Toast.LENGTH_SHORT).show();
          break;
        }
        if (mobileCount == 0 && giftCount == 0) {
          Toast.makeText(this, "请输入待购买流量数", Toast.LENGTH_SHORT).show();
          break;
        }
        StatsAgent.onEvent(context, "Bbuy_button_click");
        Intent intent = new Intent(this, PayOtherActivityA.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("mcount", mobileCount);
        intent.putExtra("gcount", giftCount);
        intent.putExtra("mprice", mobilePrice);
        intent.putExtra("gprice", giftPrice);
        startActivity(intent);
      }
        break;
      default:
        break;
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Paired with StatsAgent.onResume in onResume, so every resume is matched by a pause.
    StatsAgent.onPause(this);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // 查询流量价格信息
    FlowPriceRequest packageRequest = new FlowPriceRequest();
    PriceInfo packageResponse = new PriceInfo();
    RequestSender.queryFlowPrice(context, packageRequest, packageResponse, queryCallback);
    StatsAgent.onResume(this);
  }
}
