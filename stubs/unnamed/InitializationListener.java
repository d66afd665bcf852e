// Stand-in for the Google Mobile Ads SDK (not served here): the initialization listener the service keeps (nothing to report here).
package unnamed;

public class InitializationListener {

    public InitializationListener() {
    }
}
