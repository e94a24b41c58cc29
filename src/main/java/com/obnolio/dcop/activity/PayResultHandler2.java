/*
 * Turns order results for WebShowActivity into navigation. Message 101 carries an OrderResponse2
 * and 102 a ShareConfigResponse, as posted by the pay callbacks. On success each case opens a
 * payment screen, passing the product or contact details plus values from the activity's share
 * fields. On failure it toasts the server's text if there is any, and other codes are ignored.
 */
package com.obnolio.dcop.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.obnolio.dcop.model.ContactDetail;
import com.obnolio.dcop.model.Product;
import com.obnolio.dcop.response.OrderResponse2;
import com.obnolio.dcop.response.ShareConfigResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

final class PayResultHandler2 extends Handler
{
    final WebShowActivity activity;

    PayResultHandler2(WebShowActivity paramWebShowActivity)
    {
        this.activity = paramWebShowActivity;
    }

    @Override
    public final void handleMessage(Message paramMessage)
    {
        super.handleMessage(paramMessage);
        switch (paramMessage.what)
        {
            case 101:
            {
                OrderResponse2 localOrderResponse2 = (OrderResponse2)paramMessage.obj;
                // The order is read before the success check because both branches use it: as the
                // extra on success and as the source of the error text on failure.
                Product localProduct = localOrderResponse2.getOrder();
                if (localOrderResponse2.isSuccess())
                {
                    // The product's creation value is saved as a string under totalcount in the
                    // private flow preferences. Because commit writes synchronously, it is stored
                    // before PayActivityA starts.
                    SharedPreferences.Editor localEditor = this.activity.getSharedPreferences("flow", Context.MODE_PRIVATE).edit();
                    localEditor.putString("totalcount", String.valueOf(localProduct.getCreatedAt()));
                    localEditor.commit();
                    Intent localIntent = new Intent(this.activity, PayActivityA.class);
                    try
                    {
                        // The decoded text is written back into shareContent. If decoding fails,
                        // the goods_tips extra is left out, but the screen still opens.
                        this.activity.shareContent = URLDecoder.decode(this.activity.shareContent, "utf-8");
                        localIntent.putExtra("goods_tips", this.activity.shareContent);
                    }
                    catch (UnsupportedEncodingException localUnsupportedEncodingException)
                    {
                        localUnsupportedEncodingException.printStackTrace();
                    }
                    localIntent.putExtra("orderInfo", localProduct);
                    localIntent.putExtra("goods_price", this.activity.shareDescription);
                    localIntent.putExtra("goods_count", this.activity.shareImageUrl);
                    // REORDER_TO_FRONT brings an existing PayActivityA instance forward instead of
                    // stacking a new one.
                    localIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    this.activity.startActivity(localIntent);
                    break;
                }
                String str1 = localProduct.getDescription();
                if (!TextUtils.isEmpty(str1))
                {
                    Toast.makeText(this.activity, str1, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case 102:
            {
                ShareConfigResponse localShareConfigResponse = (ShareConfigResponse)paramMessage.obj;
                ContactDetail localContactDetail = localShareConfigResponse.getShareConfig();
                if (localShareConfigResponse.isSuccess())
                {
                    Intent localIntent = new Intent(this.activity, PayOtherActivityA.class);
                    localIntent.putExtra("sharedinfo", localContactDetail);
                    // goods_price and goods_count come from shareDescription and shareImageUrl,
                    // the same pairing as in the order case.
                    localIntent.putExtra("goods_price", this.activity.shareDescription);
                    localIntent.putExtra("goods_count", this.activity.shareImageUrl);
                    localIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    this.activity.startActivity(localIntent);
                    break;
                }
                // On failure the remark of the returned contact details is the message; an empty
                // remark shows nothing.
                String str2 = localContactDetail.getRemark();
                if (!TextUtils.isEmpty(str2))
                {
                    Toast.makeText(this.activity, str2, Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default:
                break;
        }
    }
}
