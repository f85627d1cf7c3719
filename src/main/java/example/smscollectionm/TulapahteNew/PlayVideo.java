/*
 * Shows a video with its label and a list of other videos below it. The first video comes from the
 * intent extras and each later one from the tapped row of Globals.gData, and both go through play.
 */
package example.smscollectionm.TulapahteNew;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.VideoView;

import example.smscollectionm.TulapahteNew.adapters.latest_adapter;

/**
 * Plays the video named by the "vdo" extra under its "vdolabel", and lists Globals.gData; a tap on
 * a row plays that row's video.
 */
public class PlayVideo extends AppCompatActivity {
    VideoView videoView;
    TextView tvlabel;
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        videoView = (VideoView) findViewById(R.id.vvplay);
        tvlabel = (TextView) findViewById(R.id.tvvdolabel);
        lv = (ListView) findViewById(R.id.lvvideos);

        play(getIntent().getStringExtra("vdo"), getIntent().getStringExtra("vdolabel"));

        // Globals.gData must be set before this screen starts, by the screen that starts it.
        lv.setAdapter(new latest_adapter(this, Globals.gData));
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes Globals.gData directly, so the list's rows must line up
                // with that list's entries.
                play(Globals.gData.get(position).getVideoname(), Globals.gData.get(position).getVideolabel());
            }
        });
    }

    private void play(String video, String vdlabel) {
        tvlabel.setText(vdlabel);
        // The name is appended to a fixed base path. Starting right after setVideoURI replaces
        // whatever was playing, and the label has already changed by then.
        videoView.setVideoURI(Uri.parse("http://appserver.example/videocollection/videos/" + video));
        videoView.start();
    }
}
