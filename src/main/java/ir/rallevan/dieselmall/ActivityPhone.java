/*
 * Signs a user in by mobile number. After a length check and an optional agreement check,
 * SendPhone posts the number to the server. A numeric reply opens ActivityConfirmation with
 * request code 934. When that returns RESULT_OK, onActivityResult stores the returned customer id
 * and the phone in the local registration table, updating the row or inserting a new one. On the
 * update path it also starts GetMyInfo, which fills userInfo from the server's customer record.
 * Two more buttons open the rules page in ActivityBrowser and the support screen.
 */
package ir.rallevan.dieselmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.dieselmall.Model.Customer;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPhone extends AppCompatActivity {

    EditText txtPhone;
    CheckBox chkAgree;
    Button btnSend, btnCancel, btnAgree, btnCall;
    TextView txtinfo;
    ProgressBar prgrs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone);
        getSupportActionBar().hide();
        txtPhone = findViewById(R.id.txtphone);
        btnSend = findViewById(R.id.btn_send);
        btnCancel = findViewById(R.id.btn_cancel);
        prgrs = findViewById(R.id.progress_cir);
        txtinfo = findViewById(R.id.txtinfo);
        chkAgree = findViewById(R.id.chkAgree);
        btnAgree = findViewById(R.id.btnAgree);
        btnCall = findViewById(R.id.btnCall);

        // Label for the agreement checkbox, built from the app name in the string resources.
        chkAgree.setText("شرایط و قوانین " + getResources().getString(R.string.app_name) + " را \u0645\u06cc\u067e\u0630\u06cc\u0631\u0645");
        btnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ActivityPhone.this, ActivityBrowser.class);
                    // The rules page is loaded from the server's base URL; launch errors are
                    // swallowed.
                    intent.putExtra("url", userInfo.getBaseUrl()+"str_rules.php");
                    startActivity(intent);
                } catch (Exception Exp) {
                }
            }
        });

        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(ActivityPhone.this, ActivitySupport.class);
                    startActivity(intent);
                } catch (Exception Exp) {
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Only the character count is checked, so any input of 11 or more characters
                // passes on to the next checks.
                if (txtPhone.getText().toString().length() < 11) {
                    ShowMessage.MessageShow(ActivityPhone.this, view, "شماره را بررسی کنید", 0);
                    return;
                }
                View view2 = findViewById(android.R.id.content);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                // Agreement is required only while the checkbox is visible; a hidden checkbox
                // skips the check.
                if (chkAgree.getVisibility() == View.VISIBLE) {
                    if (!chkAgree.isChecked()) {
                        ShowMessage.MessageShow(ActivityPhone.this, view, "موافقت خود را با قوانین فروشگاه اعلام کنید.", 0);
                        return;
                    }
                }
                SendPhone(txtPhone.getText().toString());
            }
        });
    }

    /**
     * Shows the progress circle and disables Send until the server answers; every error path turns
     * Send back on.
     */
    private void SendPhone(final String fon) {

        try {
            prgrs.setVisibility(View.VISIBLE);
            btnSend.setEnabled(false);
            MainInfo.getHoloo().equals("0");
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // Arguments are a fresh random string, the phone, another random string and the
            // constant "1".
            Call<Message> call = apiInterface.SendPhone("" + Math.random(), fon, "" + Math.random(), "1");
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    prgrs.setVisibility(View.GONE);
                    View view2 = findViewById(android.R.id.content);

                    if (response.isSuccessful()) {
                        try {
                            // throws unless the reply is numeric
                            Integer.parseInt(response.body().getMessage());
                            Intent intent = new Intent(ActivityPhone.this, ActivityConfirmation.class);
                            intent.putExtra("phone", fon);
                            intent.putExtra("res", response.body().getMessage());
                            // 934 is the request code that onActivityResult checks for.
                            startActivityForResult(intent, 934);
                        } catch (Exception Exp) {
                            ShowMessage.MessageShow(ActivityPhone.this, view2, response.body().getMessage(), 0);
                            btnSend.setEnabled(true);
                        }
                    } else {
                        btnSend.setEnabled(true);
                        ShowMessage.MessageShow(ActivityPhone.this, view2, "خطا در ارسال پیامک...!", 0);
                    }

                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    prgrs.setVisibility(View.GONE);
                    btnSend.setEnabled(true);
                    View view3 = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(ActivityPhone.this, view3, "خطا در ارسال پیامک...!" + "\n" + t.getMessage(), 0);
                }
            });
        } catch (Exception ex) {
            prgrs.setVisibility(View.GONE);
            btnSend.setEnabled(true);
            ShowMessage.MessageShow(ActivityPhone.this, findViewById(android.R.id.content), ex.getMessage() + "ثبت نشد", 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes are ignored.
        if (requestCode == 934) {
            View parentLayout = findViewById(android.R.id.content);
            if (resultCode == RESULT_OK) {
                MyDatabaseHelper HelpDb=new MyDatabaseHelper(this);
                // An existing registration row means an update; otherwise a new row is inserted.
                // Digits from the confirmation extra "cid" and from the phone field are converted
                // before storing.
                if(HelpDb.HaveRegister()){
                    String cid=PersianNumber.ChangeToEnglish(data.getStringExtra("cid"));
                    String phone=PersianNumber.ChangeToEnglish(txtPhone.getText().toString());
                    // GetMyInfo only enqueues its request, so the database write and finish()
                    // below run without waiting for the profile.
                    GetMyInfo(cid, phone);

                    if (HelpDb.UpdateRegisterData(cid, phone, 0)) {
                        // When MainInfo.isQofl() is true, the splash activity is started before
                        // this screen closes.
                        if (MainInfo.isQofl()) {
                            Intent intent = new Intent(ActivityPhone.this, splash.class);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        btnSend.setEnabled(true);
                        ShowMessage.MessageShow(ActivityPhone.this, parentLayout, "خطایی رخ داده", 0);
                    }
                }
                else{
                    //save my number
                    if (HelpDb.InsertRegisterData(PersianNumber.ChangeToEnglish(data.getStringExtra("cid")), PersianNumber.ChangeToEnglish(txtPhone.getText().toString()), 0)) {
                        // The insert path is used for a first registration; unlike the update
                        // path, it does not fetch the customer profile here.
                        if (MainInfo.isQofl()) {
                            Intent intent = new Intent(ActivityPhone.this, splash.class);
                            startActivity(intent);
                        }
                        finish();
                    } else {
                        btnSend.setEnabled(true);
                        ShowMessage.MessageShow(ActivityPhone.this, parentLayout, "خطایی رخ داده", 0);
                    }
                }
            } else if (resultCode == RESULT_CANCELED) {
                // A cancelled confirmation only re-enables Send, so the user can submit again.
                btnSend.setEnabled(true);
            }
        }
    }

    /**
     * Loads the customer record for cusid and telephone and copies every returned field into
     * userInfo on success code "200".
     */
    private void GetMyInfo(final String cusid, final String telephone) {
        final View parentLayout = findViewById(android.R.id.content);
        try {
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Customer> call = apiInterface.getCustomer(Math.random() + "", cusid, telephone);
            call.enqueue(new Callback<Customer>() {
                @Override
                public void onResponse(Call<Customer> call, Response<Customer> response) {
                    if (response.isSuccessful()) {
                        Customer customer = response.body();
                        if (customer.getSuccess().equals("200")) {
                            userInfo.setName(customer.getCName());
                            userInfo.setId(cusid);
                            userInfo.setToken("yesyes");
                            userInfo.setAddress(customer.getAddress());
                            userInfo.set_phone(customer.getPhone());
                            userInfo.set_mobile(customer.getMobile());
                            userInfo.setBlacklist(customer.getBlack());
                            userInfo.setMoaref(customer.getMoaref());
                            userInfo.setSex(customer.getSex());
                            userInfo.setCity(customer.getCity());
                            userInfo.setPostal(customer.getPostal());
                            userInfo.setBirth(customer.getBirthdate());

                            // When MainInfo.getMoaref() is 1 and the customer's own moaref value
                            // is 0, ActivityMoaref is opened after the profile is stored.
                            if (MainInfo.getMoaref() == 1) {//دارای بازاریاب
                                if (userInfo.getMoaref() == 0)//مشتری عادی بدون بازاریاب
                                {
                                    //مشتری قبلا معرفی بازاریاب ثبت نکرده
                                    Intent intent = new Intent(ActivityPhone.this, ActivityMoaref.class);
                                    startActivity(intent);
                                }
                            }
                        } else if (customer.getSuccess().equals("404")) {
                            MyDatabaseHelper HelpDb = new MyDatabaseHelper(ActivityPhone.this);
                            if (HelpDb.HaveRegister()) {
                                HelpDb.UpdateRegisterData("0", "0", 0);
                                userInfo.setToken(" ");
                            }
                        } else
                            ShowMessage.MessageShow(ActivityPhone.this, parentLayout, customer.getSuccess(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Customer> call, Throwable t) {
                    // Network failures show the exception text followed by a Persian no-connection
                    // notice.
                    ShowMessage.MessageShow(ActivityPhone.this, parentLayout, t.getMessage() + "  ظاهرا به اینترنت متصل نیستید  ", 0);
                }
            });
        } catch (Exception ex) {
            ShowMessage.MessageShow(ActivityPhone.this, parentLayout, "  خطا  " + ex.getMessage(), 0);
        }
    }
}
