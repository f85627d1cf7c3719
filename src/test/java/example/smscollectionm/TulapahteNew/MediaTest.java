/*
 * Drives the media screens end to end against files written into the Feed folder. A tab tap starts
 * GifImageList or PlayVideo, the image list shares its first image, and the video screens play
 * rows. tap and shareFirstImage hold the shared steps. Each test checks the started intent, the
 * chooser intent, or the file written for a GIF share.
 */
package example.smscollectionm.TulapahteNew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    /**
     * Resolved against the working directory the tests run in.
     */
    static final String SAMPLE = "stubs/feed/sample/";

    @Rule
    public Feed feed = new Feed();

    /** Opens the tab of MainActivity and taps its row. */
    private static MainActivity tap(int tab, final int listId, int row) throws InterruptedException {
        final MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(tab);
        // Waits until the tab's view exists and its list has drawn rows, which happens only once
        // its data has loaded.
        Feed.waitFor(() -> main.findViewById(listId) != null && ((ListView) main.findViewById(listId)).getChildCount() > 0);
        shadowOf((ListView) main.findViewById(listId)).performItemClick(row);
        return main;
    }

    /** Opens the image list that the tap started and shares the first image once it shows; null when no chooser opens. */
    private static Intent shareFirstImage(Intent started, final Class<?> drawable) throws InterruptedException {
        // Starting the image list with the tapped intent keeps the same extras, and the Globals
        // set by the tap stay in place because they are static.
        GifImageList images = Robolectric.buildActivity(GifImageList.class, started).setup().get();
        final RecyclerView list = (RecyclerView) images.findViewById(R.id.rv_gif);
        // share casts the drawable to a fixed Glide class, so the click must wait until the first
        // left image has loaded as the expected class.
        Feed.waitFor(() -> list.getChildCount() > 0
                && ((ImageView) list.getChildAt(0).findViewById(R.id.im1)).getDrawable() != null
                && drawable.isInstance(((ImageView) list.getChildAt(0).findViewById(R.id.im1)).getDrawable().getCurrent()));
        // Three names give two rows, (first, second) and (third, empty), with no ad because the
        // first ad follows the fifth row.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.ivsharesms).performClick();
        return OfflineTest.chosen(images);
    }

    @Test
    public void aGreetingFolderListsItsImagesAndSharesAStillImage() throws Exception {
        byte[] jpeg = Files.readAllBytes(new File(SAMPLE + "smscollection/LatestWriterMarathi/greeting1.jpg").toPath());
        for (String name : new String[]{"a.jpg", "b.jpg", "c.jpg"}) {
            feed.write("smscollection/LatestWriterMarathi/" + name, jpeg);
        }
        Intent started = shadowOf(tap(2, R.id.lvGreeting, 0)).getNextStartedActivity();
        assertEquals(GifImageList.class.getName(), started.getComponent().getClassName());
        // The greeting tap sets Globals.cat to the tapped folder, which both the request and the
        // image paths use.
        assertEquals("LatestWriterMarathi", Globals.cat);

        // Greeting shares go through the bitmap branch, so the first image must be a
        // GlideBitmapDrawable.
        Intent share = shareFirstImage(started, GlideBitmapDrawable.class);
        assertEquals("image/jpeg", share.getType());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void aGifIsSharedAsTheServedBytes() throws Exception {
        byte[] gif = Files.readAllBytes(new File(SAMPLE + "smscollection/gifs/hello.gif").toPath());
        for (String name : new String[]{"1.gif", "2.gif", "3.gif"}) {
            feed.write("smscollection/gifs/" + name, gif);
        }
        Intent share = shareFirstImage(shadowOf(tap(3, R.id.lvGif, 0)).getNextStartedActivity(), GifDrawable.class);
        assertEquals("image/gif", share.getType());
        // The GIF branch writes the drawable's data to sharingGif.gif, which must equal the served
        // file byte for byte.
        assertArrayEquals(gif, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "sharingGif.gif").toPath()));
    }

    @Test
    public void aGifThatDoesNotShowAsAGifIsNotShared() throws Exception {
        byte[] jpeg = Files.readAllBytes(new File(SAMPLE + "smscollection/LatestWriterMarathi/greeting1.jpg").toPath());
        for (String name : new String[]{"still1.gif", "still2.gif", "still3.gif"}) {
            feed.write("smscollection/gifs/" + name, jpeg);
        }
        // JPEG bytes under .gif names load as still images. The GifDrawable cast in share then
        // fails, no chooser opens, and the catch shows the toast.
        assertNull(shareFirstImage(shadowOf(tap(3, R.id.lvGif, 0)).getNextStartedActivity(), GlideBitmapDrawable.class));
        assertEquals("Plz Try Later!", ShadowToast.getTextOfLatestToast());
    }

    private MainActivity tapVideo() throws Exception {
        StringBuilder videos = new StringBuilder("Other\tnot listed\tx.jpg\tx.mp4\tOther\n");
        for (int i = 1; i <= 6; i++) {
            videos.append("Marathih\tlabel " + i + "\tthumb" + i + ".jpg\tvideo" + i + ".mp4\tcat " + i + "\n");
        }
        feed.write("videos.tsv", videos.toString());
        // Row 1 is the second video, because the Other line is not listed.
        return tap(4, R.id.lvWall, 1);
    }

    @Test
    public void theVideosTabListsRowsWithAnAdAndATapOpensPlayVideo() throws Exception {
        MainActivity main = tapVideo();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(PlayVideo.class.getName(), started.getComponent().getClassName());
        assertEquals("video2.mp4", started.getStringExtra("vdo"));
        assertEquals("label 2", started.getStringExtra("vdolabel"));

        ListView list = (ListView) main.findViewById(R.id.lvWall);
        // Six videos plus one ad: the ad sits at position 5 and the sixth video at 6.
        assertEquals(7, list.getAdapter().getCount());
        View row = list.getAdapter().getView(6, null, list);
        assertEquals("label 6", ((TextView) row.findViewById(R.id.tvrow_latest)).getText().toString());
        assertEquals("cat 6", ((TextView) row.findViewById(R.id.tvrow_catname)).getText().toString());
        assertNotNull(list.getAdapter().getView(5, null, list).findViewById(R.id.adViewrv));
    }

    @Test
    public void noVideosGiveTheNoDataToast() throws Exception {
        // No videos.tsv is written here, so the videos tab gets no rows and shows the toast.
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(4);
        Feed.waitFor(() -> "No Data Available!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void playVideoPlaysTheTappedVideoAndThenAnotherRow() throws Exception {
        // PlayVideo is built from the intent the tap started, so it opens on the tapped second
        // video.
        PlayVideo play = Robolectric.buildActivity(PlayVideo.class, shadowOf(tapVideo()).getNextStartedActivity()).setup().get();
        VideoView video = (VideoView) play.findViewById(R.id.vvplay);
        TextView label = (TextView) play.findViewById(R.id.tvvdolabel);
        assertEquals("http://appserver.example/videocollection/videos/video2.mp4", shadowOf(video).getVideoURIString());
        assertEquals("label 2", label.getText().toString());
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

        // Idling lets the list lay out before its rows are counted and clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) play.findViewById(R.id.lvvideos);
        assertEquals(7, list.getAdapter().getCount());
        // Row 0 is the first video, so play switches both the URI and the label to video1.
        shadowOf(list).performItemClick(0);
        assertEquals("http://appserver.example/videocollection/videos/video1.mp4", shadowOf(video).getVideoURIString());
        assertEquals("label 1", label.getText().toString());
    }
}
