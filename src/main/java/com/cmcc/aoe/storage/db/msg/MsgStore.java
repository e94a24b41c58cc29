/*
 * Stores rich push messages, one table per message index, named msg_ followed by the index. An
 * insert creates that index's table if needed and adds a row; a query reads a table back, newest
 * first, as RichPushData objects. Both methods are synchronized on the store, open their own
 * connection through MsgBoxDbHelper and close it in finally, so no connection is kept between
 * calls. An SQLException is logged, not thrown, and shows up as a row id of 0 or -1 or as a null
 * list.
 */
package com.cmcc.aoe.storage.db.msg;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.cmcc.aoe.log.AoeLog;
import com.cmcc.aoe.richpush.RichPushData;

import java.util.ArrayList;

public final class MsgStore
{

    private MsgBoxDbHelper dbHelper;

    public MsgStore(Context context)
    {
        // If external storage is not mounted the name stays empty; MsgBoxDbHelper's getters open
        // their own fixed path in any case, so this name never chooses the file they use.
        String str = "";
        if("mounted".equals(Environment.getExternalStorageState()))
        {
            str = (new StringBuilder()).append(Environment.getExternalStorageDirectory().getAbsolutePath()).toString();
            str = (new StringBuilder()).append(str).append("database/").toString();
            str = (new StringBuilder()).append(str).append("/").toString();
            str = (new StringBuilder()).append(str).append("AOEMsgBox.db").toString();
        }
        dbHelper = new MsgBoxDbHelper(context, str);
    }

    // Quotes the per-index table name so the index cannot alter the SQL statement.
    private static String quoteTableName(String index)
    {
        // Wraps the name in double quotes and doubles any quote inside it; for example, index ab"c
        // becomes "msg_ab""c", and a null index becomes "msg_null".
        return "\"msg_" + String.valueOf(index).replace("\"", "\"\"") + "\"";
    }

    public final synchronized long insertMessage(String msgIndex, RichPushData message)
    {
        SQLiteDatabase db = null;
        long rowNum = 0;
        AoeLog.info("AOEDATABASEMANAGER", (new StringBuilder()).append("New message insert: ").append(msgIndex).toString());
        try
        {
            db = dbHelper.getWritableDatabase();
            String tableNameString = quoteTableName(msgIndex);
            // IF NOT EXISTS lets later inserts for the same index reuse the table. Because id is
            // an INTEGER PRIMARY KEY it is the rowid, which SQLite normally sets to the largest
            // existing id plus one, so newer rows get larger ids.
            String createTableSql = (new StringBuilder()).append("CREATE TABLE IF NOT EXISTS ").append(tableNameString).append(" ( id INTEGER PRIMARY KEY ,msgId VARCHAR,msgType INTERGER,msgTitle VARCHAR,msgText VARCHAR,msgUrl VARCHAR )").toString();
            AoeLog.info("AOEDATABASEMANAGER", (new StringBuilder()).append("create table, sql:").append(createTableSql).toString());
            db.execSQL(createTableSql);
            ContentValues values = new ContentValues();
            values.put("msgId", message.messageId);
            values.put("msgTitle", message.title);
            values.put("msgText", message.summary);
            values.put("msgUrl", message.url);
            values.put("msgType", Integer.valueOf(message.type));
            // insert takes the quoted name as is and returns the new id, or -1 if the insert
            // fails; rowNum stays 0 if an SQLException is thrown before this line.
            rowNum = db.insert(tableNameString, null, values);
        }
        catch(SQLException e)
        {
            AoeLog.error("AOEDATABASEMANAGER", e.toString());
            e.printStackTrace();
        }
        finally
        {
            // Closes only the connection opened for this call, on success and on a caught error
            // alike.
            if(db != null)
                db.close();
        }
        AoeLog.info("AOEDATABASEMANAGER", (new StringBuilder()).append("New message insert END, ROW: ").append(rowNum).toString());
        return rowNum;
    }

    public final synchronized ArrayList queryMessages(String queryIndex)
    {
        Cursor cursor = null;
        SQLiteDatabase db = null;
        ArrayList messageList = null;
        AoeLog.info("AOEDATABASEMANAGER", (new StringBuilder()).append("Query message: ").append(queryIndex).toString());
        try
        {
            // Uses the writable getter just to read; in MsgBoxDbHelper both getters open the same
            // file the same way.
            db = dbHelper.getWritableDatabase();
            String queryMsgsql = (new StringBuilder()).append("select * from ").append(quoteTableName(queryIndex)).toString();
            queryMsgsql = (new StringBuilder()).append(queryMsgsql).append(" order by id desc").toString();
            AoeLog.info("AOEDATABASEMANAGER", (new StringBuilder()).append("Query message sql: ").append(queryMsgsql).toString());
            // If this index has no table yet, rawQuery throws, and the catch leaves messageList
            // null; an existing empty table gives an empty list.
            cursor = db.rawQuery(queryMsgsql, null);
            if(cursor != null)
            {
                messageList = new ArrayList();
                int index = 0;
                // Walks by position up to getCount; with 3 rows it reads positions 0, 1 and 2,
                // then breaks when index reaches 3.
                do
                {
                    if(index >= cursor.getCount())
                        break;
                    cursor.moveToPosition(index);
                    RichPushData message = new RichPushData();
                    // Column positions come from names, so the order of the select * columns does
                    // not matter.
                    int columnIndex = cursor.getColumnIndex("msgId");
                    message.messageId = cursor.getString(columnIndex);
                    columnIndex = cursor.getColumnIndex("msgTitle");
                    message.title = cursor.getString(columnIndex);
                    columnIndex = cursor.getColumnIndex("msgText");
                    message.summary = cursor.getString(columnIndex);
                    columnIndex = cursor.getColumnIndex("msgUrl");
                    message.url = cursor.getString(columnIndex);
                    columnIndex = cursor.getColumnIndex("msgType");
                    message.type = cursor.getInt(columnIndex);
                    messageList.add(message);
                    index++;
                } while(true);
            }
        }
        catch(SQLException e)
        {
            AoeLog.error("AOEDATABASEMANAGER", e.toString());
            e.printStackTrace();
        }
        finally
        {
            if(cursor != null)
                cursor.close();
            if(db != null)
                db.close();
        }
        return messageList;
    }
}
