/*
 * Lets the signed-in user register a referrer by mobile number or decline to have one. Registering
 * takes two steps in order: the check button sends the number to the server through CheckMoaref,
 * which stores the returned id in moarefId, and the submit button then sends the customer id and
 * that referrer id through SetMoaref. When the decline option is selected, submit instead records
 * a local "MOAREF" help flag and closes without any request. Because moarefId is reset at the
 * start of every check, submit only goes through after the latest check found a referrer.
 */
package ir.rallevan.dieselmall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Message1;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityMoaref extends AppCompatActivity implements View.OnClickListener {

    RadioButton yesMoaref, noMoaref;
    EditText txtMoaref;
    Button btnCheck, btnYes, btnNo;
    TextView message;
    LinearLayout layMoaref;
    /**
     * Zero means no referrer confirmed; only a successful lookup with a positive id sets it.
     */
    int moarefId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moaref);
        getSupportActionBar().hide();
        yesMoaref = findViewById(R.id.yesmoaref);
        noMoaref = findViewById(R.id.nomoaref);
        txtMoaref = findViewById(R.id.txtMoaref);
        btnCheck = findViewById(R.id.btncheck);
        btnYes = findViewById(R.id.btnyes);
        btnNo = findViewById(R.id.btnno);
        message = findViewById(R.id.message);
        layMoaref = findViewById(R.id.laymoaref);

        yesMoaref.setText("بله، معرف دارم");
        noMoaref.setText("خیر، معرف ندارم");
        txtMoaref.setHint("شماره موبایل معرف");
        btnYes.setText("ثبت");
        btnNo.setText("انصراف");
        // The screen opens with the referrer option selected and its input row visible.
        yesMoaref.setChecked(true);
        noMoaref.setChecked(false);
        ShowMoaref(true);
        // A referrer already stored in userInfo only changes this hint text; the form stays
        // usable.
        if (userInfo.getMoaref() > 0)
            message.setText("معرف شما قبلا ثبت شده است.");
        else
            message.setText("شماره موبایل معرف خود را وارد و بررسی کنید.");

        yesMoaref.setOnClickListener(this);
        noMoaref.setOnClickListener(this);
        btnCheck.setOnClickListener(this);
        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The two radio buttons are kept mutually exclusive by hand: each click unchecks the other
        // and shows or hides the input row.
        switch (view.getId()) {
            case R.id.yesmoaref:
                noMoaref.setChecked(false);
                yesMoaref.setChecked(true);
                ShowMoaref(true);
                break;
            case R.id.nomoaref:
                yesMoaref.setChecked(false);
                noMoaref.setChecked(true);
                ShowMoaref(false);
                break;
            case R.id.btncheck:
                // Cleared before validation so an id confirmed for an earlier number cannot be
                // submitted after the number is changed and rechecked.
                moarefId = 0;
                String mobile = PersianNumber.ChangeToEnglish(txtMoaref.getText().toString().replace(" ", ""));
                // Only the length is checked after spaces are removed and the text passes through
                // PersianNumber.ChangeToEnglish: fewer than 11 characters is rejected, longer
                // input is sent as is.
                if (mobile.length() < 11) {
                    ShowMessage.MessageShow(ActivityMoaref.this, view, "شماره موبایل معرف را بررسی کنید", 0);
                    return;
                }
                CheckMoaref(mobile);
                break;
            case R.id.btnyes:
                // The decline path writes the help row only when it is absent, so repeated
                // declines do not add duplicates, then closes.
                if (noMoaref.isChecked()) {
                    MyDatabaseHelperHelp help = new MyDatabaseHelperHelp(ActivityMoaref.this);
                    if (!help.HaveHelp("MOAREF"))
                        help.InsertHelpData("MOAREF");
                    finish();
                    return;
                }
                // Submitting requires a successful check first; moarefId stays 0 until one
                // succeeds.
                if (moarefId <= 0) {
                    ShowMessage.MessageShow(ActivityMoaref.this, view, "ابتدا شماره معرف را بررسی کنید", 0);
                    return;
                }
                SetMoaref(moarefId);
                break;
            case R.id.btnno:
                finish();
                break;
        }
    }

    /**
     * The container, the number field and the check button are always shown or hidden together.
     */
    private void ShowMoaref(boolean show) {
        int visibility = show ? View.VISIBLE : View.GONE;
        layMoaref.setVisibility(visibility);
        txtMoaref.setVisibility(visibility);
        btnCheck.setVisibility(visibility);
    }

    private void CheckMoaref(String mobile) {
        final View parentLayout = findViewById(android.R.id.content);
        try {
            // The check button stays disabled while the request runs and is re-enabled in
            // onResponse, onFailure and the catch block, so a second lookup cannot start until the
            // first ends.
            btnCheck.setEnabled(false);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // A new random number string is sent as the first argument on every call.
            Call<Message1> call = apiInterface.checkMoaref("" + Math.random(), mobile);
            call.enqueue(new Callback<Message1>() {
                @Override
                public void onResponse(Call<Message1> call, Response<Message1> response) {
                    btnCheck.setEnabled(true);
                    if (response.isSuccessful() && response.body() != null) {
                        // The message field is read as the referrer id; a non-numeric value leaves
                        // id at 0, which counts as not found. Example: "57" gives 57, is stored in
                        // moarefId, and the name from getMessage1 is shown.
                        int id = 0;
                        try {
                            id = Integer.parseInt(PersianNumber.ChangeToEnglish(response.body().getMessage()));
                        } catch (Exception ex) {
                        }
                        if (id > 0) {
                            moarefId = id;
                            message.setText("معرف شما: " + response.body().getMessage1() + "\n" + "در صورت تایید، دکمه ثبت را بزنید.");
                        } else {
                            message.setText("معرفی با این شماره پیدا نشد.");
                            ShowMessage.MessageShow(ActivityMoaref.this, parentLayout, "معرفی با این شماره پیدا نشد", 0);
                        }
                    } else {
                        ShowMessage.MessageShow(ActivityMoaref.this, parentLayout, "خطا در بررسی معرف", 0);
                    }
                }

                @Override
                public void onFailure(Call<Message1> call, Throwable t) {
                    btnCheck.setEnabled(true);
                    // Network failures show the throwable's text followed by a connectivity note.
                    ShowMessage.MessageShow(ActivityMoaref.this, parentLayout, t.getMessage() + "  ظاهرا به اینترنت متصل نیستید  ", 0);
                }
            });
        } catch (Exception ex) {
            btnCheck.setEnabled(true);
            ShowMessage.MessageShow(ActivityMoaref.this, parentLayout, "  خطا  " + ex.getMessage(), 0);
        }
    }

    private void SetMoaref(final int moaref) {
        final View parentLayout = findViewById(android.R.id.content);
        // The customer id comes from userInfo; if it is missing, unparsable or not positive, the
        // user is asked to sign in and no request is sent.
        int cid = 0;
        try {
            cid = Integer.parseInt(PersianNumber.ChangeToEnglish(userInfo.getId()));
        } catch (Exception ex) {
        }
        if (cid <= 0) {
            ShowMessage.MessageShow(ActivityMoaref.this, parentLayout, "ابتدا وارد حساب کاربری شوید", 0);
            return;
        }
        try {
            // Disabled for the length of the request and re-enabled on every outcome, which blocks
            // double submission.
            btnYes.setEnabled(false);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = apiInterface.setMoaref("" + Math.random(), cid, moaref);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    btnYes.setEnabled(true);
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isSucsess()) {
                            // Caching the referrer in userInfo makes later visits show the
                            // already-registered text; the toast uses the application context
                            // because the activity finishes right after.
                            userInfo.setMoaref(moaref);
                            ShowMessage.MessageShow(getApplicationContext(), "معرف شما ثبت شد", 1);
                            finish();
                        } else {
                            // The server's own message is shown when it rejects the registration.
                            ShowMessage.MessageShow(ActivityMoaref.this, parentLayout, response.body().getMessage(), 0);
                        }
                    } else {
                        ShowMessage.MessageShow(ActivityMoaref.this, parentLayout, "خطا در ثبت معرف", 0);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    btnYes.setEnabled(true);
                    ShowMessage.MessageShow(ActivityMoaref.this, parentLayout, t.getMessage() + "  ظاهرا به اینترنت متصل نیستید  ", 0);
                }
            });
        } catch (Exception ex) {
            btnYes.setEnabled(true);
            ShowMessage.MessageShow(ActivityMoaref.this, parentLayout, "  خطا  " + ex.getMessage(), 0);
        }
    }
}
