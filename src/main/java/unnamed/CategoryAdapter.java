/*
 * Supplies the all-categories grid with one cell per entry of the list it is given. Each cell
 * shows the category's title, and the item id is the category's database id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import son.tung.mtp.captionsandstatus.R;

/**
 * Cells of the all-categories grid: one title per category.
 */
public class CategoryAdapter extends BaseAdapter {
    public Context context;
    public ArrayList<Category> categories;

    public CategoryAdapter(Context context, ArrayList<Category> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The item id is the table id, not the position, so a click listener gets the category id
        // directly. With the list ordered by id, position 0 gives id 1.
        return categories.get(position).id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled cell is reused as is; only its title text is replaced.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.cell_category, parent, false);
        }
        TextView title = view.findViewById(R.id.tv_category_title);
        // This goes through getItem rather than the list, so a subclass that remaps positions, as
        // CategoryAdapter2 does, changes which title shows.
        title.setText(((Category) getItem(position)).title);
        return view;
    }
}
