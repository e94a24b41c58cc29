/*
 * Uploads the user's contacts over https through MapRequest. It sends a caller-given amount and a
 * contact list in which each phone is passed through AesCrypto.encrypt and each name is sent as
 * is.
 */
package com.obnolio.dcop.request.api;

import com.obnolio.dcop.model.TextOption;
import com.obnolio.framework.utils.AesCrypto;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传用户通讯录接口类
 */
public final class UploadContactsRequest extends MapRequest {
	private String actionName = "upload_contacts";

	private int amount;
	private List<TextOption> contacts;

	public UploadContactsRequest(int amount, List<TextOption> contacts) {
		// The amount is passed separately and is not checked against the list size.
		this.amount = amount;
		this.contacts = contacts;
	}

	@Override
	public final String getTag() {
		return actionName;
	}

	@Override
	final void fillParams() {
		params.put("amount", amount);
		params.put("contactlist", buildContactArray());
	}

	private JSONArray buildContactArray() {
		JSONArray jdlist = new JSONArray();
		// A null or empty list returns null, so the contactlist key is dropped and only amount is
		// sent.
		if (contacts == null || contacts.size() == 0) {
			return null;
		}
		for (TextOption contact : contacts) {
			JSONObject jo = new JSONObject();
			try {
				// The TextOption description holds the phone and its label the name; a
				// JSONException skips only that contact.
				jo.put("phone", AesCrypto.encrypt(contact.getDescription()));
				jo.put("name", contact.getLabel());
				jdlist.put(jo);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return jdlist;
	}

	@Override
	protected final int getProtocolType() {
		return 1;
	}
}
