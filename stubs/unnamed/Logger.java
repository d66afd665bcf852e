// Stand-in for the Google Mobile Ads SDK (not served here): the SDK's log.
package unnamed;

import android.util.Log;

public class Logger {

    public static final String TAG = "Ads";

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logError(String message, Throwable error) {
        Log.e(TAG, message, error);
    }
}
