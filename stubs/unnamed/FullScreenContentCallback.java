// Stand-in for the Google Mobile Ads SDK (not served here): the base type of full-screen ad callbacks.
package unnamed;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
