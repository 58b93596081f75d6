/*
 * Pays for one order whose id and amount arrive as intent extras. The screen loads the available
 * payment methods from the server into mpay and shows them in a two-column grid. When the user
 * presses pay, the first selected method is used. A wallet method charges the customer's wallet
 * through PayWallet and then records the payment against the order through SavePayWallet. An
 * online method opens the server's payment page in the browser. MainInfo.refresh is cleared on
 * entry and set again only when a payment completes or is handed off to the browser.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Adapter.AdapterPayments;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Payment;
import ir.rallevan.dieselmall.Model.Payments;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPayOrder extends AppCompatActivity implements View.OnClickListener {
    /**
     * Methods shown in the grid; GetPayments replaces the whole list on each load, and
     * StartPay/ContiuePay scan it for the entry whose isSelected flag is set.
     */
    List<Payment> mpay = new ArrayList<>();
    AdapterPayments mAdapter;
    /**
     * Order amount and id from the intent; a value of 0 counts as missing, and both are passed
     * unchanged to the wallet calls and the browser URL.
     */
    double amount = 0;
    int orderid = 0;
    /**
     * Becomes true once the wallet debit succeeds, so a retry after a failed SavePayWallet only
     * records the payment instead of charging the wallet again.
     */
    boolean walletPaid = false;
    RecyclerView myrec;
    SwipeRefreshLayout pullToRefresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_order);
        getSupportActionBar().setTitle("پرداخت سفارش");

        orderid = getIntent().getIntExtra("id", 0);
        amount = getIntent().getDoubleExtra("amount", 0);
        MainInfo.refresh = false;
        // finish() only schedules the close; the rest of onCreate still runs, including the first
        // GetPayments call.
        if (orderid == 0 || amount == 0)
            finish();
        TextView info = (TextView) findViewById(R.id.txtinfo);
        info.setText("پرداخت سفارش به شماره : ");
        info.append(orderid + "\n");
        info.append("به مبلغ ");
        // "#.###" drops trailing zeros and keeps at most three decimals, e.g. 1500.0 becomes
        // "1500" and 12.3456 becomes "12.346", before PriceDecor.progress and the unit are
        // applied.
        info.append(PriceDecor.progress(new DecimalFormat("#.###").format(amount)) + " " + MainInfo.getUnit());

        myrec = findViewById(R.id.myrecycler);
        //SwipeRefrech
        pullToRefresh = findViewById(R.id.pullToRefresh);
        // Pulling down reloads the method list, which discards any current selection because mpay
        // is rebuilt.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetPayments();
            }
        });

        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnPay).setOnClickListener(this);
        GetPayments();
    }

    @Override
    public void onClick(View v) {
        // Routes both buttons registered in onCreate; other views never reach here.
        switch (v.getId()) {
            case R.id.btnCancel:
                finish();
                break;
            case R.id.btnPay:
                StartPay();
                break;
        }
    }

    /**
     * f stays true only when the list has items and none is selected. An empty list sets f false
     * on purpose, so ContiuePay shows its "cannot pay now" message. Example: three methods with
     * none selected shows the prompt; zero methods goes to ContiuePay.
     */
    private void StartPay() {
        boolean f = true;
        if (mpay.size() > 0) {
            for (int i = 0; i < mpay.size(); i++) {
                if (mpay.get(i).isSelected()) {
                    f = false;
                    break;
                }
            }
        } else
            f = false;
        if (f) {
            View parentLayout = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "یک روش پرداختی انتخاب کنید", 2);
        } else {
            // Both buttons stay disabled while a payment request is in flight; the failure
            // branches of the wallet calls and the empty-list branch turn them back on.
            findViewById(R.id.btnPay).setEnabled(false);
            findViewById(R.id.btnCancel).setEnabled(false);
            ContiuePay();
        }
    }

    /**
     * Acts on the first selected method only, copying its merchant, user, pass and pay-type fields
     * into userInfo after digit conversion.
     */
    private void ContiuePay() {
        pullToRefresh.setRefreshing(false);
        if (mpay.size() > 0) {
            for (int i = 0; i < mpay.size(); i++) {
                if (mpay.get(i).isSelected()) {
                    // Wallet flow: if an earlier debit already succeeded (walletPaid), it only
                    // saves the payment; otherwise it starts the debit, whose success then
                    // triggers the save.
                    if(mpay.get(i).Iswallet()) {
                        userInfo.setMerchentid(PersianNumber.ChangeToEnglish(mpay.get(i).getMerchentid()));
                        userInfo.setUser(PersianNumber.ChangeToEnglish(mpay.get(i).getUser()));
                        userInfo.setPass(PersianNumber.ChangeToEnglish(mpay.get(i).getPass()));
                        userInfo.setPaymant(PersianNumber.ChangeToEnglish(mpay.get(i).getPaytype()));
                        if (walletPaid)
                            SavePayWallet();
                        else
                            PayWallet();
                    }
                    else {
                        // GetPayments keeps only wallet methods or those with isonline == 1, so
                        // this branch covers the rest of the list.
                        if (mpay.get(i).isIsonline() == 1) {
                            userInfo.setMerchentid(PersianNumber.ChangeToEnglish(mpay.get(i).getMerchentid()));
                            userInfo.setUser(PersianNumber.ChangeToEnglish(mpay.get(i).getUser()));
                            userInfo.setPass(PersianNumber.ChangeToEnglish(mpay.get(i).getPass()));
                            userInfo.setPaymant(PersianNumber.ChangeToEnglish(mpay.get(i).getPaytype()));
                            Toast.makeText(this, "در حال انتقال به صفحه پرداخت... ", Toast.LENGTH_LONG).show();
                            // The browser page gets the customer's name and mobile (URL-encoded),
                            // the order id and the chosen method id; the activity then closes with
                            // refresh set.
                            Uri uriUrl = Uri.parse(userInfo.getBaseUrl() + "str_pay.php?name=" + Uri.encode(userInfo.getName()) + "&mobile=" + Uri.encode(userInfo.get_mobile()) + "&orderid=" + orderid + "&pay=" + mpay.get(i).getId());
                            Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uriUrl);
                            startActivity(launchBrowser);
                            MainInfo.refresh = true;
                            finish();
                        }
                    }
                    // Stops after the first selected entry so that only one payment is started.
                    return;
                }
            }
        } else {
            // Empty list: there is nothing to pay with, so the buttons that StartPay disabled are
            // re-enabled.
            pullToRefresh.setRefreshing(false);
            View parentLayout = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, "در حال حاضر امکان پرداخت سفارش وجود ندارد.", 2);
            findViewById(R.id.btnPay).setEnabled(true);
            findViewById(R.id.btnCancel).setEnabled(true);
        }
    }

    /**
     * Debits amount from the logged-in customer's wallet. The spinner doubles as a busy indicator,
     * and every failing outcome re-enables both buttons.
     */
    private void PayWallet() {
        View parentLayout = findViewById(android.R.id.content);
        pullToRefresh.setRefreshing(true);
        try {
            // The stored id may hold Persian digits; after conversion a non-numeric id throws and
            // is reported by the catch below.
            int customer_id=Integer.parseInt(PersianNumber.ChangeToEnglish(userInfo.getId()));
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = apiInterface.WalletPay("" + Math.random(), amount, customer_id);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // The HTTP call can succeed while the server still refuses the debit;
                        // isSucsess separates the two and its message is shown in either case.
                        if (response.body().isSucsess()){
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, response.body().getMessage() ,2);
                            // Set before saving so a failed save can be retried without debiting
                            // again.
                            walletPaid = true;
                            SavePayWallet();
                        }
                        else {
                            findViewById(R.id.btnPay).setEnabled(true);
                            findViewById(R.id.btnCancel).setEnabled(true);
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, response.body().getMessage() ,0);
                        }
                    } else {
                        findViewById(R.id.btnPay).setEnabled(true);
                        findViewById(R.id.btnCancel).setEnabled(true);
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطا در پرداخت...!", 0);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    pullToRefresh.setRefreshing(false);
                    findViewById(R.id.btnPay).setEnabled(true);
                    findViewById(R.id.btnCancel).setEnabled(true);
                    ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطا در پرداخت...!" + "\n" + t.getMessage(), 0);

                }
            });
        } catch (Exception ex) {
            pullToRefresh.setRefreshing(false);
            findViewById(R.id.btnPay).setEnabled(true);
            findViewById(R.id.btnCancel).setEnabled(true);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, ex.getMessage() +"پرداخت نشد" , 0);
        }
    }

    /**
     * Records the wallet payment of amount against orderid, the second step after a successful
     * PayWallet.
     */
    private void SavePayWallet() {
        View parentLayout = findViewById(android.R.id.content);
        pullToRefresh.setRefreshing(true);
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = apiInterface.WalletPaySave("" + Math.random(), amount, orderid);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().isSucsess()){
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, response.body().getMessage() ,2);
                            // On success the screen closes 1200 ms later, leaving the server's
                            // message visible for that time.
                            MainInfo.refresh=true;
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }}, 1200);
                        }
                        else {
                            findViewById(R.id.btnPay).setEnabled(true);
                            findViewById(R.id.btnCancel).setEnabled(true);
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout, response.body().getMessage() ,0);
                        }
                    } else {
                        findViewById(R.id.btnPay).setEnabled(true);
                        findViewById(R.id.btnCancel).setEnabled(true);
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطا در پرداخت...!", 0);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    pullToRefresh.setRefreshing(false);
                    findViewById(R.id.btnPay).setEnabled(true);
                    findViewById(R.id.btnCancel).setEnabled(true);
                    ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطا در پرداخت...!" + "\n" + t.getMessage(), 0);

                }
            });
        } catch (Exception ex) {
            pullToRefresh.setRefreshing(false);
            findViewById(R.id.btnPay).setEnabled(true);
            findViewById(R.id.btnCancel).setEnabled(true);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, ex.getMessage() +"پرداخت نشد" , 0);
        }
    }

    /**
     * Fetches the payment methods with the user's token and rebuilds both the list and its adapter
     * on success.
     */
    private void GetPayments() {

        try {
            pullToRefresh.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Payments> call = apiInterface.GetPayments(userInfo.getToken(), "" + Math.random());
            call.enqueue(new Callback<Payments>() {
                @Override
                public void onResponse(Call<Payments> call, Response<Payments> response) {
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Payments payments = response.body();
                        // Only a success code of "200" updates the grid; any other code, or an
                        // HTTP error, leaves the current list as it is without a message.
                        if (payments.getSuccess().equals("200")) {
                            mpay = new ArrayList<>();
                            List<Payment> tempList = payments.getPayment();
                            for (int i = 0; i < tempList.size(); i++) {
                                // A method is listed only if it is active and is either online
                                // (isonline == 1) or a wallet; e.g. an active offline non-wallet
                                // method is dropped.
                                if (tempList.get(i).isActive() == 1)
                                    if (tempList.get(i).isIsonline() == 1 || tempList.get(i).Iswallet())//نمایش دادن روش های آنلاین
                                        mpay.add(tempList.get(i));
                            }
                            // A new adapter is built over the new mpay, so the lists seen by
                            // StartPay and by the grid are the same objects.
                            mAdapter = new AdapterPayments(mpay, getApplicationContext());
                            myrec.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
                            myrec.setAdapter(mAdapter);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Payments> call, Throwable t) {
                    pullToRefresh.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            // Errors while building the request only stop the spinner; nothing is shown to the
            // user.
            pullToRefresh.setRefreshing(false);
        }
    }
}
