// Stand-in for Google Mobile Ads (not served here): the initialization listener the service keeps (nothing to report here).
package unnamed;

public class InitializationListener {

    public InitializationListener() {
    }
}
