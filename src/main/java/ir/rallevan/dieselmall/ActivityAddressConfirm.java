/*
 * Confirms a shopping order. It collects name, phone, province, address, postal code, an optional
 * coupon, a delivery time and a map point, stores the order in the local cart database and submits
 * it to the server. onCreate reads price figures from the launching Intent, folds shipping into
 * Price, and starts requests for payment methods, the send date and the customer profile;
 * onPostResume fills the province spinner. Tapping save runs the checks in onClick, then setOrder
 * writes a CartTitle and one row per basket product and picks a path from the selected payment:
 * PayWallet charges the wallet first, other paths go straight to FinalSave, which posts the stored
 * cart. The fields back, statusHandled and the save button's label keep back navigation and
 * retries consistent across these asynchronous callbacks.
 */
package ir.rallevan.dieselmall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.jaredrummler.materialspinner.MaterialSpinner;
import com.zarinpal.ewallets.purchase.OnCallbackRequestPaymentListener;
import com.zarinpal.ewallets.purchase.OnCallbackVerificationPaymentListener;
import com.zarinpal.ewallets.purchase.PaymentRequest;
import com.zarinpal.ewallets.purchase.ZarinPal;

import ir.rallevan.dieselmall.Adapter.AdapterPayments;
import ir.rallevan.dieselmall.Model.CartTitle;
import ir.rallevan.dieselmall.Model.Customer;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Payment;
import ir.rallevan.dieselmall.Model.Payments;
import ir.rallevan.dieselmall.myClasses.CartDatabase;
import ir.rallevan.dieselmall.myClasses.Globals;
import ir.rallevan.dieselmall.myClasses.MainDb;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.MyDate;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class ActivityAddressConfirm extends AppCompatActivity implements View.OnClickListener {
    LinearLayout layone, laytwo;
    SwipeRefreshLayout pullToRefresh;
    ImageView map;
    TextView txtPrice, txtshipping, txtpriceshipping, txtship, lblkopon, lblkoponprice, txtcontact, lblkoponv;
    /**
     * The "#" pattern prints a double with no fraction digits and no grouping, e.g. 125000.0
     * becomes "125000", before PriceDecor.progress decorates it.
     */
    static DecimalFormat formatter = new DecimalFormat("#");
    /**
     * Price starts as the item subtotal from the Intent. After onCreate it holds subtotal plus
     * shipping, and Koponing subtracts any discount, so it is the final amount that setOrder
     * stores as endpirce. lat and lng are filled by setOrder from settings or by onActivityResult.
     */
    double Price, shipping, extrashiping, free, lat, lng;
    EditText txtkopon, txtName, txtTell, txtAdrees, txtPostal, txtComment;
    ImageButton btnback;
    RecyclerView myrec;
    CardView layPay;
    Button btnEmal, btnSave;
    MaterialSpinner spinCity;
    AdapterPayments mAdapter;
    List<Payment> mpay;
    String orstate = "";
    View parentLayout;
    /**
     * Province names shown in spinCity. Index 0 comes from PersianNumber.GetCities()[0], and
     * onClick rejects a selection below 1, so that entry counts as "nothing chosen".
     */
    String[] _cities;
    /**
     * Request codes compared in onActivityResult. Each one selects a different result branch
     * there.
     */
    final int PAYMENT_RESULT = 8500;
    final int REQUESR_MAP = 396, REQUEST_PAY = 693;
    /**
     * When false, onBackPressed ignores the press completely. It is cleared while an order is
     * being processed and set back to true on every failure path.
     */
    boolean back = true;
    /**
     * Counts back presses inside the 3-second window that onBackPressed resets.
     */
    int baknum = 0;
    /**
     * Discount returned by the coupon service. setOrder copies it into CartTitle.off.
     */
    double off = 0;

    /**
     * The card is shown, and the server is asked for a date, only when MainInfo.sendCat is set.
     * Otherwise no request is made and the card is hidden.
     */
    private void getSendDate() {
        if (MainInfo.sendCat) {
            findViewById(R.id.card_senddate).setVisibility(View.VISIBLE);

            GetSendment();
        } else {
            findViewById(R.id.card_senddate).setVisibility(View.GONE);
        }
    }

    /**
     * Runs when MapActivity returns, whatever its result code. If the settings require a map point
     * and point_selected is still not "true", the user is warned. The selection itself is read
     * from MainDb settings, not from the result Intent.
     */
    ActivityResultLauncher<Intent> locationSelector = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                MainDb db = new MainDb(this);
                if (db.GetSetting("must_select_location").equals("true")) {
                    if (!db.GetSetting("point_selected").equals("true")) {
                        Globals.ShowMessage(this, "آدرس خود را از روی نقشه انتخاب کنید.", 3, 0);
                    }
                }
            });
    /**
     * Only on RESULT_OK, and only if date_selected is "true", the label shows the stored date with
     * newlines turned into spaces, followed by the stored time.
     */
    ActivityResultLauncher<Intent> datetimeSelector = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == RESULT_OK) {
                    MainDb db = new MainDb(this);
                    if (db.GetSetting("date_selected").equals("true")) {
                        ((TextView) findViewById(R.id.txt_sending_time_selection))
                                .setText(db.GetSetting("selected_date_shoed").replace("\n", " ") +
                                        " بین " + db.GetSetting("selected_time"));
                    }
                }
            });

    /**
     * Two-press guard. While the save button still shows the go-to-payment label, the first press
     * only warns and raises baknum, and a second press leaves. When back is false (an order in
     * progress) the press is swallowed. Every press schedules a reset of baknum after 3000 ms:
     * presses at 0 s and 2 s leave the screen, but presses at 0 s and 4 s warn twice because the
     * reset ran at 3 s.
     */
    @Override
    public void onBackPressed() {
        if (back) {
            if (baknum < 1) {
                if (btnSave.getText().equals("انتقال به صفحه پرداخت"))
                {
                    ShowMessage.MessageShow(getApplicationContext(),"وضعیت سفارش پرداخت نشده است!\nبرای انتقال به صفحه پرداخت اقدام کنید\nبرای بازگشت دوباره دکمه بازگشت را بزنید",2);
                    baknum++;
                }
                else
                    super.onBackPressed();
            } else
                super.onBackPressed();
        }
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                baknum = 0;
            }
        }, 3000);
    }


    /**
     * Fetches the delivery date for the current user. A "400" reply leaves the label as it is. Any
     * other reply is shown, and a reply with no "/" is not treated as a date, so saving is
     * blocked. A failed request or an exception blanks the label.
     */
    public void GetSendment() {
        // The id is converted to ASCII digits before parseInt. This line is outside the try, so a
        // non-numeric id throws to the caller instead of blanking the label.
        final int id = Integer.parseInt(PersianNumber.ChangeToEnglish(userInfo.getId()));
        try {
            // A fresh random value is sent on every request as the timestamp argument.
            final String TimeStamp = "" + Math.random();
            Call<Message> call = APIClient.GetClient().create(APIInterface.class).GetSendDate(TimeStamp, id);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.isSuccessful()) {
                        if (!response.body().getMessage().equals("400")) {
                            ((TextView) findViewById(R.id.txt_senddate)).setText(response.body().getMessage());
                            // Re-enabled first, so a later reply containing a date undoes an
                            // earlier disable.
                            btnSave.setEnabled(true);
                            if (!response.body().getMessage().contains("/")) {
                                btnSave.setEnabled(false);
                                btnSave.setBackground(getResources().getDrawable(R.drawable.btn_negativ));
                                ((TextView) findViewById(R.id.txt_senddate)).setTextColor(getResources().getColor(R.color.colorAccent));
                            }
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    ((TextView) findViewById(R.id.txt_senddate)).setText("");
                }
            });
        } catch (Exception ex) {
            ((TextView) findViewById(R.id.txt_senddate)).setText("");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_confirm);
        getSupportActionBar().hide();
        // The reply callback runs on the main thread after onCreate has returned, so btnSave is
        // assigned by the time it is used.
        getSendDate();
        // When the payment gateway reopens this activity through its return URI, the ZarinPal
        // library verifies the payment. On success the button is relabelled "retry" and FinalSave
        // resends the cart that setOrder stored locally. On failure the screen closes.
        Uri uri = getIntent().getData();
        ZarinPal.getPurchase(this).verificationPayment(uri, new OnCallbackVerificationPaymentListener() {
            @Override
            public void onCallbackResultVerificationPayment(boolean isPaymentSuccess, String refID, PaymentRequest paymentRequest) {
                parentLayout = findViewById(android.R.id.content);
                if (isPaymentSuccess) {
                    Button btnaddsave = findViewById(R.id.savekon);
                    btnaddsave.setText("تلاش مجدد");
                    ShowMessage.MessageShow(getApplicationContext(), parentLayout, "پرداخت با موفقیت انجام شد.\nدر حال ثبت سفارش لطفا منتظر بمانید...", 1);
                    FinalSave(0, 0);

                } else {
                    ShowMessage.MessageShow(getApplicationContext(), "متاسفانه پرداخت انجام نشد. لطفا دوباره امتحان کنید.", 0);
                    finish();
                }
            }
        });
        // ANDROID_ID is sent with coupon requests and stored in the cart. If reading it fails, the
        // field stays an empty string.
        try {
            android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
        }
        mpay = new ArrayList<>();
        MyDatabaseHelper db = new MyDatabaseHelper(getApplicationContext());
        // Only a registered user with a nonzero id gets a profile refresh. It completes
        // asynchronously, so the fields filled from userInfo below show the values held when
        // onCreate runs.
        if (db.HaveRegister()) {
            if (!db.GetId().equals("0")) {
                GetMyInfo(db.GetId(), db.GetMobile());
            }
        }
        parentLayout = findViewById(android.R.id.content);
        pullToRefresh = findViewById(R.id.pullToRefresh);
        txtship = findViewById(R.id.ship);
        myrec = findViewById(R.id.myrecycler);
        map = findViewById(R.id.map);
        // Item subtotal, base shipping, extra shipping fee and free-shipping threshold. Each
        // defaults to 0 when the extra is missing.
        Price = getIntent().getDoubleExtra("price", 0);
        shipping = getIntent().getDoubleExtra("shipping", 0);
        extrashiping = getIntent().getDoubleExtra("extra", 0);
        free = getIntent().getDoubleExtra("free", 0);

        String city = getIntent().getStringExtra("city");
        if (MainInfo.map) {
            findViewById(R.id.layMap).setVisibility(View.VISIBLE);
            map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    locationSelector.launch(new Intent(ActivityAddressConfirm.this, MapActivity.class));
                }
            });
        } else {
            findViewById(R.id.layMap).setVisibility(View.GONE);
        }
        layPay = findViewById(R.id.laypayment);
        try {
            // A missing "city" extra makes length() throw. The catch then leaves the layout's own
            // label text in place.
            if (city.length() > 1) {
                txtship.setText("هزینه ارسال به " + getIntent().getStringExtra("city") + ":");
            } else
                txtship.setText("هزینه ارسال:");
        } catch (Exception ex) {

        }
        // A threshold above 0 that the subtotal reaches zeroes only the base shipping; the extra
        // fee is still added. Example: subtotal 500000, threshold 400000, shipping 30000, extra
        // 10000 gives shipping 10000.
        if (free > 0) {
            if (Price >= free)
                shipping = 0;
        }
        shipping += extrashiping;
        txtComment = findViewById(R.id.txtcomment);
        txtAdrees = findViewById(R.id.lbladdress);
        lblkopon = findViewById(R.id.kopon);
        lblkoponprice = findViewById(R.id.koponprice);
        txtcontact = findViewById(R.id.txtcontact);
        txtcontact.setText("در صورت بروز هرگونه مشکل در ثبت سفارش با شماره پشتیبانی زیر تماس بگیرید\n" + MainInfo.getTell());
        txtkopon = findViewById(R.id.txtkopon);
        lblkoponv = findViewById(R.id.koponv);
        btnEmal = findViewById(R.id.btnkopon);
        btnEmal.setOnClickListener(this);
        txtName = findViewById(R.id.txtname);
        txtTell = findViewById(R.id.txtmoblie);
        txtPostal = findViewById(R.id.txtpostal);
        txtPrice = findViewById(R.id.total);
        txtshipping = findViewById(R.id.shipping);
        txtpriceshipping = findViewById(R.id.price);
        layone = findViewById(R.id.laytitleone);
        laytwo = findViewById(R.id.laytitletwo);
        btnSave = findViewById(R.id.savekon);

        btnback = findViewById(R.id.btnright);
        btnback.setImageResource(R.drawable.ic_back_primary_24dp);
        btnback.setEnabled(true);
        txtAdrees.setText(userInfo.getAddress());
        txtPostal.setText(userInfo.getPostal());
        txtName.setText(userInfo.getName());
        txtTell.setText(userInfo.get_mobile());
        // The subtotal is displayed before the next line adds shipping, so this label keeps the
        // item total while txtPrice shows the sum. With the example above: 500000 here and 510000
        // in txtPrice.
        txtpriceshipping.setText(PriceDecor.progress(formatter.format(Price)) + " " + MainInfo.getUnit());
        Price += shipping;
        txtPrice.setText(PriceDecor.progress(formatter.format(Price)) + " " + MainInfo.getUnit());
        txtshipping.setText(PriceDecor.progress(formatter.format(shipping)) + " " + MainInfo.getUnit());


        if (userInfo.getId().equals("0")) {
            txtName.setEnabled(true);
            txtTell.setEnabled(true);
        } else {
            txtName.setEnabled(true);
            txtTell.setEnabled(true);
        }
        btnSave.setOnClickListener(this);
        // Pull-to-refresh reloads the payment methods, which replaces mpay and drops any earlier
        // selection.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetPayments();

            }
        });
        // The tap-target hint is shown once. Recording its key right away makes later visits skip
        // it.
        MyDatabaseHelperHelp dbhelp = new MyDatabaseHelperHelp(getApplicationContext());
        if (!dbhelp.HaveHelp("SAVEORDERYEK")) {
            new MaterialTapTargetPrompt.Builder(ActivityAddressConfirm.this)
                    .setTarget(btnSave)
                    .setPrimaryText("ثبت نهایی")
                    .setSecondaryText("توضیحات لازم را در کادر مربوطه وارد کنید و این دکمه را بزنید.")
                    .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                    .setFocalColour(getResources().getColor(R.color.colorTransparent))
                    .show();
            dbhelp.InsertHelpData("SAVEORDERYEK");
        }
        // Hides the soft keyboard so the form opens without an input focused.
        InputMethodManager imm = (InputMethodManager)
                getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(parentLayout.getWindowToken(), 0);
        GetPayments();
        // The same must_select_time setting also gates the delivery-time check in onClick and the
        // value of selected_time in setOrder.
        MainDb maindb = new MainDb(this);
        if (maindb.GetSetting("must_select_time").equals("true")) {
            findViewById(R.id.lay_send_time).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lay_send_time).setVisibility(View.GONE);

        }
    }

    /**
     * Click handler named in the layout. It shares the two-press logic of onBackPressed.
     */
    public void serchClick(View view) {
        onBackPressed();
    }

    /**
     * Sends the subtotal without shipping (Price - shipping) together with the coupon code in
     * ASCII digits. A numeric reply is the discount: it is subtracted from Price, and the coupon
     * input is hidden so it cannot be applied twice. A non-numeric reply fails parseDouble and is
     * shown as the error text. Example: Price 510000 and shipping 10000 send 500000; a reply of
     * "50000" leaves Price at 460000.
     */
    private void Koponing() {
        try {
            final String TimeStamp = "" + Math.random();
            final String Id = userInfo.getId();
            final double pric = Price - shipping;
            Call<Message> call = APIClient.GetClient()
                    .create(APIInterface.class)
                    .Koponing(TimeStamp, Id, pric,
                            PersianNumber.ChangeToEnglish(txtkopon.getText().toString()), android_id);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.isSuccessful()) {

                        try {

                            off = Double.parseDouble(response.body().getMessage());
                            Price -= off;
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, PriceDecor.progress(formatter.format(off)) + " " + MainInfo.getUnit() + " تخفیف گرفتید.",2);
                            txtkopon.setVisibility(View.GONE);
                            lblkoponv.setVisibility(View.GONE);
                            btnEmal.setVisibility(View.GONE);
                            lblkopon.setText("کد تخفیف:");
                            lblkoponprice.setText(PriceDecor.progress(formatter.format(off)) + " " + MainInfo.getUnit());
                            txtPrice.setText(PriceDecor.progress(formatter.format(Price)) + " " + MainInfo.getUnit());
                            lblkopon.setVisibility(View.VISIBLE);
                            lblkoponprice.setVisibility(View.VISIBLE);
                        } catch (Exception ex) {
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, response.body().getMessage(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطای رخ داده کد ۴۰۰.", 0);
                }
            });
        } catch (Exception ex) {
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطای رخ داده کد ۴۰۳.", 0);

        }
    }

    /**
     * Shows the spinner and fetches payment methods. Only entries with isActive() == 1 are kept,
     * in a two-column grid, and the payment card is hidden when none remain. Each completion path
     * stops the spinner.
     */
    private void GetPayments() {
        try {
            pullToRefresh.setRefreshing(true);
            final String TOKEN = "YOUR_API_TOKEN";
            final String TimeStamp = "" + Math.random();
            Call<Payments> call = APIClient.GetClient().create(APIInterface.class).GetPayments(TOKEN, TimeStamp);
            call.enqueue(new Callback<Payments>() {
                @Override
                public void onResponse(Call<Payments> call, Response<Payments> response) {
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {

                            // A new list each time. onClick and setOrder look for isSelected() in
                            // this same list, the one the adapter is bound to.
                            mpay = new ArrayList<>();
                            List<Payment> allpay = response.body().getPayment();
                            for (int i = 0; i < allpay.size(); i++) {
                                if (allpay.get(i).isActive() == 1) {
                                    mpay.add(allpay.get(i));
                                }
                            }
                            mAdapter = new AdapterPayments(mpay, getApplicationContext());
                            myrec.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                            myrec.setAdapter(mAdapter);
                            pullToRefresh.setRefreshing(false);
                            if (mpay.size() > 0)
                                layPay.setVisibility(View.VISIBLE);
                            else
                                layPay.setVisibility(View.GONE);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Payments> call, Throwable t) {
                    pullToRefresh.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            pullToRefresh.setRefreshing(false);
        }
    }

    /**
     * On a "200" reply the shared userInfo profile is overwritten with the server's data, and the
     * token is set to a fixed value. Failures are ignored, so the earlier values remain.
     */
    private void GetMyInfo(final String cusid, final String telephone) {
        try {
            final String TimeStamp = "" + Math.random();
            Call<Customer> call = APIClient.GetClient().create(APIInterface.class).getCustomer(TimeStamp, cusid, telephone);
            call.enqueue(new Callback<Customer>() {
                @Override
                public void onResponse(Call<Customer> call, Response<Customer> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            userInfo.setName(response.body().getCName());
                            userInfo.setId(cusid);
                            userInfo.setToken("yesyes");
                            userInfo.setAddress(response.body().getAddress());
                            userInfo.set_phone(response.body().getPhone());
                            userInfo.set_mobile(response.body().getMobile());
                            userInfo.setBlacklist(response.body().getBlack());
                            userInfo.setMoaref(response.body().getMoaref());
                            userInfo.setSex(response.body().getSex());
                            userInfo.setCity(response.body().getCity());
                            userInfo.setPostal(response.body().getPostal());
                            userInfo.setBirth(response.body().getBirthdate());

                        }
                    }
                }

                @Override
                public void onFailure(Call<Customer> call, Throwable t) {

                }
            });
        } catch (Exception ex) {

        }
    }

    /**
     * Set by onClick from the first selected payment method. payment becomes CartTitle.paytype in
     * setOrder.
     */
    String paytype = "", payment = "";
    private String android_id = "";
    int after = 0;
    /**
     * Keeps onPostResume from submitting the order again on later resumes while the Intent still
     * carries status 100.
     */
    boolean statusHandled = false;

    /**
     * Handles three views. The delivery-time label clears any half-chosen date and time and opens
     * the picker. The coupon button rejects codes shorter than 5 characters before any request.
     * The save button either retries FinalSave with the cart already stored, or runs the checks
     * below in order, and the first failing check returns.
     */
    @Override
    public void onClick(View view) {
        MainDb db = new MainDb(this);
        int id = view.getId();
        if (id == R.id.txt_sending_time_selection) {
            if (!db.GetSetting("date_selected").equals("true")) {
                db.SetSetting("selected_date", "");
                db.SetSetting("selected_time", "");
            }
            datetimeSelector.launch(new Intent(ActivityAddressConfirm.this, SelectDeliveryDate.class));
        } else if (id == R.id.btnkopon) {
            if (txtkopon.getText().length() < 5) {
                ShowMessage.MessageShow(getApplicationContext(), parentLayout, "کد تخفیف وارد شده معتبر نیست", 0);
                return;
            }
            Koponing();
        } else if (id == R.id.savekon) {
            // The retry label is set only after a payment went through. Resending through
            // FinalSave alone skips setOrder and PayWallet, so the cart is not rebuilt and the
            // wallet is not charged again.
            if (btnSave.getText().toString().equals("تلاش مجدد")) {
                FinalSave(0, 0);
            } else {

                // Checks length only: the name needs at least 4 characters and the phone at least
                // 11, e.g. an 11-digit mobile passes.
                if (txtName.getText().toString().length() < 4) {
                    Globals.ShowMessage(ActivityAddressConfirm.this, "نام و نام خانوادگی را کامل وارد کنید.", 3, 0);
                    return;
                }
                if (txtTell.getText().toString().length() < 11) {
                    Globals.ShowMessage(ActivityAddressConfirm.this, "شماره تماس خود صحیح وارد کنید.", 3, 0);
                    return;
                }
                // With the "address" setting on, a province must be chosen and the address must
                // have at least 10 characters. An empty address is refilled from the profile and
                // the user is asked to confirm it.
                if (db.GetSetting("address").equals("true")) {
                    if (spinCity.getSelectedIndex() < 1) {
                        spinCity.requestFocus();
                        Globals.ShowMessage(ActivityAddressConfirm.this, "استان را انتخاب کنید.", 3, 0);
                        return;
                    } else if (txtAdrees.getText().toString().length() > 0 && txtAdrees.getText().toString().length() < 10) {
                        Globals.ShowMessage(ActivityAddressConfirm.this, "آدرس کامل وارد کنید.", 3, 0);
                        return;
                    } else if (txtAdrees.getText().toString().length() == 0) {
                        Globals.ShowMessage(ActivityAddressConfirm.this, "آدرس کامل وارد کنید.", 3, 0);
                        txtAdrees.setText(userInfo.getAddress());
                        return;
                    }
                }
                if (db.GetSetting("postal").equals("true")) {
                    if (txtPostal.getText().toString().length() < 10) {
                        Globals.ShowMessage(ActivityAddressConfirm.this, "کد پستی را بررسی کنید.", 3, 0);
                        return;
                    }
                }
                if (db.GetSetting("must_select_time").equals("true")) {
                    if (!db.GetSetting("date_selected").equals("true")) {
                        Globals.ShowMessage(ActivityAddressConfirm.this, "زمان مناسب تحویل را انتخاب کنید.", 3, 0);
                        return;
                    }
                }
                if (db.GetSetting("must_select_location").equals("true")) {
                    if (!db.GetSetting("point_selected").equals("true")) {
                        Globals.ShowMessage(ActivityAddressConfirm.this, "آدرس خود را از روی نقشه انتخاب کنید.", 3, 0);
                        return;
                    }
                }

                // A payment method is required only when active methods exist. The first selected
                // one in list order is used.
                if (mpay.size() > 0) {
                    boolean noneSelected = true;
                    for (int i = 0; i < mpay.size(); i++) {
                        if (mpay.get(i).isSelected()) {
                            paytype = mpay.get(i).getPaytype();
                            payment = mpay.get(i).getPayname();
                            noneSelected = false;
                            break;
                        }
                    }
                    if (noneSelected) {
                        Globals.ShowMessage(ActivityAddressConfirm.this, "یک روش پرداختی انتخاب کنید.", 3, 0);
                        return;
                    }
                }
                // Locks the form: spinner on, save disabled and back presses ignored. setOrder
                // then runs on the main thread 500 ms later with the registered customer id.
                pullToRefresh.setRefreshing(true);
                btnSave.setEnabled(false);
                back = false;

                laytwo.setVisibility(View.GONE);
                layone.setVisibility(View.VISIBLE);
                ShowMessage.MessageShow(getApplicationContext(), parentLayout, "در حال پردازش سفارش... لطفا صبر کنید", 2);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        MyDatabaseHelper db = new MyDatabaseHelper(getApplicationContext());
                        setOrder(db.GetId());
                    }
                }, 500);
            }
        }
    }

    /**
     * Clears the local cart tables, then writes one CartTitle and one saveCart row per basket
     * product. PayWallet and FinalSave read their data back from these tables, so this must finish
     * before either of them runs.
     */
    private void setOrder(String C_id) {
        CartDatabase myCart = new CartDatabase(getApplicationContext());
        myCart.DeleteCart();

        List<MyBasketDetail> myList = new ArrayList<MyBasketDetail>();
        try {
            // The referrer id is sent as -1 when the profile has 0.
            int moaref = -1;
            if (userInfo.getMoaref() != 0)
                moaref = userInfo.getMoaref();
            DateFormat df = new SimpleDateFormat("HH:mm");
            Date dat = new Date();
            String tim = df.format(dat);
            // Order time as "<Shamsi date> - HH:mm", with digits converted to ASCII.
            String date = PersianNumber.ChangeToEnglish(MyDate.getCurrentShamsidate() + " - " + tim);
            MainDb db = new MainDb(this);
            String selected_time = "";
            // Filled only when a delivery time is both required and chosen; otherwise an empty
            // string is sent.
            if (db.GetSetting("must_select_time").equals("true") && db.GetSetting("date_selected").equals("true"))
                selected_time = db.GetSetting("selected_date") + " - " + db.GetSetting("selected_time");
            // lat and lng are read from settings only when a map point is required and selected.
            // Otherwise they keep their current values, which are 0 unless onActivityResult set
            // them.
            if (db.GetSetting("must_select_location").equals("true")) {
                if (db.GetSetting("point_selected").equals("true")) {
                    lat = Double.parseDouble(db.GetSetting("selected_lat"));
                    lng = Double.parseDouble(db.GetSetting("selected_lng"));
                }
            }
            String comment = txtComment.getText().toString();
            CartTitle cart = new CartTitle();

            cart.cid = Integer.parseInt(PersianNumber.ChangeToEnglish(C_id));
            cart.moaref = moaref;
            cart.off = off;
            cart.extra = shipping;
            cart.total = MyBasket.GetTotal();
            cart.comment = comment;
            cart.endpirce = Price;
            cart.paytype = payment;
            cart.andrid = android_id;
            cart.date = date;
            cart.lat = lat;
            cart.lng = lng;
            cart.senddate = selected_time;
            // Stores the province as its index in the full GetCities list, because _cities may be
            // a filtered subset. Example: _cities = [entry 0, full[7]] with index 1 selected gives
            // city 7.
            cart.city = Arrays.asList(PersianNumber.GetCities()).indexOf(_cities[spinCity.getSelectedIndex()]);
            // The address sent is the province name, then the typed address, then the postal code.
            cart.address = _cities[spinCity.getSelectedIndex()] + " - " + PersianNumber.ChangeToEnglish(txtAdrees.getText() + " - کدپستی: " + txtPostal.getText().toString());
            cart.mobile = PersianNumber.ChangeToEnglish(txtTell.getText().toString());
            cart.name = txtName.getText().toString();

            myCart.saveCartTitle(cart);
            for (int i = 0; i < MyBasket.getProducts().size(); i++) {
                MyBasketDetail myDetails = new MyBasketDetail();
                double pric = MyBasket.getProducts().get(i).getPrice();
                double num = MyBasket.getProducts().get(i).getNumber();
                double priceall = pric * num;
                myDetails.setTot(priceall);
                myDetails.setPrice(MyBasket.getProducts().get(i).getPrice());
                myDetails.setNumber(MyBasket.getProducts().get(i).getNumber());
                myDetails.setId(MyBasket.getProducts().get(i).getId());
                myList.add(myDetails);
                myCart.saveCart(MyBasket.getProducts().get(i));
            }

            // Payment details of the selected method are copied into userInfo, then the dispatch
            // follows the method. A wallet goes through PayWallet. isIsonline() == 0 saves
            // directly with FinalSave(0, 0). Any other method saves with FinalSave(5, id), which
            // opens the web payment page after the order is stored. With no active methods the
            // details are cleared and the order is saved directly.
            if (mpay.size() > 0) {
                for (int i = 0; i < mpay.size(); i++) {
                    if (mpay.get(i).isSelected()) {
                        if (mpay.get(i).Iswallet()) {
                            userInfo.setMerchentid(PersianNumber.ChangeToEnglish(mpay.get(i).getMerchentid()));
                            userInfo.setUser(PersianNumber.ChangeToEnglish(mpay.get(i).getUser()));
                            userInfo.setPass(PersianNumber.ChangeToEnglish(mpay.get(i).getPass()));
                            userInfo.setPaymant(PersianNumber.ChangeToEnglish(mpay.get(i).getPaytype()));
                            PayWallet();
                        } else if (mpay.get(i).isIsonline() == 0) {
                            userInfo.setMerchentid(PersianNumber.ChangeToEnglish(mpay.get(i).getMerchentid()));
                            userInfo.setUser(PersianNumber.ChangeToEnglish(mpay.get(i).getUser()));
                            userInfo.setPass(PersianNumber.ChangeToEnglish(mpay.get(i).getPass()));
                            userInfo.setPaymant(PersianNumber.ChangeToEnglish(mpay.get(i).getPaytype()));
                            FinalSave(0, 0);
                        } else {

                            userInfo.setMerchentid(PersianNumber.ChangeToEnglish(mpay.get(i).getMerchentid()));
                            userInfo.setUser(PersianNumber.ChangeToEnglish(mpay.get(i).getUser()));
                            userInfo.setPass(PersianNumber.ChangeToEnglish(mpay.get(i).getPass()));
                            userInfo.setPaymant(PersianNumber.ChangeToEnglish(mpay.get(i).getPaytype()));
                            // 5 marks an online payment that opens the payment page after saving
                            FinalSave(5, mpay.get(i).getId());
                        }
                        break;

                    }

                }

            } else {
                userInfo.setMerchentid("");
                userInfo.setUser("");
                userInfo.setPass("");
                userInfo.setPaymant("");
                FinalSave(0, 0);
            }

        } catch (Exception ex) {
            // Any exception while building the cart (for example a bad stored coordinate) unlocks
            // the form and shows the exception text.
            myrec.setEnabled(true);
            btnSave.setEnabled(true);
            back = true;
            btnback.setEnabled(true);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "" + ex.getMessage() + "ثبت نشد", 0);

        }
    }

    /**
     * Charges the wallet with the stored end price for the stored customer. On success the button
     * is relabelled "retry" before FinalSave, so a failed save can be retried from onClick without
     * a second charge. Every failure path unlocks the form.
     */
    private void PayWallet() {
        CartDatabase cart = new CartDatabase(getApplicationContext());
        CartTitle title = cart.GetCardTitle();
        final int customerId = title.cid;
        final double price = title.endpirce;
        try {
            final String TimeStamp = "" + Math.random();
            Call<Message> call = APIClient.GetClient().create(APIInterface.class).WalletPay(TimeStamp, price, customerId);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.isSuccessful()) {
                        if (response.body().isSucsess()) {
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, response.body().getMessage(), 2);
                            btnSave.setText("تلاش مجدد");
                            FinalSave(0, 0);
                        } else {
                            pullToRefresh.setRefreshing(false);
                            myrec.setEnabled(true);
                            btnSave.setEnabled(true);
                            back = true;
                            btnback.setEnabled(true);
                            pullToRefresh.setRefreshing(false);
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, response.body().getMessage(), 0);
                        }
                    } else {
                        myrec.setEnabled(true);
                        btnSave.setEnabled(true);
                        back = true;
                        btnback.setEnabled(true);
                        pullToRefresh.setRefreshing(false);
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطا در پرداخت...!", 0);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    myrec.setEnabled(true);
                    btnSave.setEnabled(true);
                    back = true;
                    btnback.setEnabled(true);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطا در پرداخت...!\n" + t.getMessage(), 0);
                }
            });
        } catch (Exception ex) {
            myrec.setEnabled(true);
            btnSave.setEnabled(true);
            back = true;
            btnback.setEnabled(true);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "" + ex.getMessage() + "پرداخت نشد", 0);

        }
    }

    /**
     * Reads the stored cart, serialises the line items to JSON with digits in ASCII, and posts
     * everything to buyorder; localed is passed through and tells onResponse whether to open the
     * payment page. The form is locked first. The reply is split on "&": "200&<order id>&<text>"
     * counts as success, "202&<text>" shows a failure screen, and anything else unlocks the form.
     */
    private void FinalSave(final int localed, final int payid) {
        CartDatabase cart = new CartDatabase(getApplicationContext());
        CartTitle title = cart.GetCardTitle();
        List<MyBasketDetail> dtailis = cart.GetCardList();
        btnSave.setEnabled(false);
        myrec.setEnabled(false);
        back = false;
        try {
            Gson gson = new Gson();
            String details = gson.toJson(dtailis);
            details = PersianNumber.ChangeToEnglish(details);
            final String TOKEN = "YOUR_API_TOKEN";
            final String TimeStamp = "" + Math.random();
            Call<Message> call = APIClient.GetClient().create(APIInterface.class).buyorder(
                    TOKEN, TimeStamp, title.date, "" + title.moaref, "" + title.cid,
                    "" + title.total, title.off, title.extra, "" + title.endpirce, title.paytype,
                    title.comment, title.lat, title.lng, "1", details,
                    title.andrid, localed, title.address, title.name, title.mobile,
                    title.senddate, title.city, 1
            );
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        String reply = response.body().getMessage();
                        String[] replyParts = reply.split("&");
                        // Success path. Example: "200&1234&text" stores order id 1234, notifies
                        // listeners through the "complete" and "basketnotif" broadcasts, empties
                        // the basket, returns RESULT_OK and opens the message screen. The activity
                        // finishes 3500 ms later.
                        if (replyParts[0].equals("200")) {
                            userInfo.setOrderid(Integer.parseInt(PersianNumber.ChangeToEnglish(replyParts[1])));
                            Intent intent = new Intent("complete");
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(intent);
                            Intent inte = new Intent("basketnotif");
                            inte.putExtra("ordered", true);
                            LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(inte);

                            MyBasket.EmptyMyBasket(getApplicationContext());
                            Intent intent1 = new Intent();
                            ActivityAddressConfirm.this.setResult(RESULT_OK, intent1);
                            // With localed 5 the browser opens the server's payment page. Name and
                            // mobile are URL-encoded, and the order id is taken unchanged from the
                            // reply.
                            if (localed == 5) {
                                Toast.makeText(ActivityAddressConfirm.this, "در حال انتقال به صفحه پرداخت... ", Toast.LENGTH_LONG).show();
                                Uri uri = Uri.parse(userInfo.getBaseUrl() + "str_pay.php?name=" + Uri.encode(txtName.getText().toString()) + "&mobile=" + Uri.encode(txtTell.getText().toString()) + "&orderid=" + replyParts[1] + "&pay=" + payid);
                                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                                startActivity(it);
                            }
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, replyParts[2], 1);
                            Intent intent2 = new Intent(ActivityAddressConfirm.this, ActivityMess.class);
                            intent2.putExtra("title", "سفارش موفق");
                            intent2.putExtra("message", replyParts[2]);
                            startActivity(intent2);
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 3500);
                        } else if (replyParts[0].equals("202")) {
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, replyParts[1], 0);
                            Intent intent2 = new Intent(ActivityAddressConfirm.this, ActivityMess.class);
                            intent2.putExtra("title", "ثبت ناموفق");
                            intent2.putExtra("message", replyParts[1]);
                            startActivity(intent2);
                        } else {
                            myrec.setEnabled(true);
                            btnSave.setEnabled(true);
                            back = true;
                            btnback.setEnabled(true);
                            pullToRefresh.setRefreshing(false);
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, response.body().getMessage() + "ثبت نشد", 0);
                        }
                    } else {
                        myrec.setEnabled(true);
                        btnSave.setEnabled(true);
                        back = true;
                        btnback.setEnabled(true);
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, "سفارش ثبت نشد...!", 0);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    myrec.setEnabled(true);
                    btnSave.setEnabled(true);
                    back = true;
                    btnback.setEnabled(true);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), parentLayout, "سفارش ثبت نشد...!\n" + t.getMessage(), 0);
                }
            });
        } catch (Exception ex) {
            myrec.setEnabled(true);
            btnSave.setEnabled(true);
            back = true;
            btnback.setEnabled(true);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "" + ex.getMessage() + "ثبت نشد", 0);

        }

    }

    /**
     * Result handling for the numeric request codes. A successful payment result resubmits the
     * stored cart through FinalSave, and a failed one re-enables save. A map result copies lat and
     * lng from the extras, each defaulting to 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAYMENT_RESULT) {
            if (resultCode == RESULT_OK) {
                btnSave.setText("تلاش مجدد");
                ShowMessage.MessageShow(getApplicationContext(), parentLayout, "پرداخت با موفقیت انجام شد.\nدر حال ثبت سفارش لطفا منتظر بمانید", 1);
                FinalSave(0, 0);
            } else {
                ShowMessage.MessageShow(getApplicationContext(), parentLayout, "متاسفانه پرداخت انجام نشد. لطفا دوباره امتحان کنید", 0);
                btnSave.setEnabled(true);
            }
        } else if (requestCode == REQUESR_MAP) {
            if (resultCode == RESULT_OK) {
                lat = data.getDoubleExtra("lat", 0);
                lng = data.getDoubleExtra("lng", 0);
                ShowMessage.MessageShow(getApplicationContext(), "انتخاب شد\n" + lat + "\n" + lng, 2);
            } else {
                ShowMessage.MessageShow(getApplicationContext(), parentLayout, "آدرس از نقشه انتخاب نشد", 0);

            }
        } else if (requestCode == REQUEST_PAY) {
            if (resultCode == RESULT_OK) {

                FinalSave(0, 0);
            } else {
                ShowMessage.MessageShow(getApplicationContext(), parentLayout, "متاسفانه پرداخت انجام نشد. لطفا دوباره امتحان کنید", 0);
                pullToRefresh.setRefreshing(false);
                btnSave.setEnabled(true);
            }
        }
    }

    /**
     * Starts a ZarinPal payment for the current Price. Only status 100 opens the gateway; any
     * other status re-enables save. The callback URL brings the app back to onCreate, where the
     * payment is verified and the order is saved.
     */
    private void ZarringPay() {
        btnSave.setEnabled(false);
        ZarinPal purchase = ZarinPal.getPurchase(this);
        PaymentRequest payment = ZarinPal.getPaymentRequest();
        // The amount is divided by 1 when the unit text contains the toman word and by 10 for any
        // other unit. The cast applies to Price before the division: 510005.7 becomes 510005, then
        // 510005 / 10 = 51000 in integer arithmetic.
        int dev = 1;
        if (MainInfo.getUnit().replace(" ", "").contains("تومان"))
            dev = 1;
        else
            dev = 10;
        payment.setMerchantID(userInfo.getMerchentid());
        payment.setAmount((long) Price / dev);
        payment.isZarinGateEnable(true);
        payment.setDescription("پرداخت آنلاین " + getResources().getString(R.string.app_name));
        payment.setCallbackURL("return://deieselmallzarin");
        payment.setMobile(txtTell.getText().toString());
        payment.setEmail("");
        purchase.startPayment(payment, new OnCallbackRequestPaymentListener() {
            @Override
            public void onCallbackResultPaymentRequest(int status, String authority, Uri paymentGatewayUri, Intent intent) {
                if (status == 100) {
                    Toast.makeText(getApplicationContext(), "درحال انتقال به صفحه پرداخت...", Toast.LENGTH_LONG).show();
                    back = true;
                    pullToRefresh.setRefreshing(false);
                    startActivity(intent);
                } else {
                    btnSave.setEnabled(true);
                    pullToRefresh.setRefreshing(false);
                    Toast.makeText(getApplicationContext(), "درگاه پرداخت آماده نیست لطفا دوباره امتحان کنید.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Registered on every resume, so the delivery-time label always routes to onClick.
        findViewById(R.id.txt_sending_time_selection).setOnClickListener(this);
        try {
            // A "status" extra of 100 submits the stored order once, guarded by statusHandled. Any
            // other status closes the screen. When the extra is missing, calling equals on null
            // throws, and the catch re-enables save.
            if (!getIntent().getStringExtra("status").equals(null)) {
                if (PersianNumber.ChangeToEnglish(getIntent().getStringExtra("status")).equals("100")) {
                    if (!statusHandled) {
                        statusHandled = true;
                        ShowMessage.MessageShow(this, "پرداخت موفق...", 1);
                        FinalSave(0, 0);
                    }
                } else {
                    ShowMessage.MessageShow(getApplicationContext(), "متاسفانه پرداخت انجام نشد. لطفا دوباره امتحان کنید.", 0);
                    finish();
                }
            } else {
                btnSave.setEnabled(true);
                pullToRefresh.setRefreshing(false);
            }
        } catch (Exception ex) {
            btnSave.setEnabled(true);
            pullToRefresh.setRefreshing(false);
        }


        // The "cities" setting lists indexes into the full province list, separated by "@". The
        // result keeps the full list's entry 0 in front. Example: "3@7" gives [full[0], full[3],
        // full[7]]. Blank or unparseable entries leave a null slot, and an empty setting keeps the
        // full list.
        MainDb db = new MainDb(this);
        String citiz = db.GetSetting("cities");
        _cities = PersianNumber.GetCities();
        if (citiz.replace(" ", "").length() > 0) {
            String[] cit = citiz.split("@");
            if (cit.length > 0) {
                String[] ciz = new String[cit.length + 1];
                ciz[0] = _cities[0];
                for (int i = 0; i < cit.length; i++) {
                    if (cit[i].replace(" ", "").length() > 0) {
                        try {
                            ciz[i + 1] = _cities[
                                    Integer.parseInt(PersianNumber.ChangeToEnglish(cit[i] + ""))
                                    ];
                        } catch (Exception ex) {
                        }
                    }
                }
                _cities = ciz;
            }
        }
        spinCity = findViewById(R.id.spinCity);
        spinCity.setItems(_cities);
        // With exactly one real province it is preselected. Otherwise the profile's city is looked
        // up by name in the possibly filtered list, and any failure leaves the spinner's default.
        if (_cities.length == 2)
            spinCity.setSelectedIndex(1);
        else {
            try {
                spinCity.setSelectedIndex(Arrays.asList(_cities).indexOf(PersianNumber.GetCities()[userInfo.getCity()]));
            } catch (Exception ex) {
            }
        }
    }
}
