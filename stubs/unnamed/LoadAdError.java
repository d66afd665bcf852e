// Stand-in for Google Mobile Ads (not served here): the error handed to failed loads.
package unnamed;

public class LoadAdError {
}
