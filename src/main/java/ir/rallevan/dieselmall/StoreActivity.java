/*
 * Shows one store's profile in three sections: a header (name, city, bio, image, star bar), a list
 * of contact and social links, and a three-column product grid. Each section is filled by its own
 * asynchronous Retrofit call, and each call swaps a content layout with a loading placeholder. The
 * store id comes from the launching intent; when it is missing, the store call supplies it and
 * then starts the contact and product calls. The contact strings filled by the metadata call are
 * read later by the click handler. Two tab buttons switch between contacts and products, and
 * products are fetched only when their tab is first opened.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;

import ir.rallevan.dieselmall.Adapter.ProductsGridAdapter;
import ir.rallevan.dieselmall.Model.Metum;
import ir.rallevan.dieselmall.Model.Metums;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.Model.Store;
import ir.rallevan.dieselmall.Model.StoreResponse;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One onClick serves every button registered in setClickListeners, branching on the view id.
 */
public class StoreActivity extends AppCompatActivity implements View.OnClickListener {
    SwipeRefreshLayout refresh;
    /**
     * A value of 0 or less means the store id is not known yet; GetStoreMetaData and GetProducts
     * return early until it is positive.
     */
    int id = 0;
    /**
     * Passed unchanged as the last argument of GetSingleStore; it is null when the intent has no
     * "user" extra.
     */
    String user = "";
    /**
     * Stays false until the first successful store response, and GetStoreData uses it to choose
     * between the full-header placeholder and the swipe spinner.
     */
    boolean loadFlag = false;
    /**
     * Set after the first successful product response so that switching back to the products tab
     * does not fetch the list again.
     */
    boolean productsLoadFlag = false;
    /**
     * True while the products tab is showing; it starts false, so the contact tab is the default.
     */
    boolean procustsSelected = false;
    /**
     * The contact values below are filled from metadata tags, and an empty string means "no link",
     * which makes onClick ignore that button. A tag missing from a later response leaves its old
     * value in place.
     */
    String tel = "";
    String mobile = "";
    String site = "";
    String app = "";
    String telegch = "";
    String telegid = "";
    String whatsapp = "";
    String instagram = "";
    String aparat = "";
    String rubika = "";
    String eeta = "";
    String sorosh = "";
    String address = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window size is fixed before the listeners are set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store);
        getSupportActionBar().hide();

        // Defaults to 0 when the extra is absent, which takes the "id unknown" path described on
        // the id field.
        id = getIntent().getIntExtra("id", 0);
        user = getIntent().getStringExtra("user");
        refresh = findViewById(R.id.refresh);
        // The listeners must be attached before the ads check below, because callOnClick only runs
        // onClick if btnListProduct already has this activity as its listener.
        setClickListeners();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the header and contacts every time, but reloads products
                // only while their tab is visible.
                GetStoreData();
                GetStoreMetaData();
                if (procustsSelected)
                    GetProducts();
            }
        });

        // With ads off, the products tab is opened at once through onClick, which sets
        // procustsSelected and calls GetProducts. The contact tab button is then hidden so the
        // user cannot switch back. If the id is still unknown here, that GetProducts call returns
        // early, and the store callback calls it again because procustsSelected is already true.
        if (!MainInfo.ads) {
            findViewById(R.id.btnListProduct).callOnClick();
            findViewById(R.id.btnListContact).setVisibility(View.GONE);
        }

        // When id is 0 or less, GetStoreMetaData does nothing here, and the store callback calls
        // it again once the id is known.
        GetStoreData();
        GetStoreMetaData();
    }

    /**
     * Fetches the store header with GetSingleStore(random string, id, user), fills the name, city,
     * bio, image and star width, and handles the loading placeholder on every outcome.
     */
    private void GetStoreData() {
        try {
            // On the first load the header is hidden behind its placeholder and no spinner is
            // shown. On later loads, such as a pull-to-refresh, the header stays visible and only
            // the swipe spinner turns.
            if (!loadFlag) {
                refresh.setRefreshing(false);
                findViewById(R.id.lay_title).setVisibility(View.GONE);
                findViewById(R.id.lay_title_load).setVisibility(View.VISIBLE);
            } else {
                refresh.setRefreshing(true);
                findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
                findViewById(R.id.lay_title_load).setVisibility(View.GONE);
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The first argument is a new Math.random() string on each call, so no two requests
            // carry the same value.
            Call<StoreResponse> call = apiInterface.GetSingleStore("" + Math.random(), id, user);

            call.enqueue(new Callback<StoreResponse>() {
                @Override
                public void onResponse(Call<StoreResponse> call, Response<StoreResponse> response) {
                    // The spinner is cleared on every response, whether or not it succeeded.
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // Success is decided by the body's success field equal to "200", not only
                        // by the HTTP status. Any other value is shown as a toast below.
                        if (response.body().getSuccess().equals("200")) {
                            Store store = response.body().getStore();

                            // With no id from the intent, the returned store's id is adopted and
                            // the skipped contact and product loads are started. Once id is
                            // positive this branch is not entered again.
                            if (id <= 0) {
                                id = store.getId();
                                GetStoreMetaData();
                                if (procustsSelected)
                                    GetProducts();
                            }

                            ((TextView) findViewById(R.id.name)).setText(store.getName());
                            ((TextView) findViewById(R.id.location)).setText(store.getCity());
                            ((TextView) findViewById(R.id.bio)).setText(store.getBio());

                            // The image URL is the base URL joined with the store's image path;
                            // the noimage resource is shown if loading fails.
                            Glide.with(StoreActivity.this)
                                    .load(userInfo.getBaseUrl() + store.getImg())
                                    .error(R.mipmap.noimage)
                                    .into(((ImageView) findViewById(R.id.img)));

                            // the star bar is 118dp wide at the full score of 5
                            LinearLayout layStart = findViewById(R.id.laystartcounter);
                            // The star bar's width scales linearly with the score. For example, a
                            // score of 4 gives 4 * 118 / 5 = 94.4 dp; on a screen with density 2.0
                            // applyDimension returns 188.8, and the int cast keeps 188 px.
                            ViewGroup.LayoutParams params = layStart.getLayoutParams();
                            // The current measured height is written back unchanged so that only
                            // the width changes.
                            int height = layStart.getHeight();
                            float value = store.getScore() * 118.0f / 5.0f;
                            DisplayMetrics metrics = getResources().getDisplayMetrics();
                            int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, metrics);
                            params.height = height;
                            params.width = width;
                            layStart.setLayoutParams(params);

                            // From here on, GetStoreData takes the refresh branch and keeps the
                            // header visible.
                            loadFlag = true;

                            // The header is revealed after 600 ms, the same delay the contact and
                            // product sections use.
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
                                    findViewById(R.id.lay_title_load).setVisibility(View.GONE);
                                }
                            }, 600);
                        } else {
                            // Server-side failure: the header is shown at once, and the raw
                            // success code appears as the toast text.
                            findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
                            findViewById(R.id.lay_title_load).setVisibility(View.GONE);
                            Toast.makeText(StoreActivity.this, response.body().getSuccess(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // HTTP error status: the placeholder is removed without any message.
                        findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
                        findViewById(R.id.lay_title_load).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<StoreResponse> call, Throwable t) {
                    findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
                    findViewById(R.id.lay_title_load).setVisibility(View.GONE);
                    Toast.makeText(StoreActivity.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    refresh.setRefreshing(false);
                }
            });
        } catch (Exception x) {
            findViewById(R.id.lay_title).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_title_load).setVisibility(View.GONE);
            Toast.makeText(this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            refresh.setRefreshing(false);
        }
    }

    /**
     * Fetches the store's tagged contact values with GetStoreData(random string, id), saves them
     * in the fields, and labels the matching buttons.
     */
    private void GetStoreMetaData() {
        try {
            // Without an id nothing is requested; the store callback calls this method again once
            // it learns the id.
            if (id <= 0)
                return;
            findViewById(R.id.lay_contact).setVisibility(View.GONE);
            findViewById(R.id.lay_contact_load).setVisibility(View.VISIBLE);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Metums> call = apiInterface.GetStoreData("" + Math.random(), id);

            call.enqueue(new Callback<Metums>() {
                @Override
                public void onResponse(Call<Metums> call, Response<Metums> response) {
                    if (response.isSuccessful()) {
                        // Any HTTP success reveals the contact layout after 600 ms, even when the
                        // success code is not "200".
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.lay_contact).setVisibility(View.VISIBLE);
                                findViewById(R.id.lay_contact_load).setVisibility(View.GONE);
                            }
                        }, 600);

                        if (response.body().getSuccess().equals("200")) {
                            List<Metum> list = response.body().getMetum();
                            if (list != null)
                                for (int i = 0; i < list.size(); i++) {
                                    // Each value is passed through PersianNumber.ChangeToEnglish
                                    // before it is stored or displayed.
                                    String value = PersianNumber.ChangeToEnglish(list.get(i).getValue());
                                    // A value made only of spaces counts as empty. For example, "
                                    // " has length 0 after spaces are removed, so it becomes "".
                                    // Only space characters are stripped this way.
                                    if (value.replace(" ", "").length() < 1) value = "";
                                    // Tags that match no case are ignored. Each matched tag
                                    // overwrites its field, so when a tag appears twice the last
                                    // one wins.
                                    switch (list.get(i).getTag()) {
                                        // Phone numbers, the site and the address are shown as raw
                                        // text; the link tags below show a fixed label instead.
                                        case "CAL_TEL":
                                            tel = value;
                                            ((Button) findViewById(R.id.cal_tel)).setText(tel);
                                            break;
                                        case "CAL_MBL":
                                            mobile = value;
                                            ((Button) findViewById(R.id.cal_mbl)).setText(mobile);
                                            break;
                                        case "SITE":
                                            site = value;
                                            ((Button) findViewById(R.id.site)).setText(site);
                                            break;
                                        // For link-type tags, a non-empty value gets a fixed label
                                        // and an empty value clears the button text.
                                        case "ANDRAPP":
                                            app = value;
                                            if (app.length() > 0)
                                                ((Button) findViewById(R.id.app)).setText("دانلود اپلیکیشن");
                                            else
                                                ((Button) findViewById(R.id.app)).setText("");
                                            break;
                                        case "TLG_CHNL":
                                            telegch = value;
                                            if (telegch.length() > 0)
                                                ((Button) findViewById(R.id.tlg_chnl)).setText("کانال تلگرام");
                                            else
                                                ((Button) findViewById(R.id.tlg_chnl)).setText("");
                                            break;
                                        case "TLG_ID":
                                            telegid = value;
                                            if (telegid.length() > 0)
                                                ((Button) findViewById(R.id.tlg_id)).setText("آیدی تلگرام");
                                            else
                                                ((Button) findViewById(R.id.tlg_id)).setText("");
                                            break;
                                        case "WHATSAPP":
                                            whatsapp = value;
                                            if (whatsapp.length() > 0)
                                                ((Button) findViewById(R.id.wats)).setText("پیام در واتساپ");
                                            else
                                                ((Button) findViewById(R.id.wats)).setText("");
                                            break;
                                        case "INSTAGRAM":
                                            instagram = value;
                                            if (instagram.length() > 0)
                                                ((Button) findViewById(R.id.insta)).setText("رفتن به پیج اینستاگرام");
                                            else
                                                ((Button) findViewById(R.id.insta)).setText("");
                                            break;
                                        case "APARAT":
                                            aparat = value;
                                            if (aparat.length() > 0)
                                                ((Button) findViewById(R.id.aparat)).setText("دیدن کانال آپارات");
                                            else
                                                ((Button) findViewById(R.id.aparat)).setText("");
                                            break;
                                        case "RUBIKA":
                                            rubika = value;
                                            if (rubika.length() > 0)
                                                ((Button) findViewById(R.id.rubika)).setText("رفتن به روبیکا");
                                            else
                                                ((Button) findViewById(R.id.rubika)).setText("");
                                            break;
                                        case "EETA":
                                            eeta = value;
                                            if (eeta.length() > 0)
                                                ((Button) findViewById(R.id.eeta)).setText("رفتن به ایتا");
                                            else
                                                ((Button) findViewById(R.id.eeta)).setText("");
                                            break;
                                        case "SOROSH":
                                            sorosh = value;
                                            if (sorosh.length() > 0)
                                                ((Button) findViewById(R.id.sorosh)).setText("رفتن به سروش");
                                            else
                                                ((Button) findViewById(R.id.sorosh)).setText("");
                                            break;
                                        case "ADDRESS":
                                            address = value;
                                            ((TextView) findViewById(R.id.address)).setText(address);
                                            break;
                                        // The working hours are only displayed; they are not
                                        // stored in a field and have no click action.
                                        case "WORKTIME":
                                            ((TextView) findViewById(R.id.worktime)).setText(value);
                                            break;
                                    }
                                }
                        } else {
                            // Server-side failure: contacts are shown at once, and the success
                            // code appears as the toast text.
                            findViewById(R.id.lay_contact).setVisibility(View.VISIBLE);
                            findViewById(R.id.lay_contact_load).setVisibility(View.GONE);
                            Toast.makeText(StoreActivity.this, response.body().getSuccess(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // HTTP error status: the placeholder is removed without any message.
                        findViewById(R.id.lay_contact).setVisibility(View.VISIBLE);
                        findViewById(R.id.lay_contact_load).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Metums> call, Throwable t) {
                    findViewById(R.id.lay_contact).setVisibility(View.VISIBLE);
                    findViewById(R.id.lay_contact_load).setVisibility(View.GONE);
                    Toast.makeText(StoreActivity.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception x) {
            // Exceptions thrown before the callback restore the contact layout and show the fixed
            // error toast.
            findViewById(R.id.lay_contact).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_contact_load).setVisibility(View.GONE);
            Toast.makeText(this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fetches the store's products with GetStoreProducts(random string, id) and binds them to the
     * product RecyclerView.
     */
    private void GetProducts() {
        try {
            // Without an id nothing is requested; the store callback calls this method again if
            // the products tab is showing.
            if (id <= 0)
                return;
            findViewById(R.id.lay_product).setVisibility(View.GONE);
            findViewById(R.id.lay_product_load).setVisibility(View.VISIBLE);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Products> call = apiInterface.GetStoreProducts("" + Math.random(), id);
            call.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    if (response.isSuccessful()) {
                        // Any HTTP success reveals the product grid after 600 ms, even when the
                        // success code is not "200".
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
                                findViewById(R.id.lay_product_load).setVisibility(View.GONE);
                            }
                        }, 600);
                        if (response.body().getSuccess().equals("200")) {
                            // Marked as loaded before the list is bound, so a later tab switch
                            // does not start another request.
                            productsLoadFlag = true;
                            List<Product> list = response.body().getProducts();
                            // A new adapter replaces the previous one on every successful load,
                            // and the grid is laid out in three columns.
                            ProductsGridAdapter adapter = new ProductsGridAdapter(list, StoreActivity.this);
                            RecyclerView recyclerView = findViewById(R.id.lay_product);
                            recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
                            recyclerView.setAdapter(adapter);
                        } else {
                            // Server-side failure: the grid is shown at once, and the success code
                            // appears as the toast text.
                            findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
                            findViewById(R.id.lay_product_load).setVisibility(View.GONE);
                            Toast.makeText(StoreActivity.this, response.body().getSuccess(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
                        findViewById(R.id.lay_product_load).setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
                    findViewById(R.id.lay_product_load).setVisibility(View.GONE);
                    Toast.makeText(StoreActivity.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception x) {
            // Exceptions thrown before the callback restore the grid layout and show the fixed
            // error toast.
            findViewById(R.id.lay_product).setVisibility(View.VISIBLE);
            findViewById(R.id.lay_product_load).setVisibility(View.GONE);
            Toast.makeText(this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Routes every contact button, the back button and both tab buttons to onClick.
     */
    private void setClickListeners() {
        findViewById(R.id.btnBack).setOnClickListener(this);
        findViewById(R.id.cal_tel).setOnClickListener(this);
        findViewById(R.id.cal_mbl).setOnClickListener(this);
        findViewById(R.id.site).setOnClickListener(this);
        findViewById(R.id.app).setOnClickListener(this);
        findViewById(R.id.tlg_chnl).setOnClickListener(this);
        findViewById(R.id.tlg_id).setOnClickListener(this);
        findViewById(R.id.wats).setOnClickListener(this);
        findViewById(R.id.insta).setOnClickListener(this);
        findViewById(R.id.aparat).setOnClickListener(this);
        findViewById(R.id.rubika).setOnClickListener(this);
        findViewById(R.id.eeta).setOnClickListener(this);
        findViewById(R.id.sorosh).setOnClickListener(this);
        findViewById(R.id.address).setOnClickListener(this);

        findViewById(R.id.btnListContact).setOnClickListener(this);
        findViewById(R.id.btnListProduct).setOnClickListener(this);
    }

    /**
     * Opens the link with an ACTION_VIEW intent in a new task. Any exception, such as no app being
     * able to handle the URI, is swallowed, so the tap simply does nothing.
     */
    private void OpenContact(String link) {
        try {
            Intent goto_web = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
            goto_web.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goto_web);
        } catch (Exception he) {
        }
    }

    @Override
    public void onClick(View view) {
        // Each contact case acts only when its saved value is non-empty, so buttons do nothing
        // until the metadata call has filled them.
        switch (view.getId()) {
            case R.id.site:
                if (site.length() > 0)
                    OpenContact("http://" + site);
                break;
            case R.id.cal_mbl:
                if (mobile.length() > 0)
                    OpenContact("tel:" + mobile);
                break;
            case R.id.cal_tel:
                if (tel.length() > 0)
                    OpenContact("tel:" + tel);
                break;
            case R.id.aparat:
                // The remaining link values are used as given, so they must already be full URIs
                // for the intent to resolve.
                if (aparat.length() > 0)
                    OpenContact("" + aparat);
                break;
            case R.id.app:
                if (app.length() > 0)
                    OpenContact(app);
                break;
            case R.id.tlg_chnl:
                if (telegch.length() > 0)
                    OpenContact(telegch);
                break;
            case R.id.tlg_id:
                if (telegid.length() > 0)
                    OpenContact(telegid);
                break;
            case R.id.wats:
                if (whatsapp.length() > 0)
                    OpenContact("" + whatsapp);
                break;
            case R.id.insta:
                if (instagram.length() > 0)
                    OpenContact(instagram);
                break;
            case R.id.rubika:
                if (rubika.length() > 0)
                    OpenContact("" + rubika);
                break;
            case R.id.eeta:
                if (eeta.length() > 0)
                    OpenContact("" + eeta);
                break;
            case R.id.sorosh:
                if (sorosh.length() > 0)
                    OpenContact("" + sorosh);
                break;
            case R.id.btnBack:
                finish();
                break;
            case R.id.btnListContact:
                // The guard makes a tap on the tab that is already active do nothing.
                if (procustsSelected) {
                    procustsSelected = false;
                    findViewById(R.id.layListContact).setVisibility(View.VISIBLE);
                    findViewById(R.id.layListProduct).setVisibility(View.GONE);
                    // The tab highlight tint is applied only on API 21 and later; older devices
                    // keep the default button look.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById(R.id.btnListContact).setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
                        findViewById(R.id.btnListProduct).setBackgroundTintList(getResources().getColorStateList(R.color.grey_80));
                    }
                }
                break;
            case R.id.btnListProduct:
                if (!procustsSelected) {
                    procustsSelected = true;
                    findViewById(R.id.layListProduct).setVisibility(View.VISIBLE);
                    findViewById(R.id.layListContact).setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        findViewById(R.id.btnListProduct).setBackgroundTintList(getResources().getColorStateList(R.color.colorPrimary));
                        findViewById(R.id.btnListContact).setBackgroundTintList(getResources().getColorStateList(R.color.grey_80));
                    }
                    // Products are fetched only the first time their tab opens; after that, they
                    // reload only through pull-to-refresh while the tab is showing.
                    if (!productsLoadFlag)
                        GetProducts();
                }
                break;
        }
    }
}
