/*
 * Opens the captions database through the helper, which builds and fills it on first use. It reads
 * the categories table back as a list ordered by id.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

/**
 * The app's captions database, opened writable on construction.
 */
public class CategoryDatabase {
    public ContentDatabaseHelper dbHelper;
    public SQLiteDatabase db;

    public CategoryDatabase(Context context) {
        dbHelper = new ContentDatabaseHelper(context);
        db = dbHelper.getWritableDatabase();
    }

    public ArrayList<Category> getCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        // Columns are read by index, so id must stay first and title second in this projection.
        Cursor cursor = db.query("categories", new String[]{"id", "title"}, null, null, null, null, "id ASC");
        try {
            while (cursor.moveToNext()) {
                categories.add(new Category(cursor.getInt(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return categories;
    }
}
