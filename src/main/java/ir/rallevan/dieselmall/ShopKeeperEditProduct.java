/*
 * An Android screen that loads one product of one shop from the server, fills an edit form with
 * it, and posts the edited values back. onCreate only reads the store id and product id and
 * registers a local broadcast receiver; views are bound and the first load starts in onPostResume.
 * The swipe-refresh spinner doubles as a busy flag: every network method returns early while it is
 * showing and clears it in its callbacks. Category, color and brand come back from picker
 * activities into shared fields that EditProduct later sends. Main and album images are uploaded
 * as soon as they are picked, apart from the OK button.
 */
package ir.rallevan.dieselmall;

import static ir.rallevan.dieselmall.myClasses.PersianNumber.ChangeToEnglish;
import static ir.rallevan.dieselmall.myClasses.PersianNumber.getPathFormatUri;
import static ir.rallevan.dieselmall.myClasses.PersianNumber.isNameValid;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.github.drjacky.imagepicker.ImagePicker;
import com.github.drjacky.imagepicker.constant.ImageProvider;

import ir.rallevan.dieselmall.Adapter.ProductsGridAlbumAdapter;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.PAlbum;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.ShopKepperProductResponse;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.Print;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShopKeeperEditProduct extends AppCompatActivity implements View.OnClickListener {
    /**
     * Sent as the "token" field or argument in every request this screen makes.
     */
    static final String token = "YOUR_API_TOKEN";
    /**
     * Starts empty and is replaced by the server's product in GetProduct. The category picker and
     * validateInputs write into it, and EditProduct reads the name, price, stock and categories
     * from it.
     */
    Product product = new Product();
    SwipeRefreshLayout refresh;
    TextView txtSelectCat;
    /**
     * Server-relative path of the main image, appended to userInfo.getBaseUrl() for Glide. It is
     * sent as "cimg" when the image is replaced and reloaded into imgMain whenever an upload does
     * not succeed, which discards the local preview.
     */
    String curImage = "";
    /**
     * Local path of the last picked and compressed main image; EditMainImage does nothing while it
     * is shorter than 3 characters, so the initial empty string means nothing to upload.
     */
    String newImage = "";
    /**
     * Both ids come from the launching intent with a default of 0, which onCreate treats as
     * missing.
     */
    int storeid = 0, id;
    /**
     * brand holds a brand id, from the BRAND meta tag or the brand picker's "id" extra, while only
     * its display name goes to txtSelectBrand; colors holds the color text. Both are sent
     * unchanged by EditProduct, and an empty string means none.
     */
    String brand = "", colors = "";
    TextView getTxtSelectColor, txtSelectBrand;
    /**
     * Album entries as the server returned them, plus any uploaded afterwards; SetAlbum always
     * rebuilds the grid from this list.
     */
    List<PAlbum> mAlbum = new ArrayList<>();
    /**
     * Opens the gallery picker with free cropping when a local broadcast with action "pickAlbume"
     * arrives; the picked file is handled by pickAlbumImage. This receiver is the only route in
     * this class to the album picker.
     */
    public BroadcastReceiver PickAlbume = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            pickAlbumImage.launch(ImagePicker.with(ShopKeeperEditProduct.this).galleryOnly()
                    .provider(ImageProvider.GALLERY)
                    .crop()
                    .createIntent());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_keeper_edit_product);
        storeid = getIntent().getIntExtra("storeid", 0);
        // A missing or non-positive store id closes the screen, since every request needs it.
        if (storeid <= 0) finish();
        id = getIntent().getIntExtra("id", 0);
        if (id <= 0) finish();
        // Registered with the application context's LocalBroadcastManager, so only in-app
        // broadcasts with this exact action reach PickAlbume.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(PickAlbume, new IntentFilter("pickAlbume"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(PickAlbume);
        super.onDestroy();
    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {//This function runs when we click on every item in the toolbar (here in this activity).
        // This local id shadows the product id field for the rest of the method.
        int id = item.getItemId();
        //check which item is clicked
        if (id == android.R.id.home) {
            // The toolbar's up arrow behaves exactly like the back button.
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostResume() {
        //this code add right to left to the application
        Configuration configuration = getResources().getConfiguration();
        // Setting the layout direction from the "fa" locale forces right-to-left layout, reapplied
        // on every resume.
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        //set the title of toolbar
        getSupportActionBar().setTitle("ویرایش محصول");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onPostResume();
        // Views are looked up and listeners attached on every resume, including after returning
        // from a picker; GetProduct is called each time but its getdeta guard keeps it from
        // reloading.
        txtSelectCat = findViewById(R.id.txtSelectCat);
        txtSelectCat.setOnClickListener(this);
        getTxtSelectColor = findViewById(R.id.txtSelectColor);
        getTxtSelectColor.setOnClickListener(this);
        txtSelectBrand = findViewById(R.id.txtSelectBrand);
        txtSelectBrand.setOnClickListener(this);
        refresh = findViewById(R.id.refresh);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner must be turned off first, because GetProduct returns early while it
                // is refreshing; clearing getdeta is what allows the reload.
                refresh.setRefreshing(false);
                getdeta = false;
                GetProduct();
            }
        });
        findViewById(R.id.btnOK).setOnClickListener(this);
        findViewById(R.id.imgMain).setOnClickListener(this);
        findViewById(R.id.btnEditImage).setOnClickListener(this);
        GetProduct();
    }

    /**
     * Set once a load starts and cleared only by pull-to-refresh, so coming back from a picker
     * does not reload the product and overwrite edits the user has not saved.
     */
    boolean getdeta = false;

    /**
     * Fetches the product with ShopGetOneProduct(token, id, storeid) and copies the response into
     * the form fields and into product, curImage, mAlbum, colors and brand.
     */
    private void GetProduct() {
        try {
            if (getdeta) return;
            // Any other request in progress also blocks the load.
            if (refresh.isRefreshing()) return;
            getdeta = true;
            refresh.setRefreshing(true);
            APIInterface service = APIClient.GetClient().create(APIInterface.class);
            Call<ShopKepperProductResponse> call = service.ShopGetOneProduct(token, id, storeid);
            call.enqueue(new Callback<ShopKepperProductResponse>() {
                @Override
                public void onResponse(@NonNull Call<ShopKepperProductResponse> call, @NonNull Response<ShopKepperProductResponse> response) {
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A successful HTTP status is not enough; the body's own code must be 200
                        // before the form is filled.
                        if (response.body().getCode() == 200) {
                            product = response.body().getProducts();
                            // A disabled product gets a different toolbar title so the shopkeeper
                            // can see its state.
                            if (response.body().getProducts().isDisable()) {
                                getSupportActionBar().setTitle("ویرایش محصول (تایید نشده)");
                            } else getSupportActionBar().setTitle("ویرایش محصول");
                            curImage = response.body().getProducts().getImg();
                            Glide.with(ShopKeeperEditProduct.this).load(userInfo.getBaseUrl() + curImage).error(R.mipmap.noimage).into((ImageView) findViewById(R.id.imgMain));
                            String txt = response.body().getCat1().getCatname();
                            // The second-level category is shown only when its id, passed through
                            // ChangeToEnglish, parses above zero. For example, cat1 "A" with cat2
                            // id "3" named "B" shows "A > B", while a cat2 id of "0" shows just
                            // "A".
                            if (Integer.parseInt(ChangeToEnglish(response.body().getCat2().getId())) > 0)
                                txt = txt + " > " + response.body().getCat2().getCat1name();
                            ((TextView) findViewById(R.id.txtSelectCat)).setText(txt);
                            ((EditText) findViewById(R.id.txtname)).setText(response.body().getProducts().getPName());
                            mAlbum = response.body().getAlbum();
                            // SetAlbum gets the server list; the placeholder entry is added on a
                            // separate copy, so mAlbum never holds it.
                            SetAlbum(mAlbum);
                            // The "#.#" pattern prints at most one decimal and no grouping:
                            // 150000.0 shows as "150000" and 12.34 as "12.3".
                            DecimalFormat formatter = new DecimalFormat("#.#");
                            ((EditText) findViewById(R.id.txtprice)).setText(formatter.format(response.body().getProducts().getPrice()));
                            // Stock is a three-way code: above 0 is in stock, from just above
                            // -1000000 up to 0 is out of stock, and -1000000 or less is the third
                            // radio state. These thresholds match the values 1000000, 0 and
                            // -1000000 that validateInputs writes.
                            float stack = response.body().getProducts().getStack();
                            if (stack > 0) {
                                ((RadioButton) findViewById(R.id.radioStackMojud)).setChecked(true);
                            } else if (stack > -1000000) {
                                ((RadioButton) findViewById(R.id.radioStackNaMojud)).setChecked(true);
                            } else {
                                ((RadioButton) findViewById(R.id.radioStackNoTolid)).setChecked(true);
                            }
                            ((EditText) findViewById(R.id.txtdesc)).setText(response.body().getProducts().getP_comment());
                            ((EditText) findViewById(R.id.txtname)).setText(response.body().getProducts().getPName());
                            // Meta entries are matched by tag, and tags not listed here are
                            // ignored. BRAND supplies the id that is sent back, while BRANDNAME
                            // only fills the label.
                            for (int i = 0; i < response.body().getMeta().size(); i++) {
                                switch (response.body().getMeta().get(i).getTag()) {
                                    case "COLOR":
                                        colors = response.body().getMeta().get(i).getValue();
                                        ((TextView) findViewById(R.id.txtSelectColor)).setText(colors);
                                        break;
                                    case "BRAND":
                                        brand = response.body().getMeta().get(i).getValue();
                                        break;
                                    case "BRANDNAME":
                                        txtSelectBrand.setText(response.body().getMeta().get(i).getValue());
                                        break;
                                    case "GUAR1":
                                        ((EditText) findViewById(R.id.txtguar)).setText(response.body().getMeta().get(i).getValue());
                                        break;
                                }
                            }
                        } else {
                            Toast.makeText(ShopKeeperEditProduct.this, response.body().getMessage() + ": " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ShopKepperProductResponse> call, @NonNull Throwable t) {
                    // The exception text is shown in front of the connection error message.
                    Toast.makeText(ShopKeeperEditProduct.this, t.getMessage() + "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    refresh.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            // Reached only if building or queueing the call throws; network errors arrive in
            // onFailure instead.
            Toast.makeText(ShopKeeperEditProduct.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            refresh.setRefreshing(false);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txtSelectCat:
                // The current categories string is passed so the picker can start from it; the
                // result is handled by SelectCategory.
                SelectCategory.launch(new Intent(ShopKeeperEditProduct.this, ActivitySelectCat.class).putExtra("cates", product.getCategories()));
                break;
            case R.id.btnEditImage:
                // The edit button reuses the image click so both open the same picker.
                findViewById(R.id.imgMain).callOnClick();
                break;
            case R.id.imgMain:
                // The picker opens only if storage access is already granted; otherwise
                // CheckPermission starts a request and the user has to tap again.
                if (CheckPermission())
                    pickImage.launch(ImagePicker.with(this).galleryOnly()
                            .provider(ImageProvider.GALLERY)
                            .crop(1f, 1f)
                            .createIntent());
                break;
            case R.id.txtSelectColor:
                Intent intent = new Intent(ShopKeeperEditProduct.this, ActivitySelectColor.class);
                // The current color text is passed so the color picker can start from it.
                intent.putExtra("colors", getTxtSelectColor.getText().toString());
                SelectColor.launch(intent);
                break;
            case R.id.txtSelectBrand:
                SelectBrand.launch(new Intent(ShopKeeperEditProduct.this, ActivitySelectBrand.class));
                break;
            case R.id.btnOK:
                // validateInputs also copies the name, price and stock into product, so it must
                // run before EditProduct builds the request.
                if (validateInputs()) {
                    EditProduct();
                }
                break;
        }
    }

    /**
     * Returns true only when access is already held: all-files access on API 30 and above, read
     * and write external storage below that. Otherwise GetPermission starts a request and this
     * returns false.
     */
    private boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {        //here android 11 (R) is API 30
            if (!Environment.isExternalStorageManager()) {
                GetPermission(112);
                return false;
            }
        } else if ((ActivityCompat.checkSelfPermission(ShopKeeperEditProduct.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                ActivityCompat.checkSelfPermission(ShopKeeperEditProduct.this, Manifest.permission.READ_EXTERNAL_STORAGE) == -1 ||
                (ActivityCompat.checkSelfPermission(ShopKeeperEditProduct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                ActivityCompat.checkSelfPermission(ShopKeeperEditProduct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1)
            if (!GetPermission(112)) {
                return false;
            }
        return true;
    }

    /**
     * Returns true if access is already granted; otherwise it starts the request with reqcode as
     * the request code and returns false, so the caller stops for this tap.
     */
    private boolean GetPermission(int reqcode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {        //here android 11 (R) is API 30
            if (Environment.isExternalStorageManager()) {
                return true;
            } else {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                // A "package:" URI makes the settings screen open on this app's own access page.
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                return false;
            }
        } else if ((ActivityCompat.checkSelfPermission(ShopKeeperEditProduct.this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                ActivityCompat.checkSelfPermission(ShopKeeperEditProduct.this, Manifest.permission.READ_EXTERNAL_STORAGE) == -1 ||
                (ActivityCompat.checkSelfPermission(ShopKeeperEditProduct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) ||
                ActivityCompat.checkSelfPermission(ShopKeeperEditProduct.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1) {
            ActivityCompat.requestPermissions(ShopKeeperEditProduct.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, reqcode);
            return false;
        } else
            return true;
    }

    //select main image
    ActivityResultLauncher<Intent> pickImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The launchers are field initializers because registerForActivityResult must be called
        // before the activity is started. This one handles the main image picker.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String currentPath = "";
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null)
                    try {
                        // getPathFormatUri turns the picked content Uri into a file path; if it
                        // throws, its message is shown and the pick is dropped.
                        currentPath = getPathFormatUri(this, uri);
                    } catch (Exception ex) {
                        Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
            }
            // The path goes through Print.compressImage with 1024f by 1024f, and the returned path
            // is both previewed at once and kept in newImage.
            currentPath = Print.compressImage(currentPath, 1024f, 1024f);
            Bitmap myBitmap = BitmapFactory.decodeFile(currentPath);
            ((ImageView) findViewById(R.id.imgMain)).setImageBitmap(myBitmap);
            newImage = currentPath;
            // The upload starts right away; if it fails, its callbacks reload curImage over this
            // preview.
            EditMainImage();
        } else {
            int resultCode = result.getResultCode();
        }
    });

    //select album image
    ActivityResultLauncher<Intent> pickAlbumImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // Same path resolution and compression as the main image, but with no preview; the grid
        // shows the new image only after the server confirms it.
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            String currentPath = "";
            if (data != null) {
                Uri uri = data.getData();
                if (uri != null)
                    try {
                        currentPath = getPathFormatUri(this, uri);
                    } catch (Exception ex) {
                        Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
            }
            currentPath = Print.compressImage(currentPath, 1024f, 1024f);
            ShopAddProductAlbum(currentPath);
        } else {
            int resultCode = result.getResultCode();
        }
    });
    //select category
    ActivityResultLauncher<Intent> SelectCategory = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // The picker returns the two category ids, the full categories string and a display
            // name; storing them in product lets validateInputs check cat1 and EditProduct send
            // all three.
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
            // A color string with at most one non-space character counts as no color: "," or " , "
            // becomes "".
            if (colors.replace(" ", "").length() <= 1) colors = "";
            getTxtSelectColor.setText(colors);
        }
    });
    //select brand
    ActivityResultLauncher<Intent> SelectBrand = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            // The brand id comes from "id" and the label from "brand". A label with at most one
            // non-space character is cleared, while the id is cleared only if nothing but spaces
            // remains.
            brand = data.getStringExtra("id");
            String txtBrand = data.getStringExtra("brand");
            if (txtBrand.replace(" ", "").length() <= 1) txtBrand = "";
            if (brand.replace(" ", "").length() <= 0) brand = "";
            txtSelectBrand.setText(txtBrand);
        }
    });

    /**
     * First resets all highlight tints to grey, then checks category and name, stopping at the
     * first failure with a toast and an accent tint. On success it copies the price and stock into
     * product.
     */
    private boolean validateInputs() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            txtSelectCat.setCompoundDrawableTintList(getColorStateList(R.color.grey_60));
            findViewById(R.id.txtname).setBackgroundTintList(getColorStateList(R.color.grey_60));
            findViewById(R.id.txtprice).setBackgroundTintList(getColorStateList(R.color.grey_60));
            findViewById(R.id.txtstack).setBackgroundTintList(getColorStateList(R.color.grey_60));
        }
        // cat1 must parse as a positive integer; it is parsed as stored, without ChangeToEnglish.
        if (Integer.parseInt(product.getCat1()) <= 0) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                txtSelectCat.setCompoundDrawableTintList(getColorStateList(R.color.colorAccent));
            }
            Toast.makeText(this, "دسته بندی محصول را انتخاب کنید.", Toast.LENGTH_SHORT).show();
            return false;
        }
        product.setPName(((TextView) findViewById(R.id.txtname)).getText().toString());
        // The name is stored in product before it is checked, so product holds it even when
        // validation fails.
        if (!isNameValid(product.getPName())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                findViewById(R.id.txtname).setBackgroundTintList(getResources().getColorStateList(R.color.colorAccent));
            }
            Toast.makeText(this, "نام محصول را بررسی کنید.", Toast.LENGTH_SHORT).show();
            return false;
        }
        // Price text goes through ChangeToEnglish before parsing; text that cannot be parsed
        // becomes 0, both in the field and in product, and does not fail validation.
        try {
            product.setPrice(Double.parseDouble(ChangeToEnglish(((EditText) findViewById(R.id.txtprice)).getText().toString())));
        } catch (Exception ex) {
            ((EditText) findViewById(R.id.txtprice)).setText("0");
            product.setPrice(0);
        }
        // Radio buttons map to stock codes: the no-production radio gives -1000000, out of stock
        // gives 0, and anything else gives 1000000. These are the values GetProduct reads back.
        float stack = 1000000;
        if (((RadioButton) findViewById(R.id.radioStackNoTolid)).isChecked()) stack = -1000000;
        else if (((RadioButton) findViewById(R.id.radioStackNaMojud)).isChecked()) stack = 0;
        product.setStack(stack);
        return true;
    }

    /**
     * Shows the album in a grid, led by an extra item with id "0".
     *
     * @param temp list of image in the album
     */
    private void SetAlbum(List<PAlbum> temp) {
        // Builds a new list with a placeholder entry of id "0" at position 0 followed by the real
        // images, and a new three-column grid adapter on every call.
        List<PAlbum> mlist = new ArrayList<>();
        PAlbum a = new PAlbum();
        a.setId("0");
        mlist.add(a);
        mlist.addAll(temp);
        RecyclerView mRecycler = findViewById(R.id.recycler);
        ProductsGridAlbumAdapter mAdapter = new ProductsGridAlbumAdapter(mlist, ShopKeeperEditProduct.this);
        mRecycler.setLayoutManager(new GridLayoutManager(getApplicationContext(), 3));
        mRecycler.setAdapter(mAdapter);
    }

    /**
     * Sends every edited field as one string map to ShopEditProduct and closes the screen once the
     * server reports success.
     */
    private void EditProduct() {
        try {
            // Skipped while any request is in progress, so a double tap on OK cannot send twice.
            if (refresh.isRefreshing()) return;
            refresh.setRefreshing(true);
            Map<String, String> mMap = new HashMap<>();
            mMap.put("token", token);
            // The shopkeeper id is read from the local database, not from the intent.
            mMap.put("shopkeperid", ChangeToEnglish(new MyDatabaseHelper(this).GetId()));
            mMap.put("pid", ChangeToEnglish(id + ""));
            mMap.put("pname", product.getPName());
            // Number-to-string concatenation keeps a decimal point: a price of 1200.0 is sent as
            // "1200.0" and a stock of 1000000f as "1000000.0".
            mMap.put("price", ChangeToEnglish(product.getPrice() + ""));
            mMap.put("cat1", product.getCat1());
            mMap.put("cat2", product.getCat2());
            mMap.put("stack", ChangeToEnglish(product.getStack() + ""));
            mMap.put("desc", ChangeToEnglish(((EditText) findViewById(R.id.txtdesc)).getText().toString()));
            mMap.put("color", colors);
            mMap.put("brand", brand);
            mMap.put("cates", product.getCategories());
            mMap.put("guar", ChangeToEnglish(((EditText) findViewById(R.id.txtguar)).getText().toString()));
            APIInterface service = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = service.ShopEditProduct(mMap);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(@NonNull Call<Message> call, @NonNull Response<Message> response) {
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // isSucsess decides the outcome; on failure both getSucsess and the server
                        // message are shown and the screen stays open.
                        if (response.body().isSucsess()) {
                            Toast.makeText(ShopKeeperEditProduct.this, "تغییرات با موفقیت ثبت شد.", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(ShopKeeperEditProduct.this, response.body().getSucsess() + ": " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Message> call, @NonNull Throwable t) {
                    Toast.makeText(ShopKeeperEditProduct.this, t.getMessage() + "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    refresh.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            Toast.makeText(ShopKeeperEditProduct.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            refresh.setRefreshing(false);
        }
    }

    /**
     * Uploads newImage as a multipart file together with the product id and the old image path; on
     * success it switches curImage to the path the server returns.
     */
    private void EditMainImage() {
        try {
            // Nothing to upload while newImage is empty or too short to be a path.
            if (newImage.length() < 3) return;
            if (refresh.isRefreshing()) return;
            refresh.setRefreshing(true);
            Map<String, RequestBody> map = new HashMap<>();
            Map<String, String> mMap = new HashMap<>();
            mMap.put("token", token);
            mMap.put("useid", ChangeToEnglish(new MyDatabaseHelper(this).GetId()));
            mMap.put("pid", ChangeToEnglish(id + ""));
            // The current server path is sent as "cimg" along with the new file.
            mMap.put("cimg", curImage);
            File file = new File(newImage);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            // The map key writes the multipart Content-Disposition itself: for a file "a.jpg" the
            // part goes out as name="image";filename="a.jpg", so the server sees a file field
            // named image with its file name.
            map.put("image\";filename=\"" + file.getName(), requestBody);
            APIInterface service = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = service.ShopEditProductImage(mMap, map);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(@NonNull Call<Message> call, @NonNull Response<Message> response) {
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().isSucsess()) {
                            // Sets the static flag MainInfo.refresh only when the image really
                            // changed.
                            MainInfo.refresh = true;
                            Toast.makeText(ShopKeeperEditProduct.this, "تصویر با موفقیت عوض شد.", Toast.LENGTH_SHORT).show();
                            // On success the server message carries the new image path, which
                            // replaces curImage and is loaded into imgMain.
                            curImage = response.body().getMessage();
                            Glide.with(ShopKeeperEditProduct.this).load(userInfo.getBaseUrl() + curImage).error(R.mipmap.noimage).into((ImageView) findViewById(R.id.imgMain));
                        } else {
                            // Every path that does not succeed reloads curImage, so the screen
                            // never keeps showing a picture the server does not have.
                            Glide.with(ShopKeeperEditProduct.this).load(userInfo.getBaseUrl() + curImage).error(R.mipmap.noimage).into((ImageView) findViewById(R.id.imgMain));
                            Toast.makeText(ShopKeeperEditProduct.this, response.body().getSucsess() + ": " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Glide.with(ShopKeeperEditProduct.this).load(userInfo.getBaseUrl() + curImage).error(R.mipmap.noimage).into((ImageView) findViewById(R.id.imgMain));
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Message> call, @NonNull Throwable t) {
                    Glide.with(ShopKeeperEditProduct.this).load(userInfo.getBaseUrl() + curImage).error(R.mipmap.noimage).into((ImageView) findViewById(R.id.imgMain));
                    Toast.makeText(ShopKeeperEditProduct.this, t.getMessage() + "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    refresh.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            // The same reload runs when the request cannot even be built, for example when the
            // file cannot be read.
            Glide.with(this).load(userInfo.getBaseUrl() + curImage).error(R.mipmap.noimage).into((ImageView) findViewById(R.id.imgMain));
            Toast.makeText(ShopKeeperEditProduct.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            refresh.setRefreshing(false);
        }
    }

    //add album image to product in the server
    private void ShopAddProductAlbum(String alimg) {
        // Uploads one album image for this product and, on success, appends it to mAlbum and
        // rebuilds the grid.
        try {
            // Paths shorter than 3 characters, such as the empty path from a cancelled resolution,
            // are not uploaded.
            if (alimg.length() < 3) return;
            if (refresh.isRefreshing()) return;
            refresh.setRefreshing(true);
            Map<String, RequestBody> map = new HashMap<>();
            Map<String, String> mMap = new HashMap<>();
            mMap.put("token", token);
            mMap.put("useid", ChangeToEnglish(new MyDatabaseHelper(this).GetId()));
            mMap.put("pid", ChangeToEnglish(id + ""));
            File file = new File(alimg);
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
            map.put("image\";filename=\"" + file.getName(), requestBody);
            APIInterface service = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = service.ShopAddProductAlbum(mMap, map);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(@NonNull Call<Message> call, @NonNull Response<Message> response) {
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().isSucsess()) {
                            Toast.makeText(ShopKeeperEditProduct.this, "تصویر با موفقیت اضافه شد.", Toast.LENGTH_SHORT).show();
                            // The success message holds the new entry as id and path joined by
                            // "-": "42-uploads/a.jpg" gives id "42" and image "uploads/a.jpg".
                            String[] info = response.body().getMessage().split("-", 2);
                            PAlbum a = new PAlbum();
                            a.setId(info[0]);
                            a.setImg(info[1]);
                            // The entry goes into mAlbum itself, so a later SetAlbum call from
                            // this method keeps it.
                            mAlbum.add(a);
                            SetAlbum(mAlbum);
                        } else {
                            Toast.makeText(ShopKeeperEditProduct.this, response.body().getSucsess() + ": " + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<Message> call, @NonNull Throwable t) {
                    Toast.makeText(ShopKeeperEditProduct.this, t.getMessage() + "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    refresh.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            Toast.makeText(ShopKeeperEditProduct.this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            refresh.setRefreshing(false);
        }
    }
}
