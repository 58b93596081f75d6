/*
 * Lets a registered user create a shop or, when launched with the edit extra, update the shop held
 * in MainInfo.store_temp. In edit mode, onCreate fills the form from that shared object.
 * onPostResume reads the user id and mobile from MyDatabaseHelper, fills the city spinner and
 * attaches listeners. Tapping the image checks storage permission and launches a square-cropping
 * gallery picker, whose result is compressed into _img. Tapping OK validates name, username and
 * city in that order; NewStore then posts the text fields plus the optional image, uses the
 * refresh spinner as a busy flag, and finishes on a successful reply.
 */
package ir.rallevan.dieselmall;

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
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.github.drjacky.imagepicker.ImagePicker;
import com.github.drjacky.imagepicker.constant.ImageProvider;
import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.Print;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static ir.rallevan.dieselmall.myClasses.PersianNumber.ChangeToEnglish;
import static ir.rallevan.dieselmall.myClasses.PersianNumber.GiveMeEmpty;
import static ir.rallevan.dieselmall.myClasses.PersianNumber.isNameValid;
import static ir.rallevan.dieselmall.myClasses.PersianNumber.isUserNameValid;

public class ShopKeeperRequestActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * User id from the local database, parsed in onPostResume and sent as uid; it stays 0 until
     * then.
     */
    int id = 0;
    String _name;
    String _bio;
    /**
     * Path of the compressed image chosen in this session; an empty value means no new image is
     * uploaded.
     */
    String _img = "";
    /**
     * Image path the store had when the edit screen opened, sent as last_img so the prior image is
     * still reported after a new pick clears the one in store_temp.
     */
    String _lastImg = "";
    String _user;
    String mobile;
    /**
     * Selected spinner index; validation treats index 0 as no city chosen.
     */
    int _city = 0;
    SwipeRefreshLayout refresh;
    EditText txtUsername;
    MaterialSpinner spinCity;
    /**
     * True when the launching intent carries edit=true; it switches between new-store and update
     * behaviour.
     */
    boolean isEdit =false;

  /**
   * Registered as a field initializer so it exists before the activity starts, since the result
   * API needs registration before the STARTED state. On RESULT_OK it resolves the returned URI to
   * a file path, compresses it, previews it and stores the compressed path in _img.
   */
  ActivityResultLauncher<Intent> launcher =  registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
      if (result.getResultCode() == Activity.RESULT_OK) {
          Intent data = result.getData();
          String imgStr = "";
          if (data != null) {
              Uri uri = data.getData();
              if (uri != null) {
                  try {
                      // If resolving the path fails, the exception message is shown and the pick
                      // is abandoned, leaving _img unchanged.
                      imgStr = PersianNumber.getPathFormatUri(this, uri);
                  } catch (Exception ex) {
                      Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                      return;
                  }
              }
          }
          // Print.compressImage receives 512 by 512 bounds, and the path it returns is used both
          // for the preview bitmap and for the upload.
          String compressedImageStr = Print.compressImage(imgStr, 512, 512);
          Bitmap bitmap = BitmapFactory.decodeFile(compressedImageStr);
          ((ImageView) findViewById(R.id.picking)).setImageBitmap(bitmap);
          // Clears the shared store's image so later readers of store_temp no longer see the old
          // one; the old path survives in _lastImg, captured in onCreate.
          MainInfo.store_temp.setImg("");
          _img = compressedImageStr;
          // The user picked a file
      }
  });


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_keeper_request);


            // Defaults to false, so a plain launch opens the create form.
            isEdit = getIntent().getBooleanExtra("edit", false);



        // Forces the layout direction of the fa locale, which is right to left, before any title
        // is set; updateConfiguration applies it to this activity's resources.
        Configuration configuration = getResources().getConfiguration();
        configuration.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(configuration, getResources().getDisplayMetrics());
        Objects.requireNonNull(getSupportActionBar()).setTitle("ایجاد فروشگاه");

        // Edit mode replaces the title and pre-fills name, bio and username from
        // MainInfo.store_temp; the city is selected later in onPostResume, once the spinner has
        // items.
        if(isEdit){
            getSupportActionBar().setTitle("ویرایش فروشگاه");
            _lastImg = MainInfo.store_temp.getImg();

            ((EditText)findViewById(R.id.name)).setText(MainInfo.store_temp.getName());
            ((EditText)findViewById(R.id.biography)).setText(MainInfo.store_temp.getBio());
            ((EditText)findViewById(R.id.username)).setText(MainInfo.store_temp.getUsername());
            // Loads the current image from the base URL only when its path, with spaces removed,
            // has more than 5 characters; an empty path or a 4-character one is skipped and the
            // placeholder stays.
            if(MainInfo.store_temp.getImg().replace(" ","").length()>5)
                Glide.with(this).load(userInfo.getBaseUrl()+MainInfo.store_temp.getImg()).into((ImageView) findViewById(R.id.picking));
        }
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

    }

    /**
     * Runs on every resume, including the return from the image picker, so each time the spinner
     * items are reset and, when editing, reselected from the location in store_temp.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        refresh = findViewById(R.id.refresh);
        txtUsername = findViewById(R.id.username);
        spinCity = findViewById(R.id.spinCity);
        spinCity.setItems(PersianNumber.GetCities());

        if (isEdit) {
            spinCity.setSelectedIndex(MainInfo.store_temp.getLocation());
        }


        MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(getApplicationContext());
        // A user counts as registered only if HaveRegister is true and the stored id is not the
        // string 0; otherwise the screen closes. ChangeToEnglish runs before parseInt, which
        // throws if the result is not a plain integer.
        if (myDatabaseHelper.HaveRegister() && !myDatabaseHelper.GetId().equals("0")) {
            id = Integer.parseInt(PersianNumber.ChangeToEnglish(new MyDatabaseHelper(this).GetId()));
            mobile = PersianNumber.ChangeToEnglish(new MyDatabaseHelper(this).GetMobile());
        } else {
            finish();
        }

        findViewById(R.id.btnOK).setOnClickListener(this);

        // The swipe gesture does no work here and is switched off at once, so the spinner only
        // shows while NewStore is running.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh.setRefreshing(false);
            }
        });

        txtUsername.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Colours the username as it is typed: fewer than 6 characters is grey, otherwise
            // green when isUserNameValid accepts it and the accent colour when not. A 5-character
            // name stays grey whatever its content, while a 7-character one is judged by the
            // validator.
            @Override
            public void afterTextChanged(Editable s) {
                String user = txtUsername.getText().toString();
                if (user.length() < 6) {
                    txtUsername.setTextColor(getResources().getColor(R.color.grey_90));
                } else if (PersianNumber.isUserNameValid(user)) {
                    txtUsername.setTextColor(getResources().getColor(R.color.colorGreenDark));
                } else {
                    txtUsername.setTextColor(getResources().getColor(R.color.colorAccent));
                }
            }
        });

        findViewById(R.id.picking).setOnClickListener(this);
    }

    /**
     * Maps the action bar's up arrow to back navigation; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Returns true only when storage access is already in place: all-files access on API R and
     * later, and both read and write permissions below it. Otherwise it asks for access through
     * GetPermission with code 112 and returns false. The tap that started the request therefore
     * does not open the picker; a later tap does, once access is granted.
     */
    private boolean CheckPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) return true;
            else {
                GetPermission(112);
                return false;
            }
        } else {

            // Each permission is tested both as granted and as not denied, and both parts must
            // hold for read and for write.
            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    !(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) &&
                    (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            !(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED))) {
                return true;
            } else {
                GetPermission(112);
                return false;
            }
        }
    }

    /**
     * On API R and later it sends the user to the system settings screen for this package's
     * all-files access; below that it requests read and write permissions with reqcode. Returns
     * true when access is already held, and false when a request was started, because the answer
     * arrives later.
     */
    private boolean GetPermission(int reqcode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) return true;
            else {
                final Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
                return false;
            }
        } else {

            if ((ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                    !(ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED)) &&
                    (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                            !(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED))) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,}, reqcode);
                return false;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.picking:
                if (CheckPermission()) {

                    // Opens the gallery only, with the crop fixed to a 1:1 aspect ratio; the
                    // result arrives in launcher's callback.
                    launcher.launch( ImagePicker.with(this)
                            .galleryOnly()
                            .provider(ImageProvider.GALLERY)
                            .crop(1f, 1f)
                            .createIntent());

                }
                break;
            case R.id.btnOK:
                // Each field is passed through GiveMeEmpty before validation and sending.
                _name = ((EditText) findViewById(R.id.name)).getText().toString();
                _name = GiveMeEmpty(_name);
                _bio = ((EditText) findViewById(R.id.biography)).getText().toString();
                _bio = GiveMeEmpty(_bio);
                _user = ((EditText) findViewById(R.id.username)).getText().toString();
                _user = GiveMeEmpty(_user);
                _city = spinCity.getSelectedIndex();
                // Checks run in the order name, username, city; the first failure focuses its
                // field and shows a toast, and NewStore runs only when all three pass.
                if (!isNameValid(_name)) {
                    findViewById(R.id.name).requestFocus();
                    Toast.makeText(ShopKeeperRequestActivity.this, "نام را بررسی کنید", Toast.LENGTH_SHORT).show();
                } else if (!isUserNameValid(_user)) {
                    findViewById(R.id.username).requestFocus();
                    Toast.makeText(ShopKeeperRequestActivity.this, "نام کاربری را بررسی کنید", Toast.LENGTH_SHORT).show();
                } else if (_city < 1) {
                    spinCity.requestFocus();
                    Toast.makeText(ShopKeeperRequestActivity.this, "استان را انتخاب کنید", Toast.LENGTH_SHORT).show();
                } else {

                    NewStore();
                }
                break;
            default:

        }
    }

    /**
     * Builds the request and sends it asynchronously. The refresh indicator doubles as a busy
     * flag, so a second tap while a request is in flight returns at once. Any exception while
     * building the request shows a toast and clears the flag.
     */
    private void NewStore() {
        try {
            if (refresh.isRefreshing())
                return;
            refresh.setRefreshing(true);
            // New stores send store_id 0 and an empty last_img; edit mode sends the stored id,
            // converted with ChangeToEnglish, and the image path captured when the screen opened.
            String store_id="0";
            String lastImg="";

            if (isEdit) {
                store_id=ChangeToEnglish(MainInfo.store_temp.getId()+"");
                lastImg=_lastImg;
            }
            Map<String, RequestBody> map = new HashMap<>();
            Map<String, String> textMap = new HashMap<>();
            // A random number as text, fresh for each request.
            textMap.put("nekot", Math.random() + "");
            textMap.put("uid", id + "");
            textMap.put("store_id", store_id + "");
            textMap.put("name", _name);
            textMap.put("username", _user);
            textMap.put("bio", _bio);
            textMap.put("city", _city + "");
            textMap.put("mobile", mobile);
            textMap.put("last_img",lastImg );

            if (!_img.isEmpty()) {
                File file = new File(_img);
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
                // The part key closes the quoted part name image and appends a filename clause, so
                // for a file photo.jpg the key reads image";filename="photo.jpg.
                map.put("image\";filename=\"" + file.getName(), requestFile);
            }

            APIInterface apiService = APIClient.GetClient().create(APIInterface.class);
            Call<Message> call = apiService.SendNewStoreRequest(textMap, map);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    // The flag is cleared on every reply, so the user can retry after an
                    // unsuccessful one.
                    refresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        Toast.makeText(ShopKeeperRequestActivity.this,
                                response.body().getSucsess()+": "+response.body().getMessage(),
                                Toast.LENGTH_SHORT).show();


                        // Only a reply whose body reports success sets MainInfo.refresh and closes
                        // the screen; otherwise the form stays open with its values after the
                        // toast.
                        if (response.body().isSucsess()) {
                            MainInfo.refresh = true;
                            finish();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    Toast.makeText(ShopKeeperRequestActivity.this, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
                    refresh.setRefreshing(false);
                }
            });
        } catch (Exception ex) {
            Toast.makeText(this, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", Toast.LENGTH_SHORT).show();
            refresh.setRefreshing(false);
        }
    }

}
