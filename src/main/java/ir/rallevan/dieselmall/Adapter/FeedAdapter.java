/*
 * Binds mixed feed items, which are Product records, into cards with a title, a location and an
 * image. The item's getClick() value picks the image source and fallback, and it decides whether a
 * tap does anything. Only items of type "product" open ActivityProSingle, and they pass all
 * product fields as intent extras. The adapter also records the most recently bound position so
 * callers can read it through getCurrent().
 */
package ir.rallevan.dieselmall.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.ActivityProSingle;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.R;
import ir.rallevan.dieselmall.webService.ChatAPIClient;
import ir.rallevan.dieselmall.webService.userInfo;

import java.text.DecimalFormat;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<FeedAdapter.MyViewHolder> {

    public Context context;
    private List<Product> myProcucts;
    /**
     * Set to the position of the last row bound. With recycling this follows scrolling, not the
     * row that is visible or selected.
     */
    private int current =0;
    static DecimalFormat formatter = new DecimalFormat("#.##");
    static DecimalFormat floatFormatter = new DecimalFormat("#.##");
    static DecimalFormat intFormatter = new DecimalFormat("#");

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView title,loc;
        ImageView img;

        public MyViewHolder(View view) {
            super(view);
            title=(TextView) view.findViewById(R.id.title);
            loc=(TextView) view.findViewById(R.id.location);
            img=(ImageView) view.findViewById(R.id.img);
        }

    }

    public FeedAdapter(List<Product> _products, Context context) {
        myProcucts=_products;
        this.context =context;
    }
    /**
     * Returns the position of the row bound most recently, or 0 if nothing has been bound yet.
     */
    public int getCurrent(){
        return  this.current;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View itemView=layoutInflater.inflate(R.layout.feed_layout,parent,false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        final Product detail=myProcucts.get(position);
        this.current=position;
        // Titles are parsed as HTML so markup in the text shows as styled spans. The flag overload
        // exists only from API 24, which is why older devices use the one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.title.setText(Html.fromHtml(detail.getTitle(), Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
        } else {
            // Android versions below Nougat (API level 24)
            holder.title.setText(Html.fromHtml(detail.getTitle()), TextView.BufferType.SPANNABLE);
        }
        holder.loc.setText(detail.getLoc());

        // A location that is empty or made only of spaces hides the view. For example, "  "
        // becomes "" after the spaces are removed, its length is 0, and the view is hidden.
        // Setting VISIBLE in the else branch undoes a hide left on a recycled holder.
        if(detail.getLoc().replace(" ","").length()<1){
            holder.loc.setVisibility(View.GONE);
        }else {
            holder.loc.setVisibility(View.VISIBLE);
        }

        // Items of type "person" load from the chat service base URL. If loading fails, they fall
        // back to a drawable chosen by userInfo.getSex(): 1 picks women and any other value picks
        // man. All other items load from userInfo.getBaseUrl() and fall back to default_products.
        if(detail.getClick().equals("person")){
            int sex= userInfo.getSex();
            int d=R.mipmap.man;
            if(sex==1)
                d=R.mipmap.women;

            Glide.with(context)
                    .load(ChatAPIClient.BASE_URL+detail.getImg())
                    .error(d)
                    .into(holder.img);
        }else {
            Glide.with(context)
                    .load(userInfo.getBaseUrl() + detail.getImg())
                    .error(R.mipmap.default_products)
                    .into(holder.img);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps on items of any other type are ignored. FLAG_ACTIVITY_NEW_TASK lets
                // startActivity work when the context is not an Activity.
                if(detail.getClick().equals("product")){
                    Intent intent = new Intent(context, ActivityProSingle.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("id",detail.getId());
                    intent.putExtra("name",detail.getPName());
                    intent.putExtra("price",detail.getPrice());
                    // The final price is the price minus the discount. For example, a price of
                    // 1000 with an off of 200 sends an endprice of 800.
                    intent.putExtra("endprice",detail.getPrice()-detail.getOff());
                    intent.putExtra("img",detail.getImg());
                    // The discount is sent as text with a trailing ".0" removed, whether the zero
                    // is a Western or a Persian digit. For example, "15.0" becomes "15", while
                    // "15.5" stays as it is.
                    intent.putExtra("off",(detail.getOff()+"").replaceAll("\\.0$","").replaceAll("\\.۰$",""));
                    intent.putExtra("stack",detail.getStack()+"");
                    intent.putExtra("cat1",detail.getCat1());
                    intent.putExtra("cat2",detail.getCat2());
                    intent.putExtra("up",detail.getUp()+"");
                    intent.putExtra("min",detail.getMin()+"");
                    intent.putExtra("unit",detail.getVahed()+"");
                    intent.putExtra("price2",detail.getPrice2());
                    intent.putExtra("type",detail.getType());
                    intent.putExtra("code",detail.getpCode());
                    intent.putExtra("seen",detail.getP_views());
                    intent.putExtra("buys",detail.getP_orders());
                    intent.putExtra("box",detail.getBox());

                    context.startActivity(intent);
                }

            }
        });

    }

    @Override
    public int getItemCount() {
        return myProcucts.size();
    }

}
