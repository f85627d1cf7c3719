/*
 * Checks that MainActivity shows five tabs with the expected titles and fragment classes, and that
 * the three list tabs fill their lists with a fixed number of rows.
 */
package example.smscollectionm.TulapahteNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ListView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public Feed feed = new Feed();

    @Test
    public void startsWithFiveTabsInOrderAndTheCategoryRows() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        String[] titles = {"New", "SMS", "Greetings", "GIFs", "Videos"};
        Class<?>[] tabs = {TabFragment0.class, TabFragment1.class, TabFragment2.class, TabFragment3.class, TabFragment4.class};
        // Zero marks a tab whose list is not checked, the first and the last.
        int[] lists = {0, R.id.lv, R.id.lvGreeting, R.id.lvGif, 0};
        int[] rows = {0, 8, 7, 6, 0};
        assertEquals(5, pager.getAdapter().getCount());
        for (int i = 0; i < 5; i++) {
            pager.setCurrentItem(i);
            // Idling runs the pending fragment transaction, so the tab exists before it is looked
            // up.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(titles[i], pager.getAdapter().getPageTitle(i));
            // This is the tag FragmentPagerAdapter gives the fragment it adds for a position.
            Fragment tab = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
            assertTrue(tabs[i].isInstance(tab));
            if (lists[i] != 0) {
                assertEquals(rows[i], ((ListView) tab.getView().findViewById(lists[i])).getAdapter().getCount());
            }
        }
    }
}
