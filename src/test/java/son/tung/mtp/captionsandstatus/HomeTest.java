/*
 * Drives the home screen under Robolectric: each test gets a fresh MainActivity from openHome,
 * clicks its views, then checks texts, dialogs and started intents with the helpers of Screens.
 * The ad classes used here answer on the main looper, so tests idle it before checking what an ad
 * callback changed. Started intents are read in order from the activity's shadow, so each read
 * consumes the next one.
 */
package son.tung.mtp.captionsandstatus;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static son.tung.mtp.captionsandstatus.Screens.*;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.*;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    MainActivity home;

    @Before
    public void openHome() {
        // The ads manager singleton lives in a static field; clearing it lets getInstance build a
        // fresh one for this test rather than reuse an earlier test's state.
        MobileAdsManager.instance = null;
        home = start(MainActivity.class, null);
    }

    String text(View view) {
        return ((TextView) view).getText().toString();
    }

    String title(int category) {
        // Category ids are 1-based and the list is 0-based, so id 3 reads element 2.
        return new CategoryDatabase(home).getCategories().get(category - 1).title;
    }

    /**
     * Opens the about dialog through the icon, checks its title and presses the given button. It
     * then idles the looper so work posted by the click runs, and returns the next started intent,
     * or null if none.
     */
    Intent aboutButton(int button) {
        home.iconView.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Captions & Status", text(dialog.findViewById(androidx.appcompat.R.id.alertTitle)));
        dialog.getButton(button).performClick();
        idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /** Title, slider, pictures, the categories' titles from the database, the banner. */
    @Test
    public void homeScreen() {
        assertEquals("Captions & Status", text(home.titleView));
        // The slider has one page per entry of Data.pages.
        assertEquals(Data.pages.length, home.viewPager.getAdapter().getCount());
        assertEquals(4, home.picturesGrid.getChildCount());
        assertEquals(4, home.categoriesGrid.getChildCount());
        for (int i = 0; i < 4; i++) {
            // The grid shows the categories whose ids are in shownCategories, in that order, so
            // cell i must carry the database title of the i-th id.
            assertEquals(title(CategoryAdapter2.shownCategories[i]),
                    text(home.categoriesGrid.getChildAt(i).findViewById(R.id.tv_category_title)));
        }
        AdView banner = home.findViewById(R.id.av_banner_main);
        // Hiding the banner first means its visibility after idle can only come from the
        // activity's load listener; the shown AdView posts onAdLoaded to the main looper.
        banner.setVisibility(View.GONE);
        banner.loadAd(null);
        idle();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    /** After 3 s the slider moves on, from the last page to page 0. */
    @Test
    public void sliderWraps() throws Exception {
        home.viewPager.setCurrentItem(Data.pages.length - 1, false);
        // Real time must pass because the timer counts wall-clock time; the idle then runs any
        // work it posted to the main thread.
        Thread.sleep(3100);
        idle();
        assertEquals(0, home.viewPager.getCurrentItem());
        // Cancelled so the timer does not keep firing after the test ends.
        home.timer.cancel();
    }

    /** The about dialog shares the store link and opens the privacy policy. */
    @Test
    public void about() {
        Intent chooser = aboutButton(DialogInterface.BUTTON_POSITIVE);
        Intent send = chooser.getParcelableExtra(EXTRA_INTENT);
        assertEquals(ACTION_CHOOSER, chooser.getAction());
        // Action and type are joined so one assertion checks both.
        assertEquals(ACTION_SEND + "text/plain", send.getAction() + send.getType());
        assertEquals("http://play.google.com/store/apps/details?id=son.tung.mtp.captionsandstatus", send.getStringExtra(EXTRA_TEXT));
        Intent view = aboutButton(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(ACTION_VIEW + "https://privacy-policy.example/home", view.getAction() + view.getData());
    }

    /** With an ad loaded, a category tap shows it, then opens the category; the next ad loads. */
    @Test
    public void categoryAfterAd() {
        // The test expects the interstitial load posted during start to have run already.
        assertNotNull(home.interstitialAd);
        home.categoriesGrid.performItemClick(null, 0, 0);
        // The shown InterstitialAd reports dismissal at once, so the activity clears its ad and
        // opens the category in the same click.
        assertNull(home.interstitialAd);
        Bundle data = started(home, EachCategoryActivity.class).getBundleExtra("data");
        int category = CategoryAdapter2.shownCategories[0];
        assertEquals(category + title(category), data.getInt("category_id") + data.getString("category_title"));
        // Runs the posted load of the next ad.
        idle();
        assertNotNull(home.interstitialAd);
    }

    /** The ads initialisation completes and tells its listener. */
    @Test
    public void adsInitialised() {
        MobileAdsManager manager = MobileAdsManager.getInstance();
        // Initialisation is complete, and MobileAdsInitListener clears the queue after telling
        // each waiting listener, so the list ends up empty.
        assertTrue(manager.initialized && manager.listeners.isEmpty());
    }

    /** Offline, the pictures box only shows a toast. */
    @Test
    public void offline() {
        ConnectivityManager connectivity = home.getSystemService(ConnectivityManager.class);
        // With no network info for both mobile and wifi, the app finds no connection.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        home.picturesLayout.performClick();
        assertEquals("Please conect to internet!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** With no ad, the boxes and a picture open their screens directly. */
    @Test
    public void directTaps() {
        // With no ad, each click starts its screen directly instead of showing an ad first.
        home.interstitialAd = null;
        home.categoriesLayout.performClick();
        started(home, AllCategoriesActivity.class);
        home.favoriteLayout.performClick();
        started(home, FavoriteActivity.class);
        home.drawLayout.performClick();
        started(home, DrawerActivity.class);
        home.picturesGrid.performItemClick(null, 0, 0);
        Intent pager = started(home, PagerImageActivity.class);
        // The test expects img_position to be zero-based while shownImages holds 1-based picture
        // numbers, so picture 7 gives position 6.
        assertEquals(PictureAdapter.shownImages[0] - 1, pager.getBundleExtra("data").getInt("img_position"));
    }
}
