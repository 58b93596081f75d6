/*
 * Shows a paged list of products for one brand, fetched from the server with Retrofit into a
 * RecyclerView. onCreate reads the brand, id, name and image from the intent and loads page 0.
 * Reaching the bottom of the list bumps the page and requests the next one, and a swipe-to-refresh
 * cancels any pending call and starts again from page 0. The shared fields page, loading and
 * finished tie the callbacks together. loading blocks overlapping requests, finished stops paging
 * after an empty page, and page is rolled back when a later page fails so the same page is asked
 * for again.
 */
package ir.rallevan.dieselmall;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Adapter.ProductListAdapter;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductsByBrand extends AppCompatActivity {
    SwipeRefreshLayout refresh;
    RecyclerView myRec;
    ProgressBar progress;
    /**
     * brand and id come from intent extras, default to 0 when absent, and are sent unchanged with
     * every page request.
     */
    int brand = 0, id = 0;
    String name = "", img = "";
    /**
     * Zero-based page index. Page 0 replaces the list; any higher page is appended.
     */
    int page = 0;
    /**
     * loading is true from just before the request is enqueued until a callback runs. finished
     * becomes true once the server returns an empty page and is cleared only by a refresh.
     */
    boolean loading = false, finished = false;
    List<Product> mProduct = new ArrayList<>();
    ProductListAdapter mAdapter;
    /**
     * Kept so that a refresh can cancel the request still in flight before starting over.
     */
    Call<Products> pCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_products_by_brand);
        brand = getIntent().getIntExtra("brand", 0);
        id = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");
        img = getIntent().getStringExtra("img");
        // getStringExtra returns null for a missing extra, so both values are forced to "" before
        // they reach the title and the image URL concatenation.
        if (name == null) name = "";
        if (img == null) img = "";

        // راست چین کردن صفحه
        final Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        getSupportActionBar().setTitle(name);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ((TextView) findViewById(R.id.name)).setText(name);
        // The image path from the intent is appended to the server base URL; a failed load,
        // including an empty path, shows the noimage placeholder.
        Glide.with(this).load(userInfo.getBaseUrl() + img).error(R.mipmap.noimage).into((ImageView) findViewById(R.id.img));

        progress = findViewById(R.id.progress);
        progress.setVisibility(View.GONE);
        refresh = findViewById(R.id.refresh);
        myRec = findViewById(R.id.myRecycler);
        mAdapter = new ProductListAdapter(mProduct, ProductsByBrand.this);
        myRec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        myRec.setAdapter(mAdapter);
        myRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // صفحه بعد وقتی به انتهای لیست رسیدیم
                if (!recyclerView.canScrollVertically(1) && !loading && !finished && mProduct.size() > 0) {
                    page++;
                    GetProducts();
                }
            }
        });
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The cancelled call's onFailure returns early, so it cannot undo this reset.
                // loading is cleared here because the cancelled call will never clear it, and
                // GetProducts would otherwise return immediately.
                if (pCall != null) pCall.cancel();
                loading = false;
                page = 0;
                finished = false;
                GetProducts();
            }
        });
        GetProducts();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void GetProducts() {
        try {
            // A second call while one request is pending does nothing.
            if (loading) return;
            loading = true;
            // The page is captured so each callback knows which page it answered, even if a
            // refresh has reset page in the meantime.
            final int mpage = page;
            if (mpage == 0) {
                // The first page shows the swipe spinner; later pages show the progress bar at the
                // bottom.
                refresh.setRefreshing(true);
            } else {
                progress.setVisibility(View.VISIBLE);
            }
            // Unregistered users send 0 for both values. The stored id goes through
            // ChangeToEnglish before parseInt, and a parse failure lands in the catch block below.
            int m = 0, user = 0;
            MyDatabaseHelper db = new MyDatabaseHelper(ProductsByBrand.this);
            if (db.HaveRegister()) {
                m = db.GetOmKhor();
                user = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            pCall = apiInterface.ProductsByBrands("YOUR_API_KEY", brand, m, user, id, mpage);
            pCall.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View view = findViewById(android.R.id.content);
                    loading = false;
                    refresh.setRefreshing(false);
                    progress.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // Success is signalled by the string "200" in the body. Any other value is
                        // shown to the user as the message text.
                        if (response.body().getSuccess().equals("200")) {
                            List<Product> list = response.body().getProducts();
                            // Page 0 replaces everything and redraws the whole list. A later page
                            // inserts after the current end. For example, with 20 items and a page
                            // of 10, notifyItemRangeInserted(20, 10) is called.
                            if (mpage == 0) {
                                mProduct.clear();
                                mProduct.addAll(list);
                                mAdapter.notifyDataSetChanged();
                                if (list.size() <= 0)
                                    ShowMessage.MessageShow(getApplicationContext(), view, "محصولی برای این برند ثبت نشده است.", 2);
                            } else {
                                int start = mProduct.size();
                                mProduct.addAll(list);
                                mAdapter.notifyItemRangeInserted(start, list.size());
                            }
                            // An empty page, whether it is the first or a later one, stops further
                            // scroll-triggered paging.
                            if (list.size() <= 0) finished = true;
                        } else {
                            // The failed page number is given back so the next scroll asks for it
                            // again.
                            if (mpage > 0) page--;
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getSuccess(), 0);
                        }
                    } else if (mpage > 0) page--;
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    // A cancel comes from onRefresh, which has already reset the state, so nothing
                    // here may touch it.
                    if (call.isCanceled()) return;
                    View view = findViewById(android.R.id.content);
                    loading = false;
                    if (mpage > 0) page--;
                    refresh.setRefreshing(false);
                    progress.setVisibility(View.GONE);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            // Reached when something fails before the request is enqueued, such as the id parse.
            // Clearing loading lets the user try again.
            View view = findViewById(android.R.id.content);
            loading = false;
            refresh.setRefreshing(false);
            progress.setVisibility(View.GONE);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }
}
