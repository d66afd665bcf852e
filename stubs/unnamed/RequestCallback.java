// Stand-in for Google Mobile Ads (not served here): a request callback (nothing calls back here).
package unnamed;

public class RequestCallback<T> {
    public final T value;

    public RequestCallback(T value) {
        this.value = value;
    }
}
