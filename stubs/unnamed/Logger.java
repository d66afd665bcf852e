// Stand-in for Google Mobile Ads (not served here): the SDK's log.
package unnamed;

import android.util.Log;

public class Logger {

    public static void log(String message) {
        Log.i("Ads", message);
    }

    public static void logError(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
