/*
 * Fills the caption dialog's field with the text of one caption, picked uniformly from the given
 * list. The activity argument is not kept.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Random;

import son.tung.mtp.captionsandstatus.DrawerActivity;

/**
 * Puts a random caption of the database into the caption dialog's field.
 */
public class RandomTextClickListener implements View.OnClickListener {
    public ArrayList<ContentItem> entries;
    public EditText editText;
    public Random random = new Random();

    public RandomTextClickListener(DrawerActivity activity, ArrayList<ContentItem> entries, EditText editText) {
        this.entries = entries;
        this.editText = editText;
    }

    @Override
    public void onClick(View v) {
        // The entries list must not be empty, because nextInt(0) throws.
        editText.setText(entries.get(random.nextInt(entries.size())).content);
    }
}
