/*
 * Loads a brand list from the server into a spinner and returns the user's choice to the calling
 * activity. onPostResume sets up the screen and calls GetBrands, which replaces brands on success
 * and rebuilds the spinner through setSpinner. Spinner index 0 is a "no brand" item, so index n
 * maps to brands.get(n-1), both for the preview image and for the result. OK returns the extras
 * "brand" and "id", both empty when no brand is chosen, and Cancel returns RESULT_CANCELED.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.Model.Brand;
import ir.rallevan.dieselmall.Model.Brands;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySelectBrand extends AppCompatActivity implements View.OnClickListener{
    SwipeRefreshLayout refreshLayout;
    MaterialSpinner spinBrands;
    /**
     * Starts empty, so pressing OK before a load finishes returns empty extras; each successful
     * load replaces the whole list.
     */
    List<Brand> brands = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_brand);
    }

    @Override
    protected void onPostResume() {
        // Layout direction and title are set again on each resume rather than once at creation.
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        getSupportActionBar().setTitle("تعیین رنگبندی");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        super.onPostResume();
        findViewById(R.id.btnOK).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        refreshLayout= (SwipeRefreshLayout)findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh loads the brand list again from the server.
                GetBrands();
            }
        });
        spinBrands = (MaterialSpinner)findViewById(R.id.spinnerBrands);
        spinBrands.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<Object>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                String img;
                // Position 0 is the "no brand" item, so only the base URL is loaded, and Glide
                // shows noimage_found if that load fails.
                if(position>0){
                    img=brands.get(position-1).getImg();
                }
                else{
                    img="";
                }
                ImageView imageView = (ImageView) findViewById(R.id.img);
                Glide.with(ActivitySelectBrand.this).load(userInfo.getBaseUrl() + img).error(R.mipmap.noimage_found).into(imageView);
            }
        });
        // Every resume fetches the list again and rebuilds the spinner.
        GetBrands();
    }
    private void GetBrands() {
        try{
            refreshLayout.setRefreshing(true);
            APIClient.GetClient().create(APIInterface.class).GetBrands(Math.random()+"",Math.random()+"").enqueue(new Callback<Brands>() {
                @Override
                public void onResponse(Call<Brands> call, Response<Brands> response) {
                    refreshLayout.setRefreshing(false);
                    // A failed HTTP status keeps the old list and shows no message.
                    if(response.isSuccessful()){
                        if(response.body().getSuccess().equals("200")){
                            brands=response.body().getBrands();
                            setSpinner();
                        }
                        else{
                            Toast.makeText(getApplicationContext(), response.body().getSuccess()+"", Toast.LENGTH_SHORT).show();
                        }

                    }
                }
                @Override
                public void onFailure(Call<Brands> call, Throwable t) {
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(getApplicationContext(), "ارتباط خود را با اینترنت بررسی کنید.", Toast.LENGTH_SHORT).show();
                }
            });
        }
        catch (Exception ex){
            refreshLayout.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "  خطا  ", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnCancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btnOK:

                Intent intent = new Intent();
                String b="";
                String i="";
                // With no brands loaded, both extras stay empty.
                if(brands.size()>0){
                    if(spinBrands.getSelectedIndex()==0){
                        b="";
                        i="";
                    }
                    else{
                        // A selected index of 2 maps to brands.get(1); the id is turned into a
                        // string for the extra.
                        b=brands.get(spinBrands.getSelectedIndex()-1).getBrand();
                        i=brands.get(spinBrands.getSelectedIndex()-1).getId()+"";
                    }

                }
                intent.putExtra("brand", b);
                intent.putExtra("id",i);
                // Both extras are always set, even when empty, so the caller can read them without
                // checking.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }
    private void setSpinner(){
        // An empty list leaves only the "no brand" item. Otherwise the items are "no
        // brand" followed by each brand name, keeping the offset of one used above.
        if(brands.size()<=0){spinBrands.setItems(new String[]{"بدون برند"});return;}
        String[] str = new String[brands.size()+1];
        str[0]="بدون برند";
        for(int i=0;i<brands.size();i++){
            str[i+1]=brands.get(i).getBrand();
        }
        spinBrands.setItems(str);
    }
}
