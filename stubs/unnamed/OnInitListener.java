// Stand-in for Google Mobile Ads (not served here): the listener told when initialization completes.
package unnamed;

public interface OnInitListener {

    void onInitialized(AdCallbackArg status);
}
