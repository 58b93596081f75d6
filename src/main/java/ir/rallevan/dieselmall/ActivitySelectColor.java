/*
 * Lets the user build a list of color names in a text view, with entries joined by " - ", and
 * returns that text to the caller. The "colors" extra seeds the text. GetColors loads color
 * records from the web service, and setSpinner lists their names. Add puts the spinner's color at
 * the front unless it is already listed, and Remove takes it out. OK returns the text under
 * "colors".
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.Model.Color;
import ir.rallevan.dieselmall.Model.Colors;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivitySelectColor extends AppCompatActivity implements View.OnClickListener {

    SwipeRefreshLayout refreshLayout;
    List<Color> colors = new ArrayList<>();
    MaterialSpinner spinColors;

    /**
     * After a load this field refers to the same list object as colors, and spinner indexes
     * address it.
     */
    List<Color> colorFilter = new ArrayList<>();
    TextView txtcolor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_color);

        // This is the same view that onPostResume later stores in txtcolor.
        TextView txtCol = findViewById(R.id.txtColors);
        txtCol.setText(getIntent().getStringExtra("colors"));

    }

    /**
     * Setup runs on every resume, so the listeners are bound again and the colors fetched again
     * each time.
     */
    @Override
    protected void onPostResume() {

        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        getSupportActionBar().setTitle("تعیین رنگبندی");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onPostResume();

        findViewById(R.id.btnAdd).setOnClickListener(this);
        findViewById(R.id.btnRemove).setOnClickListener(this);
        findViewById(R.id.btnOK).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);

        refreshLayout = findViewById(R.id.refresh);
        txtcolor = findViewById(R.id.txtColors);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                GetColors();
            }
        });

        spinColors = findViewById(R.id.spinnerColors);

        GetColors();

    }

    private void GetColors() {

        try {

            refreshLayout.setRefreshing(true);

            Retrofit retrofit = APIClient.GetClient();

            // creating an instance for ApiInterface.class
            APIInterface apiInterface = retrofit.create(APIInterface.class);

            Call<Colors> call = apiInterface.GetColors("" + Math.random(), "" + Math.random());

            // finally performing the call
            call.enqueue(new Callback<Colors>() {
                @Override
                public void onResponse(Call<Colors> call, Response<Colors> response) {

                    refreshLayout.setRefreshing(false);

                    if (response.isSuccessful()) {

                        // A body whose code is not "200" shows that code in a toast; an
                        // unsuccessful HTTP response shows nothing.
                        if (response.body().getSuccess().toString().equals("200")) {

                            colors = response.body().getColors();
                            colorFilter = colors;
                            setSpinner();
                        } else
                            Toast.makeText(getApplicationContext(), "" + response.body().getSuccess(), Toast.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onFailure(Call<Colors> call, Throwable t) {
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(getApplicationContext(), "ارتباط خود را با اینترنت بررسی کنید.", Toast.LENGTH_SHORT).show();
                }


            });


        } catch (Exception ex) {
            refreshLayout.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "  خطا  ", Toast.LENGTH_SHORT).show();
            return;
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnAdd:

                String add = "";

                // The list is empty until a load succeeds; reading from it by index would then
                // throw.
                if (colorFilter.isEmpty()) {
                    return;
                }

                // The selected index maps into colorFilter because setSpinner built the items in
                // the same order.
                String con = colorFilter.get(spinColors.getSelectedIndex()).getColor();


                // Whole entries are compared, so a color whose name is only part of a listed one
                // is still added.
                if (Arrays.asList(txtcolor.getText().toString().split(" - ")).contains(con)) {
                    return;
                }

                // New entries go first; for example, the text "Red" plus an added "Blue" becomes
                // "Blue - Red".
                if (txtcolor.getText().toString().length() <= 0) add = con;
                else {
                    add = con + " - " + txtcolor.getText().toString();
                }

                txtcolor.setText(add);

                break;

            case R.id.btnCancel:

                setResult(RESULT_CANCELED);
                finish();

                break;

            case R.id.btnOK:

                Intent result = new Intent();
                // The raw text is returned, which may be empty.
                result.putExtra("colors", txtcolor.getText().toString());
                setResult(RESULT_OK, result);
                finish();


                break;


            case R.id.btnRemove:


                String rem = txtcolor.getText().toString();

                if (colorFilter.isEmpty()) {
                    return;
                }

                // Looks up the selected color the same way Add does.
                String conn = colorFilter.get(spinColors.getSelectedIndex()).getColor();


                if (!Arrays.asList(txtcolor.getText().toString().split(" - ")).contains(conn)) {
                    return;
                }


                // A single entry is cleared outright; for example, removing "Blue" from "Blue"
                // leaves "".
                if (txtcolor.getText().toString().split(" - ").length <= 1 ) {
                    rem = "";
                }
                else {

                    // Removes the matching whole entry and joins the rest with the separator.
                    List<String> parts = new ArrayList<>(Arrays.asList(txtcolor.getText().toString().split(" - ")));
                    // remove(Object) drops only the first equal entry; for example, removing "Red"
                    // from "Blue - Red - Green" gives "Blue - Green".
                    parts.remove(conn);
                    rem = TextUtils.join(" - ", parts);

                }

                txtcolor.setText(rem);


        }

    }

    /**
     * Builds the spinner items from colorFilter in list order, so an item's index equals its list
     * index.
     */
    private void setSpinner() {

        String[] colorNames = new String[colorFilter.size() ];

        for (int i = 0; i < colorFilter.size(); i++) {
            colorNames[i] = colorFilter.get(i).getColor();
        }

        spinColors.setItems(colorNames);
    }


}
