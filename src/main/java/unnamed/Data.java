package unnamed;

import son.tung.mtp.captionsandstatus.R;

/**
 * The art shipped with the app and the address of the pictures on the picture host.
 */
public class Data {

    // Home slider pages
    public static int[] pages = {R.drawable.slide1, R.drawable.slide2, R.drawable.slide3, R.drawable.slide4};

    // Backgrounds of the image maker
    public static int[] images = {R.drawable.background1, R.drawable.background2, R.drawable.background3,
            R.drawable.background4, R.drawable.background5, R.drawable.background6,
            R.drawable.background7, R.drawable.background8};

    // Pictures on the host are numbered from 1.
    public static String pictureUrl(int number) {
        return "https://images.example/caption-and-status/image" + number + ".jpg";
    }
}
