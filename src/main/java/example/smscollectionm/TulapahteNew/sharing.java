/*
 * Displays the text passed in the msg extra. goshare hands that same text, with a fixed subject,
 * to whichever app the user picks in the system share chooser as a plain-text send.
 */
package example.smscollectionm.TulapahteNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

public class sharing extends AppCompatActivity {
    String msg;
    TextView textView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sharing);
        msg=getIntent().getStringExtra("msg");
        textView=(TextView) findViewById(R.id.tvmsgshare);
        textView.setText(msg);
    }
    public void goshare(View v) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Message");
        sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
        // Wrapping the intent in a chooser makes the user pick a target each time instead of going
        // straight to a default app.
        startActivity(Intent.createChooser(sendIntent, "Share Using"));
    }

}
