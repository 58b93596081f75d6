/*
 * Shows slider banners whose image, target and optional countdown all come from each Slider's list
 * of tag/value meta entries. Binding picks the image and id from the meta and hides rows whose
 * image path is shorter than three characters. It styles the card flat or rounded by isInVitrin
 * and starts a per-row countdown when a positive timer tag is present. A tap dispatches on the
 * slider type to open an external link, the in-app browser, a video, a store or a category
 * listing, or to broadcast a product id. The two link types also report their URL through
 * GetViews.
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityBrowser;
import ir.rallevan.dieselmall.ActivityPlayVideo;
import ir.rallevan.dieselmall.ActivityProByCates;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Slider;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.StoreActivity;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AdapterSlider extends RecyclerView.Adapter<AdapterSlider.MyViewHolder> {
    private List<Slider> mySlider;
    public Context context;
    /**
     * Set once at construction and applied to every row: true draws cards with no corner radius
     * and no margins, false with radius 15 and 4-pixel margins.
     */
    private  boolean isInVitrin;
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public TextView txttimer;
        public CardView card;
        /**
         * This row's countdown and its state, so timers of several rows do not share one count.
         */
        CountDownTimer timer;
        int second=60,time=0;
        public MyViewHolder(View view) {
            super(view);
            img = (ImageView)view.findViewById(R.id.img);
            txttimer =(TextView)view.findViewById(R.id.txttimer);
            card =(CardView)view.findViewById(R.id.card);
        }
    }

    public AdapterSlider(List<Slider> sliders, Context context,boolean isInVitrin) {
        this.mySlider = sliders;
        this.context = context;
        this.isInVitrin =isInVitrin;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent,
                                           int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.lay_slider, parent, false);
        return new MyViewHolder(itemView);
    }
    /**
     * Sends a fire-and-forget GetViews request for the given URL, with a fresh Math.random()
     * string as the first argument each time. Both the response and any failure are ignored, and
     * exceptions while building the call are swallowed, so a click never fails because of it.
     */
    public void GetViews(String myURL){

        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call2 = apiInterface.GetViews(Math.random()+"",myURL);
            call2.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                }
                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                }

            });
        } catch (Exception ex) {
        }
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        Typeface myFont = Typeface.createFromAsset(context.getAssets(), "iransans.ttf");
        holder.txttimer.setTypeface(myFont);
        if (isInVitrin){
            holder.card.setRadius(0.0f);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.card.getLayoutParams();
            p.setMargins(0, 0, 0, 0);
            holder.card.requestLayout();
        }
        else{
            holder.card.setRadius(15.0f);
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) holder.card.getLayoutParams();
            p.setMargins(4, 4, 4, 4);
            holder.card.requestLayout();
        }
        // Ticks once a second for ten minutes, then restarts itself, until the holder is bound
        // again.
        if (holder.timer!=null)
            holder.timer.cancel();
        // The recycled holder's previous countdown was just cancelled. The label is hidden on
        // every bind and shown again only for a positive timer tag, so a row never keeps another
        // slider's countdown.
        holder.txttimer.setVisibility(View.GONE);
        // A new timer is created on every bind, started or not, so the cancel above always reaches
        // this row's latest timer.
        holder.timer= new CountDownTimer(600000,1000) {

            @Override
            public void onTick(long l) {

                // second starts at 60, so the first tick shows 59. When second drops below zero it
                // wraps to 59 and time loses one, and time is shown as time/60 then time%60,
                // without zero padding. Example: time=90 shows 1:30:59 on the first tick, and
                // sixty ticks later shows 1:29:59.
                holder.second--;

                if (holder.second<0)
                {
                    holder.second=59;
                    holder.time--;
                }
                String timez=holder.time/60+":"+holder.time%60+":"+holder.second;
                // Digits are converted to Persian before display.
                holder.txttimer.setText(PersianNumber.ChangeToPersian(timez));
            }

            @Override
            public void onFinish() {

                try {
                    // Restarting keeps the ten-minute cycles going, and because second and time
                    // are not reset, the display carries on from where it was.
                    start();
                }
                catch (Exception ex)
                {

                }

            }
        };
        final Slider detail = mySlider.get(position);
        String img="";
        String id="";
        // All meta entries are scanned; for a repeated tag the last img or id value wins. Each
        // timer tag resets second to 60 and parses time afresh.
        for (int k=0;k<detail.getMeta().size();k++)
        {
            if (detail.getMeta().get(k).getTag().equals("img"))
            {
                img=detail.getMeta().get(k).getValue();
            }

            if (detail.getMeta().get(k).getTag().equals("id"))
            {
                id=detail.getMeta().get(k).getValue();
            }

            if (detail.getMeta().get(k).getTag().equals("timer"))
            {
                // A non-numeric timer value counts as no timer.
                holder.second=60;
                try {
                    holder.time = Integer.parseInt(detail.getMeta().get(k).getValue());
                }
                catch (Exception ex){holder.time=0;}
                // Only a positive count starts the countdown; zero, negative or unparseable values
                // leave the timer created but never started.
                if (holder.time>0)
                {
                    holder.txttimer.setVisibility(View.VISIBLE);
                    holder.timer.start();
                }
            }
        }
        // An image path shorter than three characters, including none at all, hides the row,
        // though it still counts in getItemCount.
        if (img.length()<3)
            holder.itemView.setVisibility(View.GONE);
        else
            holder.itemView.setVisibility(View.VISIBLE);

        try {
            // The img meta value is a path appended to userInfo's base URL; a failed load shows
            // the default product image.
            Glide.with(context).load(userInfo.getBaseUrl()+img).error(R.mipmap.default_products).into(holder.img);
        }
        catch (Exception ex){}

        // The id is copied into a final local because the anonymous listener cannot capture the
        // reassigned id variable.
        final String productId = id;
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String kat1="";
                int kate1=0;
                int kate2=0;
                // url starts as a one-character placeholder, so when no url tag exists the length
                // check below fails and the two link types open nothing.
                String url="O";
                switch (detail.getType())
                {
                    case "_app_":
                        try
                        {

                            for (int a=0;a<detail.getMeta().size();a++)
                            {
                                if (detail.getMeta().get(a).getTag().equals("url"))
                                {
                                    url=detail.getMeta().get(a).getValue();
                                }
                            }
                            if (url.length()>3 && url!= null && !url.contains("###")) {
                                if (url.contains("http://")||url.contains("https://")) {

                                }
                                else
                                    url="http://"+url;

                                Uri webpage = Uri.parse(url);
                                Intent in = new Intent(Intent.ACTION_VIEW, webpage);

                                // The view is reported before the external viewer starts. If no
                                // app can handle the intent, startActivity throws, and the catch
                                // shows the message as a toast.
                                GetViews(url);
                                context.startActivity(in);
                            }
                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "_site_":
                        try
                        {

                            for (int a=0;a<detail.getMeta().size();a++)
                            {
                                if (detail.getMeta().get(a).getTag().equals("url"))
                                {
                                    url=detail.getMeta().get(a).getValue();
                                }
                            }
                            if (url.length()>3 && url!= null && !url.contains("###")) {
                                if (url.contains("http://")||url.contains("https://")) {

                                }
                                else
                                    url="http://"+url;

                                // Same URL rules as the external case, but the page opens in
                                // ActivityBrowser; NEW_TASK lets startActivity work even when
                                // context is not an Activity.
                                Intent intent=new Intent(context,ActivityBrowser.class);
                                intent.putExtra("url",url);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                GetViews(url);
                                context.startActivity(intent);
                            }
                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "_vid_":
                        try
                        {

                            for (int a=0;a<detail.getMeta().size();a++)
                            {
                                if (detail.getMeta().get(a).getTag().equals("url"))
                                {
                                    url=detail.getMeta().get(a).getValue();
                                }
                            }
                            // The url goes to ActivityPlayVideo as read, with none of the length,
                            // ### or scheme checks that the link types apply.
                            userInfo.setSeek(2);
                            Intent intent =new Intent(context, ActivityPlayVideo.class);
                            intent.putExtra("video",url);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "_store_":
                        {
                            int sid = 0;
                            String user="";
                            for (int i=0;i<detail.getMeta().size();i++)
                            {
                                // For a repeated id tag the last one wins. Spaces are removed and
                                // Persian digits converted before parsing, and an unparseable
                                // value leaves sid at 0 instead of stopping the click.
                                if (detail.getMeta().get(i).getTag().equals("id"))
                                {
                                    sid = 0;
                                    try {
                                        sid= Integer.parseInt(PersianNumber.ChangeToEnglish(detail.getMeta().get(i).getValue().replace(" ","")));
                                    }
                                    catch (Exception ex){}
                                }
                                else if (detail.getMeta().get(i).getTag().equals("user"))
                                {
                                    user=PersianNumber.ChangeToEnglish(detail.getMeta().get(i).getValue().replace(" ",""));
                                }
                            }
                            Intent intent =new Intent(context, StoreActivity.class);
                            intent.putExtra("id",sid);
                            intent.putExtra("user",user);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        break;
                    case "_cat_":
                        try
                        {
                            String kat2="";
                            for (int a=0;a<detail.getMeta().size();a++)
                            {
                                // Unlike the store case, a bad cat1 or cat2 number throws into the
                                // catch below, which shows a toast and opens nothing. Missing tags
                                // leave both ids at 0 and both titles empty.
                                if (detail.getMeta().get(a).getTag().equals("cat1"))
                                {
                                    kate1=Integer.parseInt(PersianNumber.ChangeToEnglish(detail.getMeta().get(a).getValue()));
                                }
                                if (detail.getMeta().get(a).getTag().equals("cat2"))
                                {
                                    kate2=Integer.parseInt(PersianNumber.ChangeToEnglish(detail.getMeta().get(a).getValue()));
                                }
                                if (detail.getMeta().get(a).getTag().equals("kat1"))
                                {
                                    kat1=detail.getMeta().get(a).getValue();
                                }
                                if (detail.getMeta().get(a).getTag().equals("kat2"))
                                {
                                    kat2=detail.getMeta().get(a).getValue();
                                }
                            }

                            Intent intent=new Intent(context,ActivityProByCates.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("kate1",kate1);
                            intent.putExtra("kate2",kate2);
                            intent.putExtra("title1",kat1);
                            intent.putExtra("title2",kat2);
                            context.startActivity(intent);
                        }
                        catch (Exception ex)
                        {
                            Toast.makeText(context,ex.getMessage(),Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "_product_":
                        // No activity is started here; a local broadcast with action getproduct
                        // carries the id found at bind time and leaves the navigation to a
                        // receiver of that action.
                        Intent broadcastIntent =new Intent("getproduct");
                        broadcastIntent.putExtra("id",productId);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
                        break;

                }
            }
        });
    }
    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return mySlider.size();
    }

}
