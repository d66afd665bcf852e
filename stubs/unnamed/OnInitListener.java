// Stand-in for the Google Mobile Ads SDK (not served here): the listener told when initialization completes.
package unnamed;

public interface OnInitListener {

    void onInitialized(AdCallbackArg status);
}
