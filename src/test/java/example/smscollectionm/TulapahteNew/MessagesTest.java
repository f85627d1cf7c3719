package example.smscollectionm.TulapahteNew;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
    @Rule
    public Feed feed = new Feed();

    /** Each row of the list as the user sees it: the message text, or "AD" for an ad row. */
    static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(holder, i);
            TextView text = (TextView) holder.itemView.findViewById(R.id.tvlvl);
            rows.add(text == null ? "AD" : text.getText().toString());
        }
        return rows;
    }

    static String sms(int id, String cat, String text) {
        return id + "\t" + cat + "\t2026-01-0" + (id % 9 + 1) + " 08:00:00\t" + text + "\n";
    }

    /** Six messages of the category, "text 1" to "text 6", and one of another. */
    static StringBuilder sixMessages(String cat, String text) {
        StringBuilder data = new StringBuilder(sms(99, "1", "other category"));
        for (int id = 1; id <= 6; id++) {
            data.append(sms(id, cat, text + " " + id));
        }
        return data;
    }

    private RecyclerView newMessagesTab() throws InterruptedException {
        final RecyclerView list = (RecyclerView) Robolectric.setupActivity(MainActivity.class).findViewById(R.id.rv_fzero);
        Feed.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    @Test
    public void newMessagesTabStoresNewRowsAndListsThemNewestFirst() throws Exception {
        StringBuilder data = sixMessages("155", "message");
        feed.write("sms.tsv", data.toString());
        assertEquals(Arrays.asList("message 6", "message 5", "message 4", "message 3", "message 2", "AD", "message 1"),
                rows(newMessagesTab()));
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("MsgDBN", Context.MODE_PRIVATE, null);
        Cursor stored = db.rawQuery("SELECT COUNT(*) FROM mymessages WHERE cid = ?", new String[]{"155"});
        stored.moveToFirst();
        assertEquals(6, stored.getInt(0));
        stored.close();

        // The second opening asks only for what is above the highest stored recid.
        feed.write("sms.tsv", data.append(sms(7, "155", "message 7")).toString());
        assertEquals(Arrays.asList("message 7", "message 6", "message 5", "message 4", "message 3", "AD", "message 2", "message 1"),
                rows(newMessagesTab()));
    }

    @Test
    public void offlineTheNewMessagesTabListsEveryStoredRowWithoutARequest() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        feed.write("sms.tsv", sms(50, "155", "served, not stored"));
        SQLiteDatabase db = RuntimeEnvironment.getApplication().openOrCreateDatabase("MsgDBN", Context.MODE_PRIVATE, null);
        db.execSQL("CREATE TABLE IF NOT EXISTS mymessages(msgs VARCHAR,cid INT,recid INT,tmdt DATETIME);");
        for (int id = 1; id <= 3; id++) {
            String text = Base64.encodeToString(("stored " + id).getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
            db.execSQL("INSERT INTO mymessages (msgs,cid,recid,tmdt) VALUES (?,?,?,?)", new Object[]{text, 155, id, "2026-01-01 08:00:00"});
            if (id == 1) {
                assertEquals(Arrays.asList("stored 1"), rows(newMessagesTab()));
            }
        }
        assertEquals(Arrays.asList("stored 3", "stored 2", "stored 1"), rows(newMessagesTab()));
    }

    @Test
    public void aCategoryTapListsThatCategorysMessagesDecoded() throws Exception {
        feed.write("sms.tsv", sixMessages("150", "नमस्कार").toString());
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((ListView) main.findViewById(R.id.lv)).performItemClick(3);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals("150", started.getStringExtra("cat"));

        final RecyclerView list = (RecyclerView) Robolectric.buildActivity(SMS.class, started).setup().get().findViewById(R.id.rv_fone);
        Feed.waitFor(() -> list.getAdapter() != null);
        assertEquals(Arrays.asList("नमस्कार 6", "नमस्कार 5", "नमस्कार 4", "नमस्कार 3", "नमस्कार 2", "AD", "नमस्कार 1"), rows(list));
    }

    @Test
    public void aMessageRowShowsItsAgeAndColourAndSharesItsText() throws Exception {
        // Posted 90 minutes ago, in a time zone where that is 12:30: the hour 12 must read as noon.
        long posted = new Date().getTime() / 1000 * 1000 - 90 * 60 * 1000;
        TimeZone zone = new SimpleTimeZone((int) (12.5 * 3600 * 1000 - posted % (24 * 3600 * 1000)), "noon");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        format.setTimeZone(zone);
        feed.write("sms.tsv", "1\t147\t" + format.format(new Date(posted)) + "\tHave a good day\n");
        TimeZone before = TimeZone.getDefault();
        TimeZone.setDefault(zone);
        try {
            Activity sms = Robolectric.buildActivity(SMS.class, new Intent().putExtra("cat", "147")).setup().get();
            final RecyclerView list = (RecyclerView) sms.findViewById(R.id.rv_fone);
            Feed.waitFor(() -> list.getChildCount() > 0);
            View row = list.getChildAt(0);
            TextView text = (TextView) row.findViewById(R.id.tvlvl);
            assertEquals("Have a good day", text.getText().toString());
            assertEquals("1 Hrs ago", ((TextView) row.findViewById(R.id.tv_postedon)).getText().toString());
            assertEquals(sms.getResources().getColor(R.color.cbone), ((ColorDrawable) text.getBackground()).getColor());

            row.findViewById(R.id.ivsharesms).performClick();
            String shared = OfflineTest.shared(sms);
            assertTrue(shared.startsWith("Have a good day\n") && shared.length() > "Have a good day\n".length());
        } finally {
            TimeZone.setDefault(before);
        }
    }

    @Test
    public void anUnreachableFeedGivesTheCategoryAToastAndNoList() throws Exception {
        feed.server.stop();
        final RecyclerView list = (RecyclerView) Robolectric.buildActivity(SMS.class, new Intent().putExtra("cat", "147")).setup().get().findViewById(R.id.rv_fone);
        Feed.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Please check your internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(list.getAdapter());
    }
}
