/*
 * Form for a shopkeeper to add a product to the store named by the "storeid" extra. Category,
 * colors and brand are picked in separate activities whose results come back through
 * ActivityResultLaunchers and are written into product, colors and brand. A gallery image is
 * cropped square, compressed, and kept as a local path. OK runs validateInputs, which copies the
 * name, price and stock into product, and then NewProduct, which uploads everything as a multipart
 * Retrofit request. The swipe spinner doubles as a busy flag, and success sets MainInfo.refresh
 * and closes the screen.
 */
package ir.rallevan.dieselmall;

import static ir.rallevan.dieselmall.myClasses.PersianNumber.ChangeToEnglish;
import static ir.rallevan.dieselmall.myClasses.PersianNumber.getPathFormatUri;
import static ir.rallevan.dieselmall.myClasses.PersianNumber.isNameValid;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.drjacky.imagepicker.ImagePicker;
import com.github.drjacky.imagepicker.constant.ImageProvider;

import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.Print;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopKeeperAddProductActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sent as the "token" text part of every upload.
     */
    static final String token = "YOUR_API_TOKEN";
    /**
     * Collects the form values: categories from the category picker, and name, price and stock
     * from validateInputs.
     */
    Product product = new Product();
    SwipeRefreshLayout refresh;
    TextView txtSelectCat;
    /**
     * Local path of the picked and compressed main image; empty means the product is sent without
     * an image.
     */
    String newImage = "";
    /**
     * A value of 0 or less closes the screen. finish() does not stop onCreate, so the lines after
     * it still run.
     */
    int storeid = 0;
    String brand = "", colors = "";
    TextView getTxtSelectColor, txtSelectBrand;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_keeper_add_product);
        storeid = getIntent().getIntExtra("storeid", 0);
        if (storeid <= 0) finish();
        // "0" parses to 0 in validateInputs, so the form is rejected until a category has actually
        // been picked.
        product.setCat1("0");
        product.setCat2("0");
        product.setCategories("");
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Views and listeners are wired here rather than in onCreate, so this runs on every resume.
     * setOnClickListener replaces the earlier listener, so repeated resumes do not stack handlers.
     */
    @Override
    protected void onPostResume() {
        //this code add right to left to the application
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        //set the title of toolbar
        getSupportActionBar().setTitle("افزودن محصول");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onPostResume();
        txtSelectCat = findViewById(R.id.txtSelectCat);
        txtSelectCat.setOnClickListener(this);
        getTxtSelectColor = findViewById(R.id.txtSelectColor);
        getTxtSelectColor.setOnClickListener(this);
        txtSelectBrand = findViewById(R.id.txtSelectBrand);
        txtSelectBrand.setOnClickListener(this);
        refresh = findViewById(R.id.refresh);
        // Nothing to reload on a new form: the spinner only marks a request in progress.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh.setRefreshing(false);
            }
        });
        findViewById(R.id.btnOK).setOnClickListener(this);
        findViewById(R.id.imgMain).setOnClickListener(this);
        findViewById(R.id.btnRemove).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSelectCat:
                // The current category string is passed in so the picker can start from the
                // existing choice.
                SelectCategory.launch(new Intent(ShopKeeperAddProductActivity.this, ActivitySelectCat.class).putExtra("cates", product.getCategories()));
                break;
            case R.id.imgMain:
                // The picker opens only if storage access is already granted. Otherwise
                // CheckPermission starts the grant flow, and the user has to tap the image again
                // afterwards.
                if (CheckPermission())
                    pickImage.launch(ImagePicker.with(this).galleryOnly()
                            .provider(ImageProvider.GALLERY)
                            .crop(1f, 1f)
                            .createIntent());
                break;
            case R.id.btnRemove:
                // Clearing the path makes NewProduct skip the file part, because an empty path
                // fails its length check.
                newImage = "";
                ((ImageView) findViewById(R.id.imgMain)).setImageResource(R.mipmap.noimage);
                break;
            case R.id.txtSelectColor:
                Intent intent = new Intent(ShopKeeperAddProductActivity.this, ActivitySelectColor.class);
                // The colors text currently shown is passed as the starting selection.
                intent.putExtra("colors", getTxtSelectColor.getText().toString());
                SelectColor.launch(intent);
                break;
            case R.id.txtSelectBrand:
                SelectBrand.launch(new Intent(ShopKeeperAddProductActivity.this, ActivitySelectBrand.class));
                break;
            case R.id.btnOK:
                // The order matters: validateInputs fills product before NewProduct reads it.
                if (validateInputs()) {
                    NewProduct();
                }
                break;
        }
    }

    /**
     * Returns true only when access is already in place: all-files access on API 30 and up, read
     * and write storage below that. Whenever it is missing the request is started and false is
     * returned, because the grant arrives asynchronously.
     */
    private boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {        //here android 11 (R) is API 30
            if (!Environment.isExternalStorageManager()) {
                GetPermission(112);
                return false;
            }
        } else if ((ActivityCompat.checkSelfPermission(ShopKeeperAddProductActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(ShopKeeperAddProductActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
            if (!GetPermission(112)) {
                return false;
            }
        return true;
    }

    /**
     * Returns true only if access is already held. Otherwise it opens the system all-files access
     * screen (API 30 and up) or the runtime permission dialog with reqcode, and returns false.
     */
    private boolean GetPermission(int reqcode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {        //here android 11 (R) is API 30
            if (Environment.isExternalStorageManager()) {
                return true;
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // The package URI makes the settings screen open on this app's own entry.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                return false;
            }
        } else if ((ActivityCompat.checkSelfPermission(ShopKeeperAddProductActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                (ActivityCompat.checkSelfPermission(ShopKeeperAddProductActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(ShopKeeperAddProductActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, reqcode);
            return false;
        } else
            return true;
    }

    //select main image
    ActivityResultLauncher<Intent> pickImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String currentPath = "";
            // Missing data or a missing URI leaves the path empty, and the length check after
            // compression then rejects it.
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null)
                    try {
                        // If the path cannot be resolved, the exception message is shown and the
                        // previous image and newImage are kept.
                        currentPath = getPathFormatUri(this, uri);
                    } catch (Exception ex) {
                        Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
            }
            // The image is shrunk to fit 1024×1024. A null result, or a path shorter than 3
            // characters, is treated as failure and changes nothing; NewProduct uses the same
            // 3-character threshold.
            currentPath = Print.compressImage(currentPath, 1024f, 1024f);
            if (currentPath == null || currentPath.length() < 3) return;
            Bitmap myBitmap = BitmapFactory.decodeFile(currentPath);
            ((ImageView) findViewById(R.id.imgMain)).setImageBitmap(myBitmap);
            // The path is stored only after the preview is shown, so the upload and the preview
            // refer to the same file.
            newImage = currentPath;
        }
    });
    //select category
    ActivityResultLauncher<Intent> SelectCategory = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // cat1 and cat2 stay strings and are parsed only in validateInputs; catname is used
            // only for display.
            product.setCat1(data.getStringExtra("cat1"));
            product.setCat2(data.getStringExtra("cat2"));
            product.setCategories(data.getStringExtra("cats"));
            txtSelectCat.setText(data.getStringExtra("catname"));
        }
    });
    //select color
    ActivityResultLauncher<Intent> SelectColor = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            colors = data.getStringExtra("colors");
            // A result with at most one non-space character counts as no colors. For example, " ,
            // " becomes "," (length 1) and is cleared to "".
            if (colors.replace(" ", "").length() <= 1) colors = "";
            getTxtSelectColor.setText(colors);
        }
    });
    //select brand
    ActivityResultLauncher<Intent> SelectBrand = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // The brand id is cleared only if it is entirely blank, while the displayed name is
            // cleared at one non-space character or fewer. Only the id is uploaded.
            brand = data.getStringExtra("id");
            String txtBrand = data.getStringExtra("brand");
            if (txtBrand.replace(" ", "").length() <= 1) txtBrand = "";
            if (brand.replace(" ", "").length() <= 0) brand = "";
            txtSelectBrand.setText(txtBrand);
        }
    });

    /**
     * Checks category, name and price in that order, stopping at the first failure with a toast
     * and an accent tint; on success the name, price and stock are copied into product.
     */
    private boolean validateInputs() {
        // All four fields are reset to grey first, so a field flagged on an earlier attempt loses
        // its accent once it passes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtSelectCat.setCompoundDrawableTintList(getColorStateList(R.color.grey_60));
            findViewById(R.id.txtname).setBackgroundTintList(getColorStateList(R.color.grey_60));
            findViewById(R.id.txtprice).setBackgroundTintList(getColorStateList(R.color.grey_60));
            findViewById(R.id.txtstack).setBackgroundTintList(getColorStateList(R.color.grey_60));
        }
        // A null or unparsable cat1 falls through the empty catch and stays 0, which is rejected
        // below.
        int cat1 = 0;
        try {
            cat1 = Integer.parseInt(ChangeToEnglish(product.getCat1()));
        } catch (Exception ignored) {
        }
        if (cat1 <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txtSelectCat.setCompoundDrawableTintList(getColorStateList(R.color.colorAccent));
            }
            Toast.makeText(this, "دسته بندی محصول را انتخاب کنید.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The name is stored in product before it is checked, so a rejected name still overwrites
        // the earlier value.
        product.setPName(((TextView) findViewById(R.id.txtname)).getText().toString());
        if (!isNameValid(product.getPName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findViewById(R.id.txtname).setBackgroundTintList(getResources().getColorStateList(R.color.colorAccent));
            }
            Toast.makeText(this, "نام محصول را بررسی کنید.", Toast.LENGTH_SHORT).show();
            return false;
        }
        try {
            // Unparsable text and a price of zero or less both end in the same catch. For example,
            // "0" parses to 0.0 and is rejected by the explicit throw.
            product.setPrice(Double.parseDouble(ChangeToEnglish(((EditText) findViewById(R.id.txtprice)).getText().toString()).trim()));
            if (product.getPrice() <= 0) throw new NumberFormatException();
        } catch (Exception ex) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findViewById(R.id.txtprice).setBackgroundTintList(getResources().getColorStateList(R.color.colorAccent));
            }
            Toast.makeText(this, "قیمت محصول را وارد کنید.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // The stock is 1000000 by default, -1000000 when radioStackNoTolid is checked, and 0 when
        // radioStackNaMojud is checked. Only these three values are ever sent.
        float stack = 1000000;
        if (((RadioButton) findViewById(R.id.radioStackNoTolid)).isChecked()) stack = -1000000;
        else if (((RadioButton) findViewById(R.id.radioStackNaMojud)).isChecked()) stack = 0;
        product.setStack(stack);
        return true;
    }

    /**
     * Sends the form as text parts and the main image, if one was picked, as the file part "image".
     */
    private void NewProduct() {
        try {
            // A spinner that is already showing means an upload is in progress, so a second tap on
            // OK is ignored.
            if (refresh.isRefreshing()) return;
            refresh.setRefreshing(true);
            // The same local user id fills both the "shopkeperid" and "useid" parts.
            String uid = ChangeToEnglish(new MyDatabaseHelper(this).GetId());
            Map<String, String> mMap = new HashMap<>();
            mMap.put("token", token);
            mMap.put("shopkeperid", uid);
            mMap.put("useid", uid);
            mMap.put("storeid", ChangeToEnglish(storeid + ""));
            mMap.put("pname", product.getPName());
            // The numbers are sent as Java's decimal text. A price of 12000 becomes "12000.0", and
            // a stock of 1000000f becomes "1000000.0".
            mMap.put("price", ChangeToEnglish(product.getPrice() + ""));
            mMap.put("cat1", product.getCat1());
            mMap.put("cat2", product.getCat2());
            mMap.put("stack", ChangeToEnglish(product.getStack() + ""));
            mMap.put("desc", ChangeToEnglish(((EditText) findViewById(R.id.txtdesc)).getText().toString()));
            mMap.put("color", colors);
            mMap.put("brand", brand);
            mMap.put("cates", product.getCategories());
            mMap.put("guar", ChangeToEnglish(((EditText) findViewById(R.id.txtguar)).getText().toString()));
            Map<String, RequestBody> map = new HashMap<>();
            // The file part is added only for a path of 3 or more characters. In a multipart part
            // map the key is placed inside the quoted part name. For a file "a.jpg" this gives
            // name="image";filename="a.jpg", so the server receives the image as a named file.
            if (newImage.length() >= 3) {
                File file = new File(newImage);
                RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
                map.put("image\";filename=\"" + file.getName(), requestBody);
            }
            APIInterface service = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = service.ShopNewProduct(mMap, map);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(@NonNull Call<Message> call, @NonNull Response<Message> response) {
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // On success, the MainInfo.refresh flag is raised and the screen closes.
                        // Otherwise the server's code and message are shown. A non-2xx HTTP
                        // response only stops the spinner.
                        if (response.body().isSucsess()) {
                            MainInfo.refresh = true;
                            Toast.makeText(ShopKeeperAddProductActivity.this, "محصول با موفقیت ثبت شد و پس از تایید نمایش داده میشود.", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ShopKeeperAddProductActivity.this, response.body().getSucsess() + ": " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Message> call, @NonNull Throwable t) {
                    // The throwable's message is shown in front of the fixed connection-error
                    // text.
                    Toast.makeText(ShopKeeperAddProductActivity.this, t.getMessage() + "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    refresh.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            // Catches failures raised before the request is enqueued, such as reading the user id
            // or building the image part.
            Toast.makeText(ShopKeeperAddProductActivity.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            refresh.setRefreshing(false);
        }
    }
}
