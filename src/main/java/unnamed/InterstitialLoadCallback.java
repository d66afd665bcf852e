package unnamed;

import son.tung.mtp.captionsandstatus.DrawerActivity;

/**
 * The image maker's interstitial: kept in activity.interstitialAd once loaded (null on failure);
 * when it closes, the screen finishes.
 */
public class InterstitialLoadCallback extends InterstitialAdLoadCallback {

    public final DrawerActivity activity;

    public InterstitialLoadCallback(DrawerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        ad.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                activity.interstitialAd = null;
                activity.finish();
            }
        });
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
    }
}
