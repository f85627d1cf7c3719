/*
 * Shows a list of videos for one fixed category. onCreateView inflates the layout and starts an
 * asynchronous POST, and the response handler parses a JSON array into the shared data list,
 * inserts ad placeholder rows and binds the list to the ListView through latest_adapter. Tapping a
 * row stores that same list in Globals.gData and opens PlayVideo with the row's video name and
 * label. The data list must exist before getVideos runs, because showData fills it when the reply
 * arrives.
 */
package example.smscollectionm.TulapahteNew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import example.smscollectionm.TulapahteNew.Model.Model_Latest;
import example.smscollectionm.TulapahteNew.adapters.latest_adapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class TabFragment4 extends Fragment {
    View view;
    ListView lv;
    Activity activity;
    ArrayList<Model_Latest> data;
    ListView lvlatest;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.tab_fragment_4, container, false);
        lv = (ListView) view.findViewById(R.id.lvWall);
        activity = getActivity();
        data = new ArrayList<Model_Latest>();
        getVideos("Marathih");
        return view;
    }




    /**
     * Each call builds a new Volley queue. A successful reply goes to showData, and a failure is
     * only logged, so the list stays as it was.
     */
    private void getVideos( final String cat){
        RequestQueue queue = Volley.newRequestQueue(view.getContext());
        StringRequest sr = new StringRequest(Request.Method.POST,"http://appserver.example/videocollection/getvdobycategory.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                showData(response);
            }
        },new Response.ErrorListener(){
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.i("OTP", "Error :" + error.toString());
            }
        }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                // Sent as the form field cat; the parameter is final so this anonymous subclass
                // can capture it.
                params.put("cat", cat);

                return params;
            }
        };
        queue.add(sr);
    }
    private void showData(String response) {
        // An NRF reply, matched in any letter case, only shows a toast, and the list and adapter
        // are left unchanged.
        if(response.equalsIgnoreCase("NRF")){
            Toast.makeText(view.getContext(),"No Data Available!",Toast.LENGTH_LONG).show();

        }else {
            try {
                JSONArray array = new JSONArray(response);
                // The list is cleared only after the reply parses as an array, so a malformed
                // reply keeps the old rows. A missing key throws out of the loop and skips the
                // adapter setup below.
                data.clear();
                for(int i=0;i<array.length();i++){
                    JSONObject object = array.getJSONObject(i);
                    data.add(new Model_Latest(object.getString("vdlabel"),object.getString("vdimage"),object.getString("vdname"),object.getString("vdcat")));

                    // insert an ad row after every fourth item
                    if(i!=0) {
                        // Ad rows follow the objects at i = 4, 8, 12 and so on. With 10 objects
                        // the list gets 12 rows, with ads at positions 5 and 10.
                        if(i%4==0){
                            data.add(new Model_Latest("AD","AD","AD","AD"));
                        }
                    }

                }
                latest_adapter adapter = new latest_adapter(activity,data);
                lvlatest = (ListView) view.findViewById(R.id.lvWall);
                lvlatest.setAdapter(adapter);
                lvlatest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // The position counts ad rows too, because the adapter is backed by this
                        // same list.
                        showVideo(data.get(position).getVideoname(),data.get(position).getVideolabel());
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private void showVideo(String video,String vdlabel) {
        Globals.gData = data;
        Intent i = new Intent(getContext(), PlayVideo.class);
        i.putExtra("vdo", video);
        i.putExtra("vdolabel", vdlabel);
        startActivity(i);
    }
}
