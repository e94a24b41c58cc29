/*
 * Wraps the "tokens" table of DatabaseHelper's database with insert, delete-all, query and update
 * helpers keyed on appid. A caller constructs the adapter, calls open to get the writable
 * database, runs its operations, then calls close. Every data method uses the db field that open
 * sets, so calling one before open fails.
 */
package cn.com.prinofen.openapi.gamecenter.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SDKDBAdapter {
	public static final String KEY_ROWID = "_id";
	public static final String KEY_APPID = "appid"; 
	public static final String KEY_USERID = "userid"; 
	public static final String KEY_TOKEN = "token";
	public static final String KEY_TIME = "time";
	public static final String KEY_REFRESH_TOKEN="refreshtoken";
	
	private static final String TAG = "SDKDBAdapter";

	private static final String DATABASE_NAME = "authorizations";
	private static final String DATABASE_TABLE = "tokens";
	private static final int DATABASE_VERSION = 1;

	/**
	 * Same schema as DatabaseHelper.onCreate; the table is actually created by the helper, not
	 * from this constant.
	 */
	private static final String DATABASE_CREATE = "create table tokens " +
			"(_id integer primary key autoincrement, " +
			"appid text , userid text , token text , time text , refreshtoken text );";


	private final Context context;
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;



	/**
	 * Only builds the helper; no database file is opened or created until open runs.
	 */
	public SDKDBAdapter(Context ctx) {
		this.context = ctx;
		DBHelper = new DatabaseHelper(context);
	}


	/**
	 * getWritableDatabase creates the table via DatabaseHelper.onCreate on first use; returning
	 * this allows adapter.open().getCont(...) chaining.
	 */
	public SDKDBAdapter open(){
		db = DBHelper.getWritableDatabase();
		return this;
	}

	/**
	 * Closes the helper's database; db still refers to it, so open must run again before the next
	 * operation.
	 */
	public void close() {
		DBHelper.close();
	}


	/**
	 * Returns the new row id, or -1 when the insert fails; nothing stops several rows for the same
	 * appid.
	 */
	public long insertTitle(String appid, String userid, String token, String time, String refreshtoken) {
		ContentValues initialValues = new ContentValues();
		initialValues.put(KEY_APPID, appid);
		initialValues.put(KEY_USERID, userid);
		initialValues.put(KEY_TOKEN, token);
		initialValues.put(KEY_TIME, time);
		initialValues.put(KEY_REFRESH_TOKEN, refreshtoken);
		return db.insert(DATABASE_TABLE, null, initialValues);
	}


	/**
	 * With a null where clause this removes every row of the table, for all appids, and returns
	 * true if at least one row was removed.
	 */
	public boolean deleteTitle() {
		return db.delete(DATABASE_TABLE, null,null) >0;
	}


	public Cursor getTitle(){
		return db.query(DATABASE_TABLE, null, null, 
				null, null, null, null);
	}

	// 按appid查询记录，appid作为绑定参数传入
	public Cursor getCont(String m_appid){
		// The distinct query returns all columns; String.valueOf turns a null appid into the text
		// "null", which is then matched literally.
		return  db.query(true, DATABASE_TABLE, null, KEY_APPID + "=?", new String[] { String.valueOf(m_appid) },
				null, null, null, null);

	}


	/**
	 * Overwrites user id, token, expiry and refresh token on every row whose appid equals the
	 * argument; returns true when at least one row changed.
	 */
	public boolean updateCont(String appid, String userid, String token, String time, String refreshtoken){
		ContentValues initialValues = new ContentValues();

		if(""!=appid){
			initialValues.put(KEY_APPID, appid);
		}
		
		initialValues.put(KEY_USERID, userid);
		initialValues.put(KEY_TOKEN, token);
		initialValues.put(KEY_TIME, time);
		initialValues.put(KEY_REFRESH_TOKEN, refreshtoken);

		return (db.update(DATABASE_TABLE, initialValues, KEY_APPID + "=?", new String[] { appid }) >0);
	}


}
