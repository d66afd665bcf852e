// Stand-in for the Google Mobile Ads SDK (not served here): an ad request (carries nothing).
package unnamed;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }
    }
}
