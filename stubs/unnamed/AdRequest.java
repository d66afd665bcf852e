// Stand-in for Google Mobile Ads (not served here): an ad request (carries nothing).
package unnamed;

public class AdRequest {

    public AdRequest(Builder builder) {
    }

    public static class Builder {

        public Builder() {
        }
    }
}
