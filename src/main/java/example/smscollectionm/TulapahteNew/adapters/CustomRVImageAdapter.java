/*
 * Backs the image grid that GifImageList fills: each row either loads two images over HTTP with
 * Glide or shows a banner ad, and getItemViewType chooses which by position. The share buttons
 * read the drawable that Glide put in the view. Depending on Globals.ParentCat, they send it as a
 * still image through the media store or write the GIF bytes to a file and send that. Globals.cat
 * (for the image paths) and Globals.ParentCat (for sharing) are read when used, not when the
 * adapter is built.
 */
package example.smscollectionm.TulapahteNew.adapters;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import example.smscollectionm.TulapahteNew.Globals;
import example.smscollectionm.TulapahteNew.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Grid adapter with two images per row, taken from imageId and imageId2 at the same index. An "AD"
 * entry in imageId becomes a banner ad row.
 */
public class CustomRVImageAdapter extends RecyclerView.Adapter {

    /**
     * Used for Glide requests, resources, the content resolver and starting the chooser. Starting
     * activities from it needs no new-task flag because it is an Activity.
     */
    Activity mContext;
    /**
     * imageId2 must be at least as long as imageId, because the row count comes from imageId and
     * content rows index both lists.
     */
    ArrayList<String> imageId, imageId2;
    /**
     * View type codes. getItemViewType returns only these two, and any other value makes
     * onCreateViewHolder return null.
     */
    int AD_TYPE=10;
    int CONTENT_TYPE=20;

    /**
     * Keeps the caller's lists as given. Every count and bind reads them again.
     */
    public CustomRVImageAdapter(ArrayList<String> imageId,ArrayList<String> imageId2, Activity mContext) {
        this.mContext = mContext;
        this.imageId = imageId;
        this.imageId2 = imageId2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The codes match getItemViewType, so RecyclerView only hands each position a holder of
        // the class created here.
        if(viewType==AD_TYPE){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rv_bannerad,viewGroup,false);
            return new AdViewHolder(view);
        }else if(viewType==CONTENT_TYPE){
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lvgifrow,viewGroup,false);
            return new MyViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only imageId is checked, case-insensitively. imageId2 at an ad position is never read.
        if(imageId.get(position).equalsIgnoreCase("AD")){
            return  AD_TYPE;
        }else{
            return  CONTENT_TYPE;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int i) {
        // This is the same test as getItemViewType, so the cast below matches the holder created
        // for this position.
        if(getItemViewType(i)==AD_TYPE){
            AdViewHolder holder = (AdViewHolder)viewHolder;
            AdRequest adRequest = new AdRequest.Builder().build();
            // A new ad request is made on every bind, including rebinds of recycled holders.
            holder.adView.loadAd(adRequest);
        }else{
            // The holder may be recycled from another row. Both images and both listeners are set
            // again on every bind, and Glide's into replaces any load still pending for a view, so
            // nothing from the old row remains.
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            final ImageView iv1 = myViewHolder.imageone;
            final ImageView iv2 = myViewHolder.imagetwo;
            ImageView ivsharesms = myViewHolder.ivsharesms;
            ImageView ivsharesms2 = myViewHolder.ivsharesms2;


            // Globals.cat is read at bind time, so changing it affects only rows bound afterwards.
            // If a load fails, image1 or image2 is shown instead.
            Glide.with(mContext)
                    .load("http://www.appserver.example/smscollection/"+Globals.cat+"/" + imageId.get(i))
                    .error(R.drawable.image1)
                    .crossFade()
                    .into(iv1);
            Glide.with(mContext)
                    .load("http://www.appserver.example/smscollection/"+Globals.cat+"/" + imageId2.get(i))
                    .error(R.drawable.image2)
                    .crossFade()
                    .into(iv2);

            // The listeners capture this holder's views, so a share sends whatever image the view
            // shows at click time.
            ivsharesms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(iv1);
                }
            });
            ivsharesms2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    share(iv2);
                }
            });
        }



    }
    /**
     * Behaviour depends on Globals.ParentCat. "greet" shares a still image and "gifs" shares the
     * GIF bytes. Other values do nothing, and null shows a toast.
     */
    private void share(ImageView iv){
        // The two checks below are separate if statements, but at most one can match because the
        // values differ.
        if(Globals.ParentCat!=null) {
            if (Globals.ParentCat.equalsIgnoreCase("greet")) {
                Uri bmpUri = null;
                Bitmap bitmap = null;
                try {
                    // This works only when Glide has put a GlideBitmapDrawable in the view. Any
                    // other drawable throws on the cast, the catch logs it and shows a toast, and
                    // no chooser opens.
                    GlideBitmapDrawable glideBitmapDrawable = (GlideBitmapDrawable) iv.getDrawable().getCurrent();
                    bitmap = glideBitmapDrawable.getBitmap();

                    // Each share adds a new entry to the media store, and nothing here removes it.
                    String path = MediaStore.Images.Media.insertImage(mContext.getContentResolver(), bitmap, "Image Description", null);
                    bmpUri = Uri.parse(path);
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    // Set the MIME type
                    shareIntent.setType("image/jpeg");
                    // Add the URI to the Intent.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                    String sharetext = "तुला पाहते...https://goo.gl/UHfk5z";
                    shareIntent.putExtra(Intent.EXTRA_TEXT, sharetext);
                    // The read grant lets the receiving app open the content URI.
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // Launch sharing dialog for image
                    mContext.startActivity(Intent.createChooser(shareIntent, "Share Image"));
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,"Plz Try Later!",Toast.LENGTH_LONG).show();
                }
            }
            // The file gets the bytes Glide kept with the GifDrawable rather than a re-encoded
            // frame, so the shared file matches what was downloaded.
            if (Globals.ParentCat.equalsIgnoreCase("gifs")) {
                // The file name is fixed, so each GIF share overwrites the previous file.
                String path = Environment.getExternalStorageDirectory().getAbsolutePath();
                File file = new File(path, "sharingGif.gif");
                try {
                    int bytesRead;
                    // 512000 bytes is 500 KB per chunk. The loop below copies data of any length
                    // in chunks of this size.
                    byte[] buffer = new byte[512000];
                    // The same rule as for still images applies: only a GifDrawable works, and any
                    // other drawable throws into the catch, which sends nothing.
                    GifDrawable gifDrawable = (GifDrawable) iv.getDrawable().getCurrent();
                    byte[] gifData = gifDrawable.getData();
                    InputStream in = new ByteArrayInputStream(gifData);
                    FileOutputStream out = new FileOutputStream(file);

                    // read returns -1 only at the end. A GIF under 512000 bytes is copied in one
                    // pass, and a 1 200 000-byte one in three: 512000, 512000, then 176000.
                    while ((bytesRead = in.read(buffer)) != -1) {
                        out.write(buffer, 0, bytesRead);//copy data from byte array input stream to file output stream on external storage
                    }
                    out.close();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(mContext,"Plz Try Later!",Toast.LENGTH_LONG).show();
                    return;
                }
                // This runs only when the copy above succeeded.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/gif");
                // Uri.fromFile gives a file URI for the fixed path on external storage.
                intent.putExtra(android.content.Intent.EXTRA_STREAM, Uri.fromFile(file));
                intent.putExtra(Intent.EXTRA_TEXT, "बावरे मन...https://goo.gl/n1yx83");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                mContext.startActivity(Intent.createChooser(intent, "Share..."));
            }
        }else{
            // Reached when ParentCat was never set, so nothing is shared.
            Toast.makeText(mContext,"Plz Try Later!",Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        // Ad entries count as rows. imageId alone sets the count.
        return imageId.size();
    }

    /**
     * Content row: two images, each with its own share button.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * All four views are looked up once per holder, so bind only reads fields.
         */
        ImageView imageone,imagetwo;
        ImageView ivsharesms,ivsharesms2;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivsharesms = (ImageView) itemView.findViewById(R.id.ivsharesms);
            ivsharesms2 = (ImageView) itemView.findViewById(R.id.ivsharesms2);
            imageone=(ImageView) itemView.findViewById(R.id.im1);
            imagetwo=(ImageView) itemView.findViewById(R.id.im2);
        }
    }

    /**
     * Ad row inflated from rv_bannerad.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        /**
         * The same AdView is asked for a new ad each time this holder is bound.
         */
        AdView adView;

        public AdViewHolder(View itemView) {
            super(itemView);
            adView = (AdView)itemView.findViewById(R.id.adViewrv);
        }
    }
}
