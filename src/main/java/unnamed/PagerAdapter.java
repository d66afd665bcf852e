/*
 * Builds the home slider's pages from Data.pages, one PageFragment per drawable id. Only the
 * visible page is resumed.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

/**
 * The home slider: one page per entry of Data.pages.
 */
public class PagerAdapter extends FragmentPagerAdapter {

    public PagerAdapter(FragmentManager manager) {
        super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    @Override
    public Fragment getItem(int position) {
        return PageFragment.newInstance(Data.pages[position]);
    }

    @Override
    public int getCount() {
        return Data.pages.length;
    }
}
