/*
 * Creates and versions the local "authorizations" SQLite database, which holds one "tokens" table.
 * On any version change the table is dropped and created again, so every stored row is discarded.
 */
package cn.com.prinofen.openapi.gamecenter.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class DatabaseHelper extends SQLiteOpenHelper{
	
	DatabaseHelper(Context context){
		super(context, "authorizations", null, 1);
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tokens " +
				"(_id integer primary key autoincrement, "
				+ "appid text , userid text , token text , time text , refreshtoken text );");
		
	}


	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS tokens");
		onCreate(db);
		
	}

	
}
