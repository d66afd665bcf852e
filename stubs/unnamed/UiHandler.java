// Stand-in for Google Mobile Ads (not served here): the SDK's main-thread handler.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public class UiHandler {

    public static Handler handler = new Handler(Looper.getMainLooper());
}
