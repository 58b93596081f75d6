/*
 * Lets the user choose a delivery day and then a time slot, both listed from the local MainDb in
 * grid RecyclerViews. The choices themselves are read back from MainDb settings. A local broadcast
 * with action "date_selected" rebuilds the time list and marks the earlier confirmation invalid.
 * The OK button requires both "selected_date" and "selected_time" to be non-empty before it sets
 * "date_selected" to "true" and returns RESULT_OK. The receiver is registered in onCreate and
 * unregistered in onDestroy.
 */
package ir.rallevan.dieselmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Adapter.DatesAdapter;
import ir.rallevan.dieselmall.Adapter.TimesAdapter;
import ir.rallevan.dieselmall.Model.StringValue;
import ir.rallevan.dieselmall.myClasses.Globals;
import ir.rallevan.dieselmall.myClasses.MainDb;

import java.util.List;
import java.util.Locale;

public class SelectDeliveryDate extends AppCompatActivity {
    RecyclerView recyclerDates, recyclerTimes;
    List<StringValue> dates, times;
    DatesAdapter datesAdapter;
    TimesAdapter timesAdapter;
    MainDb mainDb;

    /**
     * Registered with LocalBroadcastManager in onCreate for the "date_selected" action, so it
     * needs mainDb and recyclerTimes to be set up before the first broadcast.
     */
    public BroadcastReceiver DateSelected = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // روز عوض شد: ساعت قبلی دیگر معتبر نیست
            mainDb.SetSetting("date_selected", "false");
            // Reloads the time slots from MainDb so the grid reflects whatever GetTimes now
            // returns for the new day.
            SetTimes();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_delivery_date);

        // راست چین کردن صفحه
        final Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        getSupportActionBar().setTitle("انتخاب زمان تحویل");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        mainDb = new MainDb(this);
        recyclerDates = findViewById(R.id.recycler_dates);
        recyclerTimes = findViewById(R.id.recycler_times);

        // The days are read once per activity creation and shown three to a row; only the times
        // are rebuilt later.
        dates = mainDb.GetDates();
        datesAdapter = new DatesAdapter(dates, SelectDeliveryDate.this);
        recyclerDates.setLayoutManager(new GridLayoutManager(SelectDeliveryDate.this, 3));
        recyclerDates.setAdapter(datesAdapter);
        // Called before the receiver is registered, so the first time list does not depend on a
        // broadcast.
        SetTimes();

        // An empty day list only shows a message; the activity stays open, and OK will then refuse
        // because no day can be chosen.
        if (dates.size() <= 0)
            Globals.ShowMessage(this, "زمانی برای تحویل تعریف نشده است.", 3, 1);

        // The application context and this exact receiver instance must be used again in onDestroy
        // to unregister it.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(DateSelected, new IntentFilter("date_selected"));

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The day is checked before the time, so only the first missing choice is
                // reported; an empty setting counts as not chosen.
                if (mainDb.GetSetting("selected_date").length() <= 0) {
                    Globals.ShowMessage(SelectDeliveryDate.this, "لطفا روز تحویل را انتخاب کنید.", 3, 0);
                    return;
                }
                if (mainDb.GetSetting("selected_time").length() <= 0) {
                    Globals.ShowMessage(SelectDeliveryDate.this, "لطفا ساعت تحویل را انتخاب کنید.", 3, 0);
                    return;
                }
                // This is the only place that sets the flag to "true". Changing the day sets it
                // back to "false", so a caller can tell a confirmed pair from a partial one.
                mainDb.SetSetting("date_selected", "true");
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * Each call builds a new list, adapter and two-column layout, replacing the previous ones
     * instead of updating them.
     */
    private void SetTimes() {
        times = mainDb.GetTimes();
        timesAdapter = new TimesAdapter(times, SelectDeliveryDate.this);
        recyclerTimes.setLayoutManager(new GridLayoutManager(SelectDeliveryDate.this, 2));
        recyclerTimes.setAdapter(timesAdapter);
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

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so that no broadcast can reach an activity being
        // torn down.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(DateSelected);
        super.onDestroy();
    }
}
