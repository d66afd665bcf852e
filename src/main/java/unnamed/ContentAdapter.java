/*
 * Binds caption rows in a RecyclerView from a list the caller owns. Each row shows its caption and
 * an icon that follows the item's favourite flag. Tapping the icon flips the flag in memory,
 * writes it to the contents table by id and redraws the icon. Tapping the make-image text starts
 * DrawerActivity with the caption under tv_content_quotes in a bundle named data.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import son.tung.mtp.captionsandstatus.DrawerActivity;
import son.tung.mtp.captionsandstatus.R;

/**
 * Caption rows: the text, a favourite toggle kept in contents.favorite, and a button that opens
 * the caption in the image maker.
 */
public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.ViewHolder> {
    public ArrayList<ContentItem> items;

    public ContentAdapter(ArrayList<ContentItem> items) {
        this.items = items;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView contentView;
        public ImageView favoriteView;
        public TextView makeImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_content_quotes);
            favoriteView = itemView.findViewById(R.id.img_favorite);
            makeImageView = itemView.findViewById(R.id.tv_make_image);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_content, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Both click handlers below capture this item, so they act on the row's item as it was at
        // bind time. A rebind attaches new listeners with the new item.
        final ContentItem item = items.get(position);
        holder.contentView.setText(item.content);
        showFavorite(holder.favoriteView, item);

        holder.favoriteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag flips between 1 and 0; any value other than 1 becomes 1.
                item.favorite = item.favorite == 1 ? 0 : 1;
                // Each tap opens a fresh database connection, and the helper is closed right after
                // the single update.
                CategoryDatabase database = new CategoryDatabase(v.getContext());
                ContentValues values = new ContentValues();
                values.put("favorite", item.favorite);
                // Rows are matched by their id.
                database.db.update("contents", values, "id = ?", new String[]{"" + item.id});
                database.dbHelper.close();
                // The in-memory flag was set before the write, so the stored value and the icon
                // agree. The item stays in the list whatever its flag.
                showFavorite(holder.favoriteView, item);
            }
        });

        holder.makeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                Bundle data = new Bundle();
                // The image maker reads this key inside the data bundle as its starting caption.
                data.putString("tv_content_quotes", item.content);
                Intent intent = new Intent(context, DrawerActivity.class);
                intent.putExtra("data", data);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Bind and the toggle share this method, so the icon follows one rule: 1 is on, anything else
     * is off.
     */
    public void showFavorite(ImageView view, ContentItem item) {
        view.setImageResource(item.favorite == 1 ? R.drawable.favorite_on : R.drawable.favorite_off);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
