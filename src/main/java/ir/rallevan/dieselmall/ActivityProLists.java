/*
 * Shows a list of products loaded from the web service and picks which server query to run from
 * the extras of the launching intent. onCreate reads "sorting", "bnr", "code" and "title". When
 * "sorting" is absent, "code" chooses the banner, sells or views loader; otherwise the
 * sorting-limited loader runs. Each loader reads the registration data from the local database,
 * enqueues a Retrofit call, and on success replaces pByList and installs a new adapter and layout
 * manager. Pull-to-refresh reruns the same loader. Two local broadcast receivers are registered in
 * onCreate and unregistered in onDestroy: one keeps the basket badge current and the other closes
 * the screen.
 */
package ir.rallevan.dieselmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Adapter.ProductListAdapter;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityProLists extends AppCompatActivity implements View.OnClickListener {
    ImageButton btnbasket, btnleft;
    RecyclerView recByList;
    ProductListAdapter adapterByList;
    TextView txtTitle;
    ImageView imgtitle;
    SwipeRefreshLayout pullToRefresh;
    /**
     * Each successful response replaces this list outright; results are never appended to earlier
     * ones.
     */
    List<Product> pByList = new ArrayList<Product>();
    TextView txtnotif;
    /**
     * onCreate overwrites this default with the "code" extra, so the launching intent must carry
     * "code" whenever it gives no "sorting", because listType.equals is then called on it.
     */
    String listType = "1";
    /**
     * Sent unchanged to the sells, views and off queries; nothing in this class changes it.
     */
    int mojudi = -10000;
    /**
     * Holds -150 when the intent has no "sorting" extra, and that value selects the code-based
     * loaders.
     */
    int sorting = 0;
    /**
     * Read from the "bnr" extra (0 when absent) and sent only by GetbyBanner.
     */
    int bannerid = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_lists);
        getSupportActionBar().hide();

        // -150 is both the default for a missing extra and the marker tested below, so a caller
        // must not pass -150 as a real sort value.
        sorting = getIntent().getIntExtra("sorting", -150);
        bannerid = getIntent().getIntExtra("bnr", 0);

        listType = getIntent().getStringExtra("code");
        txtnotif = (TextView) findViewById(R.id.txtnotif);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        imgtitle = (ImageView) findViewById(R.id.imgtitle);
        txtTitle = (TextView) findViewById(R.id.txttitle);
        txtTitle.setText(getIntent().getStringExtra("title"));
        txtTitle.setVisibility(View.VISIBLE);
        imgtitle.setVisibility(View.GONE);

        // The field btnbasket is bound to the view with id btnleft, and the field btnleft to id
        // btnright; onClick tests R.id.btnleft, so the basket button is the one with id btnleft.
        btnbasket = (ImageButton) findViewById(R.id.btnleft);
        // The basket button is hidden whenever MainInfo.isAds() returns true.
        if (MainInfo.isAds())
            btnbasket.setVisibility(View.GONE);
        btnleft = (ImageButton) findViewById(R.id.btnright);
        btnbasket.setOnClickListener(this);
        btnleft.setImageResource(R.drawable.ic_back_white_24dp);
        // The badge shows the basket count in Persian digits and is hidden when the basket is
        // empty, using the same rule as mMessageReceiver.
        if (MyBasket.getSize() != 0) {
            txtnotif.setText(PersianNumber.ChangeToPersian("" + MyBasket.getSize()));
            txtnotif.setVisibility(View.VISIBLE);
        } else
            txtnotif.setVisibility(View.GONE);

        recByList = (RecyclerView) findViewById(R.id.myRecycler);

        // Example: no "sorting" extra and code "101" runs GetbySell, while sorting 3 runs
        // GetbySell1 whatever the code is. A code other than "101", "102" or "103" sends no
        // request and the list stays empty.
        if (sorting == -150) {
            if (listType.equals("103"))
                GetbyBanner();
            else if (listType.equals("101"))
                GetbySell();
            else if (listType.equals("102"))
                GetbySellView();
        } else
            GetbySell1();

        // Refresh repeats exactly the branch chosen in onCreate; keep the two blocks in step.
        // Each loader stops the spinner started by the pull gesture when its request ends.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (sorting == -150) {
                    if (listType.equals("103"))
                        GetbyBanner();
                    else if (listType.equals("101"))
                        GetbySell();
                    else if (listType.equals("102"))
                        GetbySellView();
                } else
                    GetbySell1();
            }
        });

        //notif
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver,
                new IntentFilter("basketnotif"));
        // Both receivers are registered on the application context's LocalBroadcastManager, and
        // onDestroy must unregister them from the same one.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mCompletOrder,
                new IntentFilter("complete"));
    }

    /**
     * Closes this screen and returns to the previous activity on the back stack.
     */
    public void serchClick(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the basket button is handled; a click on any other view does nothing.
        if (v.getId() == R.id.btnleft) {
            startActivity(new Intent(getApplicationContext(), ActivityBasket.class));
        }
    }

    /**
     * Starts the spinner, then sends omkhor and the user id, both 0 for an unregistered user. The
     * stored id is converted from Persian digits before parseInt, so a non-numeric id throws and
     * is reported by the catch below.
     */
    public void GetbySell1() {
        try {
            pullToRefresh.setRefreshing(true);
            MyDatabaseHelper helper = new MyDatabaseHelper(ActivityProLists.this);
            int omkhor = 0;
            int uid = 0;
            if (helper.HaveRegister()) {
                omkhor = helper.GetOmKhor();
                uid = Integer.parseInt(PersianNumber.ChangeToEnglish(helper.GetId()));
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // sorting is passed to the server exactly as it arrived in the intent.
            Call<Products> call = apiInterface.ProductsBySellsLimited("API_KEY_PLACEHOLDER", sorting, omkhor, uid);
            ////enqueue : dar pas zaminei ke be samte server miravad
            call.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    // The activity's root content view is the anchor on which ShowMessage displays
                    // its message.
                    View contextView = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // The body's success field must be "200" or "201"; any other value is
                        // shown to the user as the message text.
                        if (response.body().getSuccess().equals("200") || response.body().getSuccess().equals("201")) {
                            pByList = response.body().getProducts();
                            adapterByList = new ProductListAdapter(pByList, ActivityProLists.this);
                            // A new adapter and a linear layout manager are installed on each load
                            // instead of updating the old adapter.
                            recByList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recByList.setAdapter(adapterByList);
                        } else
                            ShowMessage.MessageShow(getApplicationContext(), contextView, response.body().getSuccess(), 0);
                    } else {
                        // For an HTTP error status, the message includes response.toString() so
                        // the code and URL are visible.
                        ShowMessage.MessageShow(getApplicationContext(), contextView, "  خطا...!  " + response.toString(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View contextView = findViewById(android.R.id.content);
                    // A network or parsing failure also stops the spinner, so the pull gesture
                    // does not stay stuck in refreshing.
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), contextView, t.getMessage(), 0);
                }
            });

        } catch (Exception e) {
            // This catch handles only errors raised while building the request; errors inside the
            // callbacks happen later and are not caught here.
            View contextView = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), contextView, e.getMessage(), 0);
        }
    }

    /**
     * Follows the same flow as GetbySell1 but queries by bannerid, and the spinner starts after
     * the database read.
     */
    public void GetbyBanner() {
        try {
            MyDatabaseHelper helper = new MyDatabaseHelper(ActivityProLists.this);
            int uid = 0;
            int omkhor = 0;
            if (helper.HaveRegister()) {
                omkhor = helper.GetOmKhor();
                uid = Integer.parseInt(PersianNumber.ChangeToEnglish(helper.GetId()));
            }

            pullToRefresh.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Products> call = apiInterface.ProductsByBanner("BANNER_API_KEY_PLACEHOLDER", (int) (Math.random()), bannerid, omkhor, uid);
            //enqueue : dar pas zaminei ke be samte server miravad
            call.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View contextView = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200") || response.body().getSuccess().equals("201")) {
                            pByList = response.body().getProducts();
                            adapterByList = new ProductListAdapter(pByList, ActivityProLists.this);
                            recByList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recByList.setAdapter(adapterByList);
                        } else
                            ShowMessage.MessageShow(getApplicationContext(), contextView, response.body().getSuccess(), 0);
                    } else {
                        ShowMessage.MessageShow(getApplicationContext(), contextView, "  خطا...!  " + response.toString(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View contextView = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), contextView, t.getMessage(), 0);
                }
            });

        } catch (Exception e) {
            View contextView = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), contextView, e.getMessage(), 0);
        }
    }

    /**
     * Does not start the spinner itself; on a refresh the pull gesture has already shown it, and
     * both callbacks stop it. Only "200" counts as success here.
     */
    public void GetbySell() {
        try {
            int omkhor = 0;
            int uid = 0;
            MyDatabaseHelper helper = new MyDatabaseHelper(ActivityProLists.this);
            if (helper.HaveRegister()) {
                omkhor = helper.GetOmKhor();
                uid = Integer.parseInt(PersianNumber.ChangeToEnglish(helper.GetId()));
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The random number is sent as a string, so each call carries a different value
            // alongside mojudi and omkhor.
            Call<Products> call = apiInterface.ProductsBySells("API_KEY_PLACEHOLDER", (Math.random()) + "", mojudi, omkhor);
            ////enqueue : dar pas zaminei ke be samte server miravad
            call.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View contextView = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            pByList = response.body().getProducts();
                            adapterByList = new ProductListAdapter(pByList, ActivityProLists.this);
                            recByList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recByList.setAdapter(adapterByList);
                        } else
                            ShowMessage.MessageShow(getApplicationContext(), contextView, response.body().getSuccess(), 0);
                    } else {
                        // HTTP errors show only a generic text here, without the response details.
                        ShowMessage.MessageShow(getApplicationContext(), contextView, "خطا...!", 0);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View contextView = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), contextView, t.getMessage(), 0);
                }
            });

        } catch (Exception e) {
            View contextView = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), contextView, e.getMessage(), 0);
        }
    }

    /**
     * Like GetbySell but queries by views, and shows the results in a two-column grid with an
     * adapter built on the application context rather than the activity.
     */
    public void GetbySellView() {
        try {
            int omkhor = 0;
            MyDatabaseHelper helper = new MyDatabaseHelper(ActivityProLists.this);
            int uid = 0;
            if (helper.HaveRegister()) {
                omkhor = helper.GetOmKhor();
                uid = Integer.parseInt(PersianNumber.ChangeToEnglish(helper.GetId()));
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Products> call = apiInterface.ProductsByViews("API_KEY_PLACEHOLDER", (Math.random()) + "", mojudi, omkhor);
            ////enqueue : dar pas zaminei ke be samte server miravad
            call.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View contextView = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            pByList = response.body().getProducts();
                            adapterByList = new ProductListAdapter(pByList, getApplicationContext());
                            recByList.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                            recByList.setAdapter(adapterByList);
                        } else
                            ShowMessage.MessageShow(getApplicationContext(), contextView, response.body().getSuccess(), 0);
                    } else {
                        ShowMessage.MessageShow(getApplicationContext(), contextView, "  خطا...!  ", 0);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View contextView = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), contextView, t.getMessage(), 0);
                }
            });

        } catch (Exception e) {
            View contextView = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), contextView, e.getMessage(), 0);
        }
    }

    /**
     * Queries the off endpoint with "0", mojudi, omkhor and uid. Unlike the other loaders, it
     * never touches the refresh spinner.
     */
    public void GetbyOffs() {
        try {
            MyDatabaseHelper helper = new MyDatabaseHelper(ActivityProLists.this);
            int omkhor = 0;
            int uid = 0;
            if (helper.HaveRegister()) {
                omkhor = helper.GetOmKhor();
                uid = Integer.parseInt(PersianNumber.ChangeToEnglish(helper.GetId()));
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Products> call = apiInterface.ProductsByOff("API_KEY_PLACEHOLDER", "0", mojudi, omkhor, uid);
            ////enqueue : dar pas zaminei ke be samte server miravad
            call.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View contextView = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            pByList = response.body().getProducts();
                            adapterByList = new ProductListAdapter(pByList, ActivityProLists.this);
                            recByList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recByList.setAdapter(adapterByList);
                        } else
                            ShowMessage.MessageShow(getApplicationContext(), contextView, response.body().getSuccess(), 0);
                    } else {
                        ShowMessage.MessageShow(getApplicationContext(), contextView, "  خطا...!  ", 0);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View contextView = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), contextView, t.getMessage(), 0);
                }
            });

        } catch (Exception e) {
            View contextView = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), contextView, e.getMessage(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops later broadcasts from reaching the receivers
        // of a destroyed screen and its views.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mCompletOrder);
        super.onDestroy();
    }

    //---------------------------------------------------------------badge
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (MyBasket.getSize() != 0) {
                txtnotif.setText(PersianNumber.ChangeToPersian("" + MyBasket.getSize()));
                txtnotif.setVisibility(View.VISIBLE);
            } else
                txtnotif.setVisibility(View.GONE);
        }
    };

    /**
     * A "complete" broadcast closes this list screen.
     */
    public BroadcastReceiver mCompletOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

}
