/*
 * Parses order detail into a ReportInfo, reusing its setters as slots. Counts, flow, money and the
 * order id are stored as numbers, and the transaction, notify-url and delivery values as strings.
 * Callers read them back through the matching ReportInfo getters.
 */
package com.obnolio.dcop.response;

import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.ReportInfo;
import com.obnolio.dcop.util.StringUtil;

/**
 * 订单详情响应类
 */
public final class OrderDetailResponse extends BaseResponse {
    private ReportInfo detail;

    @Override
    final void parseBody(JSONObject body) {
        try {
            // A new ReportInfo is made per parse, so keys missing from this body never show values
            // from an earlier parse.
            detail = new ReportInfo();
            if (body.has("mcount")) {
                String mcount = body.getString("mcount");
                // When StringUtil.isNotBlank rejects the string, "0" is parsed instead. mcount
                // goes to createTime, gcount to updateTime, totalflow to expireTime and orderid to
                // duration, each through Long.parseLong.
                detail.setCreateTime(Long.parseLong(!StringUtil.isNotBlank(mcount) ? "0" : mcount));
            }
            if (body.has("gcount")) {
                String gcount = body.getString("gcount");
                detail.setUpdateTime(Long.parseLong(!StringUtil.isNotBlank(gcount) ? "0" : gcount));
            }
            if (body.has("totalflow")) {
                String totalflow = body.getString("totalflow");
                detail.setExpireTime(Long.parseLong(!StringUtil.isNotBlank(totalflow) ? "0" : totalflow));
            }
            if (body.has("totalmoney")) {
                String totalmoney = body.getString("totalmoney");
                // totalmoney goes to score as a float, so "12.50" becomes 12.5f. A decimal in the
                // long fields, such as a totalflow of "1.5", throws NumberFormatException, which
                // the catch below does not take.
                detail.setScore(Float.valueOf(Float.parseFloat(!StringUtil.isNotBlank(totalmoney) ? "0" : totalmoney)));
            }
            if (body.has("orderid")) {
                String orderid = body.getString("orderid");
                detail.setDuration(Long.parseLong(!StringUtil.isNotBlank(orderid) ? "0" : orderid));
            }
            if (body.has("transactionid")) {
                String transactionid = body.getString("transactionid");
                // String mapping: transactionid to title, originid to subtitle, paynotifypageurl
                // to author, paynotifyinturl to source, verifycode to url, address to thumbnail,
                // postcode to summary, contact to keywords and contactmobile to category.
                detail.setTitle(transactionid);
            }
            if (body.has("originid")) {
                String originid = body.getString("originid");
                detail.setSubtitle(originid);
            }
            if (body.has("paynotifypageurl")) {
                String paynotifypageurl = body.getString("paynotifypageurl");
                detail.setAuthor(paynotifypageurl);
            }
            if (body.has("paynotifyinturl")) {
                String paynotifyinturl = body.getString("paynotifyinturl");
                detail.setSource(paynotifyinturl);
            }
            if (body.has("verifycode")) {
                detail.setUrl(body.getString("verifycode"));
            }
            if (body.has("address")) {
                detail.setThumbnail(body.getString("address"));
            }
            if (body.has("postcode")) {
                detail.setSummary(body.getString("postcode"));
            }
            if (body.has("contact")) {
                detail.setKeywords(body.getString("contact"));
            }
            if (body.has("contactmobile")) {
                detail.setCategory(body.getString("contactmobile"));
            }
        } catch (JSONException e) {
            log.error(e.getMessage());
            e.printStackTrace();
        }
    }

    public final ReportInfo getDetail() {
        return detail;
    }

    public final void setDetail(ReportInfo detail) {
        this.detail = detail;
    }
}
