/*
 * Wraps one SQLite table of notes holding a row id, the body text and the last-save time in
 * milliseconds. open() must run before any other method, because every call goes through mDb, and
 * close() releases it. Writes take a NoteContract but store only Body and mDateMillis. Both reads
 * go through one private query helper that orders newest first and rebuilds Title and mDate from
 * the stored columns, so those two fields are never read from the caller.
 */
package com.telvimex.secret_note;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.format.DateFormat;

import java.util.ArrayList;
import java.util.Date;

/**
 * The notes table: row id, body and the time of the last save in milliseconds.
 */
public class NotesDbAdapter {

    private static final String DATABASE_NAME = "notes.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_NOTES = "notes";
    private static final String KEY_ROWID = "_id";
    private static final String KEY_BODY = "body";
    private static final String KEY_DATE = "date";

    private final Context mContext;
    private SQLiteDatabase mDb;

    private static class DatabaseHelper extends SQLiteOpenHelper {

        DatabaseHelper(Context context) {
            super(context, DATABASE_NAME, null, DATABASE_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            // AUTOINCREMENT keeps ids from being reused after deletes, and NOT NULL on both
            // columns means a note with a null Body is rejected rather than stored.
            db.execSQL("CREATE TABLE " + TABLE_NOTES + " (" + KEY_ROWID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                    + KEY_BODY + " TEXT NOT NULL, " + KEY_DATE + " INTEGER NOT NULL)");
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }

    public NotesDbAdapter(Context context) {
        mContext = context;
    }

    public void open() {
        mDb = new DatabaseHelper(mContext).getWritableDatabase();
    }

    public void close() {
        mDb.close();
    }

    public void createNote(NoteContract note) {
        mDb.insert(TABLE_NOTES, null, toValues(note));
    }

    public void updateNote(NoteContract note) {
        // Matches on note.Id only; if no row has that id, nothing changes and no row is inserted.
        mDb.update(TABLE_NOTES, toValues(note), KEY_ROWID + " = ?", new String[]{String.valueOf(note.Id)});
    }

    public void deleteNote(long rowId) {
        mDb.delete(TABLE_NOTES, KEY_ROWID + " = ?", new String[]{String.valueOf(rowId)});
    }

    public ArrayList<NoteContract> getAllNoteContract() {
        return query(null, null);
    }

    /**
     * The notes whose body contains the text, newest first.
     */
    public ArrayList<NoteContract> getSearchNoteContract(String text) {
        // The pattern is a bound argument, so a quote such as the apostrophe in "it's" needs no
        // escaping, and SQLite's LIKE ignores ASCII case, so "it's" finds "It's raining".
        return query(KEY_BODY + " LIKE ?", new String[]{"%" + text + "%"});
    }

    private ContentValues toValues(NoteContract note) {
        ContentValues values = new ContentValues();
        values.put(KEY_BODY, note.Body);
        values.put(KEY_DATE, note.mDateMillis);
        return values;
    }

    private ArrayList<NoteContract> query(String selection, String[] selectionArgs) {
        ArrayList<NoteContract> notes = new ArrayList<NoteContract>();
        // Ties on date fall back to descending id, so of two notes saved in the same millisecond
        // the later insert comes first.
        Cursor cursor = mDb.query(TABLE_NOTES, new String[]{KEY_ROWID, KEY_BODY, KEY_DATE}, selection, selectionArgs,
                null, null, KEY_DATE + " DESC, " + KEY_ROWID + " DESC");
        try {
            while (cursor.moveToNext()) {
                NoteContract note = new NoteContract();
                // Column indexes 0 to 2 follow the projection order passed to the query.
                note.Id = cursor.getLong(0);
                note.Body = cursor.getString(1);
                note.mDateMillis = cursor.getLong(2);
                // The first line of the body is the note's subject.
                note.Title = note.Body.split("\n", 2)[0];
                // Formatted as ActivityNotepad.getDateFromTimestamp formats.
                Date date = new Date(note.mDateMillis);
                note.mDate = DateFormat.getDateFormat(mContext).format(date) + " " + DateFormat.getTimeFormat(mContext).format(date);
                notes.add(note);
            }
        } finally {
            // Closing in finally releases the cursor even when reading a row throws.
            cursor.close();
        }
        return notes;
    }
}
