/*
 * Parses a task list JSON: on result 200, each "task" entry becomes a MailDraft with name in
 * subject, imgurl in body and jumpurl in recipient. Drafts are appended to the list created at
 * construction. A JSONException is printed and swallowed, keeping drafts added before it.
 */
package com.obnolio.dcop.response;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obnolio.dcop.model.MailDraft;
import com.obnolio.dcop.request.ResponseHandler;

/**
 * 任务
 * 
 * 
 */
public final class TaskResponse extends ResponseHandler {

	private String resultCode;
	private List<MailDraft> tasks;

	/**
	 * tasks is non-null unless replaced through setTasks; repeated onResult calls append
	 * duplicates.
	 */
	public TaskResponse() {
		tasks = new ArrayList<MailDraft>();
	}

	@SuppressWarnings("checkstyle:magicnumber")
	@Override
	public final void onResult(final String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			resultCode = jsonObject.getString("result");
			if (200 == Integer.parseInt(resultCode)) {
				// With code 200 but no "task" key, getJSONArray throws and the list stays
				// unchanged.
				JSONArray tasksArray = jsonObject.getJSONArray("task");
				if (tasksArray != null && tasksArray.length() > 0) {
					for (int i = 0; i < tasksArray.length(); i++) {
						MailDraft draft = new MailDraft();
						// Each entry needs name, imgurl and jumpurl; a missing key ends parsing.
						draft.setSubject(((JSONObject) tasksArray.get(i)).getString("name"));
						draft.setBody(((JSONObject) tasksArray.get(i)).getString("imgurl"));
						draft.setRecipient(((JSONObject) tasksArray.get(i)).getString("jumpurl"));
						tasks.add(draft);
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public final List<MailDraft> getTasks() {
		return tasks;
	}

	public final void setResultCode(final String resultCode) {
		this.resultCode = resultCode;
	}

	public final void setTasks(final List<MailDraft> tasks) {
		this.tasks = tasks;
	}
}
