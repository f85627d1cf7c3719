/*
 * Fetches one category of messages from a web endpoint and shows them in a vertical list with ad
 * slots mixed in. onCreate reads the category from the launching intent's "cat" extra, shows a
 * blocking progress dialog, and queues a Volley POST whose form body carries that category. The
 * success listener parses the JSON, decodes each Base64 message, fills the shared messages list
 * and only then creates and attaches the adapter. Both listeners dismiss the dialog, so it does
 * not stay up after the request ends.
 */
package example.smscollectionm.TulapahteNew;

import android.app.ProgressDialog;
import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import example.smscollectionm.TulapahteNew.adapters.CustomRVMessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SMS extends AppCompatActivity {

    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;

    /**
     * Entries handed to the adapter: decoded text joined to its timestamp with "~~", or the
     * literal "AD" for an ad slot.
     */
    ArrayList<String> messages;
    RequestQueue requestQueue;
    String JsonURL="http://sms-feed.example/smscollection/getsmsbycatagory.php";
    String data="";
    ProgressDialog pd;
    String cat;
    private TextView tv,tv1;

    AssetManager assets;
    Typeface fontList;
    AdView mAdView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        messages=new ArrayList<String>();
        tv1=(TextView) findViewById(R.id.tvlvl);
        fontList = Typeface.createFromAsset( getAssets(), "DS.ttf" );

        recyclerView= (RecyclerView)findViewById(R.id.rv_fone);
        recyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdView = (AdView) findViewById(R.id.adV);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        pd=new ProgressDialog(this);
        pd.setMessage("Loading...");
        // Not cancelable, so the screen stays blocked until one of the two Volley listeners
        // dismisses the dialog.
        pd.setCancelable(false);

        cat=getIntent().getStringExtra("cat");


        requestQueue= Volley.newRequestQueue(this);
        pd.show();
        // Volley delivers both listeners on the main thread, which is why they can touch the
        // dialog and the RecyclerView directly.
        StringRequest stringRequest=new StringRequest(Request.Method.POST, JsonURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                Log.d("Messages",response);
                try {
                    JSONObject root=new JSONObject(response);
                    // The response must be an object holding an "SMS" array; any other shape
                    // throws JSONException, caught below, and no adapter is set.
                    JSONArray jArray=root.getJSONArray("SMS");
                    String text="";
                    for (int i=0;i<jArray.length();i++) {
                        JSONObject jObject = jArray.getJSONObject(i);
                        text="";
                        try {
                            // A message that fails to decode keeps text empty, so it is still
                            // added as "~~" plus its timestamp.
                            byte[] bytes = Base64.decode(jObject.getString("sms_msg"), Base64.DEFAULT);
                            text = new String(bytes, "UTF-8");
                        }catch (Exception ex){ex.printStackTrace();}
                        // tmdt is read outside the inner try, so a missing timestamp aborts the
                        // whole loop and leaves the list without an adapter.
                        messages.add(text+"~~"+jObject.getString("tmdt"));

                        // an ad placeholder after every fourth message
                        if(i!=0 && i%4==0){
                            // With ten items this fires at indices 4 and 8, giving twelve entries;
                            // the first slot follows the fifth message.
                            messages.add("AD");
                        }
                    }
                    adapter=new CustomRVMessageAdapter(messages,SMS.this);
                    recyclerView .setAdapter(adapter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(SMS.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
                pd.dismiss();

                error.printStackTrace();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls getParams while building the POST body and form-encodes this map,
                // so cat is read only then, after onCreate assigned it.
                Map<String, String> parameters = new HashMap<>();
                parameters.put("cat", cat);
                return parameters;

            }
        };
        requestQueue.add(stringRequest);



    }


}
