/*
 * Renders a list of comments, each with its text, date, author name, avatar and a five-star
 * rating, and nests replies inside the parent row. Each bound row that has child comments gets a
 * new CommentsAdapter on its own inner RecyclerView, so the same binding logic repeats at every
 * depth of the thread. Whether a comment is a reply depends on its getCmid() value: that choice
 * decides whether the star row shows, which avatar is used and whether a fixed prefix goes in
 * front of the author name. The adapter keeps the given list and reads it by position; it does not
 * copy it.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Model.Comment;
import ir.rallevan.dieselmall.R;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.MyViewHolder> {

    public Context context;
    /**
     * Comments at this level of the thread. A nested adapter receives a parent comment's
     * getComments() list, so each level holds only its own direct children.
     */
    private List<Comment> myComments;

    /**
     * Keeps the views of one comment row. It includes an inner RecyclerView that shows that
     * comment's replies and the layout that holds the five stars.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder  {
        TextView name,date,txtComnt;
        ImageView starone,startwo,starthree,starfour,starfive;
        RecyclerView recyclerView;
        LinearLayout layStars;
        ImageView prof;

        public MyViewHolder(View view) {
            super(view);
            name=(TextView) view.findViewById(R.id.name);
            date=(TextView) view.findViewById(R.id.date);
            txtComnt=(TextView) view.findViewById(R.id.lblComment);
            starone=(ImageView)view.findViewById(R.id.starone);
            // The view id is spelled starwto in the layout, and this lookup has to match that
            // spelling.
            startwo=(ImageView)view.findViewById(R.id.starwto);
            starthree=(ImageView)view.findViewById(R.id.starthree);
            starfour=(ImageView)view.findViewById(R.id.starfour);
            starfive=(ImageView)view.findViewById(R.id.starfive);
           // The reply list is placed inside the item layout itself. Each row therefore carries a
           // full RecyclerView, which stays hidden when the comment has no children.
           recyclerView=(RecyclerView)view.findViewById(R.id.recycler);
            layStars=(LinearLayout) view.findViewById(R.id.laystar);
            prof=(ImageView)view.findViewById(R.id.img);
        }

    }

    public CommentsAdapter(List<Comment> _comments, Context context) {
        myComments=_comments;
        this.context =context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View itemView=layoutInflater.inflate(R.layout.comments,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        // The font is loaded from assets on every bind. Only the name, comment and date texts get
        // it.
        Typeface FONT=Typeface.createFromAsset(context.getAssets(),"iransans.ttf");
        holder.name.setTypeface(FONT);
        holder.txtComnt.setTypeface(FONT);
        holder.date.setTypeface(FONT);
        final Comment comment=myComments.get(position);

        holder.txtComnt.setText(comment.getComment());
        holder.date.setText(comment.getCdate());

        // A cmid above zero marks the comment as a reply. Replies hide the stars, show the admin
        // avatar and put a fixed prefix before the username. Zero or a negative value is treated
        // as a top-level customer comment.
        if(comment.getCmid()>0){
            holder.layStars.setVisibility(View.GONE);
            holder.prof.setImageDrawable(context.getResources().getDrawable(R.mipmap.admin));
            holder.name.setText("پاسخ توسط: "+comment.getUsername());
        }else{
            holder.layStars.setVisibility(View.VISIBLE);
            holder.prof.setImageDrawable(context.getResources().getDrawable(R.mipmap.customerss));
            holder.name.setText(comment.getUsername());
        }

        // Children are bound here by building a fresh CommentsAdapter and layout manager on every
        // bind. Replies of replies are handled the same way, because the nested adapter runs this
        // same method. If the list is empty, the inner list is hidden so a recycled row does not
        // keep showing another comment's replies.
        if(comment.getComments().size()>0){
            CommentsAdapter adapter =new CommentsAdapter(comment.getComments(),context);
            holder.recyclerView.setLayoutManager(new LinearLayoutManager(context));
            holder.recyclerView.setAdapter(adapter);

            holder.recyclerView.setVisibility(View.VISIBLE);
        }else{
            holder.recyclerView.setVisibility(View.GONE);
        }
        // Color the stars according to the rating
        int stars=comment.getStar();
        // For a rating of n, the first n stars get colorPrimary and the rest get the star color.
        // For example, 3 tints starone, startwo and starthree, and leaves starfour and starfive in
        // the star color. Values outside 1 to 5 match no case, so this bind sets no filter on any
        // star.
        switch (stars){
            case 1:
                holder.starone.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.startwo.setColorFilter(context.getResources().getColor(R.color.star));
                holder.starthree.setColorFilter(context.getResources().getColor(R.color.star));
                holder.starfour.setColorFilter(context.getResources().getColor(R.color.star));
                holder.starfive.setColorFilter(context.getResources().getColor(R.color.star));
                break;
            case 2:
                holder.starone.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.startwo.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.starthree.setColorFilter(context.getResources().getColor(R.color.star));
                holder.starfour.setColorFilter(context.getResources().getColor(R.color.star));
                holder.starfive.setColorFilter(context.getResources().getColor(R.color.star));
                break;
            case 3:
                holder.starone.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.startwo.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.starthree.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.starfour.setColorFilter(context.getResources().getColor(R.color.star));
                holder.starfive.setColorFilter(context.getResources().getColor(R.color.star));
                break;
            case 4:
                holder.starone.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.startwo.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.starthree.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.starfour.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.starfive.setColorFilter(context.getResources().getColor(R.color.star));
                break;
            case 5:
                holder.starone.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.startwo.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.starthree.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.starfour.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                holder.starfive.setColorFilter(context.getResources().getColor(R.color.colorPrimary));
                break;
        }

    }

    @Override
    public int getItemCount() {
        // The count covers only the comments at this level. Replies are counted by their own
        // nested adapters.
        return myComments.size();
    }



}
