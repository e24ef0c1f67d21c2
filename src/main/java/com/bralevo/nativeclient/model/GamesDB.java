/*
 * Stores per-user, per-game last-played timestamps and favorite flags in two SQLite tables,
 * recently_played and favorites, with each row keyed by user_name and id. The database is opened
 * writable once in the constructor and used by every method. Each save first deletes the matching
 * row and then inserts the new one, so saving through these methods leaves one row per user and
 * game. Each read returns the first matching row's value, or a default when there is none.
 */
package com.bralevo.nativeclient.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class GamesDB {

    private final SQLiteDatabase db;
    /**
     * Integer values stored in the fav column; any stored value other than FAV reads as not
     * favorite.
     */
    private static final int FAV = 1;
    private static final int NOT_FAV = 0;

    public GamesDB(Context context) {
        GamesSqlHelper openHelper = new GamesSqlHelper(context);
        db = openHelper.getWritableDatabase();
    }

    /**
     * dateString is stored as given, with no parsing, and getDate hands back the same text.
     */
    public void saveDate(String userName, String gameId, String dateString) {
        ContentValues values = new ContentValues();
        values.put("id", gameId);
        values.put("user_name", userName);
        values.put("timestamp", dateString);
        // Removing the old row first keeps a single row per user and game even if the table has no
        // matching unique constraint.
        db.delete("recently_played", "user_name = ? and id = ?", new String[]{userName, gameId});
        db.insertWithOnConflict("recently_played", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Returns null when the user has no row for the game.
     */
    public String getDate(String userName, String gameId) {
        Cursor c = db.query("recently_played", new String[]{"timestamp"},
                "user_name = ? and id = ?", new String[]{userName, gameId}, null, null, null, null);
        try {
            if (c != null && c.getCount() > 0) {
                // moveToNext moves from before the first row onto it, so only the first match is
                // read.
                c.moveToNext();
                int timestampIndex = c.getColumnIndex("timestamp");
                return c.getString(timestampIndex);
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return null;
    }

    public void saveFavorites(String userName, String gameId, boolean favorite) {
        ContentValues values = new ContentValues();
        values.put("id", gameId);
        values.put("user_name", userName);
        values.put("fav", (favorite) ? FAV : NOT_FAV);
        db.delete("favorites", "user_name = ? and id = ?", new String[]{userName, gameId});
        db.insertWithOnConflict("favorites", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Only a stored 1 counts as favorite; a missing row gives false.
     */
    public boolean isFavorite(String userName, String gameId) {
        Cursor c = db.query("favorites", new String[]{"fav"},
                "user_name = ? and id = ?", new String[]{userName, gameId}, null, null, null, null);
        try {
            if (c != null && c.getCount() > 0) {
                c.moveToNext();
                int index = c.getColumnIndex("fav");
                int fav = c.getInt(index);
                return FAV == fav;
            }
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return false;
    }
}
