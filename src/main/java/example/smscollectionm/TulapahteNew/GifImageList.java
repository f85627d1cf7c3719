/*
 * Fetches the image names for the folder in Globals.cat with one POST, showing a progress dialog
 * that the user cannot cancel until the reply or the error arrives. A successful reply goes to
 * showImages, which pairs the names into rows held in two parallel lists and passes both to
 * CustomRVImageAdapter. An error shows a toast and leaves the list empty. Globals.cat must be set
 * before this screen starts, because getParams reads it when the request is sent.
 */
package example.smscollectionm.TulapahteNew;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import example.smscollectionm.TulapahteNew.adapters.CustomRVImageAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Lists the images of the folder in Globals.cat, two per row, with ad rows mixed in.
 */
public class GifImageList extends AppCompatActivity {
    RecyclerView recyclerView;
    /**
     * Parallel lists: index r holds the left and right image names of row r, or "AD" in both for
     * an ad row, so their lengths always match.
     */
    ArrayList<String> imageId, imageId2;
    ProgressDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gif_image_list);
        recyclerView = (RecyclerView) findViewById(R.id.rv_gif);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imageId = new ArrayList<String>();
        imageId2 = new ArrayList<String>();

        pd = new ProgressDialog(this);
        pd.setMessage("Loading...");
        pd.setCancelable(false);
        pd.show();

        RequestQueue queue = Volley.newRequestQueue(this);
        StringRequest sr = new StringRequest(Request.Method.POST, "http://appserver.example/smscollection/getimages.php", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed on both the success and the error path, because the user
                // cannot cancel it.
                pd.dismiss();
                showImages(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pd.dismiss();
                Toast.makeText(GifImageList.this, "Please check your internet connection!", Toast.LENGTH_LONG).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("cat", Globals.cat);
                return params;
            }
        };
        queue.add(sr);
    }

    /**
     * Row r shows the names 2r and 2r+1 ("" for a missing second one); an ad row follows rows 4, 8...
     */
    private void showImages(String response) {
        // A reply of NRF, in any case, means no data. It is tested before parsing because it is
        // not a JSON array.
        if (response.equalsIgnoreCase("NRF")) {
            Toast.makeText(this, "No Data Available!", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            JSONArray names = new JSONArray(response);
            // For example, three names give r = 0 and 1, so the rows are (0, 1) and (2, "") with
            // no ad, since the first ad follows r = 4. Nine names give five rows plus one ad, six
            // entries in all.
            for (int r = 0; 2 * r < names.length(); r++) {
                imageId.add(names.getString(2 * r));
                imageId2.add(names.optString(2 * r + 1, ""));
                if (r != 0 && r % 4 == 0) {
                    imageId.add("AD");
                    imageId2.add("AD");
                }
            }
            recyclerView.setAdapter(new CustomRVImageAdapter(imageId, imageId2, this));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
