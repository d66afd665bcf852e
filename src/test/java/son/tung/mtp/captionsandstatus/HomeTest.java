package son.tung.mtp.captionsandstatus;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @Test
    public void homeScreenStarts() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Captions & Status", activity.titleView.getText().toString());
        assertEquals(4, activity.categoriesGrid.getAdapter().getCount());
    }
}
