/*
 * Keeps image records in a SQLite table named images, one row per image with an autoincrement id,
 * file path, title and description. Callers get the single store through getInstance, then add,
 * look up or delete rows by that id. getImage builds an ImageRecord from a row.
 */
package com.mobile.antivirus.security.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mobile.antivirus.security.entity.ImageRecord;

/**
 * The saved images, in SQLite. One store per app, so its database is opened once.
 */
public class ImageStore extends SQLiteOpenHelper {

    /**
     * Kept for the whole process; getInstance replaces it only when handed a different application
     * context.
     */
    private static ImageStore instance;

    private final Context context;

    private ImageStore(Context context) {
        super(context, "images.db", null, 1);
        this.context = context;
    }

    public static synchronized ImageStore getInstance(Context context) {
        // Comparing against the application context lets activity contexts share the store without
        // keeping an activity alive.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new ImageStore(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE images (id INTEGER PRIMARY KEY AUTOINCREMENT, path TEXT, title TEXT, description TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public int add(String path, String title, String description) {
        ContentValues values = new ContentValues();
        values.put("path", path);
        values.put("title", title);
        values.put("description", description);
        // Returns the new row id narrowed to int, or -1 when the insert fails.
        return (int) getWritableDatabase().insert("images", null, values);
    }

    public ImageRecord getImage(int id) {
        Cursor cursor = getReadableDatabase().query("images", new String[]{"id", "path", "title", "description"},
                "id = ?", new String[]{String.valueOf(id)}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            // Column indexes 0 to 3 follow the order of the projection above.
            return new ImageRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3));
        } finally {
            // The finally block closes the cursor on both returns, including the null one for a
            // missing id.
            cursor.close();
        }
    }

    public void delete(int id) {
        getWritableDatabase().delete("images", "id = ?", new String[]{String.valueOf(id)});
    }
}
