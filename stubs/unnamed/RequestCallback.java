// Stand-in for the Google Mobile Ads SDK (not served here): a request callback that is answered with its own value.
package unnamed;

public class RequestCallback<T> {

    public final T value;
    public boolean answered;
    public T result;

    public RequestCallback(T value) {
        this.value = value;
    }

    public void onResult(T result) {
        this.result = result;
        answered = true;
    }
}
