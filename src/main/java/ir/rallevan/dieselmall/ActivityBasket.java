/*
 * Shows the basket held by MyBasket as a list with its total, discount and pre-discount sum, and
 * starts checkout from the save button. On creation it reads the device id and fires a Login
 * request that refreshes shop settings in MainInfo. It also empties the stored shipping choices in
 * MainDb so checkout begins fresh. A local broadcast named "basketchange" keeps totalprice and the
 * labels in step with basket edits. Checkout checks registration and the minimum order, then goes
 * to address confirmation either directly with a fixed extra price or after ActivityShipping
 * returns a rate, and a confirmed address closes this screen.
 */
package ir.rallevan.dieselmall;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;

import ir.rallevan.dieselmall.Adapter.BasketAdapter;
import ir.rallevan.dieselmall.Model.StoreLogin;
import ir.rallevan.dieselmall.myClasses.MainDb;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

/**
 * Clicks on the back and save buttons both arrive in onClick, which switches on the view id.
 */
public class ActivityBasket extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener{
    RecyclerView myRecycler;
    TextView txtEnd,txtOff,txtTotal,txtDetail,txtExtraprice,txtTotalByExtra;
    ImageButton btnback;
    Button btnSave;
    boolean taching = false;
    int mh;
    CountDownTimer myTimer;
    boolean OK=false;
    BasketAdapter bAdapter;
    ViewGroup.LayoutParams params;
    View parentLayout;
    /**
     * Basket total cached from MyBasket.GetTotal in onCreate and on every basketchange broadcast;
     * it is the price passed to ActivityAddressConfirm.
     */
    double totalprice = 0.0;
    /**
     * Shipping values returned by ActivityShipping; they stay 0.0 until that screen returns
     * RESULT_OK.
     */
    Double ShippingPrice =0.0,ShippingFree =0.0;
    /**
     * Pattern "#" prints a whole number with no grouping or decimals, so 12345.6 becomes "12346"
     * before PriceDecor.progress is applied.
     */
    static DecimalFormat formatter=new DecimalFormat("#");
    /**
     * Filled in onCreate before Login runs, because Login sends it; if reading ANDROID_ID throws,
     * the empty string is sent instead.
     */
    private String android_id = "";

    /**
     * Launches ActivityShipping; on RESULT_OK its result is chained into confirmAddress.
     */
    ActivityResultLauncher<Intent> GetShipping;
    ActivityResultLauncher<Intent> confirmAddress;

    /**
     * Registered in onCreate for the local "basketchange" action and removed in onDestroy; it
     * recomputes totals after the basket changes.
     */
    public BroadcastReceiver mCompletOrder = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // An empty basket disables the save button so checkout cannot start.
            if (MyBasket.getSize() < 1) {
                btnSave.setEnabled(false);
            }

            // totalprice has to be refreshed here as well, since it is what onClick and the
            // shipping callback forward to ActivityAddressConfirm.
            totalprice = MyBasket.GetTotal();
            Prices();
        }

    };


    /**
     * Launchers are registered in the constructor because registerForActivityResult must run
     * before the activity reaches STARTED; calling it later throws IllegalStateException.
     */
    public ActivityBasket(){
        GetShipping = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        // Missing extras fall back to 0.0, and a missing city to null.
                        ShippingPrice = data.getDoubleExtra("price",0.0);
                        ShippingFree = data.getDoubleExtra("free",0.0);
                        double ext = data.getDoubleExtra("extra",0.0);
                        String city = data.getStringExtra("city");
                        Intent intent = new Intent(getApplicationContext(), ActivityAddressConfirm.class);
                        intent.putExtra("price", totalprice);
                        intent.putExtra("shipping", ShippingPrice);
                        intent.putExtra("free",ShippingFree);
                        intent.putExtra("city",city);
                        intent.putExtra("extra",ext);
                        // The lambda reads confirmAddress only when it runs, after the constructor
                        // has assigned it, so registering GetShipping first is fine.
                        confirmAddress.launch(intent);
                    }
                });
        confirmAddress = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // A confirmed address closes the basket screen; any other result leaves
                        // the user here to try again.
                        finish();
                    }
                });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basket);
        getSupportActionBar().hide();
        try {
            android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }catch (Exception ex){}
        // Called after android_id is read, since the request carries it.
        Login();

        // Resets the saved shipping area, dates, times and related checkout settings to empty
        // strings so no choice from an earlier checkout carries over.
        MainDb maindb = new MainDb(this);
        // پاکسازی جدول منطقه ارسال
        maindb.clearArea();
        // زمانارسال
        maindb.clearDate();
        maindb.clearTime();
        maindb.SetSetting("must_select_location","");
        maindb.SetSetting("must_select_time","");
        maindb.SetSetting("selected_date","");
        maindb.SetSetting("selected_time","");
        maindb.SetSetting("point_selected","");
        maindb.SetSetting("date_selected","");
        maindb.SetSetting("cities","");
        maindb.SetSetting("address","");
        maindb.SetSetting("postal","");


        parentLayout = findViewById(android.R.id.content);
        myRecycler = (RecyclerView) findViewById(R.id.myRecycler);
        btnSave = (Button)findViewById(R.id.savekon);
        txtEnd = (TextView)findViewById(R.id.txtend);
        txtOff = (TextView)findViewById(R.id.txtoff);

        txtTotal = (TextView)findViewById(R.id.txttotal);
        params = btnSave.getLayoutParams();
        txtDetail = (TextView)findViewById(R.id.detail);
        txtExtraprice = (TextView)findViewById(R.id.txtextra);
        txtTotalByExtra = (TextView)findViewById(R.id.txtpricebyextra);
        btnback = (ImageButton)findViewById(R.id.btnright);
        btnback.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_primary_24dp));
        btnback.setOnClickListener(this);
        myRecycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        bAdapter = new BasketAdapter(MyBasket.getProducts(),getApplicationContext());
        myRecycler.setAdapter(bAdapter);

        // An empty basket starts with the save button disabled.
        if(MyBasket.getSize() < 1){
            btnSave.setEnabled(false);
        }

        totalprice = MyBasket.GetTotal();

        // The extra price and total-with-extra labels stay hidden; Prices does not fill them.
        txtExtraprice.setVisibility(View.GONE);
        txtTotalByExtra.setVisibility(View.GONE);
        Prices();
        btnSave.setOnClickListener(this);

        // The prompt pointing at the save button is shown only when the basket has items, since
        // the button is disabled otherwise, and SAVEORDER is stored so later visits skip it while
        // HaveHelp reports it.
        if(MyBasket.getSize() > 0) {
            MyDatabaseHelperHelp Mydb = new MyDatabaseHelperHelp(getApplicationContext());
            if (!Mydb.HaveHelp("SAVEORDER")) {
                new MaterialTapTargetPrompt.Builder(ActivityBasket.this)
                        .setTarget(btnSave)
                        .setPrimaryText("تایید سبد خرید")
                        .setSecondaryText("برای تایید سبد خرید این دکمه را بزنید.")
                        .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                        .setFocalColour(getResources().getColor(R.color.colorTransparent))
                        .show();
                Mydb.InsertHelpData("SAVEORDER");
            }
        }

        // Registered after the views are bound, because the receiver writes to btnSave and the
        // price labels.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mCompletOrder,new IntentFilter("basketchange"));


    }

    /**
     * Reads MyBasket directly rather than totalprice: the total with unit, the discount without
     * unit, and total plus discount with unit; a total of 90000 with GetOff of 10000 makes the
     * last label 100000 before decoration.
     */
    private void Prices(){
        txtEnd.setText(PriceDecor.progress(formatter.format(MyBasket.GetTotal())) + " "+ MainInfo.getUnit());
        txtOff.setText(PriceDecor.progress(formatter.format(MyBasket.GetOff())));
        txtTotal.setText(PriceDecor.progress(formatter.format(MyBasket.GetTotal() + MyBasket.GetOff()))+ " "+ MainInfo.getUnit());
    }


    /**
     * Sends a random number followed by "android" together with the device id; on an HTTP success
     * whose body reports "200" it copies the shop settings into MainInfo, which Prices and onClick
     * read later (unit, minimum buy, extra price, must-register flag). Failures and exceptions are
     * ignored, leaving MainInfo as it was.
     */
    public  void Login(){
        try{
            APIInterface api = APIClient.GetClient().create(APIInterface.class);
            double rand = Math.random();
            api.Login(rand + "android", android_id).enqueue(new Callback<StoreLogin>() {
                @Override
                public void onResponse(Call<StoreLogin> call, Response<StoreLogin> response) {
                   if(response.isSuccessful()){
                       if(response.body().getSuccess().equals("200")){
                              MainInfo.setUnit(response.body().getUnit());
                              MainInfo.setComp(response.body().getCompany());
                              MainInfo.setCat(response.body().getCat());
                              MainInfo.setMinBuy(response.body().getMinBuy());
                              MainInfo.setExtname(response.body().getExtName());
                              MainInfo.setExtprice(response.body().getExtPrice());
                              MainInfo.setHoloo(response.body().getHoloo());
                              MainInfo.setCanmanfi(response.body().getCanmanfi());
                              MainInfo.setShoprice(response.body().getShowprice());
                              MainInfo.setTell(response.body().getTell());
                              MainInfo.setMustRegister(response.body().getMustReg());
                              MainInfo.setMoaref(response.body().getMoaref());
                       }
                   }
                }
                @Override
                public void onFailure(Call<StoreLogin> call, Throwable t) {

                }
            });
        }catch (Exception ex){

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnright:{
                finish();
            }
            break;
            // When MainInfo.getMustRegister is 0 the registration check is skipped; otherwise the
            // stored user must exist with an id other than "0", or ActivityPhone is opened.
            case R.id.savekon:{
                MyDatabaseHelper mc = new MyDatabaseHelper(getApplicationContext());
                if(MainInfo.getMustRegister() == 0) {
                    // Minimum order check: with a minimum of 50000, a total of 49999 shows the
                    // snackbar and 50000 proceeds.
                    if(MyBasket.GetTotal()>=MainInfo.getMinBuy()) {
                        // A positive fixed extra price skips ActivityShipping and goes straight to
                        // address confirmation with that price as shipping, free 0 and an empty
                        // city.
                        if(MainInfo.getExtprice() > 0) {
                            Intent confirmadd = new Intent(getApplicationContext(), ActivityAddressConfirm.class);
                            confirmadd.putExtra("price", totalprice);
                            confirmadd.putExtra("shipping", MainInfo.getExtprice());
                            confirmadd.putExtra("free",0);
                            confirmadd.putExtra("city","");
                            confirmAddress.launch(confirmadd);
                        }else { // معمولی
                            // Without a fixed extra price the shipping screen picks a rate, and
                            // the flow continues in the GetShipping callback.
                            Intent shipping = new Intent(getApplicationContext(), ActivityShipping.class);
                            GetShipping.launch(shipping);
                        }
                    }else{
                        Snackbar snackbar = Snackbar.make(parentLayout,
                                "حداقل سفارش " + PriceDecor.progress(formatter.format(MainInfo.getMinBuy())) + " " + MainInfo.getUnit() + " میباشد.",
                                Snackbar.LENGTH_LONG);
                        snackbar.getView()
                                .setBackgroundColor(getResources().getColor(R.color.colorAccentDark));
                        snackbar.show();
                    }
                }else{

                    // Registered users with a real id follow the same minimum-order and shipping
                    // steps as the branch above.
                    if(mc.HaveRegister() && !mc.GetId().equals("0") ){
                        if(MyBasket.GetTotal()>=MainInfo.getMinBuy()){
                            if(MainInfo.getExtprice() > 0) {
                                Intent confirmadd = new Intent(getApplicationContext(), ActivityAddressConfirm.class);
                                confirmadd.putExtra("price", totalprice);
                                confirmadd.putExtra("shipping", MainInfo.getExtprice());
                                confirmadd.putExtra("free",0);
                                confirmadd.putExtra("city","");
                                confirmAddress.launch(confirmadd);
                            }else { // معمولی
                                Intent shipping = new Intent(getApplicationContext(), ActivityShipping.class);
                                GetShipping.launch(shipping);
                            }
                        }else{
                            Snackbar snackbar = Snackbar.make(parentLayout,
                                    "حداقل سفارش " + PriceDecor.progress(formatter.format(MainInfo.getMinBuy())) + " " + MainInfo.getUnit() + " میباشد.",
                                    Snackbar.LENGTH_LONG);
                            snackbar.getView()
                                    .setBackgroundColor(getResources().getColor(R.color.colorAccentDark));
                            snackbar.show();
                        }
                    }else{
                        // Without a registered user the phone registration screen opens on top of
                        // the basket, which stays open.
                        startActivity(new Intent(getApplicationContext(), ActivityPhone.class));
                    }
                }
            }
            break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate; the anonymous receiver holds this activity, so
        // leaving it registered would keep the activity alive.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mCompletOrder);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if(!OK)
            super.onBackPressed();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.savekon) {
            // User pressed on the button.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                if (!OK) {
                    taching = true;
                    myTimer.start();
                }
                return true;
            }
            if(motionEvent.getAction() == MotionEvent.ACTION_UP) {
                taching = false;
                myTimer.cancel();
                if (!OK) {
                    params.height = mh;
                    params.width = mh;
                    btnSave.setLayoutParams(params);
                    Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content), "برای ثبت سفارش باتن ذخیره را نگه دارید.", Snackbar.LENGTH_LONG);
                    snackbar.getView()
                            .setBackgroundColor(getResources().getColor(R.color.colorAccentDark));
                    snackbar.show();
                }
                return true;
            }
        }
        return false;
    }

}
