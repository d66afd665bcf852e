// Stand-in for the Google Mobile Ads SDK (not served here): the error handed to failed loads.
package unnamed;

public class LoadAdError {

    public final int code;
    public final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
