/*
 * Pages through count pictures of the host, making a fresh PageFragment for each page. Only the
 * visible page is resumed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * The picture pager: page p shows picture p + 1 of the picture host.
 */
public class ImagePagerAdapter extends FragmentStatePagerAdapter {
    public int count;

    public ImagePagerAdapter(FragmentManager manager, int count) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.count = count;
    }

    @Override
    public Fragment getItem(int position) {
        // Page 0 shows picture 1, because picture numbers on the host start at 1.
        return PageFragment.newInstance(Data.pictureUrl(position + 1));
    }

    @Override
    public int getCount() {
        return count;
    }
}
