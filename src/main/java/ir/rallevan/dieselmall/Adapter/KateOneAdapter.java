/*
 * Lists top-level categories as a name with an image. A tap opens ActivityCateTwo for that
 * category's subcategories, passing the numeric category id as "kate1" and the name as "title".
 * The displayed name is normalised on each bind by changing the Arabic letter yeh to the Persian
 * yeh. That change is written back into the model object, so later reads of getCatname() also see
 * the Persian form.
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

import ir.rallevan.dieselmall.ActivityCateTwo;
import ir.rallevan.dieselmall.Model.Catgoryone;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class KateOneAdapter extends RecyclerView.Adapter<KateOneAdapter.MyViewHolder> {

    public Context context;
    private List<Catgoryone> myCates;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            name=(TextView) view.findViewById(R.id.txtname);
            img=(ImageView) view.findViewById(R.id.img);
        }

    }

    public KateOneAdapter(List<Catgoryone> cates, Context context) {
        myCates=cates;
        this.context =context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View itemView=layoutInflater.inflate(R.layout.lay_cat_act,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // A new Typeface is built from the asset file on every bind.
        Typeface FONT=Typeface.createFromAsset(context.getAssets(),"iransans.ttf");
        holder.name.setTypeface(FONT);
        final Catgoryone detail=myCates.get(position);
        // This mutates the shared Catgoryone instance, not just the displayed text. The title
        // passed in the click intent is therefore the normalised name.
        detail.setCatname(detail.getCatname().replace("ي","ی"));
        holder.name.setText(detail.getCatname());
        // No placeholder or error drawable is set, so a failed load leaves whatever the ImageView
        // already shows.
        Glide.with(context)
                .load( userInfo.getBaseUrl()+detail.getImg())
                .into(holder.img);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context,ActivityCateTwo.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The id is a string that may hold Persian digits. It is converted to ASCII digits
                // before parsing, and anything that is still not an integer makes parseInt throw
                // NumberFormatException when tapped.
                intent.putExtra("kate1", Integer.parseInt(PersianNumber.ChangeToEnglish(detail.getId())));
                intent.putExtra("title", detail.getCatname());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return myCates.size();
    }

}
