/*
 * Opens the app's SQLite database and keeps one loginfo table, with one row per logged page visit
 * or error and its entry and exit times. The Android open helper calls onCreate on the first open
 * and onUpgrade when the stored version is below the version given to the constructor.
 */
package com.obnolio.framework.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class ClientDbHelper extends SQLiteOpenHelper {

    final CourseDataProvider provider;

    public ClientDbHelper(CourseDataProvider provider, Context context) {
        // Version 3 here drives onUpgrade: a device holding an older schema has its loginfo table
        // dropped and rebuilt on the next open.
        super(context, "Client_DB.db", null, 3);
        this.provider = provider;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqlitedatabase) {

        sqlitedatabase
                .execSQL("create table loginfo (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, type int, errormsg text, pagename text, entrytime text, exittime text, divinfo text, wapurl text);");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase sqlitedatabase, int i, int j) {

        // Upgrading drops all logged rows, and the recreated table matches the one
        // that onCreate makes.
        sqlitedatabase.execSQL("DROP TABLE IF EXISTS loginfo");

        sqlitedatabase
                .execSQL("create table loginfo (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, type int, errormsg text, pagename text, entrytime text, exittime text, divinfo text, wapurl text);");
    }
}
