/*
 * Backs a message list where each entry either shows a banner ad or splits into the message text
 * and a relative posted-time label. getItemViewType picks the row kind from the raw entry,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder colours and fills content
 * rows and sets up their share button. Entries are read from the caller's list on every bind, and
 * the time label is worked out against the clock at that moment.
 */
package example.smscollectionm.TulapahteNew.adapters;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import example.smscollectionm.TulapahteNew.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Message list where each entry is "message~~yyyy-MM-dd HH:mm:ss". Entries equal to "AD" in any
 * case show a banner ad.
 */
public class CustomRVMessageAdapter extends RecyclerView.Adapter {

    Activity mContext;
    int AD_TYPE=10;
    int CONTENT_TYPE=20;
    /**
     * Each non-ad entry must contain "~~" followed by a date in the pattern parsed in
     * onBindViewHolder.
     */
    ArrayList<String> dataSet;


    public CustomRVMessageAdapter(ArrayList<String> dataSet, Activity mContext) {
        this.mContext = mContext;
        this.dataSet = dataSet;

    }

    @Override
    public int getItemViewType(int position) {
        // A message whose whole text is "ad", in any case, is also shown as an ad.
        if(dataSet.get(position).equalsIgnoreCase("AD")){
            return  AD_TYPE;
        }else{
            return  CONTENT_TYPE;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        if(viewType==AD_TYPE){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_bannerad,viewGroup,false);
            return new AdViewHolder(view);
        }else{
            // Any type other than AD_TYPE gets the message layout, so this never returns null.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lvsmslayout,viewGroup,false);
            return new MyViewHolder(view);
        }


    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // Computed once here. The holder was created for the same type, so the casts below hold.
        int type = getItemViewType(i);
        if(type==AD_TYPE){
            AdViewHolder holder = (AdViewHolder)viewHolder;
            AdRequest adRequest = new AdRequest.Builder().build();
            holder.adView.loadAd(adRequest);
        }else if(type==CONTENT_TYPE){
            MyViewHolder myviewHolder = (MyViewHolder) viewHolder;

            final TextView textViewName = myviewHolder.textViewName;
            TextView tv_postedon = myviewHolder.tv_postedon;
            final ImageView ivsharesms = myviewHolder.ivsharesms;
            // Stays the default when parsing fails, as the catch below shows.
            String tmsg ="";
            try {

                // The first matching test wins. Even positions always get cbone, and the other
                // colours fall to odd positions: 9 gets cbtwo, 25 gets cbthree, 49 gets cbfour,
                // and 1 gets cbfive.
                if(i%2==0){
                    textViewName.setBackgroundColor(mContext.getResources().getColor(R.color.cbone));
                }else if(i%3==0){
                    textViewName.setBackgroundColor(mContext.getResources().getColor(R.color.cbtwo));
                }else if(i%5==0){
                    textViewName.setBackgroundColor(mContext.getResources().getColor(R.color.cbthree));
                }else if(i%7==0){
                    textViewName.setBackgroundColor(mContext.getResources().getColor(R.color.cbfour));
                }else{
                    textViewName.setBackgroundColor(mContext.getResources().getColor(R.color.cbfive));
                }

                // entries are "message~~posted date"
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // Each content entry must contain "~~". Without it, [1] throws
                // ArrayIndexOutOfBoundsException, which the ParseException catch does not handle.
                String string1 = dataSet.get(i).split("~~")[1];
                // The second piece of the split must begin with a date in the pattern, or parse
                // throws ParseException.
                Date date = simpleDateFormat.parse(string1);
                // The current time is taken at bind time, so a row's label changes only when the
                // row is bound again.
                Date d1 = new Date();
                // A posted date in the future gives a negative difference, which shows as "Just
                // Now".
                long difference = d1.getTime()-date.getTime();
                // For example, 45 000 ms is 45 seconds and shows Just Now. 150 000 ms is 150
                // seconds, which is 2 minutes and shows "2Min ago".
                int diffSeconds = (int) (difference / 1000);
                if(diffSeconds<60){
                    tmsg = "Just Now";
                }else{
                    // Each unit is computed only once the smaller one reaches its limit. For
                    // example, 90 000 000 ms is 25 hours, so diffday is 1 and the text is "1 Days
                    // ago". From 8 days on, the raw date text is shown.
                    int diffminute= (int) (difference / (60 * 1000));
                    if(diffminute<60) {
                        tmsg = diffminute + "Min ago";
                    }else {
                        int diffhour = (int) (difference / (60 * (60 * 1000)));
                        if (diffhour < 24) {
                            tmsg = diffhour + " Hrs ago";
                        } else {
                            int diffday = (int) (difference / ((60 * (60 * 1000)) * 24));
                            if (diffday < 8) {
                                tmsg = diffday + " Days ago";
                            } else {
                                // Splits the entry again and shows its date text unchanged.
                                tmsg = "Posted On : " + dataSet.get(i).split("~~")[1];
                            }
                        }
                    }
                }
            } catch (ParseException e) {
                // On a parse failure tmsg stays "", so the posted-on line is blank.
                e.printStackTrace();
            }

            // Only the text before the first "~~" is shown.
            textViewName.setText(dataSet.get(i).split("~~")[0]);
            tv_postedon.setText(tmsg);

            // Shares the TextView's text at click time, followed by a fixed second line.
            ivsharesms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time from the row's view, which this bind has just set, so a
                    // recycled holder shares its current message.
                    String textToShare = textViewName.getText().toString();
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Share Message");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, textToShare+"\n"+"तुला पाहते...https://goo.gl/UHfk5z");
                    mContext.startActivity(Intent.createChooser(sendIntent, "Share Using"));

                }
            });





        }

    }

    @Override
    public int getItemCount() {
        // Ad entries count as rows just like messages.
        return dataSet.size();
    }

    /**
     * Holds the message, posted-on and share views of lvsmslayout, looked up once per holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        TextView textViewName,tv_postedon;
        ImageView ivsharesms;


        public MyViewHolder(View itemView) {
            super(itemView);

            this.textViewName = (TextView) itemView.findViewById(R.id.tvlvl);
            this.tv_postedon = (TextView) itemView.findViewById(R.id.tv_postedon);
            this.ivsharesms = (ImageView) itemView.findViewById(R.id.ivsharesms);
        }
    }

    /**
     * Holds the banner from rv_bannerad. A new ad request is made for it on every bind.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder{
        AdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = (AdView)itemView.findViewById(R.id.adViewrv);
        }
    }
}
