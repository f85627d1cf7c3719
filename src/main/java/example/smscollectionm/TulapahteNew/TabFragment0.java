/*
 * Shows messages of one fixed category (cid 155), kept in a local SQLite cache and topped up from
 * a web endpoint. onCreateView opens or creates the MsgDBN database and table, reads the highest
 * cached record id, then posts that id to the server when a network is connected or reads straight
 * from the cache when not. Server rows are stored still Base64-encoded; savetoLocal inserts them
 * and then calls showfromlocal, so the list is built from the database, decoded there, with "AD"
 * entries placed between messages.
 */
package example.smscollectionm.TulapahteNew;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import example.smscollectionm.TulapahteNew.adapters.CustomRVMessageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TabFragment0 extends Fragment {
    public RecyclerView recyclerView;
    public RecyclerView.Adapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    ArrayList<String> messages;
    View view;

    RequestQueue requestQueue;
    String JsonURL="http://sms-feed.example/smscollection/getsmsbyctmdt.php";
    String data="";
    ProgressDialog pd;
    int pos;
    ListView lv;
    String cat;
    SQLiteDatabase db;
    private TextView tv;
    AssetManager assets;
    Typeface fontList;
    /**
     * Highest recid already cached for cid 155, sent as maxid; getmaxid fills it before any
     * request is made.
     */
    int maxrecid=0;
    int localmaxid=0;
    int posnew=25;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view=inflater.inflate(R.layout.tab_fragment_0,container,false);

        messages=new ArrayList<String>();
        // The category id is fixed here; the query in getmaxid uses the same value directly.
        cat="155";
        recyclerView= (RecyclerView) view.findViewById(R.id.rv_fzero);
        recyclerView.setHasFixedSize(true);
        layoutManager=new LinearLayoutManager(view.getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        pd=new ProgressDialog(view.getContext());
        pd.setMessage("Loading...");
        pd.setCancelable(false);

        try {
            db = view.getContext().openOrCreateDatabase("MsgDBN", Context.MODE_PRIVATE, null);
            // Rows hold the still-encoded message, its category, the server's record id and the
            // timestamp; no key is declared, so each insert adds a row.
            db.execSQL("CREATE TABLE IF NOT EXISTS mymessages(msgs VARCHAR,cid INT,recid INT,tmdt DATETIME);");
        }catch (Exception ex){ex.printStackTrace();}
        // Must run before getfromweb, since getParams reads maxrecid when the request is built.
        getmaxid(cat);
        if(isonline()) {
            getfromweb();
        }else{
            showfromlocal();
        }


        return view;

    }

    private boolean isonline(){

        boolean isonline=false;
        try {
            ConnectivityManager cm = (ConnectivityManager) view.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni=cm.getActiveNetworkInfo();
            // Both availability and a live connection are required; no active network gives null
            // and counts as offline.
            if((ni!=null) && (ni.isAvailable()) && (ni.isConnected())){
                isonline=true;
            }
        }catch(Exception ex){
            ex.printStackTrace();
        }
        return isonline;
    }
    private void showfromlocal() {
        try {

            // SELECT * returns columns in table order, so index 0 below is msgs; rows come highest
            // record id first, at most 1000.
            Cursor c = db.rawQuery("SELECT * FROM mymessages where cid=" + cat + " order by recid DESC LIMIT 1000", null);
            c.moveToFirst();
            Log.e("Count Rec", c.getCount() + "");
            // With no rows no adapter is set, and the list stays empty.
            if (c.getCount() > 0) {
                int i=0;
                String text="";
                while (!c.isAfterLast()) {
                    text="";
                    try {
                        // Decoding happens on read; a row that fails leaves text empty and is
                        // still listed with its timestamp.
                        byte[] bytes = Base64.decode(c.getString(0), Base64.DEFAULT);
                        text = new String(bytes, "UTF-8");
                    }catch (Exception ex){ex.printStackTrace();}

                    messages.add(text+"~~"+c.getString(c.getColumnIndex("tmdt")));

                    // an ad placeholder after every fourth message
                    if(i!=0 && i%4==0){

                        messages.add("AD");
                    }
                    i++;
                    c.moveToNext();


                }

                adapter=new CustomRVMessageAdapter(messages,getActivity());
                recyclerView .setAdapter(adapter);

            }
            c.close();

        }catch(Exception ex){
            ex.printStackTrace();
        }

    }

    private void getfromweb() {
        requestQueue= Volley.newRequestQueue(view.getContext());
        pd.show();
        StringRequest stringRequest=new StringRequest(Request.Method.POST, JsonURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                pd.dismiss();
                savetoLocal(response);

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(view.getContext(), error.getMessage()+"\nPlease check your internet connection!", Toast.LENGTH_LONG).show();
                pd.dismiss();

                error.printStackTrace();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> parameters = new HashMap<>();
                parameters.put("cat", cat);
                parameters.put("maxid",""+maxrecid);
                return parameters;

            }
        };
        requestQueue.add(stringRequest);


    }

    private void savetoLocal(String response) {
        // An "NRF" or empty response skips the insert but still falls through to showfromlocal, so
        // the cached rows are shown either way.
        if(!response.equalsIgnoreCase("NRF") && response.length()>0) {
            try {
                // Here the response is a top-level array, unlike the object wrapper that SMS
                // parses.
                JSONArray jarr = new JSONArray(response);
                for (int i = 0; i < jarr.length(); i++) {
                    JSONObject jobj = jarr.getJSONObject(i);
                    try {
                        // Each insert has its own try, so one object missing a field is skipped
                        // while the rest are saved. sms_id becomes recid, which drives both the
                        // next maxid and the display order.
                        db.execSQL("INSERT INTO mymessages (msgs,cid,recid,tmdt) VALUES (?,?,?,?)",
                                new Object[]{jobj.getString("sms_msg"), cat, jobj.getInt("sms_id"), jobj.getString("tmdt")});
                    }catch(Exception ex){ex.printStackTrace();}

                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        showfromlocal();

    }


    private void getmaxid(String cat) {
        // An aggregate query returns one row even when no record matches, with MAX giving NULL, so
        // the row count is 1 on an empty cache too.
        Cursor c=db.rawQuery("SELECT MAX(recid) as maxrecid from mymessages where cid=155;",null);
        if(c.getCount()>0) {
            c.moveToFirst();
            Log.e("REC", "Has Rows" + c.getCount());
            Log.e("REC", "Inside MAX ID" + c.getInt(0));
            maxrecid = c.getInt(0);
        }else {
            maxrecid=0;
        }
        c.close();
    }
}
