/*
 * Parses share configuration JSON. On result 200, each "template" entry becomes a SearchQuery with
 * fields reused as slots: id to page, type to keyword, title to sortBy, desc to startDate, imgurl
 * to endDate and bigimgurl to region. The share URLs, title, message, image and SMS text are then
 * read whether or not the code is 200. A JSONException is printed and swallowed, which also skips
 * every field after the failing one.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.SearchQuery;
import com.obnolio.dcop.request.ResponseHandler;
import com.obnolio.dcop.util.StringUtil;

/**
 * 分享模板
 * 
 * 
 */
public final class ShareTemplateResponse extends ResponseHandler {

	private String resultCode;
	private List<SearchQuery> templates;

	private String wechatToFriendUrl;
	private String wechatToMomentsUrl;
	private String prinofenToFriendUrl;
	private String prinofenToMomentsUrl;

	private String shareTitle;
	private String shareMessage;
	private String shareImageUrl;
	private String smsContent;

	/**
	 * templates is non-null from construction; onResult appends without clearing, so a second call
	 * on the same object adds the entries again.
	 */
	public ShareTemplateResponse() {
		templates = new ArrayList<SearchQuery>();
	}

	@SuppressWarnings("checkstyle:magicnumber")
	@Override
	public final void onResult(final String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			// A missing "result" makes getString throw, so nothing else is parsed.
			resultCode = jsonObject.getString("result");
			// A non-integer code throws NumberFormatException, which the catch below does not
			// handle.
			if (200 == Integer.parseInt(resultCode)) {
				// With code 200 but no "template" key, getJSONArray throws and the share fields
				// below are never read.
				JSONArray draftsArray = jsonObject.getJSONArray("template");
				if (draftsArray != null && draftsArray.length() > 0) {
					for (int i = 0; i < draftsArray.length(); i++) {
						SearchQuery query = new SearchQuery();
						// "id" must be integer text: "7" sets page 7, while "a7" throws
						// NumberFormatException.
						query.setPage(Integer.parseInt(((JSONObject) draftsArray.get(i))
								.getString("id")));
						// Each entry needs all six keys. A missing one throws JSONException,
						// keeping the templates added so far and skipping the share fields.
						query.setKeyword(((JSONObject) draftsArray.get(i)).getString("type"));
						query.setSortBy(((JSONObject) draftsArray.get(i)).getString("title"));
						query.setStartDate(((JSONObject) draftsArray.get(i)).getString("desc"));
						query.setEndDate(((JSONObject) draftsArray.get(i)).getString("imgurl"));
						query.setRegion(((JSONObject) draftsArray.get(i)).getString("bigimgurl"));
						templates.add(query);
					}
				}
			}
			// These optional keys sit outside the 200 check, so a failing response still fills
			// them when present.
			if (jsonObject.has("wechattofriendurl")) {
				wechatToFriendUrl = jsonObject.getString("wechattofriendurl");
			}
			if (jsonObject.has("wechattomomentsurl")) {
				wechatToMomentsUrl = jsonObject.getString("wechattomomentsurl");
			}
			// The fetiontofriendurl and fetiontomomentsurl keys fill the prinofen fields.
			if (jsonObject.has("fetiontofriendurl")) {
				prinofenToFriendUrl = jsonObject.getString("fetiontofriendurl");
			}
			if (jsonObject.has("fetiontomomentsurl")) {
				prinofenToMomentsUrl = jsonObject.getString("fetiontomomentsurl");
			}

			if (jsonObject.has("sharetitle")) {
				shareTitle = jsonObject.getString("sharetitle");
			}
			if (jsonObject.has("sharemessage")) {
				shareMessage = jsonObject.getString("sharemessage");
			}
			if (jsonObject.has("shareimageurl")) {
				shareImageUrl = jsonObject.getString("shareimageurl");
			}
			if (jsonObject.has("smscontent")) {
				smsContent = jsonObject.getString("smscontent");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns the field itself, which is the same list onResult appends to.
	 */
	public final List<SearchQuery> getTemplates() {
		return templates;
	}

	public final void setTemplates(final List<SearchQuery> templates) {
		this.templates = templates;
	}

	public final void setResultCode(final String resultCode) {
		this.resultCode = resultCode;
	}

	/**
	 * Exact text match, so only "200" counts as success.
	 */
	public final boolean isSuccess() {
		return StringUtil.isNotBlank(resultCode) && resultCode.equals("200");
	}

	public final void setWechatToFriendUrl(final String wechatToFriendUrl) {
		this.wechatToFriendUrl = wechatToFriendUrl;
	}

	public final void setWechatToMomentsUrl(final String wechatToMomentsUrl) {
		this.wechatToMomentsUrl = wechatToMomentsUrl;
	}

	public final void setPrinofenToFriendUrl(final String prinofenToFriendUrl) {
		this.prinofenToFriendUrl = prinofenToFriendUrl;
	}

	public final void setPrinofenToMomentsUrl(final String prinofenToMomentsUrl) {
		this.prinofenToMomentsUrl = prinofenToMomentsUrl;
	}

	public final void setShareTitle(final String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public final void setShareMessage(final String shareMessage) {
		this.shareMessage = shareMessage;
	}

	public final void setShareImageUrl(final String shareImageUrl) {
		this.shareImageUrl = shareImageUrl;
	}

	public final void setSmsContent(final String smsContent) {
		this.smsContent = smsContent;
	}

	public final String getWechatToFriendUrl() {
		return wechatToFriendUrl;
	}

	public final String getWechatToMomentsUrl() {
		return wechatToMomentsUrl;
	}

	public final String getPrinofenToFriendUrl() {
		return prinofenToFriendUrl;
	}

	public final String getPrinofenToMomentsUrl() {
		return prinofenToMomentsUrl;
	}

	public final String getShareTitle() {
		return shareTitle;
	}

	public final String getShareMessage() {
		return shareMessage;
	}

	public final String getShareImageUrl() {
		return shareImageUrl;
	}

	public final String getSmsContent() {
		return smsContent;
	}

}
