/*
 * Lists the second-level categories under one parent, using the same row layout as the first
 * level. A tap opens ActivityProByCates with both category ids, "kate1" from the item's getCat()
 * and "kate2" from its getId(), and both titles, so the product screen knows the full path. As in
 * the first-level list, each bind rewrites the item's name to use the Persian yeh.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityProByCates;
import ir.rallevan.dieselmall.Model.Catgorytwo;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class KateTwoAdapter extends RecyclerView.Adapter<KateTwoAdapter.MyViewHolder> {

    public Context context;
    /**
     * The parent category's title is given at construction and passed on as "title1" with every
     * tap. It is not read from the items.
     */
    private String Kate1;
    private List<Catgorytwo> myCates;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            name=(TextView) view.findViewById(R.id.txtname);
            img=(ImageView) view.findViewById(R.id.img);
        }

    }

    public KateTwoAdapter(List<Catgorytwo> cates, Context context ,String _Kate1) {
        myCates=cates;
        this.context =context;
        Kate1=_Kate1;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View itemView=layoutInflater.inflate(R.layout.lay_cat_act,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Typeface FONT=Typeface.createFromAsset(context.getAssets(),"iransans.ttf");
        holder.name.setTypeface(FONT);
        final Catgorytwo detail=myCates.get(position);
        // The name in the Catgorytwo object is overwritten, so "title2" in the intent uses the
        // corrected spelling.
        detail.setCat1name(detail.getCat1name().replace("ي","ی"));
        holder.name.setText(detail.getCat1name());
        Glide.with(context)
                .load(userInfo.getBaseUrl()+detail.getImg())
                .into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,ActivityProByCates.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Both ids are converted from Persian to ASCII digits before parsing. A value that
                // is not numeric throws NumberFormatException on tap.
                intent.putExtra("kate1", Integer.parseInt(PersianNumber.ChangeToEnglish(detail.getCat())));
                intent.putExtra("kate2", Integer.parseInt(PersianNumber.ChangeToEnglish(detail.getId())));
                intent.putExtra("title1", Kate1);
                intent.putExtra("title2", detail.getCat1name());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myCates.size();
    }

}
