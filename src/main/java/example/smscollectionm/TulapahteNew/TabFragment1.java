/*
 * Turns a tap on the category list into a launch of SMS with a server category id. Positions 0 to
 * 7 map in order to "147" to "154", so the fifth row (position 4) sends "151"; the static
 * Globals.ParentCat is set to "sms" first.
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

public class TabFragment1 extends Fragment {
    ListView lv;
    int pos;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.tab_fragment_1,container,false);
        lv=(ListView) view.findViewById(R.id.lv);


        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pos=position;

                // Set before startActivity, so the field already holds "sms" when the new screen
                // starts.
                Globals.ParentCat="sms";
                Intent intent=new Intent(getContext(),SMS.class);

                if(pos==0) {
                    intent.putExtra("cat", "147");
                }else if(pos==1){
                    intent.putExtra("cat", "148");
                }else if(pos==2){
                    intent.putExtra("cat", "149");
                }else if(pos==3){
                    intent.putExtra("cat", "150");
                }else if(pos==4){
                    intent.putExtra("cat", "151");
                }else if(pos==5){
                    intent.putExtra("cat", "152");
                }else if(pos==6){
                    intent.putExtra("cat", "153");
                }else if(pos==7){
                    intent.putExtra("cat", "154");
                }
                // Any other position still starts SMS, but without a "cat" extra.
                startActivity(intent);
            }
        });


        return view;
    }
}
