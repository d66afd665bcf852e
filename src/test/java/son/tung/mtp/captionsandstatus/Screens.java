/*
 * Helpers the tests share: start runs an activity through its lifecycle, started pops the next
 * intent an activity launched and checks its target, and waitFor polls a condition while running
 * the main looper.
 */
package son.tung.mtp.captionsandstatus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import org.robolectric.Robolectric;

import java.util.function.BooleanSupplier;

/** What the tests share: starting a screen, the screen it started, waiting for work off the main thread. */
final class Screens {

    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static Intent withData(String key, int value) {
        Bundle data = new Bundle();
        data.putInt(key, value);
        return new Intent().putExtra("data", data);
    }

    static Intent started(Activity from, Class<?> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Throws if nothing was started, because intent is then null.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times at 50 ms, about 10 s, idling the main looper between checks so
        // results posted by background work land; the final assert fails if the condition never
        // held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }
}
