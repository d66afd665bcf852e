// Stand-in for Google Mobile Ads (not served here): the base type of full-screen ad callbacks.
package unnamed;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }
}
