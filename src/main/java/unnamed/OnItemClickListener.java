package unnamed;

import android.view.View;

/**
 * Receives taps on RecyclerView rows from RecyclerItemClickListener.
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
