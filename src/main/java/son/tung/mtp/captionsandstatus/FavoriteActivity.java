/*
 * Shows every row of the contents table whose favorite column is 1 in a vertical list under a
 * toolbar titled Favorites. onCreate reads those rows once through CategoryDatabase into the
 * favorites list and closes the database helper. It then builds the RecyclerView with a custom
 * divider and a ContentAdapter over that in-memory list. The toolbar's navigation button finishes
 * the activity.
 */
package son.tung.mtp.captionsandstatus;

import android.content.Context;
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
import unnamed.ContentAdapter;
import unnamed.ContentItem;
import androidx.recyclerview.widget.DividerItemDecoration;
import unnamed.OnItemClickListener;
import unnamed.RecyclerItemClickListener;

public class FavoriteActivity extends AppCompatActivity {


    public RecyclerView recyclerView;
    /**
     * Filled once in onCreate and handed to the adapter; nothing here reloads it, so items changed
     * elsewhere show up only when the activity is created again.
     */
    public ArrayList<ContentItem> favorites;
    public CategoryDatabase database;
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_recyclerview);

        preferences=getSharedPreferences("my_data", Context.MODE_PRIVATE);

        database=new CategoryDatabase(this);
        ArrayList<ContentItem> list = new ArrayList<>();           //load the contents marked as favorite
        // The single argument binds to the placeholder, so only rows flagged with 1 come back,
        // ordered by id ascending; the null column list returns every column.
        String[] selectionArgs = {"1"};
        Cursor cursor = database.db.query("contents", null, "favorite = ?", selectionArgs, null, null, "id ASC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Columns are read by position, so the first four columns of contents must be an
                // int, a string and two ints, in the order ContentItem's constructor takes them.
                list.add(new ContentItem(cursor.getInt(0), cursor.getString(1), cursor.getInt(2), cursor.getInt(3)));
            }
            cursor.close();
        }
        favorites=list;
        // The cursor is fully read and closed before the helper closes, so the adapter works only
        // from the copied items.
        database.dbHelper.close();

        Toolbar tb=findViewById(R.id.toolbar_category_recyclerview);
        setSupportActionBar(tb);
        TextView title=tb.findViewById(R.id.title_category_recyclerview);
        title.setText("Favorites");
        recyclerView = findViewById(R.id.recycler_category_recyclerview);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        DividerItemDecoration itemDecoration=new DividerItemDecoration(this,LinearLayoutManager.VERTICAL);
        Drawable drawable= ContextCompat.getDrawable(this,R.drawable.divider_heigh);
        // Throws NullPointerException here if the divider drawable can't be resolved, instead of
        // passing null to setDrawable.
        Objects.requireNonNull(drawable);
        itemDecoration.setDrawable(drawable);
        recyclerView.addItemDecoration(itemDecoration);//add divider betwen 2 item.

        ContentAdapter adapter = new ContentAdapter(favorites);      //set up adapter for recyclerview
        recyclerView.setAdapter(adapter);

        // Java assertions are off by default on Android, so this line does not guard the calls
        // below; they rely on setSupportActionBar having run above.
        assert getSupportActionBar() != null;         //set action bar's navigation button
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        tb.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        recyclerView.addOnItemTouchListener(                                           //set clicklistener for each item in recyclerview
                new RecyclerItemClickListener(this, new OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                    }
                })
        );
    }
}
