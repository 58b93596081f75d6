/*
 * Shows a product's album images in the same grid layout as the product grid, with a placeholder
 * entry whose id is "0". The placeholder shows the adpic drawable and sends a local "pickAlbume"
 * broadcast when tapped. Every other entry loads its image through Glide and shows the not_confirm
 * label with a fixed caption. Like the product grid, binding the sixth item from the end sends
 * "get_store_products".
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Model.PAlbum;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.ShopKeeperEditProduct;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class ProductsGridAlbumAdapter extends RecyclerView.Adapter<ProductsGridAlbumAdapter.MyViewHolder> {
    private List<PAlbum> myAlbum;

    public Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView confirm;

        public MyViewHolder(View view) {
            super(view);

            img = (ImageView) view.findViewById(R.id.img);
            confirm=view.findViewById(R.id.not_confirm);
        }
    }


    public ProductsGridAlbumAdapter(List<PAlbum> albums, Context context) {
        this.myAlbum = albums;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.progrid_layout, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {

        final PAlbum detail = myAlbum.get(position);
        // Fires only when position equals size minus 6, for example position 4 of 10 items, so an
        // album with fewer than 6 entries never sends it.
        if(position+6==getItemCount()){
            Intent intent=new Intent("get_store_products");
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }


        // Each branch sets both the label's visibility and the image, because holders are recycled
        // between the placeholder and real images.
        if(detail.getId().equals("0")){
            holder.confirm.setVisibility(View.GONE);
            holder.img.setImageDrawable(context.getResources().getDrawable(R.drawable.adpic));
        }else{
            holder.confirm.setText("حذف تصویر");
            holder.confirm.setVisibility(View.VISIBLE);
            Glide.with(context).load(userInfo.getBaseUrl() + detail.getImg()).error(R.mipmap.noimage).into(holder.img);
        }
        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the placeholder reacts to a tap; taps on real images do nothing here.
                if(detail.getId().equals("0")){
                    Intent intent1=new Intent("pickAlbume");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent1);
                }
            }
        });
    }

    private void Edit(String id){
        Intent intent=new Intent(context, ShopKeeperEditProduct.class);
        intent.putExtra("id",Integer.parseInt(PersianNumber.ChangeToEnglish(id)));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return myAlbum.size();
    }


}
