// Stand-in for the Google Mobile Ads SDK (not served here): the SDK's main-thread handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {

    public static Handler handler = new Handler(Looper.getMainLooper());
}
