/*
 * Asks the web service for shipping options for the current basket and lists them. onCreate
 * serializes the MyBasket products to JSON once. Each GetShipping call first clears the stored
 * area, date and time and several MainDb settings, then sends that JSON. On a "200" reply the
 * screen may set "must_select_location" or "must_select_time" and shows the options through
 * AdapterShipping together with extra. If ordering is not allowed, it opens ActivityMess. If there
 * are no options, Fishin returns to the caller with zero prices.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;

import ir.rallevan.dieselmall.Adapter.AdapterShipping;
import ir.rallevan.dieselmall.Model.Shipping;
import ir.rallevan.dieselmall.Model.Shippings;
import ir.rallevan.dieselmall.myClasses.MainDb;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivityShipping extends AppCompatActivity {

    RecyclerView myrec;
    List<Shipping> shippings;
    AdapterShipping mAdapter;
    SwipeRefreshLayout refresh;
    String json;
    /**
     * The extra amount from the last response; it is passed to the adapter and to Fishin.
     */
    double extra = 0;
    View parentLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_shipping);

        refresh = findViewById(R.id.pullToRefresh);
        myrec = findViewById(R.id.myrecycler);

        // The JSON is built once, so each refresh sends the basket as it was when the screen
        // opened.
        json = new Gson().toJson(MyBasket.getProducts());

        GetShipping();

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetShipping();
            }
        });

    }

    private void GetShipping() {

        try {

            MainDb db = new MainDb(this);
            // Stored selections and flags are reset before each request, so the two "must_select"
            // flags only reflect the latest response.
            db.clearArea();
            db.clearDate();
            db.clearTime();

            db.SetSetting("must_select_location", "");
            db.SetSetting("must_select_time", "");
            db.SetSetting("selected_date", "");
            db.SetSetting("selected_time", "");
            db.SetSetting("point_selected", "");
            db.SetSetting("date_selected", "");
            db.SetSetting("cities", "");
            db.SetSetting("address", "");
            db.SetSetting("postal", "");


            refresh.setRefreshing(true);
            Retrofit retrofit = APIClient.GetClient();

            // creating an instance for ApiInterface.class
            APIInterface apiInterface = retrofit.create(APIInterface.class);

            Call<Shippings> call = apiInterface.GetShipping("YOUR_API_KEY", json);

            // finally performing the call
            call.enqueue(new Callback<Shippings>() {
                @Override
                public void onResponse(Call<Shippings> call, Response<Shippings> response) {

                    refresh.setRefreshing(false);

                    if (response.isSuccessful()) {

                        if (response.body().getMessage().equals("200")) {

                            // When ordering is not allowed, the message screen is started and
                            // finish() is called; finish() only schedules the close, so the rest
                            // of this block still runs.
                            if(!response.body().isOrdering())
                            {
                                Intent intent = new Intent(ActivityShipping.this, ActivityMess.class);
                                intent.putExtra("title" , "پیام مهم");
                                intent.putExtra("message" , response.body().getOrdering_mes());
                                startActivity(intent);
                                finish();

                            }

                            // Old options are cleared before the list is replaced with the new
                            // one.
                            if (shippings != null) shippings.clear();

                            if (response.body().isMust_in_map())
                                new MainDb(ActivityShipping.this).SetSetting("must_select_location", "true");

                            if (response.body().isMust_date_time())
                                new MainDb(ActivityShipping.this).SetSetting("must_select_time", "true");

                            shippings = response.body().getShipping();
                            extra = response.body().getExtra();
                            mAdapter = new AdapterShipping(shippings, ActivityShipping.this.getApplicationContext(), ActivityShipping.this, extra);
                            myrec.setLayoutManager(new LinearLayoutManager(ActivityShipping.this.getApplicationContext()));
                            myrec.setAdapter(mAdapter);


                            // With no options at all, the screen returns to the caller right away
                            // through Fishin.
                            if (shippings.size() <= 0) {

                                Fishin();

                            }

                        } else
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطایی رخ داده لطفا بعدا امتحان کنید...", Snackbar.LENGTH_LONG);

                    }
                }


                @Override
                public void onFailure(Call<Shippings> call, Throwable t) {
                    refresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), "  ظاهرا به اینترنت متصل نیستید  " + t.getMessage(), Snackbar.LENGTH_LONG);
                }


            });


        } catch (Exception ex) {

            // Catches errors thrown while clearing the database or building the call; errors
            // during the request arrive in onFailure.
            refresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), "  خطا  " + ex.getMessage(), Snackbar.LENGTH_LONG);
        }

    }

    /**
     * Returns RESULT_OK with an empty city, price and free both set to 0.0, and the extra from the
     * last response.
     */
    private void Fishin() {

        Intent result = new Intent();
        result.putExtra("city", "");
        result.putExtra("price", 0.0);
        result.putExtra("free", 0.0);
        result.putExtra("extra", extra);
        setResult(RESULT_OK, result);
        finish();

    }

}
