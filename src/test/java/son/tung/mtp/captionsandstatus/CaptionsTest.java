/*
 * Robolectric tests of the caption screens against the database built from the asset. They cover
 * the categories grid and its layout switch, one category's captions, the favourite toggle and
 * make-image button, and the favourites list. Small helpers find a screen's RecyclerView, a row by
 * adapter position and a text inside it. tap clicks a view and then calls idle. favouriteIds reads
 * the ids of all marked captions from the database as one comma-joined string.
 */
package son.tung.mtp.captionsandstatus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static son.tung.mtp.captionsandstatus.Screens.*;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.CategoryDatabase;

@RunWith(RobolectricTestRunner.class)
public class CaptionsTest {

    static RecyclerView list(Activity screen) {
        return screen.findViewById(R.id.recycler_category_recyclerview);
    }

    static View row(Activity screen, int position) {
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // positions used must be on screen.
        return list(screen).findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    static String caption(Activity screen, int position) {
        return text(row(screen, position), R.id.tv_content_quotes);
    }

    static void tap(View row, int id) {
        row.findViewById(id).performClick();
        idle();
    }

    static String favouriteIds() {
        // group_concat yields null when no row matches, so an empty favourites set comes back as
        // null.
        return new CategoryDatabase(RuntimeEnvironment.getApplication()).db
                .compileStatement("select group_concat(id) from contents where favorite = 1").simpleQueryForString();
    }

    /** "View all" lists the 28 categories in id order in two columns; one column is kept for the next visit. */
    @Test
    public void allCategories() {
        MainActivity home = start(MainActivity.class, null);
        // With no ad held, the click takes the direct branch and starts the next screen itself.
        home.interstitialAd = null;
        home.viewAllCategories.performClick();
        AllCategoriesActivity screen = start(AllCategoriesActivity.class, started(home, AllCategoriesActivity.class));
        GridView grid = screen.allCategoriesGrid;
        assertEquals(28, grid.getCount());
        for (int position = 0; position < 28; position++) {
            // Item ids are table ids, so position p must hold id p + 1.
            assertEquals(position + 1, grid.getItemIdAtPosition(position));
        }
        assertEquals("Love", text(grid.getChildAt(0), R.id.tv_category_title));
        assertEquals(2, grid.getNumColumns());
        // The layout menu item switches two columns to one and stores false under is_grid_view. A
        // newly started screen reads it back and opens with one column.
        shadowOf(screen).clickMenuItem(R.id.grid_conver);
        idle();
        assertEquals(1, grid.getNumColumns());
        assertFalse(screen.getSharedPreferences("my_data", 0).getBoolean("is_grid_view", true));
        assertEquals(1, start(AllCategoriesActivity.class, null).allCategoriesGrid.getNumColumns());
    }

    /** A cell of the grid opens its category: its title and its four captions. */
    @Test
    public void oneCategory() {
        AllCategoriesActivity all = start(AllCategoriesActivity.class, null);
        // Position 1, id 2, is the second category in the file, Friendship.
        all.allCategoriesGrid.performItemClick(null, 1, 2);
        EachCategoryActivity screen = start(EachCategoryActivity.class, started(all, EachCategoryActivity.class));
        assertEquals("Friendship", text(screen.getWindow().getDecorView(), R.id.title_category_recyclerview));
        assertEquals(4, list(screen).getAdapter().getItemCount());
        assertEquals("Good friends make the bad days shorter.", caption(screen, 0));
        assertEquals("Friends are the family we choose.", caption(screen, 3));
    }

    /** The toggle marks the caption in the database; "Make image" opens the image maker with it. */
    @Test
    public void captionActions() {
        // Category 1's captions come first in the file and caption ids follow file order, so its
        // row 1 is contents id 2.
        EachCategoryActivity screen = start(EachCategoryActivity.class, withData("category_id", 1));
        tap(row(screen, 1), R.id.img_favorite);
        // Exactly one caption is marked after this single tap, since each test starts from a
        // freshly built database.
        assertEquals("2", favouriteIds());
        tap(row(screen, 1), R.id.tv_make_image);
        assertEquals("Home is wherever you are.",
                started(screen, DrawerActivity.class).getBundleExtra("data").getString("tv_content_quotes"));
    }

    /** "Favorites" lists the marked captions in id order; unmarking one drops it. */
    @Test
    public void favourites() {
        // Category 1 has four captions, ids 1 to 4. So row 1 of category 2 is id 6, and row 2 of
        // category 1 is id 3. The favourites list shows them as ids 3 and 6.
        tap(row(start(EachCategoryActivity.class, withData("category_id", 2)), 1), R.id.img_favorite);
        tap(row(start(EachCategoryActivity.class, withData("category_id", 1)), 2), R.id.img_favorite);
        FavoriteActivity screen = start(FavoriteActivity.class, null);
        assertEquals("Favorites", text(screen.getWindow().getDecorView(), R.id.title_category_recyclerview));
        assertEquals(2, list(screen).getAdapter().getItemCount());
        assertEquals("Every day with you is my new best day.", caption(screen, 0));
        assertEquals("Partners in crime since forever.", caption(screen, 1));
        // Unmarking position 0, id 3, leaves only id 6 marked. The list is then checked again on a
        // newly started screen.
        tap(row(screen, 0), R.id.img_favorite);
        assertEquals("6", favouriteIds());
        screen = start(FavoriteActivity.class, null);
        assertEquals(1, list(screen).getAdapter().getItemCount());
        assertEquals("Partners in crime since forever.", caption(screen, 0));
    }
}
