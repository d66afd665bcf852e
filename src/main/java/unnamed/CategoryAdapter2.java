package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The four category cells of the home screen: position p shows category shownCategories[p].
 */
public class CategoryAdapter2 extends CategoryAdapter {
    // 1-based category numbers, set by MainActivity before the adapter is made
    public static int[] shownCategories;

    public CategoryAdapter2(Context context, ArrayList<Category> categories) {
        super(context, categories);
    }

    @Override
    public int getCount() {
        return shownCategories.length;
    }

    @Override
    public Object getItem(int position) {
        return categories.get(shownCategories[position] - 1);
    }
}
