/*
 * Reads the order id and its description from an order response. Each is a string set only when
 * its key is present, so a missing key leaves the earlier value, which is null on a fresh object.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

public final class OrderResponse extends BaseResponse {
    private String orderId;

    private String desc;

    public final String getDesc() {
        return desc;
    }

    public final void setDesc(String desc) {
        this.desc = desc;
    }

    public final void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    @Override
    final void parseBody(JSONObject body) {
        try {
            if (body.has("orderid")) {
                orderId = body.getString("orderid");
            }
            if (body.has("desc")) {
                desc = body.getString("desc");
            }
        } catch (JSONException e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public final String getOrderId() {
        return orderId;
    }
}
