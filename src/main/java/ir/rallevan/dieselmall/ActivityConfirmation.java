/*
 * Checks the confirmation code sent to a phone number and gives the caller an id through
 * setResult. The phone comes from the "phone" extra and is shown in Persian digits in the hint.
 * Send strips spaces from the code, converts its digits and passes it with the phone to SendCode.
 * A successful reply whose message parses as an integer finishes with RESULT_OK and that message
 * in the "cid" extra. Back finishes with RESULT_CANCELED.
 */
package ir.rallevan.dieselmall;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityConfirmation extends AppCompatActivity {

    EditText txtCode;
    Button btnSend;
    ProgressBar prgrs;
    /**
     * Stays "" when the extra is missing. The hint and the request then carry an empty phone
     * number.
     */
    String phone = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_confirmation);
        getSupportActionBar().hide();
        txtCode = findViewById(R.id.txtcode);
        btnSend = findViewById(R.id.btn_send);
        prgrs = findViewById(R.id.progress_cir);
        prgrs.setVisibility(View.GONE);

        if (getIntent().getStringExtra("phone") != null)
            phone = getIntent().getStringExtra("phone");
        txtCode.setHint("کد ارسال شده به " + PersianNumber.ChangeToPersian(phone));

        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rejects only blank input, such as "   ". Length and format are left to the
                // server.
                if (txtCode.getText().toString().replace(" ", "").length() < 1) {
                    ShowMessage.MessageShow(ActivityConfirmation.this, view, "کد تایید را وارد کنید", 0);
                    return;
                }
                View view2 = findViewById(android.R.id.content);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                SendCode(PersianNumber.ChangeToEnglish(txtCode.getText().toString().replace(" ", "")));
            }
        });
    }

    private void SendCode(String code) {
        try {
            prgrs.setVisibility(View.VISIBLE);
            // The button stays disabled until a callback or the catch below turns it back on,
            // which blocks duplicate submissions.
            btnSend.setEnabled(false);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The phone is converted to English digits for sending. The Persian form appears only
            // in the hint.
            Call<Message> call = apiInterface.SendCode("" + Math.random(), PersianNumber.ChangeToEnglish(phone), code);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    prgrs.setVisibility(View.GONE);
                    btnSend.setEnabled(true);
                    View view2 = findViewById(android.R.id.content);
                    if (response.isSuccessful() && response.body() != null) {
                        // One message field does two jobs: on success it holds the id, and on
                        // failure it holds the error text shown below.
                        String cid = response.body().getMessage();
                        if (response.body().isSucsess()) {
                            try {
                                // The parse only checks that the converted text is an integer. The
                                // extra carries cid exactly as it was received, before conversion.
                                Integer.parseInt(PersianNumber.ChangeToEnglish(cid));
                                Intent intent = new Intent();
                                intent.putExtra("cid", cid);
                                setResult(RESULT_OK, intent);
                                finish();
                            } catch (Exception Exp) {
                                ShowMessage.MessageShow(ActivityConfirmation.this, view2, "کد وارد شده صحیح نیست", 0);
                            }
                        } else {
                            ShowMessage.MessageShow(ActivityConfirmation.this, view2, cid, 0);
                        }
                    } else {
                        ShowMessage.MessageShow(ActivityConfirmation.this, view2, "خطا در بررسی کد", 0);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    prgrs.setVisibility(View.GONE);
                    btnSend.setEnabled(true);
                    View view3 = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(ActivityConfirmation.this, view3, "خطا در ارسال کد...!" + "\n" + t.getMessage(), 0);
                }
            });
        } catch (Exception ex) {
            prgrs.setVisibility(View.GONE);
            btnSend.setEnabled(true);
            ShowMessage.MessageShow(ActivityConfirmation.this, findViewById(android.R.id.content), ex.getMessage() + "ثبت نشد", 0);
        }
    }

    @Override
    public void onBackPressed() {
        // Sets an explicit cancelled result before the default back handling finishes the
        // activity.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
