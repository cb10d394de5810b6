/*
 * Opens or creates the SQLite file Statistics.db, which holds one table, statistics, keyed by a
 * text question_id with integer result and flagged columns. SQLiteOpenHelper calls onCreate only
 * when the file has no schema yet. Upgrades and downgrades are only logged, so an existing table
 * is left unchanged across version changes.
 */
package com.midenia.theorytest.statistics.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Looper;

public class StatisticsDbHelper extends SQLiteOpenHelper {
    private static final String TEXT_TYPE = " TEXT";
    private static final String INTEGER_TYPE = " INTEGER";
    /**
     * Booleans have no SQLite column type of their own, so the flagged column is declared INTEGER.
     */
    private static final String BOOLEAN_TYPE = " INTEGER";
    private static final String COMMA_SEP = ",";
    private static final String SQL_CREATE_ENTRIES =
            "CREATE TABLE statistics (question_id TEXT PRIMARY KEY,result INTEGER,flagged INTEGER )";

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "Statistics.db";
    private static final String LOG_TAG = StatisticsDbHelper.class.getSimpleName();

    public StatisticsDbHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);

        android.util.Log.v(LOG_TAG, "StatisticsDbHelper constructor");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Logs whether the schema is being created on the main thread, since the helper runs
        // onCreate on whichever thread first opens the database.
        android.util.Log.v(LOG_TAG, "onCreate " + (Thread.currentThread() == Looper.getMainLooper().getThread()));
        db.execSQL(SQL_CREATE_ENTRIES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        android.util.Log.v(LOG_TAG, "onUpgrade " + oldVersion + " " + newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        android.util.Log.v(LOG_TAG, "onDowngrade " + oldVersion + " " + newVersion);
    }
}
