/*
 * Shows the current customer's orders in a RecyclerView. Orders load on create, on
 * pull-to-refresh, and on resume when the static MainInfo.refresh flag is set. Each load reads the
 * customer id from MyDatabaseHelper.GetId and calls getMyOrders asynchronously. A reply whose
 * success field is "200" replaces the order list and installs a new adapter and layout manager.
 * The SwipeRefreshLayout spinner is the loading indicator: it is switched on before each request
 * and off in every callback and error path.
 */
package ir.rallevan.dieselmall;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Adapter.AdapterCustomerOrders;
import ir.rallevan.dieselmall.Model.CustomerOrder;
import ir.rallevan.dieselmall.Model.CustomerOrders;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityOrders extends AppCompatActivity {
    RecyclerView myrec;
    AdapterCustomerOrders mAdapter;
    List<CustomerOrder> myOrders ;
    ProgressBar progressBar;
    View parentLayout;
    SwipeRefreshLayout refresh;
    ImageButton bl;
    ImageButton br;
    ImageView imgtitle;
    TextView title;
    MyDatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orders);
        getSupportActionBar().hide();
        title = findViewById(R.id.txttitle);

        refresh = findViewById(R.id.pullToRefresh);
        progressBar = findViewById(R.id.progressBar);
        bl = findViewById(R.id.btnright);
        br = findViewById(R.id.btnleft);
        imgtitle = findViewById(R.id.imgtitle);
        // INVISIBLE rather than GONE keeps the header buttons' space, so the title stays where it
        // is.
        bl.setVisibility(View.INVISIBLE);
        br.setVisibility(View.INVISIBLE);
        myrec = findViewById(R.id.myrecycler);
        parentLayout = findViewById(android.R.id.content);

        title.setText("سفارشات من");
        title.setVisibility(View.VISIBLE);
        imgtitle.setVisibility(View.GONE);

        // A new helper is created for each load, and the id is read fresh each time rather than
        // cached.
        db = new MyDatabaseHelper(getApplicationContext());
        GetCustomerOrders(db.GetId());
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                    db = new MyDatabaseHelper(getApplicationContext());
                    GetCustomerOrders(db.GetId());

            }
        });
    }

    @Override
    protected void onPostResume() {
        // MainInfo.refresh is a static flag. Clearing it after the reload makes one setting
        // trigger exactly one reload on resume.
        if (MainInfo.refresh ){
            db = new MyDatabaseHelper(getApplicationContext());
            GetCustomerOrders(db.GetId());
            MainInfo.refresh = false;
        }
        super.onPostResume();
    }

    private void GetCustomerOrders(String cusid) {
        try{
            refresh.setRefreshing(true);
            APIInterface mInterface = APIClient.GetClient().create(APIInterface.class);
            // Arguments are a fixed key string, a random decimal string such as "0.58…", and the
            // customer id from the local database.
            Call<CustomerOrders> call = mInterface.getMyOrders("API_KEY_PLACEHOLDER",Math.random()+"", cusid);
            call.enqueue(new Callback<CustomerOrders>() {
                @Override
                public void onResponse(Call<CustomerOrders> call, Response<CustomerOrders> response) {
                    refresh.setRefreshing(false);
                    // A non-2xx HTTP reply only stops the spinner. No message is shown and the
                    // current list stays.
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            // Clears the list the old adapter still holds before the reference
                            // moves to the new list from the response.
                            if (myOrders!= null)
                                myOrders.clear();
                            myOrders = response.body().getOrders();
                            // A new adapter and layout manager are built on each successful load,
                            // rather than the existing adapter being told the data changed.
                            mAdapter = new AdapterCustomerOrders(myOrders,getApplicationContext());
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
                            myrec.setLayoutManager(mLayoutManager);
                            myrec.setAdapter(mAdapter);
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطایی رخ داده لطفا بعدا امتحان کنید...", 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerOrders> call, Throwable t) {
                    refresh.setRefreshing(false);
                    // Any failure, whatever its cause, is reported as a connectivity message.
                    ShowMessage.MessageShow(getApplicationContext(), parentLayout, "  ظاهرا به اینترنت متصل نیستید  ", 0);
                }
            });
        }catch (Exception e){
            refresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "  خطا  "+ e.getMessage(), 0);
        }
    }
}
