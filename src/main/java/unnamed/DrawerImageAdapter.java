/*
 * Feeds the image maker's strip. Positions 0 to n-1 show the backgrounds of Data.images. Position
 * n, one past the last background, shows a pick-from-phone tile with its label.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import son.tung.mtp.captionsandstatus.R;

/**
 * The image maker's strip: one cell per entry of Data.images, then a last cell that picks a
 * picture from the phone.
 */
public class DrawerImageAdapter extends RecyclerView.Adapter<DrawerImageAdapter.ViewHolder> {
    public Context context;

    public DrawerImageAdapter(Context context) {
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView label;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.img_drawer_cell);
            label = itemView.findViewById(R.id.tv_drawer_cell);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.cell_drawer_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With eight backgrounds, positions 0 to 7 are backgrounds and position 8 is the phone
        // tile. This check must come before indexing Data.images, which has no entry 8.
        boolean fromPhone = position == Data.images.length;
        holder.image.setImageResource(fromPhone ? R.drawable.pick_from_phone : Data.images[position]);
        // The label is set both ways because cells are recycled: a phone-tile view reused for a
        // background must lose its label.
        holder.label.setVisibility(fromPhone ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The count is one more than the number of backgrounds, to make room for the phone tile.
        return Data.images.length + 1;
    }
}
