/*
 * Fills a fresh Product from an order JSON body, using its fields as slots. totalflow goes to
 * createdAt, totalmoney to price and orderid to updatedAt. transactionid, originid, the two notify
 * URLs, verifycode and errormsg go to name, brand, category, color, size and description. Every
 * key is optional.
 */
package com.obnolio.dcop.response;

import com.logging.lib.core.Logger2;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.Product;
import com.obnolio.dcop.util.StringUtil;

/**
 * 
 * <p>
 * Description: 响应消息
 * </p>
 */
public final class OrderResponse2 extends BaseResponse {

	private Product order;

	@Override
	final void parseBody(final JSONObject jsonObj){
		try {
			// Each call replaces order. If an exception interrupts parsing, order keeps only the
			// fields set before it.
			this.order = new Product();

			if (jsonObj.has("totalflow")) {
				String temp = jsonObj.getString("totalflow");
				// A blank value becomes "0", so "" gives 0L. Non-numeric text such as "12.5"
				// throws NumberFormatException, which is not caught here.
				order.setCreatedAt(Long.parseLong(StringUtil.isNotBlank(temp) ? temp : "0"));
			}
			if (jsonObj.has("totalmoney")) {
				String temp = jsonObj.getString("totalmoney");
				order.setPrice(Float.parseFloat(StringUtil.isNotBlank(temp) ? temp : "0"));
			}
			if (jsonObj.has("orderid")) {
				String temp = jsonObj.getString("orderid");
				order.setUpdatedAt(Long.parseLong(StringUtil.isNotBlank(temp) ? temp : "0"));
			}
			if (jsonObj.has("transactionid")) {
				String temp = jsonObj.getString("transactionid");
				order.setName(temp);
			}
			if (jsonObj.has("originid")) {
				String temp = jsonObj.getString("originid");
				order.setBrand(temp);
			}
			if (jsonObj.has("paynotifypageurl")) {
				String temp = jsonObj.getString("paynotifypageurl");
				order.setCategory(temp);
			}
			if (jsonObj.has("paynotifyinturl")) {
				String temp = jsonObj.getString("paynotifyinturl");
				order.setColor(temp);
			}
			if (jsonObj.has("verifycode")) {
				order.setSize(jsonObj.getString("verifycode"));
			}
			if (jsonObj.has("errormsg")) {
				order.setDescription(jsonObj.getString("errormsg"));
			}
		} catch (JSONException e) {
			// Logs the message and also prints the stack trace, then returns normally.
			Logger2.error(e.getMessage());
			e.printStackTrace();
		}
	}

	public final Product getOrder() {
		return order;
	}

	public final void setOrder(final Product order) {
		this.order = order;
	}


}
