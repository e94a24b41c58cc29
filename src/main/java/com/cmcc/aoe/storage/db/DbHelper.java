package com.cmcc.aoe.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.cmcc.aoe.common.AppInfo2;
import com.cmcc.aoe.common.AppRecord;
import com.cmcc.aoe.protocol.BaseMessage;
import com.cmcc.aoe.protocol.MessageFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/** The apps registered for push (AppInfoTable): tokens and push states */
public final class DbHelper {

	private static final String TABLE = "AppInfoTable";

	private final AoeDatabaseHelper helper;

	public DbHelper(Context context) {
		helper = new AoeDatabaseHelper(context);
	}

	/** the event that registers the app again */
	public BaseMessage queryEvent(String appId) {
		// Event 3 with "+" before the app id; building it reads no table.
		return MessageFactory.create(3, "+" + appId);
	}

	/** stores the tokens the server gave */
	public synchronized void saveList(List apps) {
		// Only updates existing rows; an app id with no row is skipped without notice.
		for (int i = 0; i < apps.size(); i++) {
			AppRecord r = (AppRecord) apps.get(i);
			updateToken(r.appId, r.token);
		}
	}

	public synchronized List getAllApps() {
		List apps = new ArrayList();
		// Ordered by _ID, so apps come back in row id order.
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "appid", "token", "packagename" },
				null, null, null, null, "_ID");
		while (c.moveToNext()) {
			AppRecord r = new AppRecord();
			r.appId = c.getString(0);
			r.token = c.getString(1);
			r.packageName = c.getString(2);
			apps.add(r);
		}
		c.close();
		return apps;
	}

	public synchronized void updatePackage(String appId, String packageName) {
		ContentValues v = new ContentValues();
		v.put("packagename", packageName);
		update(appId, v);
	}

	public synchronized int findAppIndex(String appId) {
		Cursor c = query(appId, "_ID");
		// -1 when no row has this app id; deleteApp takes the value returned here.
		int id = c.moveToFirst() ? c.getInt(0) : -1;
		c.close();
		return id;
	}

	public synchronized void deleteApp(int id) {
		helper.getWritableDatabase().delete(TABLE, "_ID=?", new String[] { String.valueOf(id) });
	}

	/**
	 * No check for an existing row is made here, so whether a second call adds a second row
	 * depends on the table's constraints.
	 */
	public synchronized void insertApp(String appId, String packageName, String provider, String version) {
		ContentValues v = new ContentValues();
		v.put("appid", appId);
		v.put("packagename", packageName);
		v.put("provider", provider);
		v.put("version", version);
		// A new app starts with push on and its state already confirmed.
		v.put("pushstate", AppInfo2.STATE_ON);
		v.put("pushstateflag", AppInfo2.STATE_ON);
		helper.getWritableDatabase().insert(TABLE, null, v);
	}

	/** registered but not yet given a token */
	public synchronized boolean isPending(String appId) {
		Cursor c = query(appId, "token");
		// No row, a null token or an empty token all count as pending.
		boolean pending = !c.moveToFirst() || c.isNull(0) || c.getString(0).length() == 0;
		c.close();
		return pending;
	}

	public synchronized Bundle getAppBundle(String appId) {
		Bundle b = new Bundle();
		b.putString("appid", appId);
		Cursor c = query(appId, "token");
		// token is null when the app has no row; appid is always set.
		b.putString("token", c.moveToFirst() ? c.getString(0) : null);
		c.close();
		return b;
	}

	public synchronized AppInfo2 getPushInfo(String appId) {
		// query splits columns on ", ", so they must be joined exactly that way.
		Cursor c = query(appId, "packagename, pushstate, pushstateflag");
		AppInfo2 info = null;
		// null when the app has no row.
		if (c.moveToFirst()) {
			info = new AppInfo2();
			info.appId = appId;
			info.packageName = c.getString(0);
			info.pushState = c.getInt(1);
			info.confirmState = c.getInt(2);
		}
		c.close();
		return info;
	}

	public synchronized void updatePushStates(List states) {
		for (int i = 0; i < states.size(); i++) {
			AppInfo2 s = (AppInfo2) states.get(i);
			ContentValues v = new ContentValues();
			v.put("pushstate", s.pushState);
			v.put("pushstateflag", s.confirmState);
			update(s.appId, v);
		}
	}

	/** push states the server has not confirmed yet */
	public synchronized List getChangedPushStates() {
		List changed = new ArrayList();
		List all = getPushStates();
		for (int i = 0; i < all.size(); i++) {
			// STATE_OFF in confirmState marks a state saved by savePushStates that the server has
			// not confirmed.
			if (((AppInfo2) all.get(i)).confirmState == AppInfo2.STATE_OFF) {
				changed.add(all.get(i));
			}
		}
		return changed;
	}

	/** adds the new apps and deletes the removed ones */
	public synchronized void insertAppRecords(List records) {
		for (int i = 0; i < records.size(); i++) {
			AppRecord r = (AppRecord) records.get(i);
			// A removed record deletes every row with that app id; the others are inserted with
			// push on and no provider or version.
			if (r.removed) {
				helper.getWritableDatabase().delete(TABLE, "appid=?", new String[] { r.appId });
			} else {
				insertApp(r.appId, r.packageName, null, null);
			}
		}
	}

	public synchronized void clearApps() {
		helper.getWritableDatabase().delete(TABLE, null, null);
	}

	public synchronized ArrayList getPushStates() {
		ArrayList states = new ArrayList();
		Cursor c = helper.getReadableDatabase().query(TABLE, new String[] { "appid" }, null, null, null, null,
				"_ID");
		while (c.moveToNext()) {
			// Each app costs one more query through getPushInfo.
			states.add(getPushInfo(c.getString(0)));
		}
		c.close();
		return states;
	}

	/** saves the states an app asked for (app id to 0/1), unconfirmed */
	public synchronized void savePushStates(Map states) {
		for (Iterator it = states.entrySet().iterator(); it.hasNext();) {
			Map.Entry e = (Map.Entry) it.next();
			ContentValues v = new ContentValues();
			// The value's text must parse as an int; otherwise NumberFormatException is thrown and
			// earlier entries stay saved.
			v.put("pushstate", Integer.parseInt(e.getValue().toString()));
			// Marked unconfirmed so getChangedPushStates reports it.
			v.put("pushstateflag", AppInfo2.STATE_OFF);
			update(e.getKey().toString(), v);
		}
	}

	public synchronized void updateToken(String appId, String token) {
		ContentValues v = new ContentValues();
		v.put("token", token);
		update(appId, v);
	}

	/** the table keeps no tags */
	public List getTagsForApp(String appId) {
		// Always null, not an empty list; callers must check.
		return null;
	}

	private Cursor query(String appId, String columns) {
		// Split on ", " exactly, so "a,b" would be read as one column name.
		return helper.getReadableDatabase().query(TABLE, columns.split(", "), "appid=?", new String[] { appId },
				null, null, null);
	}

	private void update(String appId, ContentValues v) {
		// Rows with no matching app id are left alone; nothing is inserted.
		helper.getWritableDatabase().update(TABLE, v, "appid=?", new String[] { appId });
	}
}
