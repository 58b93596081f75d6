/*
 * Lists brands in a RecyclerView, each row showing the brand name and its image loaded with Glide
 * from the web service base URL. Tapping a row opens ProductsByBrand with the brand's name, image
 * path and id. It also passes the single brand value given to the constructor, which is the same
 * for every row.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Model.Brand;
import ir.rallevan.dieselmall.ProductsByBrand;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class BrandsAdapter extends RecyclerView.Adapter<BrandsAdapter.MyViewHolder> {
    private List<Brand> list;
    private Context context;
    /**
     * This value is not read from the rows; every row forwards this same constructor value as the
     * "brand" extra.
     */
    private int brand;


    public BrandsAdapter(List<Brand> list, Context context, int brand) {
        this.list = list;
        this.context = context;
        this.brand = brand;

    }

    @Override
    public BrandsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_cat_act, parent, false);
        return new BrandsAdapter.MyViewHolder(itemView);

    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Brand detail = list.get(position);

        holder.name.setText(detail.getBrand());
        // The image URL is the base URL followed by the brand's relative image path. If the load
        // fails, the noimage placeholder is shown.
        Glide.with(context).load(userInfo.getBaseUrl()+detail.getImg()).error(R.mipmap.noimage).into(holder.img);
        holder.img.setVisibility(View.VISIBLE);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The receiving screen gets four extras: "brand" from the adapter field, plus
                // "name", "img" and "id" from the tapped Brand.
                context.startActivity(new Intent(context,ProductsByBrand.class).putExtra("brand",brand).
                        putExtra("name",detail.getBrand()).putExtra("img",detail.getImg()).putExtra("id",detail.getId()));
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);

            name = itemView.findViewById(R.id.txtname);
            img = itemView.findViewById(R.id.img);

        }
    }

}
