/*
 * Opens the SQLite database "games" at version 1 and, on first creation, builds two tables keyed
 * by user name and game id, so each user has at most one recently played row and one favourite row
 * per game.
 */
package com.bralevo.nativeclient.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The games database of GamesDB: the recently played dates and the favorites, per user and game.
 */
public class GamesSqlHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "games";
    private static final int DB_VERSION = 1;

    public GamesSqlHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The timestamp is stored as text and may be null; the favourites table's fav column may
        // not.
        db.execSQL("CREATE TABLE recently_played (id TEXT NOT NULL, user_name TEXT NOT NULL, timestamp TEXT, PRIMARY KEY (user_name, id));");
        db.execSQL("CREATE TABLE favorites (id TEXT NOT NULL, user_name TEXT NOT NULL, fav INTEGER NOT NULL, PRIMARY KEY (user_name, id));");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
