package com.example.flowsdk.model;

import org.json.JSONObject;

/**
 * A task (or an ad) of the task pager: {"id","name","desc","url"}.
 */
public class TaskInfo {
	private final String id;
	private final String name;
	private final String desc;
	private final String url;

	/**
	 * Missing keys become "", never null, so the getters return no nulls.
	 */
	public TaskInfo(JSONObject json) {
		id = json.optString("id");
		name = json.optString("name");
		desc = json.optString("desc");
		url = json.optString("url");
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getDesc() {
		return desc;
	}

	public String getUrl() {
		return url;
	}
}
