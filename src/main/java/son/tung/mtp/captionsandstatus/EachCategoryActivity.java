/*
 * Shows the entries of one category as a vertical list with dividers. The category's id and title
 * come from the launching intent's "data" bundle, and the matching rows of the contents table are
 * read into ContentItem objects before the list is built. The toolbar shows the title and its
 * navigation button finishes the activity.
 */
package son.tung.mtp.captionsandstatus;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import unnamed.CategoryDatabase;
import androidx.core.content.ContextCompat;
import unnamed.ContentItem;
import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.ContentAdapter;

public class EachCategoryActivity extends AppCompatActivity {
    public RecyclerView categoryList;
    public SharedPreferences preferences;
    public String categoryTitle;
    public CategoryDatabase databaseHelper;
    public ArrayList<ContentItem> entries;
    public int categoryId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_recyclerview);
        preferences = getSharedPreferences("my_data", MODE_PRIVATE);

        // The launching intent must carry the "data" bundle, otherwise the calls below fail on
        // null; a missing category_id falls back to 1.
        Bundle dataPacket = getIntent().getBundleExtra("data");
        categoryId = dataPacket.getInt("category_id", 1);
        categoryTitle = dataPacket.getString("category_title");

        // Get content of category
        databaseHelper = new CategoryDatabase(this);
        ArrayList<ContentItem> categoryContents = new ArrayList<>();
        // The id is passed as a bound argument to the query.
        String[] selectionArgs = {"" + categoryId};
        Cursor cursor = databaseHelper.db.query("contents", null, "category_id = ?", selectionArgs, null, null, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns are read by position (0 to 3), as in the long-press loader of
                // DrawerActivity.
                categoryContents.add(new ContentItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
            cursor.close();
        }
        entries = categoryContents;
        // The database is closed once all rows have been copied into the list, so the adapter
        // never touches the cursor.
        databaseHelper.dbHelper.close();

        Toolbar toolbar = findViewById(R.id.toolbar_category_recyclerview);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.title_category_recyclerview);
        title.setText(categoryTitle);

        categoryList = findViewById(R.id.recycler_category_recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        categoryList.setLayoutManager(layoutManager);
        categoryList.setHasFixedSize(true);

        // Add Divider
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(EachCategoryActivity.this, LinearLayoutManager.VERTICAL);
        Drawable mDividerDrawable = ContextCompat.getDrawable(this, R.drawable.divider_heigh);
        Objects.requireNonNull(mDividerDrawable);
        // requireNonNull stops here if the divider drawable cannot be loaded.
        dividerItemDecoration.setDrawable(mDividerDrawable);
        categoryList.addItemDecoration(dividerItemDecoration);

        // Init adapter
        ContentAdapter adapter = new ContentAdapter(entries);
        categoryList.setAdapter(adapter);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Navigation finishes the activity and returns to whatever screen opened it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EachCategoryActivity.this.finish();
            }
        });
    }



}
