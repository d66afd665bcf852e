// Stand-in for Google Mobile Ads (not served here): the SDK's initialization manager.
package unnamed;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * One shared instance keeps initialization flags and waiting listeners under lock; connect ignores
 * its context and makes an in-process Service whose initialize completes at once through the
 * MobileAdsInitListener set on it.
 */
public class MobileAdsManager {

    public static MobileAdsManager instance;

    public final Object lock = new Object();
    public boolean initializing;
    public boolean initialized;
    public List<OnInitListener> listeners = new ArrayList<OnInitListener>();
    public Service service;
    public AdStateCallback stateCallback;

    public static synchronized MobileAdsManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsManager();
        }
        return instance;
    }

    public AdCallbackArg getStatus() {
        synchronized (lock) {
            return new AdCallbackArg(initialized);
        }
    }

    public void connect(Context context) {
        service = new Service();
    }

    public String getVersion() {
        return "0.0.0";
    }

    /** The in-process service the manager talks to; like a binder, its calls may throw RemoteException. */
    public static class Service {

        public MobileAdsInitListener mobileAdsInitListener;

        public void setMobileAdsInitListener(MobileAdsInitListener listener) throws RemoteException {
            mobileAdsInitListener = listener;
        }

        public void setInitializationListener(InitializationListener listener) throws RemoteException {
        }

        /** Nothing to start: initialization completes at once. */
        public void initialize() throws RemoteException {
            if (mobileAdsInitListener != null) {
                mobileAdsInitListener.onInitializationComplete();
            }
        }

        public void sendRequest(String request, RequestCallback<?> callback) throws RemoteException {
        }
    }
}
