// Stand-in for Google Mobile Ads (not served here): the initialization status handed to listeners.
package unnamed;

public class AdCallbackArg {

    public final boolean ready;

    public AdCallbackArg(boolean ready) {
        this.ready = ready;
    }
}
