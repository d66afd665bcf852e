// Stand-in for Google Mobile Ads (not served here): holds the manager for state reports.
package unnamed;

public class AdStateCallback {

    public final MobileAdsManager manager;

    public AdStateCallback(MobileAdsManager manager) {
        this.manager = manager;
    }
}
