/*
 * A form for completing or editing the signed-in user's profile. onCreate fills the fields from
 * the static userInfo: it splits the stored full name at its first space and maps the stored city
 * and sex to spinner indexes. Pressing OK checks both name parts, hides the keyboard and calls
 * SendInfo. SendInfo converts the digit fields, posts everything to completeInfo and, only once
 * the server confirms, writes the same values back into userInfo and finishes. While the request
 * is pending the button is disabled and a spinner is shown, so the form cannot be sent twice.
 */
package ir.rallevan.dieselmall;

import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.myClasses.Globals;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityCompletInfo extends AppCompatActivity {

    EditText txtName, txtFamily, txtShopName, txtTell, txtAddress, txtCity, txtPostal;
    TextView txtBirth;
    MaterialSpinner spinCity, spinSex;
    Button btnOK;
    ProgressBar prgrs;
    /**
     * City names from PersianNumber.GetCities. The selected index, not the name, is what gets sent
     * and stored.
     */
    String[] _cities;
    String[] _sex = {"آقا", "خانم"};
    /**
     * Comes from the "edit" extra and only changes the button label.
     */
    boolean edit = false;
    /**
     * The device's ANDROID_ID, sent along with the profile. It stays "" if the lookup throws.
     */
    private String android_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complet_info);
        getSupportActionBar().hide();
        edit = getIntent().getBooleanExtra("edit", false);
        txtName = findViewById(R.id.txtname);
        txtFamily = findViewById(R.id.txtfamily);
        txtShopName = findViewById(R.id.txtshopname);
        txtTell = findViewById(R.id.txttell);
        txtAddress = findViewById(R.id.txtaddress);
        txtCity = findViewById(R.id.txtcity);
        txtPostal = findViewById(R.id.txtpostal);
        txtBirth = findViewById(R.id.txtBirth);
        spinCity = findViewById(R.id.spinCity);
        spinSex = findViewById(R.id.spinSex);
        btnOK = findViewById(R.id.btnOK);
        prgrs = findViewById(R.id.progress_cir);
        prgrs.setVisibility(View.GONE);

        try {
            android_id = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception ex) {
        }

        _cities = PersianNumber.GetCities();
        spinCity.setItems(_cities);
        spinSex.setItems(_sex);

        if (edit) {
            btnOK.setText("ثبت تغییرات");
        }
        String name = userInfo.getName() == null ? "" : userInfo.getName().trim();
        // Example: "Ali Reza Ahmadi" gives the first name "Ali" and the family name "Reza Ahmadi".
        // A single word, or an empty name, goes only into the first-name field.
        int space = name.indexOf(" ");
        if (space > 0) {
            txtName.setText(name.substring(0, space));
            txtFamily.setText(name.substring(space + 1).trim());
        } else {
            txtName.setText(name);
        }
        if (userInfo.get_phone() != null)
            txtTell.setText(userInfo.get_phone());
        if (userInfo.getAddress() != null)
            txtAddress.setText(userInfo.getAddress());
        if (userInfo.getPostal() != null)
            txtPostal.setText(userInfo.getPostal());
        txtBirth.setHint("تاریخ تولد");
        txtBirth.setText(userInfo.getBirth() == null ? "" : userInfo.getBirth());
        // Any exception from applying the stored city index is ignored, and the spinner keeps its
        // default selection.
        try {
            spinCity.setSelectedIndex(userInfo.getCity());
        } catch (Exception ex) {
        }
        // Every sex value other than 1 maps to index 0, the first entry of _sex.
        spinSex.setSelectedIndex(userInfo.getSex() == 1 ? 1 : 0);

        txtBirth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The date picker receives the current text and the txtBirth view itself.
                Globals.GetDate(ActivityCompletInfo.this, txtBirth.getText().toString(), txtBirth);
            }
        });

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the two name fields are validated. Phone, postal code, address and birth
                // date are sent as entered.
                if (!PersianNumber.isNameValid(txtName.getText().toString())) {
                    txtName.requestFocus();
                    ShowMessage.MessageShow(ActivityCompletInfo.this, view, "نام را وارد کنید", 0);
                    return;
                }
                if (!PersianNumber.isNameValid(txtFamily.getText().toString())) {
                    txtFamily.requestFocus();
                    ShowMessage.MessageShow(ActivityCompletInfo.this, view, "نام خانوادگی را وارد کنید", 0);
                    return;
                }
                View view2 = findViewById(android.R.id.content);
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // Uses the window token of the content root to hide the soft keyboard before the
                // request goes out.
                imm.hideSoftInputFromWindow(view2.getWindowToken(), 0);
                SendInfo();
            }
        });
    }

    private void SendInfo() {
        final View parentLayout = findViewById(android.R.id.content);
        // Rebuilds the full name as first name, one space, then family name, which matches the
        // split in onCreate. "Ali" plus "Reza Ahmadi" round-trips unchanged.
        final String name = txtName.getText().toString().trim() + " " + txtFamily.getText().toString().trim();
        // Phone, postal code and birth date go through ChangeToEnglish. Names, shop name and
        // address are sent as typed.
        final String tell = PersianNumber.ChangeToEnglish(txtTell.getText().toString().trim());
        final String city = txtCity.getText().toString().trim();
        // The city text is added in front of the address only when it is not empty. "Tehran" with
        // "Street 5" gives "Tehran - Street 5". The combined string is what gets stored and shown
        // in txtAddress the next time the form opens.
        final String address = city.length() > 0 ? city + " - " + txtAddress.getText().toString().trim() : txtAddress.getText().toString().trim();
        final String postal = PersianNumber.ChangeToEnglish(txtPostal.getText().toString().trim());
        final String birth = PersianNumber.ChangeToEnglish(txtBirth.getText().toString().trim());
        // Index-based values are read now, so the callback stores exactly what was sent even if
        // the spinners change meanwhile.
        final int cityIndex = spinCity.getSelectedIndex();
        final int sex = spinSex.getSelectedIndex();
        try {
            prgrs.setVisibility(View.VISIBLE);
            btnOK.setEnabled(false);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The arguments are positional and must follow the parameter order of
            // APIInterface.completeInfo. The mobile number and the user id come from userInfo,
            // with their digits converted.
            Call<Message> call = apiInterface.completeInfo("" + Math.random(), name, txtShopName.getText().toString().trim(), tell,
                    "0", "0", address, "" + Math.random(), PersianNumber.ChangeToEnglish(userInfo.get_mobile()), android_id,
                    PersianNumber.ChangeToEnglish(userInfo.getId()), cityIndex, sex, postal, birth);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    prgrs.setVisibility(View.GONE);
                    btnOK.setEnabled(true);
                    // A null body counts as a failed request, just like a non-2xx status.
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().isSucsess()) {
                            // userInfo changes only after the server accepts the profile, so a
                            // rejected request leaves the local profile unchanged.
                            userInfo.setName(name);
                            userInfo.set_phone(tell);
                            userInfo.setAddress(address);
                            userInfo.setCity(cityIndex);
                            userInfo.setSex(sex);
                            userInfo.setPostal(postal);
                            userInfo.setBirth(birth);
                            // Uses the application context and no anchor view, because the
                            // activity finishes right after this.
                            ShowMessage.MessageShow(getApplicationContext(), "اطلاعات شما ثبت شد", 1);
                            finish();
                        } else {
                            ShowMessage.MessageShow(ActivityCompletInfo.this, parentLayout, response.body().getMessage(), 0);
                        }
                    } else {
                        ShowMessage.MessageShow(ActivityCompletInfo.this, parentLayout, "خطا در ثبت اطلاعات", 0);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    prgrs.setVisibility(View.GONE);
                    btnOK.setEnabled(true);
                    ShowMessage.MessageShow(ActivityCompletInfo.this, parentLayout, t.getMessage() + "  ظاهرا به اینترنت متصل نیستید  ", 0);
                }
            });
        } catch (Exception ex) {
            // Restores the spinner and the button so the user can try again after a failure while
            // the request is being built or enqueued.
            prgrs.setVisibility(View.GONE);
            btnOK.setEnabled(true);
            ShowMessage.MessageShow(ActivityCompletInfo.this, parentLayout, "  خطا  " + ex.getMessage(), 0);
        }
    }
}
