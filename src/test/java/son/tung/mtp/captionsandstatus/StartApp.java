/*
 * Runs the Phone test through JUnitCore after starting the picture host, prints any failure
 * traces, and exits with 0 on success or 1 on failure. Phone finds the launcher activity in the
 * manifest and starts it on a 360x640dp xhdpi screen with native graphics. It waits until every
 * image in the main picture grid has loaded, then draws the decor view into a PNG and prints each
 * visible, non-blank text.
 */
package son.tung.mtp.captionsandstatus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import picturehost.PictureHost;

/**
 * Starts the app on Robolectric's phone: the launcher activity of the manifest, with the picture
 * host stand-in running; writes its home screen to target/home.png and prints its visible texts.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        PictureHost.start();
        // The host is already started here; PictureHost keeps its started flag in system
        // properties, so a start call from inside a sandbox does not open a second server.
        Result result = JUnitCore.runClasses(Phone.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Phone {
        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // asSubclass throws ClassCastException if the launcher component is not an Activity.
            Class<? extends Activity> home = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(home, launcher).setup().get();
            ViewGroup pictures = activity.findViewById(R.id.gridview_main_1);
            Screens.waitFor(() -> loaded(pictures));   // Glide loads off the main thread
            View screen = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view: 360dp at xhdpi (2x) gives a width of 720 px.
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Home screen written to target/home.png; its texts:");
            printTexts(screen);
        }

        static boolean loaded(ViewGroup grid) {
            // Starts false for an empty grid, so waitFor keeps waiting until cells exist and each
            // one has a drawable.
            boolean all = grid.getChildCount() > 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                all &= ((ImageView) grid.getChildAt(i)).getDrawable() != null;
            }
            return all;
        }

        static void printTexts(View view) {
            // Returning here also skips all children of an invisible view.
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            // Non-breaking spaces are turned into plain spaces first because isBlank does not
            // count U+00A0 as whitespace. Without that, a text made only of them would be printed.
            if (view instanceof TextView && !((TextView) view).getText().toString().replace('\u00a0', ' ').isBlank()) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    printTexts(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
