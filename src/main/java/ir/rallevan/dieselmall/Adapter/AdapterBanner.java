/*
 * Shows promotional banners in a RecyclerView, loading each image with Glide from the base URL
 * joined with the banner's path and falling back to a placeholder on error. Tapping a banner opens
 * the product list screen for that banner.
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

import ir.rallevan.dieselmall.ActivityProLists;
import ir.rallevan.dieselmall.Model.Banner;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class AdapterBanner extends RecyclerView.Adapter<AdapterBanner.MyViewHolder> {

    public Context context;
    private List<Banner> myBanners;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            img = (ImageView) view.findViewById(R.id.imgBanner);
        }
    }

    public AdapterBanner(List<Banner> myBanners, Context context) {
        this.myBanners = myBanners;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.lay_banner, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Banner detail = myBanners.get(position);
        // The image path from the banner is appended directly to userInfo's base URL.
        Glide.with(context)
                .load(userInfo.getBaseUrl() + detail.getImg())
                .error(R.mipmap.noimage)
                .into(holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product list receives code "103", the banner's id under "bnr" and a fixed
                // title.
                Intent intent = new Intent(context, ActivityProLists.class);
                // NEW_TASK is set because the stored context need not be an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("code", "103");
                intent.putExtra("bnr", detail.getId());
                intent.putExtra("title", "فروش ویژه");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return myBanners.size();
    }
}
