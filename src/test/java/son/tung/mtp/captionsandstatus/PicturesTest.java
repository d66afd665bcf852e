package son.tung.mtp.captionsandstatus;

import static android.content.Intent.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;
import static son.tung.mtp.captionsandstatus.Screens.*;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;

import picturehost.PictureHost;
import unnamed.Data;

@RunWith(RobolectricTestRunner.class)
public class PicturesTest {
    // The first image that the app inserts into MediaStore; Robolectric has no MediaStore provider to write it.
    static final Uri INSERTED = Uri.parse("content://media/external/images/media/1");
    ByteArrayOutputStream written = new ByteArrayOutputStream();
    PagerImageActivity pager;

    @BeforeClass
    public static void startPictureHost() throws Exception {
        PictureHost.start();
    }

    void openPager(int position) {
        pager = start(PagerImageActivity.class, withData("img_position", position));
        shadowOf(pager.getContentResolver()).registerOutputStream(INSERTED, written);
    }

    static String toast() throws InterruptedException {
        waitFor(() -> getTextOfLatestToast() != null);
        return getTextOfLatestToast();
    }

    /** "View all" opens the 89 pictures from the host; a tap opens the pager on that picture. */
    @Test
    public void allPictures() throws Exception {
        MainActivity home = start(MainActivity.class, null);
        home.interstitialAd = null;
        home.viewAllImages.performClick();
        AllImagesActivity screen = start(AllImagesActivity.class, started(home, AllImagesActivity.class));
        GridView grid = screen.allImagesGrid;
        assertEquals(89, grid.getCount());
        waitFor(() -> ((ImageView) grid.getChildAt(0)).getDrawable() != null);
        grid.performItemClick(null, 5, 5);
        assertEquals(5, started(screen, PagerImageActivity.class).getBundleExtra("data").getInt("img_position"));
    }

    /** The pager opens at img_position with the host's picture; up and back close it. */
    @Test
    public void pager() throws Exception {
        openPager(5);
        ViewPager viewPager = pager.findViewById(R.id.view_pager);
        assertEquals(5, viewPager.getCurrentItem());
        assertEquals(89, viewPager.getAdapter().getCount());
        Fragment page = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 5);
        ImageView picture = page.getView().findViewById(R.id.img_page);
        waitFor(() -> picture.getDrawable() != null);
        ViewGroup toolbar = pager.findViewById(R.id.toolbar_page_image);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            toolbar.getChildAt(i).performClick();   // the up arrow is one of them
        }
        assertTrue(pager.isFinishing());
        openPager(0);
        pager.onBackPressed();
        assertTrue(pager.isFinishing());
    }

    /** The downloaded picture is written as a JPEG into Pictures. */
    @Test
    public void savePicture() throws Exception {
        openPager(5);
        pager.saveButton.performClick();
        assertEquals("Image is saved on Picture folder", toast());
        assertEquals("Pictures", shadowOf(pager.getContentResolver()).getInsertStatements().get(0).getContentValues().get("relative_path"));
        assertEquals(300, BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size()).getWidth());
    }

    /** The downloaded picture goes into MediaStore and out through a "Share Image" chooser. */
    @Test
    public void sharePicture() throws Exception {
        openPager(5);
        pager.shareButton.performClick();
        waitFor(() -> shadowOf(pager).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(pager).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(EXTRA_INTENT);
        assertEquals(ACTION_CHOOSER + "Share Image", chooser.getAction() + chooser.getStringExtra(EXTRA_TITLE));
        assertEquals(ACTION_SEND + "image/jpeg", send.getAction() + send.getType());
        assertEquals(INSERTED, send.getParcelableExtra(EXTRA_STREAM));
        assertTrue(written.size() > 0);
    }

    /** After the confirm dialog the downloaded picture becomes the wallpaper. */
    @Test
    @Config(shadows = Wallpaper.class)
    public void wallpaper() throws Exception {
        openPager(5);
        pager.wallpaperButton.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("Set Wallpaper successful!", toast());
        assertEquals(300, Wallpaper.set.getHeight());
    }

    /** A picture the host lacks gives the error toast. */
    @Test
    public void wallpaperDownloadFails() throws Exception {
        openPager(0);
        pager.progressDialog = new ProgressDialog(pager);
        pager.new SetWallpaperTask().execute(new String[]{Data.pictureUrl(90)});
        assertEquals("Set Wallpaper error! Please connect internet", toast());
    }

    // Robolectric's own WallpaperManager shadow needs a class that SDK 35 lacks; this one keeps the bitmap set.
    @Implements(WallpaperManager.class)
    public static class Wallpaper {
        static Bitmap set;

        @Implementation
        protected void setBitmap(Bitmap bitmap) {
            set = bitmap;
        }
    }
}
