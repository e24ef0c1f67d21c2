/*
 * A SharedPreferences-like key/value store kept in a SQLite table. Every value is stored as text:
 * the typed getters parse the stored string, and the Editor turns typed values into strings with
 * String.valueOf. Puts are collected in the Editor and written on commit, one insert-or-replace
 * per key. Reads always query the database, with no in-memory cache.
 */
package com.bralevo.nativeclient.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Map;

import com.bralevo.nativeclient.NativeClient;

public class MultiProcessPrefsDB {

    private final SQLiteDatabase db;

    /**
     * The writable database is opened at construction and kept for the life of the object.
     */
    public MultiProcessPrefsDB(){
        MultiProcessPrefsSqlHelper dbHelper = new MultiProcessPrefsSqlHelper(NativeClient.app());
        db = dbHelper.getWritableDatabase();
    }

    private void putData(ContentValues values){
        // The key column is the primary key, so REPLACE overwrites an existing row for the same
        // key.
        db.insertWithOnConflict(MultiProcessPrefsSqlHelper.VALUES_TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private String getData(String param, String defaultValue){
        String result;
        Cursor c1 = db.query(MultiProcessPrefsSqlHelper.VALUES_TABLE, new String[]{MultiProcessPrefsSqlHelper.VALUE_ID}, MultiProcessPrefsSqlHelper.KEY_ID + " = ?", new String[]{param}, null, null, null, null);
        try {
            if (c1 != null && c1.getCount() > 0) {
                // The key is unique, so there is at most one row to read.
                c1.moveToNext();
                result = c1.getString(c1.getColumnIndex(MultiProcessPrefsSqlHelper.VALUE_ID));
            } else {
                result = defaultValue;
            }
        } finally {
            if(c1!=null){
                c1.close();
            }
        }

        return result;
    }


    public MultiProcessPreferences getDB() {
        return new MultiProcessPreferences();
    }

    /**
     * A new view each time getDB is called; it holds no state of its own, and every read goes
     * through getData.
     */
    public class MultiProcessPreferences {

        public String getString(String key, String defaultValue) {
            return MultiProcessPrefsDB.this.getData(key, defaultValue);
        }

        public long getLong(String key, long defaultValue) {
            String result = MultiProcessPrefsDB.this.getData(key, String.valueOf(defaultValue));
            // A missing key returns String.valueOf(default), which parses back to the same number;
            // stored text that isn't a number throws NumberFormatException.
            return Long.valueOf(result);
        }

        public float getFloat(String key, float defaultValue) {
            String result = MultiProcessPrefsDB.this.getData(key, String.valueOf(defaultValue));
            return Float.valueOf(result);
        }

        public boolean getBoolean(String key, boolean defaultValue) {
            String result = MultiProcessPrefsDB.this.getData(key, String.valueOf(defaultValue));
            // Boolean.valueOf gives true only for "true", ignoring case; any other text gives
            // false.
            return Boolean.valueOf(result);
        }

        public int getInt(String key, int defaultValue) {
            String result = MultiProcessPrefsDB.this.getData(key, String.valueOf(defaultValue));
            return Integer.valueOf(result);
        }

        public Editor edit() {
            return new Editor();
        }
    }

    public class Editor {

        /**
         * Pending writes; a second put for the same key replaces the first before commit.
         */
        private ContentValues values = new ContentValues();

        /**
         * Each entry is a separate insert with no enclosing transaction, and values is not cleared
         * afterwards, so a second commit writes the same entries again.
         */
        private void apply() {
            for (Map.Entry<String, Object> entry : values.valueSet()) {
                ContentValues row = new ContentValues();
                row.put(MultiProcessPrefsSqlHelper.KEY_ID, entry.getKey());
                // Every put method stores a String, so the cast holds.
                row.put(MultiProcessPrefsSqlHelper.VALUE_ID, (String) entry.getValue());
                putData(row);
            }
        }

        public void commit() {
            this.apply();
        }

        public Editor putString(String key, String value) {
            values.put(key, value);
            return this;
        }

        public Editor putLong(String key, long value) {
            putString(key, String.valueOf(value));
            return this;
        }

        public Editor putBoolean(String key, boolean value) {
            putString(key, String.valueOf(value));
            return this;
        }

        public Editor putInt(String key, int value) {
            putString(key, String.valueOf(value));
            return this;
        }

        public Editor putFloat(String key, float value) {
            putString(key, String.valueOf(value));
            return this;
        }

    }

}
