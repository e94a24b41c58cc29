package com.obnolio.dcop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.DonatedRedPacketDetailRequest;
import com.obnolio.dcop.response.RedPacketDetailResponse;
import com.obnolio.dcop.model.ContactDetail;
import com.obnolio.dcop.model.RecordInfo;
import com.obnolio.dcop.view.AccountDetailItemViewZ;
import com.obnolio.dcop.view.NodeItemViewZ;
import com.obnolio.dcop.view.ShareMenuPopup;
import com.obnolio.dcop.view.SharePopup;
import com.obnolio.framework.download.DownloadCallback;

/**
 * 发出的红包详情
 */
public class HongBaoDetailSendActivityZ extends MyBaseActivityZ {

    @c_2(a = R.id.sender_item_send)
    AccountDetailItemViewZ senderItem;
    @c_2(a = R.id.account_item_send)
    AccountDetailItemViewZ amountItem;
    @c_2(a = R.id.time_item_send)
    AccountDetailItemViewZ timeItem;
    @c_2(a = R.id.status_item_send)
    AccountDetailItemViewZ statusItem;
    @c_2(a = R.id.refund_item_send)
    AccountDetailItemViewZ refundItem;
    @c_2(a = R.id.type_node_send)
    NodeItemViewZ typeNode;
    @c_2(a = R.id.owner_item_send)
    NodeItemViewZ ownerNode;
    @c_2(a = R.id.button_share_send)
    private Button shareButton;
    private final int pageSize = 12;
    private SharePopup sharePopup;
    private RecordInfo redPacketDetail = null;
    private DownloadCallback detailCallback = new HongBaoDetailSendResponseListener(this);
    Handler handler = new HongBaoDetailSendHandler(this);

    @Override
    public final View createContentView() {
        View v = inflater.inflate(R.layout.activity_hongbao_detailz_send,
                null);
        setContentView(v);
        a_2.a(this, v);
        return v;
    }

    @Override
    public final void initData() {
        setTitleText("详情");
        // The extra key differs from the received-packet page ("redPacket_detail_send"). Nothing
        // checks for null, so a missing extra throws on the next line.
        redPacketDetail = (RecordInfo) getIntent().getSerializableExtra("redPacket_detail_send");

        // Level 1 means share; any other level opens the owner list. This must agree with the
        // check in onClick.
        shareButton.setText(redPacketDetail.getLevel() == 1 ? "分享" : "被谁抢了");
        // The flag field serves as the packet id, both for the request and for the owner page.
        int pid = redPacketDetail.getFlag();
        showProgress(null);
        DonatedRedPacketDetailRequest request = new DonatedRedPacketDetailRequest(pid);
        RedPacketDetailResponse response = new RedPacketDetailResponse();
        RequestSender.requestDonatedRedPacketDetail(context, request, response, detailCallback);
    }

    // 红包类型对应的显示文字
    static String type2text(int type) {
        // Unknown types yield an empty string, never null, so callers can display the result
        // directly.
        String text = "";
        switch (type) {
            case 1:
                text = "普通红包";
                break;
            case 2:
                text = "拼手气红包";
                break;
            default:
                break;
        }
        return text;
    }

    // 红包状态对应的显示文字
    static String state2text(int state) {
        // States other than 1 to 3 yield an empty string, never null.
        String text = "";
        switch (state) {
            case 1:
                text = "有效";
                break;
            case 2:
                text = "已抢完";
                break;
            case 3:
                text = "已过期";
                break;
            default:
                break;
        }
        return text;
    }

    @Override
    public final void bindListeners() {
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_share_send:
                if (redPacketDetail.getLevel() == 1) {
                    // The popup is created lazily and reused; share data is reset on each click.
                    if (sharePopup == null) {
                        sharePopup = new ShareMenuPopup(context);
                    }
                    // RecordInfo fields are mapped into ContactDetail slots by position. Keep the
                    // pairing consistent with the reader of those slots.
                    ContactDetail accountdetail = new ContactDetail();
                    accountdetail.setName(redPacketDetail.getCover());
                    accountdetail.setPhone(redPacketDetail.getChannel());
                    accountdetail.setEmail(redPacketDetail.getSource());
                    accountdetail.setAddress(redPacketDetail.getRegion());
                    accountdetail.setCompany(redPacketDetail.getToken());
                    accountdetail.setPosition(redPacketDetail.getSignature());
                    accountdetail.setWebsite(redPacketDetail.getVersion());
                    accountdetail.setFax(redPacketDetail.getDescription());
                    ((ShareMenuPopup) sharePopup).setShareData(accountdetail);
                    sharePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                } else {
                    // Unlike the received-packet page, this also passes the packet type, and the
                    // start time goes under "hongbao_account".
                    Bundle bundle = new Bundle();
                    bundle.putInt("hongbao_pid", redPacketDetail.getFlag());
                    bundle.putLong("hongbao_account", redPacketDetail.getStartTime());
                    bundle.putInt("hongbao_type", redPacketDetail.getType());
                    openActivity(ActivityRedpacketOwnerZ.class, bundle);
                }
                break;
            default:
                break;
        }
    }

}
