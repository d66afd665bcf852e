/*
 * Fills a grid with pictures from the picture host. For each position's picture number, Glide
 * loads the URL that Data.pictureUrl builds. The count is fixed at 89, and pictureAt maps position
 * p to picture p + 1. PictureAdapter overrides both to show a chosen few.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import son.tung.mtp.captionsandstatus.R;

/**
 * All pictures of the picture host: position p shows picture p + 1.
 */
public class ImageAdapter extends BaseAdapter {
    public Context context;

    public ImageAdapter(Context context) {
        this.context = context;
    }

    // Picture number of a grid position
    public int pictureAt(int position) {
        return position + 1;
    }

    @Override
    public int getCount() {
        return 89;
    }

    @Override
    public Object getItem(int position) {
        // This routes through pictureAt, so a subclass can change which picture shows without
        // touching getView.
        return Data.pictureUrl(pictureAt(position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView image = (ImageView) convertView;
        if (image == null) {
            image = (ImageView) LayoutInflater.from(context).inflate(R.layout.cell_picture, parent, false);
        }
        // Every bind starts a new load into the cell, which also replaces the request left on a
        // recycled view.
        Glide.with(context).load(getItem(position)).into(image);
        return image;
    }
}
