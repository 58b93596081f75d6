/*
 * Shows the signed-in user's own store and a grid of its products, with menu actions to add
 * products or edit the store. On each resume the user id is read from the local database, and when
 * MainInfo.refresh is set a delayed GetStoreData call fetches the store; a "200" reply fills the
 * header and, for an enabled store, calls GetProducts for page 0. Later pages are requested when a
 * "get_store_products" local broadcast arrives, which advances page and calls GetProducts again.
 * The two methods share the paging fields page, finished and lastCount, which GetStoreData resets
 * so a swipe refresh starts again from page 0.
 */
package ir.rallevan.dieselmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Adapter.ProductsGridAdapter;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.Model.Store;
import ir.rallevan.dieselmall.Model.StoreResponse;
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

/**
 * Both on-screen buttons, btnAgain and btnAddShop, are routed through this activity's onClick.
 */
public class ShopKeeperActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Kept so GetStoreData can show or hide the first three items. If GetStoreData runs before the
     * menu is inflated, getItem throws a NullPointerException, which its catch block turns into a
     * toast and the retry button.
     */
    Menu myMenu;
    SwipeRefreshLayout refresh;
    /**
     * id is the user id read from the local database and sent with the store request; storeid
     * comes from the store reply and goes with product requests and the add-product screen.
     */
    int id = 0, storeid = 0;
    /**
     * Becomes true after a "200" or "202" store reply; after that, later failures leave the retry
     * button hidden.
     */
    boolean loadFlag = false;
    /**
     * Zero-based product page; GetStoreData resets it to 0 and each broadcast adds one.
     */
    int page = 0;
    List<Product> products = new ArrayList<>();
    /**
     * Set once a page reply is no larger than lastCount; while set, requests for pages above 0
     * return early without a network call.
     */
    boolean finished = false;
    int lastCount = 0;
    /**
     * Milliseconds to wait before the store request in onPostResume: 200 on the first load, then
     * 50 once GetStoreData has run.
     */
    long time = 200;
    /**
     * Kept so onDestroy can unregister the same receiver instance.
     */
    BroadcastReceiver storeProducts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the first onPostResume after creation load the store.
        MainInfo.refresh = true;

        // Forces the layout direction from a Persian locale, so views are laid out right to left.
        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        getSupportActionBar().setTitle("فروشگاه من");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        setContentView(R.layout.activity_shop_keeper);
        // Each "get_store_products" broadcast requests the next product page.
        LocalBroadcastManager.getInstance(this).registerReceiver(storeProducts = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                page++;
                GetProducts();
            }
        }, new IntentFilter("get_store_products"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(storeProducts);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.shop_menu, menu);
        myMenu = menu;
        // Hidden until a "200" reply for an enabled store makes them visible; the third one also
        // needs MainInfo.ads.
        myMenu.getItem(0).setVisible(false);
        myMenu.getItem(1).setVisible(false);
        myMenu.getItem(2).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {

            case R.id.menu_add:
                // Adding products is allowed only when MainInfo.add_shop is true; otherwise a
                // message says a store must be requested through support.
                if (MainInfo.add_shop) {
                    startActivity(new Intent(this, ShopKeeperAddProductActivity.class).putExtra("storeid", storeid));
                } else {
                    ShowMessage.MessageShow(this, "برای ایجاد فروشگاه از طریق تیکت پشتیبانی اقدام فرمایید.", 2);
                }
                return true;

            case R.id.menu_edit_shop:
                startActivity(new Intent(this, ShopKeeperRequestActivity.class).putExtra("edit", true));
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // Runs on every resume, so views, the product list and listeners are set up again each
        // time.
        refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);

        MyDatabaseHelper db = new MyDatabaseHelper(getApplicationContext());
        // The stored id must exist and not be "0"; its digits go through PersianNumber before
        // parsing, so Persian digits do not make parseInt fail.
        if (db.HaveRegister() && !(db.GetId().equals("0"))) {
            id = Integer.parseInt(PersianNumber.ChangeToEnglish(new MyDatabaseHelper(this).GetId()));
        } else {
            finish();
        }

        products = new ArrayList<>();

        findViewById(R.id.btnAgain).setOnClickListener(this);
        findViewById(R.id.btnAddShop).setOnClickListener(this);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetStoreData();
            }
        });

        // Reloads only when MainInfo.refresh is true. The flag is cleared here, so a later resume
        // reloads only if it has been set to true again.
        if (MainInfo.refresh) {
            refresh.setRefreshing(true);
            MainInfo.refresh = false;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetStoreData();
                }
            }, time);
        }
    }

    /**
     * Resets paging, then requests the store. The reply code picks the view: "200" shows the
     * store, "202" shows the request layout, and any other code is shown as a toast.
     */
    private void GetStoreData() {
        try {
            // The menu stays hidden while loading and is shown again only for an enabled store.
            myMenu.getItem(0).setVisible(false);
            myMenu.getItem(1).setVisible(false);
            myMenu.getItem(2).setVisible(false);
            time = 50;
            page = 0;
            finished = false;
            lastCount = 0;
            refresh.setRefreshing(true);
            findViewById(R.id.btnAgain).setVisibility(View.GONE);
            Call<StoreResponse> call = APIClient.GetClient().create(APIInterface.class).
                    GetMyStore(String.valueOf(Math.random()), id);
            call.enqueue(new Callback<StoreResponse>() {
                @Override
                public void onResponse(Call<StoreResponse> call, Response<StoreResponse> response) {

                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {

                            final Store store = response.body().getStore();
                            // Stored in the static MainInfo.store_temp.
                            MainInfo.store_temp = store;

                            storeid = store.getId();
                            ((TextView) findViewById(R.id.name)).setText(store.getName());
                            ((TextView) findViewById(R.id.location)).setText(store.getCity());
                            ((TextView) findViewById(R.id.bio)).setText(store.getBio());
                            Glide.with(ShopKeeperActivity.this).load(userInfo.getBaseUrl() + store.getImg()).error(R.mipmap.noimage)
                                    .into(((ImageView) findViewById(R.id.img)));

                            // star bar width scales with the score out of 5
                            LinearLayout ll = (LinearLayout) findViewById(R.id.laystartcounter);
                            ViewGroup.LayoutParams lp = ll.getLayoutParams();
                            int h = ll.getHeight();
                            int w = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                    (store.getScore() * 118 / 5), getResources().getDisplayMetrics());
                            lp.height = h;
                            lp.width = w;
                            ll.setLayoutParams(lp);

                            loadFlag = true;
                            // A disabled store shows only the notice. The menu stays hidden and no
                            // products are requested.
                            if (store.isDisable()){
                                findViewById(R.id.txtDisable).setVisibility(View.VISIBLE);
                                findViewById(R.id.layListProduct).setVisibility(View.GONE);
                            } else {
                                findViewById(R.id.txtDisable).setVisibility(View.GONE);
                                findViewById(R.id.layListProduct).setVisibility(View.VISIBLE);
                                myMenu.getItem(0).setVisible(true);
                                myMenu.getItem(1).setVisible(true);
                                if (MainInfo.ads)
                                    myMenu.getItem(2).setVisible(true);
                                // page is 0 here, so the first page shows the loading layout.
                                GetProducts();
                            }
                            findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.lay_request).setVisibility(View.GONE);

                        } else if (response.body().getSuccess().equals("202")) {
                            findViewById(R.id.lay_title).setVisibility(View.GONE);
                            findViewById(R.id.lay_request).setVisibility(View.VISIBLE);
                            loadFlag = true;
                        } else {
                            findViewById(R.id.lay_title).setVisibility(View.GONE);
                            findViewById(R.id.lay_request).setVisibility(View.GONE);
                            if (!loadFlag)
                                findViewById(R.id.btnAgain).setVisibility(View.VISIBLE);
                            // Unknown codes are shown as the raw code text.
                            Toast.makeText(ShopKeeperActivity.this, response.body().getSuccess(), Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        findViewById(R.id.lay_title).setVisibility(View.GONE);
                        findViewById(R.id.lay_request).setVisibility(View.GONE);
                        if (!loadFlag)
                            findViewById(R.id.btnAgain).setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(Call<StoreResponse> call, Throwable t) {
                    findViewById(R.id.lay_title).setVisibility(View.GONE);
                    findViewById(R.id.lay_request).setVisibility(View.GONE);
                    if (!loadFlag)
                        findViewById(R.id.btnAgain).setVisibility(View.VISIBLE);
                    // The failure text is appended to the exception message.
                    Toast.makeText(ShopKeeperActivity.this, t.getMessage() + "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.",
                            Toast.LENGTH_SHORT).show();
                    refresh.setRefreshing(false);
                }
            });
        } catch (Exception e) {
            findViewById(R.id.lay_title).setVisibility(View.GONE);
            findViewById(R.id.lay_request).setVisibility(View.GONE);
            if (!loadFlag)
                findViewById(R.id.btnAgain).setVisibility(View.VISIBLE);
            Toast.makeText(ShopKeeperActivity.this, e.getMessage() + "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.",
                    Toast.LENGTH_SHORT).show();
            refresh.setRefreshing(false);
        }
    }


    @Override
    public void onClick(View v) {
        // btnAgain retries the store load; btnAddShop opens the store request screen without the
        // edit extra.
        switch (v.getId()) {
            case R.id.btnAgain:
                GetStoreData();
                break;
            case R.id.btnAddShop:
                startActivity(new Intent(this, ShopKeeperRequestActivity.class));
                break;
        }
    }

    /**
     * Page 0 hides the grid behind the loading layout; later pages keep the grid visible and show
     * the swipe spinner instead.
     */
    private void GetProducts() {
        try {
            // Once finished is set, further broadcasts only reset the views.
            if (page > 0 && finished) {
                refresh.setRefreshing(false);
                findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
                findViewById(R.id.lay_product_load).setVisibility(View.GONE);
                return;
            }
            if (page < 1) {
                refresh.setRefreshing(false);
                findViewById(R.id.lay_product).setVisibility(View.GONE);
                findViewById(R.id.lay_product_load).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.lay_product_load).setVisibility(View.GONE);
                findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
                refresh.setRefreshing(true);
            }

            Call<Products> Pcall = APIClient.GetClient().create(APIInterface.class).GetMyStoreProducts(String.valueOf(Math.random()),
                    storeid, page);
            Pcall.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {

                        // The grid replaces the loading layout 600 ms after any successful HTTP
                        // reply, whatever its code.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
                                findViewById(R.id.lay_product_load).setVisibility(View.GONE);
                            }
                        }, 600);

                        if (response.body().getSuccess().equals("200")) {

                            // Example: the first page returns 12 items, so lastCount becomes 12;
                            // if the next page returns 12 or fewer, finished is set and later
                            // broadcasts stop at the early return.
                            List<Product> list = response.body().getProducts();
                            // The list is marked finished when a response is no longer than the
                            // largest one seen so far; otherwise lastCount records the new size.
                            if (lastCount >= list.size())
                                finished = true;
                            else
                                lastCount = list.size();

                            // The grid gets a new adapter and a three-column layout on each reply,
                            // so it shows only the list from the latest reply.
                            products = response.body().getProducts();
                            ProductsGridAdapter adapter = new ProductsGridAdapter(products, ShopKeeperActivity.this);
                            // The adapter is given the store id along with the list.
                            adapter.storeid = storeid;

                            RecyclerView rv = (RecyclerView) findViewById(R.id.lay_product);
                            rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                            rv.setAdapter(adapter);

                        } else {
                            // A non-"200" product reply leaves the current grid unchanged and
                            // shows the code as a toast.
                            Toast.makeText(ShopKeeperActivity.this, response.body().getSuccess(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // An HTTP error shows the grid area without changing its contents.
                        findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
                        findViewById(R.id.lay_product_load).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    refresh.setRefreshing(false);
                    findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
                    findViewById(R.id.lay_product_load).setVisibility(View.GONE);
                    Toast.makeText(ShopKeeperActivity.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            refresh.setRefreshing(false);
            findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_product_load).setVisibility(View.GONE);
            Toast.makeText(ShopKeeperActivity.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
        }
    }
}
