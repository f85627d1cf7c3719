/*
 * Shows one message passed in the "msg" extra, surrounds it with four banner ads and an
 * interstitial, and lets the user share the text. onCreate sets the text and loads the banners,
 * each onResume builds a new interstitial request, and gosharei sends the message through the
 * system share chooser.
 */
package example.smscollectionm.TulapahteNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ShareInfo extends AppCompatActivity {

    String msg;
    TextView textView;
    private AdView mAdView,mAdView1,mAdView2,mAdView3;

    InterstitialAd mInterstitialAd;
    AdRequest adIRequest;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_share_info);

        mInterstitialAd = new InterstitialAd(this);
        // The ad unit id has to be set before the first loadAd, which happens in onResume, after
        // onCreate has run.
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));






        msg=getIntent().getStringExtra("msg");
        textView=(TextView) findViewById(R.id.tvmsgsharei);
        textView.setText(msg);



        mAdView = (AdView) findViewById(R.id.adViewshareinfo);
        mAdView1 = (AdView) findViewById(R.id.adViewshareinfo1);
        mAdView2 = (AdView) findViewById(R.id.adViewshareinfo2);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView2.loadAd(adRequest);

        mAdView3 = (AdView) findViewById(R.id.adViewshareinfo3);

        AdRequest adRequest3 = new AdRequest.Builder().build();
        mAdView3.loadAd(adRequest3);

        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        AdRequest adRequest2 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest2);
    }

    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }
    @Override
    protected void onResume() {
        adIRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adIRequest);
        // loadAd works asynchronously, so the isLoaded check reflects only what had arrived by
        // this point, and the log marks the times nothing had.
        mInterstitialAd.show();
        if(!mInterstitialAd.isLoaded()){
            Log.e("IAd","not load");
        }




        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        mAdView1.destroy();
        mAdView2.destroy();
        mAdView3.destroy();
        super.onDestroy();
    }
    /**
     * The single View parameter is the signature Android requires for a handler named in a
     * layout's onClick attribute. The shared text is the message, a newline, then the fixed app
     * link.
     */
    public void gosharei(View view){
        Intent sharingInt = new Intent(Intent.ACTION_SEND);
        sharingInt.setType("text/plain");
        sharingInt.putExtra(Intent.EXTRA_SUBJECT, "Share Message");
        sharingInt.putExtra(Intent.EXTRA_TEXT, msg + "\n" + "https://app-link.example/share");
        startActivity(Intent.createChooser(sharingInt, "Share Using"));
    }
}
