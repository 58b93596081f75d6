/*
 * Fetches the user's discount codes from the server and lists them, and pull-to-refresh reruns the
 * same request. GetKopons reads the registration from the local database; without one, both ids
 * stay 0 and the request is still sent. A success code of "200" builds a fresh adapter and toggles
 * the empty-list label, and any other code is shown as a message. The refresh spinner is turned on
 * before the request and off in every response, failure and exception path.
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

import ir.rallevan.dieselmall.Adapter.KoponsListAdapter;
import ir.rallevan.dieselmall.Model.Kopons;
import ir.rallevan.dieselmall.Model.KoponsResponse;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMyKopons extends AppCompatActivity {
    SwipeRefreshLayout refresh;
    RecyclerView myRec;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_kopons);

        // راست چین کردن صفحه
        final Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        getSupportActionBar().setTitle("کدهای تخفیف من");
        // The up arrow raises android.R.id.home, which onOptionsItemSelected maps to a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refresh = findViewById(R.id.refresh);
        myRec = findViewById(R.id.recycler);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetKopons();
            }
        });
        GetKopons();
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

    private void GetKopons() {
        try {
            // Both values stay 0 when no user is registered locally.
            int m = 0, id = 0;
            MyDatabaseHelper db = new MyDatabaseHelper(ActivityMyKopons.this);
            if (db.HaveRegister()) {
                m = db.GetOmKhor();
                // A non-numeric stored id makes parseInt throw; the outer catch then stops the
                // spinner and shows a generic error, and no request is made.
                id = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
            }
            // The spinner is also turned on for the first load from onCreate, not only for swipes.
            refresh.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<KoponsResponse> call = apiInterface.GetKopons("YOUR_API_KEY", id, m, id);
            call.enqueue(new Callback<KoponsResponse>() {
                @Override
                public void onResponse(Call<KoponsResponse> call, Response<KoponsResponse> response) {
                    View view = findViewById(android.R.id.content);
                    refresh.setRefreshing(false);
                    // A non-successful HTTP status only stops the spinner; nothing is shown to the
                    // user.
                    if (response.isSuccessful()) {
                        // The success field is a string, so the check is a string comparison with
                        // "200".
                        if (response.body().getSuccess().equals("200")) {
                            List<Kopons> kopons = response.body().getKopons();
                            KoponsListAdapter adapter = new KoponsListAdapter(kopons, ActivityMyKopons.this);
                            // A new layout manager and adapter are set on every refresh, so the
                            // list always shows only the latest response.
                            myRec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myRec.setAdapter(adapter);
                            // The empty label is shown exactly when the returned list has no
                            // codes.
                            findViewById(R.id.txt_empty).setVisibility(kopons.size() > 0 ? View.GONE : View.VISIBLE);
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getSuccess(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<KoponsResponse> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    refresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            View view = findViewById(android.R.id.content);
            refresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }
}
