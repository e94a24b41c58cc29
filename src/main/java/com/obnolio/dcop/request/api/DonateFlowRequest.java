/*
 * Builds a flow-donation request over https through MapRequest. It carries amount, message, verify
 * code and the pay password passed through AesCrypto.encrypt. It also carries a recipient array in
 * which each mobile is encrypted and each name is sent as is.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.model.KeyValue;
import com.obnolio.framework.utils.AesCrypto;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送出流量
 * 
 */
public final class DonateFlowRequest extends MapRequest {
	private String actionName = "donate_flow";

	/**
	 * Boxed, so a null amount drops the amount key from the JSON instead of failing.
	 */
	private Long amount;
	private String message;
	private List<KeyValue> candidates;
	private String verify;
	private String payPassword;

	public DonateFlowRequest(Long amount, String message,
			List<KeyValue> candidates, String verify, String payPassword) {
		this.amount = amount;
		this.message = message;
		this.candidates = candidates;
		this.verify = verify;
		this.payPassword = payPassword;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("amount", amount);
		params.put("message", message);
		params.put("verify", verify);
		// The JSON key is the literal string candicates; renaming it changes what the body
		// carries.
		params.put("candicates", buildCandidateArray());
		params.put("paypwd", AesCrypto.encrypt(payPassword));
	}

	private JSONArray buildCandidateArray() {
		JSONArray lauchPers = new JSONArray();
		// A null or empty list returns null, which JSONObject.put drops, so the key is absent
		// rather than an empty array.
		if (candidates == null || candidates.size() == 0) {
			return null;
		}
		for (KeyValue cand : candidates) {
			JSONObject jo = new JSONObject();
			try {
				// The KeyValue value holds the mobile and its key the name; a JSONException skips
				// only that recipient, and the loop goes on.
				jo.put("mobile", AesCrypto.encrypt(cand.getValue()));
				jo.put("name", cand.getKey());
				lauchPers.put(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		return lauchPers;
	}
	
	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
