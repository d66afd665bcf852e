// Stand-in for the Google Mobile Ads SDK (not served here): the error handed to failed loads.
package unnamed;

public class LoadAdError {
}
