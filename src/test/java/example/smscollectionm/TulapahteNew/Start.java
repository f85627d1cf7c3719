package example.smscollectionm.TulapahteNew;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import feed.FeedServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The start: opens MainActivity under Robolectric (the Android host here), with the feed stand-in
 * serving stubs/feed/sample, goes through the tabs and prints what the screen shows.
 * Run by the README's start command alone: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class Start {
    @Test
    public void start() throws Exception {
        FeedServer server = Feed.serve(new File("stubs/feed/sample"));
        try {
            MainActivity activity = Robolectric.setupActivity(MainActivity.class);
            ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
            StringBuilder titles = new StringBuilder("Tabs:");
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                titles.append(i == 0 ? " " : " | ").append(pager.getAdapter().getPageTitle(i));
            }
            System.out.println(titles);
            for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                pager.setCurrentItem(i);
                final View tab = activity.getSupportFragmentManager()
                        .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
                try {
                    Feed.waitFor(() -> ((ViewGroup) tab).getChildCount() > 0);
                } catch (AssertionError nothingShown) {
                    // print the empty tab as it is
                }
                System.out.println("== " + pager.getAdapter().getPageTitle(i) + " ==");
                print(tab);
            }
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
