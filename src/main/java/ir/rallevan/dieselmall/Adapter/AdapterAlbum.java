/*
 * Shows album images in a RecyclerView, loading each with Glide from the base URL joined with the
 * image path and falling back to a default product image on error. Tapping an image opens the zoom
 * screen with the whole album, reordered so the tapped image comes first and the rest follow in
 * album order, wrapping around.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityZoomImage;
import ir.rallevan.dieselmall.Model.PAlbum;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.ArrayList;
import java.util.List;

public class AdapterAlbum extends RecyclerView.Adapter<AdapterAlbum.MyViewHolder> {

    public Context context;
    private List<PAlbum> myAlbum;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.imgalbm);
        }
    }

    public AdapterAlbum(List<PAlbum> myAlbum, Context context) {
        this.myAlbum = myAlbum;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.lay_album, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PAlbum detail = myAlbum.get(position);
        Glide.with(context)
                .load(userInfo.getBaseUrl() + detail.getImg())
                .error(R.mipmap.default_products)
                .into(holder.image);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // نمایش از تصویر لمس شده، به همان ترتیب آلبوم
                ArrayList<PAlbum> list = new ArrayList<>();
                // getAdapterPosition returns NO_POSITION (-1) while the layout is changing;
                // clamping to 0 starts from the first image instead.
                int start = holder.getAdapterPosition();
                if (start < 0) start = 0;
                // Rotates the album by the tapped index: with four images and a tap on index 2 the
                // order is 2, 3, 0, 1. setSelecte(false) runs on the same objects held in myAlbum,
                // since the new list holds those references.
                for (int i = 0; i < myAlbum.size(); i++) {
                    PAlbum a = myAlbum.get((start + i) % myAlbum.size());
                    a.setSelecte(false);
                    list.add(a);
                }
                Intent intent = new Intent(context, ActivityZoomImage.class);
                // NEW_TASK is set because the stored context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("single", 0);
                // The list goes through the intent as parcelables, so PAlbum has to be Parcelable.
                intent.putParcelableArrayListExtra("list", list);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myAlbum.size();
    }
}
