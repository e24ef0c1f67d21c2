/*
 * Creates the multi_process_prefs SQLite database at schema version 1, with one table whose key
 * column is a text primary key and whose value column is non-null text. onUpgrade is empty.
 */
package com.bralevo.nativeclient.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MultiProcessPrefsSqlHelper extends SQLiteOpenHelper {

    /**
     * Database name
     */
    private static final String DB_NAME = "multi_process_prefs";

    /**
     * Database version
     */
    private static final int DB_VERSION = 1;

    /**
     * TEXT PRIMARY KEY on key is what makes the insert-with-replace in MultiProcessPrefsDB
     * overwrite a key instead of adding a duplicate row.
     */
    private static final String PREFS_TABLE_CREATE = "CREATE TABLE " + MultiProcessPrefsSqlHelper.VALUES_TABLE + " (" + MultiProcessPrefsSqlHelper.KEY_ID + " TEXT PRIMARY KEY NOT NULL, " + MultiProcessPrefsSqlHelper.VALUE_ID + " TEXT NOT NULL);";

    public static final String KEY_ID = "key";
    public static final String VALUE_ID = "value";
    public static final String PRIMARY_KEY = "primary_key";
    public static final String VALUES_TABLE = "values_table";

    public MultiProcessPrefsSqlHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(PREFS_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
