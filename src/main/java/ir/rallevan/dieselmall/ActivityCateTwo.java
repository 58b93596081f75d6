/*
 * Shows the subcategories of one parent category in a three-column grid. The parent id and the
 * title come from the launching intent. The screen is forced to right-to-left before the views are
 * wired. GetKateTwo loads the list from the web service once in onCreate and again on every
 * pull-to-refresh, and it owns the spinner: it turns the spinner on before the request and off in
 * every outcome. Each successful response replaces the layout manager and the adapter, so the grid
 * always holds exactly the latest list.
 */
package ir.rallevan.dieselmall;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Adapter.KateTwoAdapter;
import ir.rallevan.dieselmall.Model.Catgorytwo;
import ir.rallevan.dieselmall.Model.KateTwo;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCateTwo extends AppCompatActivity {
    SwipeRefreshLayout refresh;
    RecyclerView myRec;
    /**
     * Parent category id from the "kate1" extra. It is 0 when the extra is absent and is sent to
     * getKateTwo unchanged.
     */
    int kate1 = 0;
    /**
     * Used both as the action-bar title and as an adapter argument. It is never null after
     * onCreate, because a missing extra becomes "".
     */
    String title = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cate_two);
        kate1 = getIntent().getIntExtra("kate1", 0);
        title = getIntent().getStringExtra("title");
        if (title == null) title = "";

        // راست چین کردن صفحه
        final Configuration config = getResources().getConfiguration();
        // Switches the layout direction to that of the "fa" locale, which is right-to-left, and
        // pushes the change into this activity's resources.
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        // The theme must supply an action bar, since getSupportActionBar returns null without one.
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        refresh = findViewById(R.id.refresh);
        myRec = findViewById(R.id.recycler);
        // A swipe reissues the same request. The old items stay on screen until the new response
        // replaces the adapter.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetKateTwo();
            }
        });
        // The first load. refresh must already be assigned at this point, because GetKateTwo uses
        // it straight away.
        GetKateTwo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The Up arrow in the action bar acts like Back, which finishes this activity.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Sends the request asynchronously, and the callbacks arrive later on the main thread. A reply
     * counts as success only when the HTTP call succeeded and the body's success string equals
     * "200". Any other success string is shown to the user as the message. A non-2xx HTTP response
     * only stops the spinner.
     */
    private void GetKateTwo() {
        try {
            refresh.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<KateTwo> call = apiInterface.getKateTwo("YOUR_API_KEY", kate1);
            call.enqueue(new Callback<KateTwo>() {
                @Override
                public void onResponse(Call<KateTwo> call, Response<KateTwo> response) {
                    // The content root is the anchor view for any message this callback shows.
                    View view = findViewById(android.R.id.content);
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            List<Catgorytwo> cates = response.body().getCatgorytwo();
                            KateTwoAdapter adapter = new KateTwoAdapter(cates, ActivityCateTwo.this, title);
                            // The grid has three columns. For example, seven subcategories lay out
                            // as rows of 3, 3 and 1.
                            myRec.setLayoutManager(new GridLayoutManager(ActivityCateTwo.this, 3));
                            myRec.setAdapter(adapter);
                            // An empty list still installs its adapter, which clears the old
                            // items, and then the notice is shown.
                            if (cates.size() <= 0)
                                ShowMessage.MessageShow(getApplicationContext(), view, "زیر دسته ای برای این دسته بندی ثبت نشده است.", 2);
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getSuccess(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<KateTwo> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    refresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            // This catch sees only exceptions thrown while the client is built or the call is
            // enqueued. Errors inside the callbacks happen later and are not caught here.
            View view = findViewById(android.R.id.content);
            refresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }
}
