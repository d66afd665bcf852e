// Stand-in for the Google Mobile Ads SDK (not served here): the initialization status handed to listeners.
package unnamed;

public class AdCallbackArg {

    public final boolean ready;

    public AdCallbackArg(boolean ready) {
        this.ready = ready;
    }
}
