/*
 * Lets the user send a support ticket to one of two departments, with an optional SMS flag. Both
 * department buttons and the submit and cancel buttons report to onClick. onClick checks that a
 * department is chosen and the message is long enough, then calls InsertTicket. InsertTicket locks
 * both buttons, starts the refresh spinner and sends the ticket through a Retrofit call. On a
 * "200" reply the screen finishes with RESULT_OK. Any other outcome shows a message and restores
 * the buttons and spinner.
 */
package ir.rallevan.dieselmall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityNewTicket extends AppCompatActivity implements View.OnClickListener {
    ImageButton btnback;
    ImageButton btnbacket;
    TextView titleTxt;
    ImageView titleimg;

    RadioButton rdSale;
    RadioButton rdSupp;
    CheckBox chSMS;
    EditText txtMessage;
    Button btnOk;
    Button btnCansel;
    SwipeRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_ticket);
        getSupportActionBar().hide();
        btnback=  findViewById(R.id.btnright);
        btnbacket=  findViewById(R.id.btnleft);
        titleimg=  findViewById(R.id.imgtitle);
        titleTxt=  findViewById(R.id.txttitle);
        // The header's right button is reused as a back button and the left one is hidden, so only
        // one navigation control shows.
        btnback.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white_24dp));
        btnbacket.setVisibility(View.GONE);
        titleTxt.setText("تیکت جدید");
        titleTxt.setVisibility(View.VISIBLE);
        titleimg.setVisibility(View.GONE);

        rdSale=(RadioButton)findViewById(R.id.rdSale);
        rdSupp=(RadioButton)findViewById(R.id.rdSupp);
        chSMS=findViewById(R.id.chSMS);
        txtMessage=findViewById(R.id.txtmessage);
        btnOk=(Button)findViewById(R.id.btnOK);
        btnCansel=(Button)findViewById(R.id.btn_cancel);
        refresh =(SwipeRefreshLayout)findViewById(R.id.pullToRefresh);

        // onClick keeps the two department buttons exclusive by unchecking the other one whenever
        // either is clicked.
        rdSale.setOnClickListener(this);
        rdSupp.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        btnCansel.setOnClickListener(this);

    }

    /**
     * Has the View-argument signature of a layout click handler and only navigates back.
     */
    public void serchClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rdSale: {
                rdSupp.setChecked(false);
                break;
            }
            case R.id.rdSupp: {
                rdSale.setChecked(false);
                break;
            }
            case R.id.btn_cancel: {
                onBackPressed();
                break;
            }
            case R.id.btnOK: {
                // Checks run in this order: department first, then length. For example, a
                // nine-character message such as "123456789" is rejected only once a department
                // has been picked.
                if (!rdSupp.isChecked() && !rdSale.isChecked()) {
                    ShowMessage.MessageShow(getApplicationContext(),
                            "واحد مربوطه ارسال تیکت را مشخص کنید", 2);
                } else if(txtMessage.getText().toString().length()<10) {
                    ShowMessage.MessageShow(getApplicationContext(),
                            "سوال یا مشکل خود را کامل مطرح کنید", 2);
                } else {
                    // SUPPORT is chosen whenever rdSupp is checked, otherwise SALE. The typed text
                    // passes through ChangeToPersian before sending, while the user id below
                    // passes through ChangeToEnglish.
                    InsertTicket(rdSupp.isChecked() ? "SUPPORT" : "SALE", PersianNumber.ChangeToPersian(txtMessage.getText().toString()));
                }
                break;
            }
        }
    }

    private void InsertTicket(String Destination, String Message) {
        // The SMS choice is sent to the service as an int, 1 when checked and 0 otherwise.
        int sms = 0;
        if (chSMS.isChecked()) {
            sms = 1;
        }
        Toast.makeText(getApplicationContext(), "در حال ثبت لطفا منتظر بمانید...", Toast.LENGTH_SHORT).show();
        try {
            // Disabling both buttons stops a second submission or leaving the screen while the
            // request is pending. Every path except success turns them back on.
            btnOk.setEnabled(false);
            btnCansel.setEnabled(false);
            refresh.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The first two arguments are fresh random decimal strings such as "0.7312…", so each
            // request carries different values there.
            Call<Message> call = apiInterface.insertTicket(Math.random() + "", Math.random() + "", PersianNumber.ChangeToEnglish(userInfo.getId()), Destination, Message, sms);
            // enqueue returns at once and the callbacks run later. On Android, Retrofit delivers
            // them on the main thread, so they can touch views directly.
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    View parentLayout = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        // Only a message equal to "200" counts as success. Any other message text
                        // from the server is shown to the user as it is.
                        if (response.body().getMessage().equals("200")) {
                            ShowMessage.MessageShow(getApplicationContext(), "تیکت شما با موفقیت ثبت شد همکاران ما به مشکل شما رسیدگی خواهند کرد...!",Toast.LENGTH_LONG);
                            // RESULT_OK tells the calling screen that a ticket was created. The
                            // return skips re-enabling controls because the activity is finishing.
                            setResult(RESULT_OK);
                            finish();
                            return;
                        }
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, response.body().getMessage(), Toast.LENGTH_SHORT);
                    } else {
                        // A non-2xx HTTP reply shows its status code, for example 500, after a
                        // fixed prefix.
                        ShowMessage.MessageShow(getApplicationContext(), parentLayout, "خطای کد " + response.code(), Toast.LENGTH_SHORT);
                    }
                    btnOk.setEnabled(true);
                    btnCansel.setEnabled(true);
                    refresh.setRefreshing(false);
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    View parentLayout = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), parentLayout, t.getMessage() + " failer ", Toast.LENGTH_SHORT);
                    btnOk.setEnabled(true);
                    btnCansel.setEnabled(true);
                    refresh.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            View parentLayout = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout, ex.getMessage(), Toast.LENGTH_SHORT);
            btnOk.setEnabled(true);
            btnCansel.setEnabled(true);
            refresh.setRefreshing(false);
        }
    }
}
