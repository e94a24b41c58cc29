/*
 * SQLiteOpenHelper for AoeAppInfo.db at schema version 1. When the file is first created it makes
 * two tables: one row per app registration, with token and push-state columns, and one for server
 * address, ports and device identity. onUpgrade runs its drop statements and then calls onCreate
 * again.
 */
package com.cmcc.aoe.storage.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmcc.aoe.log.AoeLog;

public final class AoeDatabaseHelper extends SQLiteOpenHelper
{

    public AoeDatabaseHelper(Context context)
    {
        // SQLiteOpenHelper calls onUpgrade only when a version higher than the stored 1 is passed
        // here.
        super(context, "AoeAppInfo.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
        AoeLog.info("AOEDATABASEMANAGER", " AOEDatabaseHelper create ");
        db.execSQL("CREATE TABLE AppInfoTable (_ID INTEGER primary key autoincrement,appid TEXT,packagename TEXT,provider TEXT,version INTEGER,token TEXT,flag INTEGER, pushstate INTEGER, pushstateflag INTEGER );");
        db.execSQL("CREATE TABLE AOIInfoTable (_ID INTEGER primary key autoincrement,AOIAddress TEXT,AOIPort INTEGER,SSLPort INTEGER,DeviceToken TEXT,IMSI TEXT,AOPVersion TEXT);");
        AoeLog.info("AOEDATABASEMANAGER", " AOEDatabaseHelperr.onCreate end ");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        db.execSQL("DROP TABLE IF EXISTSAppInfoTable");
        db.execSQL("DROP TABLE IF EXISTSAOIInfoTable");
        onCreate(db);
    }
}
