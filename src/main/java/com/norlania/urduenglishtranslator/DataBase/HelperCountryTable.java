/*
 * SQLite store in translator.db with two tables: favourite pairs, and chat messages with the side
 * each shows on. Writers insert values as given, so callers must already have replaced apostrophes
 * and commas. Every read passes the text columns through restore before building models. Both
 * tables are ordered by their AUTOINCREMENT id, which rises with each insert, so reads come back
 * in insertion order.
 */
package com.norlania.urduenglishtranslator.DataBase;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norlania.urduenglishtranslator.Model.ModelChat;
import com.norlania.urduenglishtranslator.Model.ModelSearches;

import java.util.ArrayList;
import java.util.List;

/**
 * Favourites and chat messages. Callers store ' as +-+ and , as +--+; the reads reverse both.
 */
public class HelperCountryTable extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "translator.db";
    private static final String TABLE_FAV = "favourites";
    private static final String TABLE_CHAT = "chat";
    private static final String KEY_ID = "id";
    private static final String KEY_WORD = "keyword";
    private static final String KEY_RESULT = "result";
    private static final String KEY_SIDE = "side";

    public HelperCountryTable(Context context) {
        // Schema version 1; onCreate runs only when the database file does not exist yet.
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_FAV + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_WORD + " TEXT, " + KEY_RESULT + " TEXT)");
        db.execSQL("CREATE TABLE " + TABLE_CHAT + " (" + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + KEY_WORD + " TEXT, " + KEY_RESULT + " TEXT, " + KEY_SIDE + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * 0 when the same pair is already saved, else the new row id.
     */
    public long createFav(ModelSearches searches) {
        SQLiteDatabase db = getWritableDatabase();
        String[] pair = {searches.getKeyWord(), searches.getResult()};
        // The duplicate check compares the stored, still-encoded texts, so a repeated pair is
        // caught only if it is encoded the same way each time.
        Cursor cursor = db.query(TABLE_FAV, new String[]{KEY_ID}, KEY_WORD + " = ? AND " + KEY_RESULT + " = ?",
                pair, null, null, null);
        boolean saved = cursor.moveToFirst();
        cursor.close();
        if (saved) {
            // 0 can never be a real id, because AUTOINCREMENT ids start at 1; insert itself
            // returns -1 on failure.
            return 0;
        }
        ContentValues values = new ContentValues();
        values.put(KEY_WORD, pair[0]);
        values.put(KEY_RESULT, pair[1]);
        return db.insert(TABLE_FAV, null, values);
    }

    public List<ModelSearches> getAllFav() {
        List<ModelSearches> favourites = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_FAV, new String[]{KEY_WORD, KEY_RESULT},
                null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            ModelSearches searches = new ModelSearches();
            searches.setKeyWord(restore(cursor.getString(0)));
            searches.setResult(restore(cursor.getString(1)));
            favourites.add(searches);
        }
        cursor.close();
        return favourites;
    }

    public long createChat(ModelChat chat) {
        ContentValues values = new ContentValues();
        values.put(KEY_WORD, chat.getKeyWord());
        values.put(KEY_RESULT, chat.getResult());
        values.put(KEY_SIDE, chat.getSide());
        // The side is stored unchanged and is not passed through restore on read; ChatAdapter only
        // checks whether it equals "right".
        return getWritableDatabase().insert(TABLE_CHAT, null, values);
    }

    /**
     * The stored chat, oldest first.
     */
    public List<ModelChat> getAllChat() {
        List<ModelChat> chats = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CHAT, new String[]{KEY_ID, KEY_WORD, KEY_RESULT, KEY_SIDE},
                null, null, null, null, KEY_ID);
        while (cursor.moveToNext()) {
            ModelChat chat = new ModelChat();
            // The row id is kept so that deleteChat can later remove this exact message.
            chat.setId(cursor.getInt(0));
            chat.setKeyWord(restore(cursor.getString(1)));
            chat.setResult(restore(cursor.getString(2)));
            chat.setSide(cursor.getString(3));
            chats.add(chat);
        }
        cursor.close();
        return chats;
    }

    public void deleteChat(int id) {
        // The id goes in as a selection argument; an id with no matching row deletes nothing.
        getWritableDatabase().delete(TABLE_CHAT, KEY_ID + " = ?", new String[]{String.valueOf(id)});
    }

    /**
     * Reverses the callers' replacements: +--+ back to a comma, then +-+ back to an apostrophe.
     */
    private static String restore(String stored) {
        // Example: the stored "it+-+s good+--+ friend" comes back as "it's good, friend".
        return stored.replace("+--+", ",").replace("+-+", "'");
    }
}
