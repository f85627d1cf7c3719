package example.smscollectionm.TulapahteNew;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineTest {

    /** The intent that the chooser started by the activity shares; null when nothing was started. */
    static Intent chosen(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        if (chooser == null) return null;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    /** The text that the chooser started by the activity shares. */
    static String shared(Activity activity) {
        return chosen(activity).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void smsOfflineListsTheBundledArrayAndATapOpensShareInfo() {
        SMSOffline activity = Robolectric.buildActivity(SMSOffline.class, new Intent().putExtra("cat", "4")).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.lvoffsms);
        String[] love = activity.getResources().getStringArray(R.array.Love);
        assertEquals(love.length, list.getAdapter().getCount());
        assertEquals(love[0], list.getAdapter().getItem(0));

        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(list).performItemClick(1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareInfo.class.getName(), started.getComponent().getClassName());
        assertEquals(love[1], started.getStringExtra("msg"));
    }

    @Test
    public void shareInfoShowsTheMessageAndSharesItWithTheLink() {
        ShareInfo activity = Robolectric.buildActivity(ShareInfo.class, new Intent().putExtra("msg", "Good night")).setup().get();
        assertEquals("Good night", ((TextView) activity.findViewById(R.id.tvmsgsharei)).getText().toString());

        activity.findViewById(R.id.btsharei).performClick();
        assertEquals("Good night\nhttps://app-link.example/share", shared(activity));
    }

    @Test
    public void sharingShowsTheMessageAndSharesIt() {
        sharing activity = Robolectric.buildActivity(sharing.class, new Intent().putExtra("msg", "Happy birthday")).setup().get();
        assertEquals("Happy birthday", ((TextView) activity.findViewById(R.id.tvmsgshare)).getText().toString());

        activity.findViewById(R.id.btshare).performClick();
        assertEquals("Happy birthday", shared(activity));
    }
}
