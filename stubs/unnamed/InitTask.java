// Stand-in for Google Mobile Ads (not served here): tells one listener the current initialization status.
package unnamed;

public class InitTask implements Runnable {

    public final MobileAdsManager manager;
    public final OnInitListener listener;

    public InitTask(MobileAdsManager manager, OnInitListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onInitialized(manager.getStatus());
    }
}
