/*
 * Shows the saved categories in a grid that the user can switch between two columns and one, and
 * remembers the choice in the "my_data" preferences under "is_grid_view". onCreate reads that flag
 * and loads the category list once. onCreateOptionsMenu then applies the flag to the toolbar icon
 * and the column count, and onOptionsItemSelected flips the flag and saves it. Tapping a category
 * opens EachCategoryActivity with its id and title, and the toolbar's back arrow closes the
 * screen.
 */
package son.tung.mtp.captionsandstatus;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import java.util.ArrayList;

import unnamed.CategoryAdapter;
import unnamed.CategoryDatabase;
import unnamed.Category;

public class AllCategoriesActivity extends AppCompatActivity {

    public GridView allCategoriesGrid;
    public CategoryAdapter categoriesAdapter;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;
    /**
     * True means two columns and false means one; it starts from the stored flag, which defaults
     * to true on first launch.
     */
    public boolean isGridView;
    public CategoryDatabase database;
    public ArrayList<Category> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_categories);

        preferences = getSharedPreferences("my_data", MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // The column count is not applied here; onCreateOptionsMenu applies it once the menu
        // exists.
        isGridView = preferences.getBoolean("is_grid_view", true);

        database = new CategoryDatabase(this);
        categories = database.getCategories();
        // The handle is closed right after reading, so the in-memory categories list is all that
        // later code uses.
        database.db.close();

        allCategoriesGrid = findViewById(R.id.grid_view_all_categories);
        // The adapter and the click handler share the same list, so a grid position indexes
        // directly into categories.
        categoriesAdapter = new CategoryAdapter(this, categories);
        allCategoriesGrid.setAdapter(categoriesAdapter);

        Toolbar toolbar = findViewById(R.id.toolbar_all_categories);
        setSupportActionBar(toolbar);
        TextView title = toolbar.findViewById(R.id.title_all_categories);
        title.setText("Categories");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        allCategoriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Category category = categories.get(position);
                Intent intent = new Intent(AllCategoriesActivity.this, EachCategoryActivity.class);
                // The id and title travel in a Bundle stored under the "data" extra, so the
                // receiving screen must unwrap "data" first.
                Bundle data = new Bundle();
                data.putInt("category_id", category.id);
                data.putString("category_title", category.title);
                intent.putExtra("data", data);
                startActivity(intent);
            }
        });

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.all_categories_menu, menu);
        // Assumes the toggle is the menu's first item.
        MenuItem item = menu.getItem(0);
        if (isGridView) {
            item.setIcon(R.drawable.ic_baseline_subject_24);
            allCategoriesGrid.setNumColumns(2);
        } else {
            item.setIcon(R.drawable.ic_baseline_view_comfy_24);
            allCategoriesGrid.setNumColumns(1);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Each tap flips the mode, from two columns to one and back, and swaps the icon to match.
        if (item.getItemId() == R.id.grid_conver) {
            if (!isGridView) {
                isGridView = true;
                item.setIcon(R.drawable.ic_baseline_subject_24);
                allCategoriesGrid.setNumColumns(2);
            } else {
                isGridView = false;
                item.setIcon(R.drawable.ic_baseline_view_comfy_24);
                allCategoriesGrid.setNumColumns(1);
            }
            preferencesEditor.putBoolean("is_grid_view", isGridView);
            // commit writes synchronously, so the choice is stored even if the screen closes right
            // after.
            preferencesEditor.commit();
            return true;
        }
        // Other items, such as the home arrow, go to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
