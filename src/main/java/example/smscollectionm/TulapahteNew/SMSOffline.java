/*
 * Shows a built-in list of messages chosen by the launching intent's "cat" extra and hands a
 * tapped message on to ShareInfo. onCreate loads a banner ad, maps "1" to "9" onto nine
 * string-array resources, sets a one-line adapter for the match, then installs the click listener.
 * The lifecycle overrides forward pause, resume and destroy to the banner.
 */
package example.smscollectionm.TulapahteNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SMSOffline extends AppCompatActivity {
    String pos;
    ListView listView;
    TextView tv;
    private AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_smsoffline);

        mAdView = (AdView) findViewById(R.id.adViewsmsoffline);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);




        // Expected as a digit string; a value outside "1" to "9" matches no branch below, and the
        // list is left without an adapter.
        pos=getIntent().getStringExtra("cat");

        listView=(ListView) findViewById(R.id.lvoffsms);
        // The tests are separate ifs rather than else-ifs, but their values are distinct, so at
        // most one adapter is set; for example "4" selects the Love array.
        if(pos.equalsIgnoreCase("1")) {
            ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.goodmorningoff));
            listView.setAdapter(arrayAdapter1);
        }
        if(pos.equalsIgnoreCase("2")) {

            ArrayAdapter<String> arrayAdapter2 = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,getResources().getStringArray(R.array.Fstatus));
            listView.setAdapter(arrayAdapter2);
        }
        if(pos.equalsIgnoreCase("3")) {
            ArrayAdapter<String> arrayAdapter3 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.Gnight));
            listView.setAdapter(arrayAdapter3);
        }
        if(pos.equalsIgnoreCase("4")) {
            ArrayAdapter<String> arrayAdapter4 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.Love));
            listView.setAdapter(arrayAdapter4);
        }
        if(pos.equalsIgnoreCase("5")) {
            ArrayAdapter<String> arrayAdapter5 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.Friendship));
            listView.setAdapter(arrayAdapter5);
        }
        if(pos.equalsIgnoreCase("6")) {
            ArrayAdapter<String> arrayAdapter6 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.Birthday));
            listView.setAdapter(arrayAdapter6);
        }
        if(pos.equalsIgnoreCase("7")) {
            ArrayAdapter<String> arrayAdapter7 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.Shayri));
            listView.setAdapter(arrayAdapter7);
        }
        if(pos.equalsIgnoreCase("8")) {
            ArrayAdapter<String> arrayAdapter8 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.Funny));
            listView.setAdapter(arrayAdapter8);
        }
        if(pos.equalsIgnoreCase("9")) {
            ArrayAdapter<String> arrayAdapter9 = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, getResources().getStringArray(R.array.Quotes));
            listView.setAdapter(arrayAdapter9);
        }


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // simple_list_item_1 rows are a single TextView, so the row view itself can be
                    // cast and read; if the cast fails the exception is caught and the tap starts
                    // nothing.
                    tv = (TextView) view;
                    Intent intent = new Intent(SMSOffline.this, ShareInfo.class);
                    // ShareInfo reads the text back under the same "msg" key.
                    intent.putExtra("msg", tv.getText());
                    startActivity(intent);
                }catch(Exception e){
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * The banner is paused before super.onPause and resumed after super.onResume, so it is
     * inactive whenever the activity is not in the foreground; the null checks cover a layout in
     * which findViewById found no banner.
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }

    }


    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }



}
