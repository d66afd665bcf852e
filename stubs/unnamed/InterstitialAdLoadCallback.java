// Stand-in for Google Mobile Ads (not served here): the base type of interstitial load callbacks.
package unnamed;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
