// Stand-in for Google Mobile Ads (not served here): the SDK's settings; the initialization flag is on.
package unnamed;

import android.content.Context;

public class AdsConfig {

    public static ConfigKey<Boolean> initializationKey = new ConfigKey<Boolean>(Boolean.TRUE);

    public static void load(Context context) {
    }
}
