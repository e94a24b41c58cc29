package com.obnolio.dcop.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.a.a.a_2;
import com.a.a.b.a.c_2;
import com.obnolio.dcop.R;
import com.obnolio.dcop.dispatch.RequestSender;
import com.obnolio.dcop.request.api.ActivityRedPacketDetailRequest;
import com.obnolio.dcop.response.UserInfoResponse;
import com.obnolio.dcop.model.ContactDetail;
import com.obnolio.dcop.model.NoticeInfo;
import com.obnolio.dcop.view.AccountDetailItemViewZ;
import com.obnolio.dcop.view.NodeItemViewZ;
import com.obnolio.dcop.view.ShareMenuPopup;
import com.obnolio.dcop.view.SharePopup;
import com.obnolio.framework.download.DownloadCallback;

/**
 * 红包详情
 */
public class HongBaoDetailActivityZ extends MyBaseActivityZ {

    @c_2(a = R.id.text_account)
    private TextView amountText;
    @c_2(a = R.id.sender_item)
    AccountDetailItemViewZ senderItem;
    @c_2(a = R.id.account_item)
    AccountDetailItemViewZ amountItem;
    @c_2(a = R.id.time_item)
    AccountDetailItemViewZ timeItem;
    @c_2(a = R.id.status_item)
    AccountDetailItemViewZ statusItem;
    @c_2(a = R.id.refund_item)
    AccountDetailItemViewZ refundItem;
    @c_2(a = R.id.type_node)
    NodeItemViewZ typeNode;
    @c_2(a = R.id.owner_item)
    NodeItemViewZ ownerNode;
    @c_2(a = R.id.button_share)
    private Button shareButton;
    private final int pageSize = 12;
    private SharePopup sharePopup;
    private NoticeInfo redPacketDetail;
    private boolean isGrabbed = false;
    private DownloadCallback detailCallback = new HongBaoDetailResponseListener(this);
    Handler handler = new HongBaoDetailHandler(this);

    @Override
    public final View createContentView() {
        View v = inflater.inflate(R.layout.activity_hongbao_detailz,
                null);
        setContentView(v);
        a_2.a(this, v);
        return v;
    }

    @Override
    public final void initData() {
        setTitleText("详情");
        // The "redPacket_detail" extra must be present. Nothing here checks for null, so a missing
        // extra fails on the next line.
        redPacketDetail = (NoticeInfo) getIntent().getSerializableExtra("redPacket_detail");

        // The amount shown is the timestamp field with "MB" appended, e.g. 50 becomes "50MB".
        amountText.setText(redPacketDetail.getTimestamp() + "MB");

        // Only type 2 switches the button to the grabbed-by list. Every other type, including 0,
        // shares.
        isGrabbed = redPacketDetail.getType() == 2;
        shareButton.setText(isGrabbed ? "被谁抢了" : "分享");
        // The status field serves as the packet id, both for the detail request and for the owner
        // page opened in onClick.
        int pid = redPacketDetail.getStatus();
        // Nothing in this class hides the progress; only detailCallback can.
        showProgress(null);
        ActivityRedPacketDetailRequest request = new ActivityRedPacketDetailRequest(pid);
        UserInfoResponse response = new UserInfoResponse();
        RequestSender.requestRedPacketDetail(context, request, response, detailCallback);
    }

    @Override
    public final void bindListeners() {
        shareButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.button_share:
                if (isGrabbed) {
                    Bundle bundle = new Bundle();
                    // These extra keys are the contract with ActivityRedpacketOwnerZ. Renaming one
                    // side alone breaks the hand-off.
                    bundle.putInt("hongbao_pid", redPacketDetail.getStatus());
                    bundle.putLong("hongbao_account", redPacketDetail.getTimestamp());
                    openActivity(ActivityRedpacketOwnerZ.class, bundle);
                } else {
                    // The popup is built once and reused; its share data is replaced on every
                    // click.
                    if (sharePopup == null) {
                        sharePopup = new ShareMenuPopup(context);
                    }
                    // NoticeInfo fields are carried in ContactDetail slots by position, not by
                    // meaning. Keep this pairing in step with whatever reads the slots.
                    ContactDetail detail = new ContactDetail();
                    detail.setName(redPacketDetail.getSender());
                    detail.setPhone(redPacketDetail.getReceiver());
                    detail.setEmail(redPacketDetail.getSubject());
                    detail.setAddress(redPacketDetail.getBody());
                    detail.setCompany(redPacketDetail.getLink());
                    detail.setPosition(redPacketDetail.getImage());
                    detail.setWebsite(redPacketDetail.getFooter());
                    detail.setFax(redPacketDetail.getExtra());
                    ((ShareMenuPopup) sharePopup).setShareData(detail);
                    sharePopup.showAtLocation(rootView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }
                break;
            default:
                break;
        }
    }

}
