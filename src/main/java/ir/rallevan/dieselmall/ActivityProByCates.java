/*
 * Lists the products of one category pair, given by the kate1 and kate2 intent extras, in a sort
 * order chosen from a spinner. GetProByCates is the only fetch path. It runs on creation, on every
 * spinner selection and on swipe-to-refresh, and it sends the current sort index, both category
 * ids and, for a registered user, two values read from the local database. A successful reply
 * replaces mProduct and installs a new adapter. A toggle icon flips the "BIG" flag in a helper
 * database and rebuilds the adapter over the current list without fetching again.
 */
package ir.rallevan.dieselmall;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.Adapter.ProductListAdapter;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityProByCates extends AppCompatActivity {
    TextView title;
    ImageButton btnBack;
    RecyclerView myRec;
    SwipeRefreshLayout myRef;
    MaterialSpinner spinSort;
    /**
     * Category ids from the intent, 0 if absent; both are sent with every request.
     */
    int Kate1 = 0, Kate2 = 0;
    String st1 = "", st2 = "";
    /**
     * Index of the chosen spinner item, sent unchanged. It therefore follows the order of the
     * items array: 0 newest, 1 name, 2 most discounts, 3 most viewed, 4 best selling.
     */
    int sort = 0;
    /**
     * Holds the last successful result. The view toggle reuses it, so it stays on screen until a
     * new "200" reply replaces it.
     */
    List<Product> mProduct = new ArrayList<>();
    ProductListAdapter mAdapter;
    MyDatabaseHelperHelp db;
    ImageView chngView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pro_by_cates);
        getSupportActionBar().hide();
        Kate1 = getIntent().getIntExtra("kate1", 0);
        Kate2 = getIntent().getIntExtra("kate2", 0);
        st1 = getIntent().getStringExtra("title1");
        st2 = getIntent().getStringExtra("title2");

        title = findViewById(R.id.txttitle);
        title.setText(st1 + " > " + st2);
        btnBack = findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        myRec = findViewById(R.id.myRecycler);
        myRef = findViewById(R.id.myRefcat);
        spinSort = findViewById(R.id.spinnerCat1);
        db = new MyDatabaseHelperHelp(ActivityProByCates.this);

        chngView = findViewById(R.id.chngView);
        // The icon reflects the stored "BIG" flag: the list icon when the flag is set, the stop
        // icon when it is cleared.
        if (db.HaveHelp("BIG")) {
            chngView.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
        } else {
            chngView.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_stop_24));
        }
        chngView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (db.HaveHelp("BIG")) {
                    db.DeleteHelp("BIG");
                    chngView.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_stop_24));
                } else {
                    db.InsertHelpData("BIG");
                    chngView.setImageDrawable(getResources().getDrawable(R.drawable.ic_listview));
                }
                // A new adapter makes the recycler create every row again after the flag changes.
                // Any exception here is ignored and the old adapter stays.
                try {
                    mAdapter = new ProductListAdapter(mProduct, ActivityProByCates.this);
                    myRec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    myRec.setAdapter(mAdapter);
                } catch (Exception ex) {

                }
            }
        });

        Typeface tf = Typeface.createFromAsset(getAssets(), "iransans.ttf");
        // The order of these entries defines the sort index that is sent to the server.
        String[] items = {"مرتبسازی بر اساس جدیدترین", "مرتبسازی بر اساس نام", "مرتبسازی بر اساس بیشترین تخفیفات", "مرتبسازی بر اساس پربازدیدترین", "مرتبسازی بر اساس پرفروشترین"};
        spinSort.setTypeface(tf);
        spinSort.setItems(items);
        spinSort.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Each selection fetches again, even when the same item is picked twice.
                sort = position;
                GetProByCates();
            }
        });
        myRef.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetProByCates();
            }
        });

        // The first load uses sort 0, before any spinner selection.
        GetProByCates();
    }

    /**
     * Fetches products for the current sort and category pair. The swipe indicator is stopped on
     * every reply, failure or exception, but the list changes only on a "200" reply.
     */
    private void GetProByCates() {
        try {
            // Guests send 0 for both values.
            int m = 0, id = 0;
            // This local MyDatabaseHelper is a different type from the MyDatabaseHelperHelp field
            // it shadows.
            MyDatabaseHelper db=new MyDatabaseHelper(ActivityProByCates.this);
            if(db.HaveRegister())
            {
                 m = db.GetOmKhor();
                 // The stored id may be written in Persian digits, so it is converted before
                 // parsing. A parse error jumps to the catch below, and no request is sent.
                 id = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // A fresh random number string is passed on every call.
            retrofit2.Call<Products> call = apiInterface.GetProductsByCategory("YOUR_API_KEY", Math.random() + "", sort, Kate1, Kate2,m,id);
            call.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View view = findViewById(android.R.id.content);
                    myRef.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // Success is signalled by a "200" string in the body, not by the HTTP
                        // status. Any other value is shown to the user as the message, while a
                        // non-2xx HTTP reply shows nothing.
                        if (response.body().getSuccess().equals("200")) {
                            mProduct = response.body().getProducts();
                            mAdapter = new ProductListAdapter(mProduct, ActivityProByCates.this);
                            myRec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myRec.setAdapter(mAdapter);
                        } else {

                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getSuccess(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    myRef.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), view, t.getMessage(), 0);
                }
            });
        } catch (Exception ex) {
            // Errors while building or sending the request are reported the same way as network
            // failures.
            View view = findViewById(android.R.id.content);
            myRef.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), view, ex.getMessage(), 0);
        }
    }
}
