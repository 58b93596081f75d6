/*
 * Lets the user pick a gallery image, previews a compressed copy of it and uploads that copy to a
 * product search service, then lists the matching products. A tap on the image first checks
 * storage access (all-files access on Android 11 and later, read and write runtime permissions
 * before that) and only then opens the picker. A successful pick comes back through pickImage,
 * which stores the path in img and calls SearchKon. SearchKon sends img with form fields as a
 * multipart request, shows the refresh indicator while it waits, and fills the list and status
 * text from the reply. The remove button clears img and the preview, so SearchKon sends nothing
 * until a new image is picked.
 */
package ir.rallevan.dieselmall;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.drjacky.imagepicker.ImagePicker;
import com.github.drjacky.imagepicker.constant.ImageProvider;

import ir.rallevan.dieselmall.Adapter.ProductListAdapter;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.Print;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySearchByImage extends AppCompatActivity implements View.OnClickListener{

    SwipeRefreshLayout refreshLayout;
    /////////////////////////////image//////////////////////////////////////////
    String img="";

    /**
     * Registered as a field initializer so that registration happens while the activity is being
     * created, as AndroidX requires it to happen before the activity starts.
     */
    ActivityResultLauncher<Intent> pickImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) ->
    {
        // Any other result code, such as backing out of the picker, leaves the current image, img
        // and results as they were.
        if (result.getResultCode() == android.app.Activity.RESULT_OK)
        {
            Intent data = result.getData();
            // If the result carries no data or no URI, filePath stays empty and is passed on to
            // compressImage as it is.
            String filePath = "";
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null) {
                    try {
                        // On failure the message is toasted and the whole result is dropped, so
                        // img and the preview keep their earlier values.
                        filePath = PersianNumber.getPathFormatUri(this, uri);
                    }
                    catch (Exception ex) {
                        Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }
            // From here on the compressed copy's path, not the picked file's, is used for the
            // preview and the upload.
            filePath= Print.compressImage(filePath, 1024.0f, 1024.0f);
            ImageView image = findViewById(R.id.imgMain);
            image.setImageBitmap(BitmapFactory.decodeFile(filePath));
            // img has to be set before SearchKon runs, because SearchKon reads the path from it.
            img = filePath;
            findViewById(R.id.btnRemove).setVisibility(View.VISIBLE);
            // No separate search button exists, so a search starts as soon as a pick succeeds.
            SearchKon();


        }
    });
    /////////////////////////////////////////////////////////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_by_image);
        Configuration configuration = getResources().getConfiguration();
        // Forces right-to-left layout by giving the configuration a Persian locale.
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration,
                getResources().getDisplayMetrics());
        getSupportActionBar().setTitle("جستجو با بارگذاری تصویر");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Kept hidden until a pick succeeds, so there is nothing to remove at start.
        findViewById(R.id.btnRemove).setVisibility(View.GONE);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // The refresh view is looked up here and not in onCreate, so refreshLayout is null until
        // the first resume unless SearchKon looks it up first. SearchKon and the image click both
        // rely on it.
        refreshLayout= (SwipeRefreshLayout)findViewById(R.id.refresh);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh only cancels its own indicator and never starts a search; the
                // indicator is otherwise driven by SearchKon.
                refreshLayout.setRefreshing(false);
            }
        });
        // Runs on every resume, so the listeners are set again each time the activity comes back
        // to the front.
        findViewById(R.id.imgMain).setOnClickListener(this);
        findViewById(R.id.btnRemove).setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnRemove:
                // With img empty, SearchKon returns at once; the list and status text from the
                // last search are left on screen.
                img="";
                ((ImageView)(findViewById(R.id.imgMain))).setImageBitmap(null);
                findViewById(R.id.btnRemove).setVisibility(View.GONE);
                break;
            case R.id.imgMain:
                // Taps are ignored while a search is running, so a new pick can't start during an
                // upload.
                if(refreshLayout.isRefreshing())return;
                // When access is missing, CheckPermission has already sent the user to grant it
                // and this tap does nothing; the user must tap again afterwards.
                if (CheckPermission())
                {
                    // Restricts the picker to the gallery and crops to a square with a 1:1 ratio.
                    Intent intent = ImagePicker.with(ActivitySearchByImage.this)
                            .galleryOnly()
                            .provider(ImageProvider.GALLERY)
                            .crop(1f, 1f)
                            .createIntent();
                    pickImage.launch(intent);
                }
                break;
        }
    }

    ////////////////////////////////////////////////   permissions Run time   /////////////////////////////
    private boolean CheckPermission() {
        // Returns true only when access is already in place; otherwise it asks for it through
        // GetPermission and returns false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (Environment.isExternalStorageManager()){
                return true;
            } else {
                GetPermission(112);
                return false;
            }
        }else {
            // Both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE must be granted for true.
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_DENIED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)==PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_DENIED) {
                return true;
            } else {
                GetPermission(112);
                return false;
            }
        }
    }

    private boolean GetPermission(int reqcode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R){
            if (Environment.isExternalStorageManager()){
                return true;
            } else {
                // Opens this app's own page in the system settings, named by the package URI; the
                // user's choice isn't awaited, so false is returned.
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                return false;
            }
        }else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED
                    && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                return true;
            } else {
                // The answer comes back asynchronously under reqcode, so the method still returns
                // false on this call.
                ActivityCompat.requestPermissions(this, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        reqcode);
            }
            return false;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case android.R.id.home:
                // The action bar's up arrow acts the same as the back button.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
    private void SearchKon() {
        if(img.equals(""))return;
        // A path of spaces only, such as " ", is reduced to "" and also skips the search.
        if(img.replace(" ","").length()<1)return;
        refreshLayout= (SwipeRefreshLayout)findViewById(R.id.refresh);
        try{
            refreshLayout.setRefreshing(true);
            ((TextView)findViewById(R.id.txtinfo)).setText(" درحال جستجوی تصویر شما هستیم.\nاین کار ممکن است کمی طول بکشد.\nلطفا صبور باشید.");

            ////////////////omkhor///////////////////////////
            MyDatabaseHelper helper =new MyDatabaseHelper(ActivitySearchByImage.this);
            // fId stays 0 for a user who isn't registered, so omkhor is then sent as "0".
            int fId=0;
            if(helper.HaveRegister()){
                long id ;
                fId =helper.GetOmKhor();
                // If the stored id isn't numeric after conversion, parseInt throws and the catch
                // below reports the error, so no request is sent.
                id=Integer.parseInt(PersianNumber.ChangeToEnglish(helper.GetId()));
            }
            // map holds the multipart file part and map2 the plain form fields.
            Map<String, RequestBody> map = new HashMap<>();
            Map<String, String> map2 = new HashMap<>();
            map2.put("nekot", "YOUR_API_TOKEN");
            map2.put("kate", "0");
            map2.put("kote", "0");
            map2.put("omkhor", PersianNumber.ChangeToEnglish(""+fId));

            File file = new File(img);
            RequestBody fileReqBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The key closes the part name and adds a filename; for a file a.jpg the key is
            // image";filename="a.jpg, so a part header built from it reads
            // name="image";filename="a.jpg".
            map.put("image\";filename=\""+file.getName(), fileReqBody);



            // The call is asynchronous; the try block only covers building and sending the
            // request, not the callbacks below.
            APIClient.GetClientLong().create(APIInterface.class).ProductsByImage(map2,map).enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View view = findViewById(android.R.id.content);
                    // The indicator is cleared first so that every branch below ends the busy
                    // state.
                    refreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // Only the string "200" counts as success; any other value is shown as
                        // status text, as a toast and as a message.
                        if (response.body().getSuccess().equals("200")) {
                            List result=response.body().getProducts();
                            ProductListAdapter productAdapter = new ProductListAdapter(result, ActivitySearchByImage.this);
                            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.myRecycler);
                            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            recyclerView.setAdapter(productAdapter);
                            // An empty list still gets an adapter, so old results are replaced by
                            // an empty list rather than kept.
                            if (result.size()<1){

                                ((TextView)findViewById(R.id.txtinfo)).setText("محصولی جهت نمایش پیدا نشد.\nیک تصویر دیگر بارگذاری کنید.");
                                ShowMessage.MessageShow(getApplicationContext(), view, "  موردی یافت نشد...!  ",1);

                            }else{
                                ((TextView)findViewById(R.id.txtinfo)).setText(result.size() + " محصول مرتبط یافت شد.");
                            }
                        } else {

                            ((TextView)findViewById(R.id.txtinfo)).setText(response.body().getSuccess());
                            Toast.makeText(getApplicationContext(),response.body().getSuccess(),Toast.LENGTH_LONG).show();
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getSuccess(), 0);
                        }
                    } else {
                        // For an HTTP error only a message is shown, and the status text keeps its
                        // in-progress wording.
                        ShowMessage.MessageShow(getApplicationContext(), view, "  خطا...!  ", 0);

                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    // Reached on network or parsing failure; the indicator is cleared and the
                    // status text asks the user to check the connection.
                    refreshLayout.setRefreshing(false);
                    View view = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), view, t.getMessage(), 0);
                    ((TextView)findViewById(R.id.txtinfo)).setText("خطا: از اتصال دستگاه خود به اینترنت مطمئن شوید.");
                }
            });


        } catch (Exception ex) {
            // Catches errors raised while the request is built, such as a bad stored id, and shows
            // the exception text.
            refreshLayout.setRefreshing(false);
            View view = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), view, ex.getMessage(), 0);
            ((TextView)findViewById(R.id.txtinfo)).setText("خطا: "+ex.getMessage());
        }
    }
}
