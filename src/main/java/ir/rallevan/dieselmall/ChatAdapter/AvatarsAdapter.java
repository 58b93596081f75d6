/*
 * Shows Avatar images the user picks from, keeping the selection in each Avatar's selected flag
 * inside the shared list. Binding colors a row's background from that flag. A tap on an image
 * clears every flag, sets the tapped one and rebinds all rows, so exactly one avatar is
 * highlighted after any tap.
 */
package ir.rallevan.dieselmall.ChatAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import ir.rallevan.dieselmall.ChatModel.Avatar;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.ChatAPIClient;

import java.util.List;

public class AvatarsAdapter extends RecyclerView.Adapter<AvatarsAdapter.MyViewHolder> {
    public Context context;
    private List<Avatar> myAvatars;


    public class MyViewHolder extends RecyclerView.ViewHolder {

        ConstraintLayout lay_back;
        CircleImageView img;


        public MyViewHolder(View view) {
            super(view);

            lay_back=view.findViewById(R.id.lay_back);
            img=view.findViewById(R.id.img);

        }
    }


    public AvatarsAdapter(List<Avatar> myAvatars, Context context) {
        this.myAvatars = myAvatars;
        this.context=context;
    }

    @Override
    public AvatarsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.avatars_layout, parent, false);

        return new AvatarsAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final AvatarsAdapter.MyViewHolder holder, final int position) {
        Avatar detail = myAvatars.get(position);


        try{
            // Builds the URL the same way as the other chat adapters: BASE_URL plus the avatar
            // path, with the man placeholder on error and any exception from starting the load
            // caught.
            Glide.with(context)
                    .load(ChatAPIClient.BASE_URL+detail.getAvatar())
                    .error(R.mipmap.man)
                    .into(holder.img);
        }catch (Exception e){

        }


        // Both branches set a color because holders are recycled; without the else, a reused row
        // would keep the highlight of an earlier avatar.
        if(detail.isSelected()){
            holder.lay_back.setBackgroundColor(context.getResources().getColor(R.color.colorPrimarylapLight));
        }else{
            holder.lay_back.setBackgroundColor(context.getResources().getColor(R.color.colorWhite));
        }

        holder.img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // For example, with five avatars and the third tapped, all five are cleared and
                // then index 2 is set, so only one stays highlighted; notifyDataSetChanged then
                // makes every visible row rebind its background.
                for (int i = 0; i < myAvatars.size(); i++) {
                    myAvatars.get(i).setSelected(false);
                }

                myAvatars.get(position).setSelected(true);
                notifyDataSetChanged();

            }
        });




    }

    @Override
    public int getItemCount() {
        return myAvatars.size();
    }

}
