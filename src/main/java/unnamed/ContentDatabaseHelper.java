/*
 * Creates the captions database at version 1. When the file is first created, it fills both tables
 * from a text asset inside one transaction. Lines are trimmed and blank ones skipped. A line
 * starting with # opens a new category, whose id is a running counter. Later lines become captions
 * of the latest category, with favourite set to 0. Lines before the first # line are dropped.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the captions database. On first creation the tables are filled from assets/captions.txt:
 * a line "# Title" starts a new category (ids 1, 2, 3... in file order) and every following
 * non-empty line is one caption of that category.
 */
public class ContentDatabaseHelper extends SQLiteOpenHelper {
    public static final String DATABASE_NAME = "captions.db";
    public static final String DATA_FILE = "captions.txt";

    public Context context;

    public ContentDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE categories (id INTEGER PRIMARY KEY, title TEXT)");
        db.execSQL("CREATE TABLE contents (id INTEGER PRIMARY KEY, content TEXT, category_id INTEGER, favorite INTEGER DEFAULT 0)");
        // One transaction makes the fill all-or-nothing. If reading fails, endTransaction runs
        // without setTransactionSuccessful, and the inserted rows are rolled back.
        db.beginTransaction();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(DATA_FILE), "UTF-8"));
            try {
                int categoryId = 0;
                String line;
                while ((line = reader.readLine()) != null) {
                    line = line.trim();
                    if (line.isEmpty()) {
                        continue;
                    }
                    ContentValues values = new ContentValues();
                    if (line.startsWith("#")) {
                        // Example: "# Love" as the first header becomes category 1 titled Love,
                        // and the next header becomes category 2. Ids follow file order, which
                        // matches the 1-based numbers the home cells use.
                        categoryId++;
                        values.put("id", categoryId);
                        // substring(1).trim() drops the # and any spaces after it, so "#  Love"
                        // also gives Love.
                        values.put("title", line.substring(1).trim());
                        db.insert("categories", null, values);
                    } else if (categoryId > 0) {
                        values.put("content", line);
                        values.put("category_id", categoryId);
                        values.put("favorite", 0);
                        db.insert("contents", null, values);
                    }
                }
            } finally {
                reader.close();
            }
            db.setTransactionSuccessful();
        } catch (IOException e) {
            // onCreate cannot throw IOException, so an unreadable asset becomes an unchecked
            // exception. The finally below still ends the transaction.
            throw new RuntimeException("Cannot read " + DATA_FILE, e);
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
