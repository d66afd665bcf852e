// Stand-in for Google Mobile Ads (not served here): the SDK set-up holder; keeps the application context.
package unnamed;

import android.content.Context;

public class AdSdkInitializer {

    public static AdSdkInitializer instance;

    public Context context;

    public AdSdkInitializer() {
    }

    public void setUp(Context context, String appId) {
        this.context = context;
    }
}
