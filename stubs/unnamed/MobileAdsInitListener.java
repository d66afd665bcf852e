// Stand-in for Google Mobile Ads (not served here): marks the manager initialized and tells its queued listeners.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class MobileAdsInitListener {

    public final MobileAdsManager manager;

    public MobileAdsInitListener(MobileAdsManager manager) {
        this.manager = manager;
    }

    public void onInitializationComplete() {
        List<OnInitListener> waiting;
        synchronized (manager.lock) {
            manager.initializing = false;
            manager.initialized = true;
            waiting = new ArrayList<OnInitListener>(manager.listeners);
            manager.listeners.clear();
        }
        AdCallbackArg status = manager.getStatus();
        for (OnInitListener listener : waiting) {
            listener.onInitialized(status);
        }
    }
}
