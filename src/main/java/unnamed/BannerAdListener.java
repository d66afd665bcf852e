package unnamed;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.ads.AdView;

/**
 * The home banner's listener: the banner shows once an ad has loaded and hides when none comes.
 */
public class BannerAdListener extends AdListener {

    public final AdView adView;

    public BannerAdListener(Activity activity, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        adView.setVisibility(View.GONE);
    }
}
