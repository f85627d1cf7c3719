/*
 * Renders each Model_Latest entry either as a banner-ad row or as a video row with its label, its
 * category and a thumbnail loaded from the server. getView inflates a fresh view on every call
 * instead of reusing convertView. It chooses the row kind from the entry's video name.
 */
package example.smscollectionm.TulapahteNew.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import example.smscollectionm.TulapahteNew.Model.Model_Latest;
import example.smscollectionm.TulapahteNew.R;

import java.util.ArrayList;

public class latest_adapter extends ArrayAdapter<Model_Latest> {
    ArrayList<Model_Latest> data;
    View rowView;
    Activity context;
    LayoutInflater inflater;
    public latest_adapter(Activity context,ArrayList<Model_Latest> data){
        super(context, R.layout.row_latest,data);
        this.data=data;
        this.context=context;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        inflater = context.getLayoutInflater();
        // Any entry whose video name equals AD in any letter case is drawn as an ad, and each such
        // row sends a new ad request.
        if(data.get(position).getVideoname().equalsIgnoreCase("AD")){
            rowView = inflater.inflate(R.layout.rv_bannerad,null,false);
            AdView adView = (AdView)rowView.findViewById(R.id.adViewrv);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        }else{
            rowView=inflater.inflate(R.layout.row_latest,null,false);
            ImageView iv = (ImageView)rowView.findViewById(R.id.ivrow_latest);
            TextView tv1 = (TextView) rowView.findViewById(R.id.tvrow_latest);
            TextView tv2 = (TextView) rowView.findViewById(R.id.tvrow_catname);
            tv1.setText(data.get(position).getVideolabel());
            tv2.setText(data.get(position).getVideocategory());
            // The thumbnail URL is the fixed thumbnails path followed directly by the image name,
            // with no encoding.
            Picasso.with(context).load("http://appserver.example/videocollection/thumbnails/"+data.get(position).getImagename()).into(iv);

        }

        return rowView;
    }
}
