/*
 * Handles the server's reply to a send-red-packet request from SendRedPacketActivityL. Every reply
 * re-enables the submit button and dismisses packetHelper. Status 4097 then shows a server-error
 * toast, and 4098 and 4099 stop there. Any other status is read as a FlowInfoResponse: success
 * copies the returned Profile into the activity, and failure is forwarded to the activity's
 * handler.
 */
package com.obnolio.dcop.activity;

import android.os.Message;

import com.obnolio.dcop.model.Profile;
import com.obnolio.dcop.response.FlowInfoResponse;
import com.obnolio.framework.download.DownloadCallback;
import com.obnolio.framework.response.ResponseCallback;

final class SendRedPacketCallback2 implements DownloadCallback
{
    final SendRedPacketActivityL activity;

    SendRedPacketCallback2(SendRedPacketActivityL paramSendRedPacketActivityL)
    {
        this.activity = paramSendRedPacketActivityL;
    }

    @Override
    public final void onResult(int paramInt, ResponseCallback paramResponseCallback)
    {
        this.activity.runOnUiThread(new EnableSendButtonRunnable(this));
        FlowInfoResponse localFlowInfoResponse = (FlowInfoResponse)paramResponseCallback;
        SendRedPacketActivityL.utilsInstance.log("status : " + paramInt);
        this.activity.packetHelper.dismiss();
        switch (paramInt)
        {
        case 4097:
            this.activity.runOnUiThread(new DismissLoadingRunnable(this));
            break;
        case 4098:
        case 4099:
            break;
        default:
            if (localFlowInfoResponse.isSuccess())
            {
                // The string handed to b_2.a depends on packetType: one value for type 2, another
                // for every other type.
                if (2 == this.activity.packetType)
                    com.c.a.b_2.a(this.activity.context, "rp_Bredpackets_click");
                else
                    com.c.a.b_2.a(this.activity.context, "rp_Aredpackets_click");
                Profile localProfile = localFlowInfoResponse.getInfo();
                // Each Profile value lands in a field with an unrelated name; for example,
                // getNickname fills wechatFriendUrl and getHobby fills shareImageUrl. When tracing
                // a value, follow the getter, not the field name.
                this.activity.surplusTotal = localProfile.getMemberNumber();
                this.activity.wechatFriendUrl = localProfile.getNickname();
                this.activity.wechatMomentUrl = localProfile.getSignature();
                this.activity.prinofenFriendUrl = localProfile.getBirthday();
                this.activity.prinofenMomentUrl = localProfile.getLocation();
                this.activity.shareTitle = localProfile.getOccupation();
                this.activity.shareMessage = localProfile.getSchool();
                this.activity.shareImageUrl = localProfile.getHobby();
                this.activity.shareSmsContent = localProfile.getAvatarUrl();
                // Message 101 is sent only after all fields are set, so the handler sees the
                // complete share data.
                this.activity.handler.sendEmptyMessage(101);
                SendRedPacketActivityL.utilsInstance.log("--succeed to send red packets--");
                break;
            }
            SendRedPacketActivityL.utilsInstance.log("---- fail to send red packets ----");
            Message localMessage = this.activity.handler.obtainMessage();
            // On failure the numeric result code becomes the message code and the info's email
            // value its payload, so the handler switches on server codes directly.
            localMessage.what = localFlowInfoResponse.getResultCode();
            localMessage.obj = localFlowInfoResponse.getInfo().getEmail();
            localFlowInfoResponse.getInfo().getEmail();
            this.activity.handler.sendMessage(localMessage);
            break;
        }
    }
}
