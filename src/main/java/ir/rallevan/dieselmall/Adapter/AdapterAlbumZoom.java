/*
 * Displays a list of PAlbum images and marks the selected one. Each row loads its image with Glide
 * from userInfo.getBaseUrl() plus the item's image path, and shows the bac layout only when the
 * item's selection flag is set. Tapping a row makes that item the only selected one in the list,
 * sends a local "changeimage" broadcast carrying its image path, and rebinds every row so the
 * highlight moves.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Model.PAlbum;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class AdapterAlbumZoom extends RecyclerView.Adapter<AdapterAlbumZoom.MyViewHolder>  {

    public Context context;
    /**
     * The caller's list is kept by reference, so selection flags written here land in the same
     * PAlbum objects the caller holds.
     */
    private List<PAlbum> myAlbum;




    public class MyViewHolder extends RecyclerView.ViewHolder{

        ImageView image;
        ConstraintLayout bac;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView)view.findViewById(R.id.myZoomageView);
            bac=view.findViewById(R.id.bac);


        }
    }


    public AdapterAlbumZoom(List<PAlbum> myAlbum, Context context) {
        this.myAlbum = myAlbum;
        this.context = context;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.lay_album_zoom, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final PAlbum detail = myAlbum.get(position);

        // Both branches set the visibility because holders are recycled; without the else, a
        // reused row would keep the highlight of the item it showed before.
        if (detail.isSelecte()) {
            holder.bac.setVisibility(View.VISIBLE);
        }
        else {
            holder.bac.setVisibility(View.GONE);
        }
        // If the load fails, Glide shows default_products instead.
        Glide.with(context)
                .load(userInfo.getBaseUrl()+detail.getImg())
                .error(R.mipmap.default_products)
                .into(holder.image);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                Intent intent = new Intent("changeimage");
                intent.putExtra("img",detail.getImg());
                // Items are matched by id with equals, so each item's getId() must be non-null.
                // Every item sharing the tapped id becomes selected.
                for(int i=0; i<myAlbum.size(); i++ ){
                    if(myAlbum.get(i).getId().equals(detail.getId())){
                        myAlbum.get(i).setSelecte(true);
                    } else {
                        myAlbum.get(i).setSelecte(false);
                    }
                }
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                // A full rebind is used because both the old and the new selected rows change.
                notifyDataSetChanged();
            }
        });
    }


    @Override
    public int getItemCount() {
        return myAlbum.size();
    }


}
