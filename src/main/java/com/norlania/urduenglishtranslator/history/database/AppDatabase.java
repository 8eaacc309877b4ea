/*
 * SQLite store for translation history in history.db, with one table. saveToHistory undoes the
 * caller's quote doubling before inserting. getAllHistory builds History objects from columns
 * picked in the order the constructor takes them.
 */
package com.norlania.urduenglishtranslator.history.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlania.urduenglishtranslator.history.model.History;

import java.util.ArrayList;
import java.util.List;

/**
 * The translation history.
 */
public class AppDatabase extends SQLiteOpenHelper {

    private static final String TABLE_HISTORY = "history";

    /**
     * Version 1; onCreate builds the table the first time the file is opened.
     */
    public AppDatabase(Context context) {
        super(context, "history.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // time is stored as an integer and read back with getLong.
        db.execSQL("CREATE TABLE " + TABLE_HISTORY + " (id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, "
                + "input TEXT, output TEXT, to_lang TEXT, from_lang TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * The caller doubles ' in both texts, as for an SQL literal; the values go in as parameters,
     * so the doubling is undone first.
     */
    public void saveToHistory(History history) {
        ContentValues values = new ContentValues();
        values.put("time", history.getTime());
        // Example: "it''s" is saved as "it's"; a text with no doubled quote is stored unchanged.
        values.put("input", history.getInput().replace("''", "'"));
        values.put("output", history.getOutput().replace("''", "'"));
        values.put("to_lang", history.getToLang());
        values.put("from_lang", history.getFromLang());
        getWritableDatabase().insert(TABLE_HISTORY, null, values);
    }

    /**
     * Newest first.
     */
    public List<History> getAllHistory() {
        List<History> histories = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_HISTORY,
                new String[]{"time", "input", "output", "to_lang", "from_lang"}, null, null, null, null, "id DESC");
        while (cursor.moveToNext()) {
            histories.add(new History(cursor.getLong(0), cursor.getString(1), cursor.getString(2),
                    cursor.getString(3), cursor.getString(4)));
        }
        cursor.close();
        return histories;
    }
}
