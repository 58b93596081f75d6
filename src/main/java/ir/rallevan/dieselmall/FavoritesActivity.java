/*
 * Shows the user's favourite products in a vertical list that can be refreshed by swiping.
 * onCreate sets up the right-to-left layout and the swipe listener, then calls GetFavorites once,
 * and each later swipe calls it again. GetFavorites reads the account from MyDatabaseHelper and
 * requests ProductsByFavorites. On a "200" success it builds a fresh ProductListAdapter for the
 * returned list, replacing any earlier one.
 */
package ir.rallevan.dieselmall;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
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
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoritesActivity extends AppCompatActivity {
    /**
     * Its spinner marks a request in progress; the response, failure and exception paths of
     * GetFavorites each turn it off.
     */
    SwipeRefreshLayout refresh;
    RecyclerView myRec;
    List<Product> mProduct = new ArrayList<>();
    ProductListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        // راست چین کردن صفحه
        final Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        getSupportActionBar().setTitle("علاقه مندی های من");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refresh = findViewById(R.id.refresh);
        myRec = findViewById(R.id.myRecycler);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads the whole list from the server.
                GetFavorites();
            }
        });
        GetFavorites();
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

    private void GetFavorites() {
        try {
            // Both stay 0 on a device with no registered account, and the request is still sent
            // with those zeros.
            int m = 0, id = 0;
            MyDatabaseHelper db = new MyDatabaseHelper(FavoritesActivity.this);
            if (db.HaveRegister()) {
                // GetOmKhor and GetId are read only when HaveRegister is true; the id is converted
                // to Latin digits before parsing, and a parse failure lands in the catch below.
                m = db.GetOmKhor();
                id = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
            }
            refresh.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Products> call = apiInterface.ProductsByFavorites("YOUR_API_KEY", id, m, id);
            call.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View view = findViewById(android.R.id.content);
                    refresh.setRefreshing(false);
                    // A non-2xx HTTP status only stops the spinner and shows nothing.
                    if (response.isSuccessful()) {
                        // success is compared as the string "200"; any other value is itself shown
                        // as the message.
                        if (response.body().getSuccess().equals("200")) {
                            mProduct = response.body().getProducts();
                            // A new adapter and layout manager are set on every successful load,
                            // so a refresh fully replaces the rows.
                            mAdapter = new ProductListAdapter(mProduct, FavoritesActivity.this);
                            myRec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myRec.setAdapter(mAdapter);
                            // An empty result still installs the empty adapter, clearing old rows,
                            // and then tells the user that no favourites have been added yet.
                            if (mProduct.size() <= 0)
                                ShowMessage.MessageShow(getApplicationContext(), view, "هنوز محصولی را به علاقه مندی های خود اضافه نکرده اید.", 2);
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getSuccess(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    refresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            // Covers a failure to parse the stored id or to set up the call; the spinner is
            // stopped here too.
            View view = findViewById(android.R.id.content);
            refresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }
}
