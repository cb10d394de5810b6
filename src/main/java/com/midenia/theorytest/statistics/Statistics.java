/*
 * Keeps per-question practice results and flags in a SQLite table, and also in an in-memory map
 * loaded once when the singleton is built, so reads never touch the database. Every change goes
 * through write, which updates the table and then the map. The synchronized methods keep both
 * views consistent across threads. Mock results are kept apart: each finished mock is an int array
 * with a time, held in two parallel lists and saved as joined strings in shared preferences after
 * every change.
 */
package com.midenia.theorytest.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.midenia.theorytest.model.Question;
import com.midenia.theorytest.statistics.db.StatisticsDbHelper;
import com.midenia.theorytest.statistics.db.StatisticsItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Practice statistics of every question, kept in Statistics.db (StatisticsDbHelper) and mirrored
 * in memory, plus the mock history (one int[] row per finished mock and its time), kept in
 * shared preferences.
 * A question's result is a streak: n > 0 for n correct answers in a row, -1 after a wrong answer,
 * 0 when it was never answered.
 */
public class Statistics {
    private static final String TABLE = "statistics";
    private static final String COLUMN_ID = "question_id";
    private static final String COLUMN_RESULT = "result";
    private static final String COLUMN_FLAGGED = "flagged";

    private static final String MOCK_PREFS = "mockStatistics";
    private static final String MOCK_ROWS_KEY = "mockRows";
    private static final String MOCK_TIMES_KEY = "mockTimes";

    private static Statistics instance;

    private final StatisticsDbHelper dbHelper;
    private final SharedPreferences mockPrefs;
    /* question id -> {result, flagged (0/1)} */
    private final Map<String, int[]> rows = new HashMap<>();
    private final List<int[]> mockStatistics = new ArrayList<>();
    private final ArrayList<Long> mockItemsTime = new ArrayList<>();

    public static synchronized Statistics instance(Context context) {
        if (instance == null) {
            instance = new Statistics(context.getApplicationContext());
        }
        return instance;
    }

    private Statistics(Context context) {
        dbHelper = new StatisticsDbHelper(context);
        mockPrefs = context.getSharedPreferences(MOCK_PREFS, Context.MODE_PRIVATE);

        // Reads every row once; all later reads come from rows alone.
        try (Cursor cursor = dbHelper.getReadableDatabase().query(TABLE,
                new String[]{COLUMN_ID, COLUMN_RESULT, COLUMN_FLAGGED}, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                rows.put(cursor.getString(0), new int[]{cursor.getInt(1), cursor.getInt(2)});
            }
        }

        // Mock rows are stored as ";"-separated rows of ","-separated ints. For example,
        // "5000,80,90;0,60,50" gives two arrays of three values, and an empty string yields no
        // rows.
        for (String row : TextUtils.split(mockPrefs.getString(MOCK_ROWS_KEY, ""), ";")) {
            String[] values = TextUtils.split(row, ",");
            int[] item = new int[values.length];
            for (int i = 0; i < values.length; i++) {
                item[i] = Integer.parseInt(values[i]);
            }
            mockStatistics.add(item);
        }
        // Times are a separate ","-joined list, one per mock row and in the same order.
        for (String time : TextUtils.split(mockPrefs.getString(MOCK_TIMES_KEY, ""), ",")) {
            mockItemsTime.add(Long.parseLong(time));
        }
    }

    /**
     * Gives 0 for a question with no row, the same value as never answered.
     */
    public synchronized int getQuestionResult(String questionId) {
        int[] row = rows.get(questionId);
        return row == null ? 0 : row[0];
    }

    public synchronized boolean isBookmarked(String questionId) {
        int[] row = rows.get(questionId);
        return row != null && row[1] == 1;
    }

    public void starQuestion(String questionId) {
        // Keeps the stored result and changes only the flag.
        write(questionId, getQuestionResult(questionId), true);
    }

    public void unstarQuestion(String questionId) {
        write(questionId, getQuestionResult(questionId), false);
    }

    /**
     * Adds one answer to each question's streak and stores its flag.
     */
    public synchronized void setQuestionsStatistics(List<StatisticsItem> items) {
        // The helper hands back the same database that write uses, so each write joins this
        // transaction and the items commit together.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            for (StatisticsItem item : items) {
                write(item.getQuestionId(), nextResult(item.getQuestionId(), item.getResult()), item.isFlagged());
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * @param result 1 for a correct answer, -1 for a wrong one
     */
    public void setQuestionsStat(Question question, int result) {
        setQuestionResult(question.getIdentifier(), result);
    }

    synchronized void setQuestionResult(String questionId, int result) {
        // Keeps the current flag while advancing the streak.
        write(questionId, nextResult(questionId, result), isBookmarked(questionId));
    }

    synchronized List<StatisticsItem> getResults() {
        // Builds new items from the map, so callers get a snapshot.
        List<StatisticsItem> items = new ArrayList<>(rows.size());
        for (Map.Entry<String, int[]> row : rows.entrySet()) {
            items.add(new StatisticsItem(row.getKey(), row.getValue()[0], row.getValue()[1] == 1));
        }
        return items;
    }

    synchronized List<String> getFlaggedQuestions() {
        List<String> flagged = new ArrayList<>();
        for (Map.Entry<String, int[]> row : rows.entrySet()) {
            if (row.getValue()[1] == 1) {
                flagged.add(row.getKey());
            }
        }
        return flagged;
    }

    public synchronized void resetPracticeStatistics() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_RESULT, 0);
        // A null where clause updates every row; flags are left as they are.
        dbHelper.getWritableDatabase().update(TABLE, values, null, null);
        for (int[] row : rows.values()) {
            row[0] = 0;
        }
    }

    public synchronized void unflaggAllQuestions() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_FLAGGED, 0);
        // Clears every flag and keeps the results.
        dbHelper.getWritableDatabase().update(TABLE, values, null, null);
        for (int[] row : rows.values()) {
            row[1] = 0;
        }
    }

    /**
     * @param item [0] time left in ms, [1] overall percent, [2 + topic] percent of that topic
     */
    public synchronized void addMockStatisticsItem(int[] item, long time) {
        // Cloned so that later changes to the caller's array can't alter the stored history.
        mockStatistics.add(item.clone());
        mockItemsTime.add(time);
        saveMockStatistics();
    }

    public synchronized List<int[]> getMockStatistics() {
        // Returns the live list, not a copy.
        return mockStatistics;
    }

    /**
     * A copy: callers clear the list they got before asking again.
     */
    public synchronized ArrayList<Long> getMockItemsTime() {
        return new ArrayList<>(mockItemsTime);
    }

    public synchronized void resetMockStatistics() {
        mockStatistics.clear();
        mockItemsTime.clear();
        saveMockStatistics();
    }

    private int nextResult(String questionId, int result) {
        // Trace: a previous value of 2 with result 1 gives 3; previous -1 with result 1 gives 1;
        // any negative result gives -1; a result of 0 leaves the value as it was.
        int previous = getQuestionResult(questionId);
        if (result > 0) {
            return previous > 0 ? previous + 1 : 1;
        }
        return result < 0 ? -1 : previous;
    }

    private synchronized void write(String questionId, int result, boolean flagged) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ID, questionId);
        values.put(COLUMN_RESULT, result);
        values.put(COLUMN_FLAGGED, flagged ? 1 : 0);
        // With CONFLICT_REPLACE, an insert that breaks a table constraint replaces the row it
        // conflicts with instead of failing.
        dbHelper.getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // The map follows the table, so later reads match what was stored.
        rows.put(questionId, new int[]{result, flagged ? 1 : 0});
    }

    /**
     * Rebuilds the whole stored form from the lists on each call, in the format the constructor
     * parses.
     */
    private void saveMockStatistics() {
        List<String> items = new ArrayList<>();
        for (int[] item : mockStatistics) {
            List<String> values = new ArrayList<>();
            for (int value : item) {
                values.add(String.valueOf(value));
            }
            items.add(TextUtils.join(",", values));
        }
        // apply writes in the background; the in-memory lists are already current, so reads don't
        // wait for it.
        mockPrefs.edit()
                .putString(MOCK_ROWS_KEY, TextUtils.join(";", items))
                .putString(MOCK_TIMES_KEY, TextUtils.join(",", mockItemsTime))
                .apply();
    }
}
