// Stand-in for Google Mobile Ads (not served here): the SDK set-up holder (nothing to set up here).
package unnamed;

import android.content.Context;

public class AdSdkInitializer {

    public static AdSdkInitializer instance;

    public AdSdkInitializer() {
    }

    public void setUp(Context context, String appId) {
    }
}
