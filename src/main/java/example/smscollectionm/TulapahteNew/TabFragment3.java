/*
 * Works like the greeting list but for GIF categories: a tap stores a short code in Globals.cat,
 * sets Globals.ParentCat to "gifs" and opens GifImageList with no intent extras.
 */
package example.smscollectionm.TulapahteNew;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

public class TabFragment3 extends Fragment {
    ListView lv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tab_fragment_3,container,false);
        lv=(ListView) view.findViewById(R.id.lvGif);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions 0 to 5 map in order to the six codes, so position 3 stores "lvg";
                // higher positions keep the previous Globals.cat.
                if(position==0){
                    Globals.cat="gifs";
                }else if(position==1){
                    Globals.cat="gmg";
                }else if(position==2){
                    Globals.cat="gng";
                }else if(position==3){
                    Globals.cat="lvg";
                }else if(position==4){
                    Globals.cat="frg";
                }else if(position==5){
                    Globals.cat="brg";
                }
                // Both fields are written before startActivity, so they are set by the time
                // GifImageList is created.
                Globals.ParentCat="gifs";
                Intent intent=new Intent(view.getContext(),GifImageList.class);
                view.getContext().startActivity(intent);

            }
        });
        return view;
    }
}
