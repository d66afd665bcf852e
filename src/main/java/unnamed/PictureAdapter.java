package unnamed;

import android.content.Context;

/**
 * The four pictures of the home screen: position p shows picture shownImages[p].
 */
public class PictureAdapter extends ImageAdapter {
    // 1-based picture numbers, set by MainActivity before the adapter is made
    public static int[] shownImages;

    public PictureAdapter(Context context) {
        super(context);
    }

    @Override
    public int pictureAt(int position) {
        return shownImages[position];
    }

    @Override
    public int getCount() {
        return shownImages.length;
    }
}
