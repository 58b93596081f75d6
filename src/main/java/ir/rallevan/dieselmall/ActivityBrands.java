/*
 * Lists the brands for the brand id passed in the intent as a three-column grid loaded from the
 * server, and pull-to-refresh reloads it. Setup runs in onPostResume rather than onCreate and is
 * guarded by prepared, so it happens once per activity instance. GetData sends the stored
 * customer's omkhor value and numeric id, or zeros when no customer is stored, and rebuilds the
 * adapter on each successful reply.
 */
package ir.rallevan.dieselmall;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Adapter.BrandsAdapter;
import ir.rallevan.dieselmall.Model.Brand;
import ir.rallevan.dieselmall.Model.Brands;
import ir.rallevan.dieselmall.myClasses.Globals;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityBrands extends AppCompatActivity {
    SwipeRefreshLayout refresh;
    int brand;
    /**
     * Set after the first onPostResume so later resumes neither reapply setup nor refetch.
     */
    boolean prepared = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brands);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back button.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
    @Override
    protected void onPostResume() {
        super.onPostResume();
        if(!prepared) {
            // Brand id from the intent, 0 when absent; it is sent to the server and handed to the
            // adapter.
            brand = getIntent().getIntExtra("brand", 0);
            // راست چین کردن صفحه
            final Configuration config = getResources().getConfiguration();
            config.setLayoutDirection(new Locale("fa"));
            getResources().updateConfiguration(config, getResources().getDisplayMetrics());

             getSupportActionBar().setTitle(getString(R.string.brand1));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            refresh = (SwipeRefreshLayout) findViewById(R.id.refresh);
            // The first load happens here; later loads come only from the swipe gesture.
            GetData();

            refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    GetData();
                }
            });
            prepared = true;
        }
    }

    private void GetData(){
        try {
            int userId = 0, omkhor = 0;
            // بررسی وجود یا عدم وجود مشتری
            MyDatabaseHelper mc = new MyDatabaseHelper(this);
            // An unregistered user sends omkhor and userId as 0.
            if (mc.HaveRegister()) {
                omkhor = mc.GetOmKhor();
                // The stored id goes through PersianNumber.ChangeToEnglish before parsing; if it
                // still fails to parse, the outer catch shows an error and stops the spinner.
                userId = Integer.parseInt(PersianNumber.ChangeToEnglish(mc.GetId()));
            }
            refresh.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            apiInterface.GetBrands("YOUR_API_TOKEN", brand, omkhor, userId).enqueue(new Callback<Brands>() {
                @Override
                public void onResponse(Call<Brands> call, Response<Brands> response) {
                    // The spinner is stopped before any check, so it also turns off for an
                    // unsuccessful reply that shows nothing.
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            List<Brand> br = response.body().getBrands();
                            // A new adapter and grid manager are created on every successful load,
                            // replacing the previous list.
                            BrandsAdapter brAdapter = new BrandsAdapter(br, ActivityBrands.this, brand);
                            RecyclerView myrec = (RecyclerView) findViewById(R.id.recycler);
                            myrec.setLayoutManager(new GridLayoutManager(ActivityBrands.this, 3));
                            myrec.setAdapter(brAdapter);
                        } else {
                            // Any success code other than "200" is shown to the user as it is.
                            Globals.ShowMessage(ActivityBrands.this, response.body().getSuccess(), Toast.LENGTH_SHORT, 0);
                        }

                    }
                }

                @Override
                public void onFailure(Call<Brands> call, Throwable t) {
                    // The throwable's message is placed in front of the connection error text.
                    Globals.ShowMessage(ActivityBrands.this, t.getMessage() + "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", Toast.LENGTH_SHORT, 0);
                    refresh.setRefreshing(false);
                }
            });
        }catch (Exception ex){
            Globals.ShowMessage(this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT, 0);
            refresh.setRefreshing(false);
        }
    }
}
