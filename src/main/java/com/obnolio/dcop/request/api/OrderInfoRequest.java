/*
 * Serializes a goods id, count and price into the JSON body of the get_order_info request, under
 * the lowercase keys goodsid, count and price.
 */
package com.obnolio.dcop.request.api;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.request.BaseRequest;

public final class OrderInfoRequest extends BaseRequest {
    private String action = "get_order_info";

    private String goodsId;

    private Long count;

    private Float price;

    public OrderInfoRequest(String goodsId, Long count, Float price) {
        this.goodsId = goodsId;
        this.count = count;
        this.price = price;
    }

    @Override
    public final String getTag() {
        return action;
    }

    @Override
    public final String getRequestJson() {
        JSONObject json = new JSONObject();
        try {
            // org.json's put removes the key for a null value, so a null goodsId, count or price
            // is simply left out of the body.
            json.put("goodsid", goodsId);
            json.put("count", count);
            json.put("price", price);
        } catch (JSONException e) {
            // A NaN or infinite price makes put throw; the trace is printed and the JSON built so
            // far, without price, is returned.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    protected final int getProtocolType() {
        return 0;
    }
}
