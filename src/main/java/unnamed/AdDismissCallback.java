/*
 * Runs once the home screen's full-screen ad is closed. It drops the spent ad from the activity,
 * asks the activity to load a fresh one, and then opens the screen picked by the activity's
 * pendingAction and clickedPosition fields. Codes 0 to 3 each build an Intent, adding a data
 * bundle for a category or a picture. Any other code starts nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import son.tung.mtp.captionsandstatus.AllCategoriesActivity;
import son.tung.mtp.captionsandstatus.AllImagesActivity;
import son.tung.mtp.captionsandstatus.EachCategoryActivity;
import son.tung.mtp.captionsandstatus.MainActivity;
import son.tung.mtp.captionsandstatus.PagerImageActivity;

/**
 * After the home screen's interstitial closes: drops the used ad, loads the next one and opens the
 * screen that pendingAction and clickedPosition name, as the direct (no-ad) branches do.
 */
public class AdDismissCallback extends FullScreenContentCallback {

    public final MainActivity activity;

    public AdDismissCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The spent ad is dropped before the reload is requested, so the field never keeps the ad
        // that was just shown.
        activity.interstitialAd = null;
        activity.loadInterstitialAd();

        Intent intent;
        Bundle bundle;
        switch (activity.pendingAction) {
            case 0:
                intent = new Intent(activity, AllCategoriesActivity.class);
                break;
            case 1:
                // clickedPosition indexes the home cells, and shownCategories holds 1-based
                // category numbers, so the list index is one less. Example: position 2 with
                // shownCategories {3, 7, 1, 12} gives number 1, which is list index 0, the first
                // category.
                Category category = activity.categories.get(CategoryAdapter2.shownCategories[activity.clickedPosition] - 1);
                intent = new Intent(activity, EachCategoryActivity.class);
                bundle = new Bundle();
                bundle.putInt("category_id", category.id);
                bundle.putString("category_title", category.title);
                intent.putExtra("data", bundle);
                break;
            case 2:
                intent = new Intent(activity, AllImagesActivity.class);
                break;
            case 3:
                intent = new Intent(activity, PagerImageActivity.class);
                bundle = new Bundle();
                // This is the same 1-based to 0-based step. Picture number 5 becomes pager page 4,
                // and ImagePagerAdapter shows picture page + 1 on that page.
                bundle.putInt("img_position", PictureAdapter.shownImages[activity.clickedPosition] - 1);
                intent.putExtra("data", bundle);
                break;
            // Any other pendingAction code leaves the user on the home screen, though the new ad
            // has still been requested.
            default:
                return;
        }
        activity.startActivity(intent);
    }
}
