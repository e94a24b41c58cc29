/*
 * Opens the message-box database and skips SQLiteOpenHelper's usual lifecycle. Both getters ignore
 * the name passed to the constructor and open AOEMsgBox.db in the database/ folder under
 * AoeConfig.dataDir. openOrCreateDatabase is used in place of the helper's own open path, so these
 * getters never call onCreate or onUpgrade and no schema version is applied; callers must create
 * their own tables. Each call returns a new connection that the caller must close, or null if the
 * file could not be created.
 */
package com.cmcc.aoe.storage.db.msg;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.common.AoeConfig;

import java.io.File;
import java.io.IOException;

public final class MsgBoxDbHelper extends SQLiteOpenHelper
{

    public MsgBoxDbHelper(Context context, String name)
    {
        super(context, name, null, 1);
    }

    @Override
    public final synchronized SQLiteDatabase getReadableDatabase()
    {
        SQLiteDatabase database = openDatabaseFile();
        return database;
    }

    @Override
    public final synchronized SQLiteDatabase getWritableDatabase()
    {
        SQLiteDatabase database = openDatabaseFile();
        return database;
    }

    @Override
    public final void onCreate(SQLiteDatabase db)
    {
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }

    private static SQLiteDatabase openDatabaseFile()
    {
        SQLiteDatabase database;
        database = null;
        boolean createFileFlag;
        AoeLog.info("AOEDATABASEMANAGER", "Create DB FILE START");
        String rootPath;
        File dirFile;
        File dbFile;
        // dataDir is joined with no separator, so it must end in one; for example, "/data/x/"
        // gives "/data/x/database/AOEMsgBox.db".
        rootPath = AoeConfig.dataDir;
        rootPath = (new StringBuilder()).append(rootPath).append("database/").toString();
        dirFile = new File(rootPath);
        if(!dirFile.exists())
        {
            AoeLog.info("AOEDATABASEMANAGER", "Make dir");
            // A failed mkdirs is only logged; createNewFile below then throws because the parent
            // is missing, and the method returns null.
            if(!dirFile.mkdirs())
                AoeLog.error("AOEDATABASEMANAGER", "Make dir error");
        }
        dbFile = new File((new StringBuilder()).append(rootPath).append("AOEMsgBox.db").toString());
        createFileFlag = false;
        // The flag is true when the file already exists or was just created; if createNewFile
        // returns false, the flag stays false and null is returned.
        if(!dbFile.exists())
        {
            try
            {
                if(dbFile.createNewFile())
                    createFileFlag = true;
            }
            catch(IOException e)
            {
                AoeLog.error("AOESERVICES", (new StringBuilder()).append("Create db file error： ").append(e.toString()).toString());
                e.printStackTrace();
            }
        }
        else
        {
            createFileFlag = true;
        }
        if(createFileFlag)
        {
            // A null cursor factory selects the default cursors; an empty new file is set up as a
            // new database.
            database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);
            AoeLog.info("AOEDATABASEMANAGER", "Create DB FILE SUCCESS");
        }
        return database;
    }
}
