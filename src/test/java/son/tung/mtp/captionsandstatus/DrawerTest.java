/*
 * Robolectric tests of the image maker. They cover the starting caption and background, the
 * background strip and the pick-from-phone result, the caption dialog's three buttons, and the
 * cycles of the style buttons. They also cover saving and sharing the composed frame and leaving
 * behind the ad on back. written captures what the activity writes to a registered media address,
 * so the save and share tests can check that bytes were really written.
 */
package son.tung.mtp.captionsandstatus;

import static android.view.Gravity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static son.tung.mtp.captionsandstatus.Screens.*;
import static unnamed.Data.images;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.DrawableImageViewTarget;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    ByteArrayOutputStream written = new ByteArrayOutputStream();

    static void tap(View button, int times) {
        for (int i = 0; i < times; i++) {
            button.performClick();
        }
    }

    /** A finger down and up on a cell of the strip, as RecyclerItemClickListener sees it. */
    static void tapStrip(DrawerActivity maker, int position) {
        RecyclerView strip = maker.recyclerView;
        // Scrolling and then idling makes the strip lay out the cell.
        // findViewHolderForAdapterPosition returns null for a position that is not laid out.
        strip.scrollToPosition(position);
        idle();
        View cell = strip.findViewHolderForAdapterPosition(position).itemView;
        // The touch lands on the cell's centre, in the strip's own coordinates.
        float x = cell.getX() + cell.getWidth() / 2f, y = cell.getY() + cell.getHeight() / 2f;
        // A down and an up at one point, one millisecond apart, make the single tap that
        // RecyclerItemClickListener reports on the up event.
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        strip.dispatchTouchEvent(MotionEvent.obtain(0, 1, MotionEvent.ACTION_UP, x, y, 0));
    }

    static AlertDialog captionDialog(DrawerActivity maker) {
        // A long press on the caption opens the dialog, and the latest dialog is taken to be the
        // one it opened.
        maker.captionView.performLongClick();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static int position(View caption) {
        // The caption's placement is read as the gravity of its FrameLayout params, so the caption
        // must sit directly inside a FrameLayout.
        return ((FrameLayout.LayoutParams) caption.getLayoutParams()).gravity;
    }

    DrawerActivity menu(int item) {
        DrawerActivity maker = start(DrawerActivity.class, null);
        // Output that the activity opens on this media address goes into written instead of a real
        // file.
        shadowOf(maker.getContentResolver()).registerOutputStream(Uri.parse("content://media/external/images/media/1"), written);
        // The menu handler is called directly with a fake item that carries only the id.
        maker.onOptionsItemSelected(new RoboMenuItem(item));
        return maker;
    }

    /** The caption and background are given or default; the strip changes the background or picks a picture. */
    @Test
    public void compose() throws Exception {
        DrawerActivity maker = start(DrawerActivity.class, null);
        assertEquals("Press & hold to add text", maker.captionView.getText().toString());
        assertNotNull(maker.mainImage.getDrawable());
        Bundle data = new Bundle();
        data.putString("tv_content_quotes", "Hi");
        // image_position 2 selects the third background, images[2].
        data.putInt("image_position", 2);
        maker = start(DrawerActivity.class, new Intent().putExtra("data", data));
        assertEquals("Hi", maker.captionView.getText().toString());
        assertEquals(images[2], shadowOf(maker.mainImage.getDrawable()).getCreatedFromResId());
        assertEquals(images.length + 1, maker.recyclerView.getAdapter().getItemCount());
        // Tapping position 1 starts a Glide load of images[1] into the main image. The test waits
        // for the request on that view to complete and then checks its model.
        tapStrip(maker, 1);
        Request background = new DrawableImageViewTarget(maker.mainImage).getRequest();
        waitFor(background::isComplete);
        assertTrue(background.toString().contains("model=" + images[1]));
        // Position images.length is the phone tile and starts an ACTION_PICK. Its result is faked
        // with a 7 by 5 PNG in the cache, so the main image must then be 7 wide.
        tapStrip(maker, images.length);
        Intent pick = shadowOf(maker).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = new File(maker.getCacheDir(), "picked.png");
        ImageIO.write(new BufferedImage(7, 5, BufferedImage.TYPE_INT_RGB), "png", picture);
        shadowOf(maker).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        assertEquals(7, maker.mainImage.getDrawable().getIntrinsicWidth());
    }

    /** The caption dialog: random fills in a caption, done sets it, exit leaves it. */
    @Test
    public void captionDialog() throws Exception {
        DrawerActivity maker = start(DrawerActivity.class, null);
        AlertDialog dialog = captionDialog(maker);
        EditText field = dialog.findViewById(R.id.dialog_content);
        dialog.findViewById(R.id.dialog_random_text).performClick();
        String captions = new String(maker.getAssets().open("captions.txt").readAllBytes());
        // The random text must appear in the asset as a full line, with a newline on each side.
        assertTrue(field.length() > 0 && captions.contains("\n" + field.getText() + "\n"));
        field.setText("My caption");
        dialog.findViewById(R.id.dialog_done).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("My caption", maker.captionText);
        dialog = captionDialog(maker);
        dialog.findViewById(R.id.dialog_exit).performClick();
        assertFalse(dialog.isShowing());
        // Exit leaves the caption that done set in place.
        assertEquals("My caption", maker.captionView.getText().toString());
    }

    /** The style buttons cycle and wrap: fade, size, font, colour, position. */
    @Test
    public void styleCycles() {
        DrawerActivity maker = start(DrawerActivity.class, null);
        View caption = maker.captionView;
        // Two taps fade the background to 0.4. The loop then taps until imageAlpha reaches 1, and
        // one more tap wraps to 0.3.
        tap(maker.blurButton, 2);
        assertEquals(0.4f, maker.mainImage.getAlpha(), 0.01);
        while (maker.imageAlpha < 1) {
            tap(maker.blurButton, 1);
        }
        tap(maker.blurButton, 1);
        assertEquals(0.3f, maker.mainImage.getAlpha(), 0.01);
        // The taps accumulate across the checks: ten colour taps in all end at white, and five
        // position taps in all end at top left.
        tap(maker.textSizeButton, 13);
        assertEquals(14, maker.captionView.getTextSize(), 0);
        tap(maker.fontButton, 4);
        assertSame(maker.fonts[0], maker.captionView.getTypeface());
        tap(maker.colorButton, 1);
        assertEquals(Color.BLACK, maker.captionView.getCurrentTextColor());
        tap(maker.colorButton, 9);
        assertEquals(Color.WHITE, maker.captionView.getCurrentTextColor());
        tap(maker.positionButton, 1);
        assertEquals(CENTER_VERTICAL | RIGHT, position(caption));
        tap(maker.positionButton, 4);
        assertEquals(TOP | LEFT, position(caption));
    }

    /** The composed frame is saved as a JPEG into Pictures. */
    @Test
    public void saveFrame() {
        menu(R.id.action_save_drawer);
        // Saving shows this toast and writes non-empty bytes through the registered stream.
        assertEquals("Image is saved on Picture folder", ShadowToast.getTextOfLatestToast());
        assertTrue(written.size() > 0);
    }

    /** The composed frame goes out through a "Share Image" chooser. */
    @Test
    public void shareFrame() {
        Intent chooser = shadowOf(menu(R.id.action_share_drawer)).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // Action and type are joined into one string, so one assertion checks both.
        assertEquals(Intent.ACTION_SEND + "image/jpeg", send.getAction() + send.getType());
        // Sharing writes the frame too, so written fills just as it does when saving.
        assertTrue(send.hasExtra(Intent.EXTRA_STREAM) && written.size() > 0);
    }

    /** With an ad loaded, back shows it and the maker closes after it. */
    @Test
    public void backAfterAd() {
        DrawerActivity maker = start(DrawerActivity.class, null);
        // An interstitial must already be held once the activity has started, and after back the
        // activity must be finishing.
        assertNotNull(maker.interstitialAd);
        maker.onBackPressed();
        assertTrue(maker.isFinishing());
    }
}
