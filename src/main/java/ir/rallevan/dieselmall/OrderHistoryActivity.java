/*
 * Shows the change history of one order in a pull-to-refresh list. The order id comes from the
 * launching intent's "oid" extra. prepare sets up the right-to-left action bar and starts the
 * first load. GetData asks the web service for that order's history with Retrofit and, on a "200"
 * success code, builds a new adapter with the returned list. The same GetData runs again on every
 * swipe, and the spinner state is set in each result path.
 */
package ir.rallevan.dieselmall;

import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Adapter.AdapterOrderHistory;
import ir.rallevan.dieselmall.Model.OrderHistory;
import ir.rallevan.dieselmall.Model.OrderHistoryResponse;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryActivity extends AppCompatActivity {

    AdapterOrderHistory mAdapter;
    int id;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    List<OrderHistory> mList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        // Defaults to 0 when the extra is missing, and that 0 is still sent to the service.
        id = getIntent().getIntExtra("oid", 0);
        prepare();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void prepare(){
        // Sets the layout direction from the fa locale so the screen is right-to-left before the
        // action bar is set up.
        Configuration conf = getResources().getConfiguration();
        conf.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        getSupportActionBar().setTitle("تاریخچه تغییرات سفارش");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable( getResources().getColor(R.color.colorPrimary) ));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refreshLayout = findViewById(R.id.refresh);
        recyclerView = findViewById(R.id.recycler);
        // The first load starts here, before the refresh listener is attached; later loads come
        // only from swipes.
        GetData();
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetData();
            }
        });
    }

    public void GetData() {
        try {
            refreshLayout.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // A new random string is sent with each request, so two calls for the same order never
            // carry identical parameters.
            Call<OrderHistoryResponse> call = apiInterface.GetOrderhistory("" + Math.random(), id);
            call.enqueue(new Callback<OrderHistoryResponse>() {
                @Override
                public void onResponse(Call<OrderHistoryResponse> call, Response<OrderHistoryResponse> response) {



                    // The spinner stops on any HTTP response. A non-2xx response does nothing
                    // else, so the list keeps what it showed before.
                    refreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {

                        // The body reports success as the string "200". Any other value is shown
                        // to the user as the message text, and btnLaqv is enabled.
                        if (response.body().getSuccess().equals("200")){
                            mList = response.body().getOrder_history();
                            // A new adapter and layout manager are set on every successful load,
                            // so the old list is replaced, not merged.
                            mAdapter = new AdapterOrderHistory(mList, OrderHistoryActivity.this);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(mAdapter);
                        }else {
                            findViewById(R.id.btnLaqv).setEnabled(true);
                            ShowMessage.MessageShow(OrderHistoryActivity.this, response.body().getSuccess(), 0);
                        }

                    }
                }
                @Override
                public void onFailure(Call<OrderHistoryResponse> call, Throwable t) {
                    refreshLayout.setRefreshing(false);
                    ShowMessage.MessageShow(OrderHistoryActivity.this, "خطایی رخ داده لطفا اتصال اینترنت را بررسی کنید و مجددا امتحان کنید", 0);
                }
            });

        }catch (Exception e){
            refreshLayout.setRefreshing(false);
            ShowMessage.MessageShow(OrderHistoryActivity.this, "خطایی رخ داده لطفا مجددا امتحان کنید یا با پشتیبانی تماس بگیرید.", 0);
        }
    }
}
