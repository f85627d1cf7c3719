/*
 * Maps a tap on the greeting list to a category name in the static Globals.cat, marks
 * Globals.ParentCat as "greet", and opens GifImageList with no extras, so the choice travels only
 * in those static fields. Positions 0 to 6 each set a different name.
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

public class TabFragment2 extends Fragment {
    ListView lv;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tab_fragment_2,container,false);
        lv=(ListView) view.findViewById(R.id.lvGreeting);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // A position above 6 leaves Globals.cat at whatever an earlier tap or screen
                // stored.
                if(position==0){
                    Globals.cat="LatestWriterMarathi";
                }else if(position==1){
                    Globals.cat="GmMarathiWriter";
                }else if(position==2){
                    Globals.cat="GnMarathiWriter";
                }else if(position==3){
                    Globals.cat="PremWriterMarathi";
                }else if(position==4){
                    Globals.cat="Friendmarathiwriter";
                }else if(position==5){
                    Globals.cat="TomaneMarathiwriter";
                }else if(position==6){
                    Globals.cat="MiMarathiWriter";
                }
                Globals.ParentCat="greet";
                // This view is the tapped row, shadowing the inflated layout; its context is used
                // to start the activity.
                Intent intent=new Intent(view.getContext(),GifImageList.class);
                view.getContext().startActivity(intent);

            }
        });

        return view;
    }
}
