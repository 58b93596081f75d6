/*
 * Shows social-network icons loaded from the server and opens each icon's link in an external
 * viewer when tapped. Binding loads the Social item's image path appended to userInfo's base URL,
 * with a placeholder on failure. The click handler reads the link at tap time, adds a scheme when
 * none is present and starts an ACTION_VIEW intent.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Model.Social;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

public class AdapterSocial extends RecyclerView.Adapter<AdapterSocial.MyViewHolder> {
    private List<Social> mySocial;
    public Context context;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image,imageremove;
        public MyViewHolder(View view) {
            super(view);
                image = (ImageView)view.findViewById(R.id.imgBanner);
        }
    }
    public AdapterSocial(List<Social> mySocial, Context context) {
        this.mySocial = mySocial;
        this.context = context;
    }
    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_social, parent, false);
        return new MyViewHolder(itemView);
    }
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final Social detail = mySocial.get(position);
        try {
            // Load errors are swallowed so a bad image never stops binding, and the noimage_found
            // drawable covers a failed download.
            Glide.with(context).load(userInfo.getBaseUrl() + detail.getSocial_img()).error(R.mipmap.noimage_found).into(holder.image);
        } catch (Exception ignored) {
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    String url = detail.getSociallink();
                    if (url.length() > 3 && url != null) {
                        if (url.contains("http://")||url.contains("https://")) {

                        }
                        else
                            url="http://"+url;
                        Uri webpage = Uri.parse(url);
                        Intent in = new Intent(Intent.ACTION_VIEW, webpage);
                        context.startActivity(in);
                    }
                } catch (Exception ex) {
                    // Any failure, such as no app able to view the link, is shown as a toast with
                    // the exception message instead of ending the click with an exception.
                    Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
                }
            }
        });
    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mySocial.size();
    }
}
