// Stand-in for Google Mobile Ads (not served here): the banner's listener base type.
package unnamed;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
