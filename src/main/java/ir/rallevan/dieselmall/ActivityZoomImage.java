/*
 * Shows an image full screen in a zoomable view, in one of two modes picked by the "single" extra.
 * With 0 it reads an album from the "list" parcelable extra, loads the first image from the base
 * URL and shows a thumbnail strip when there are two or more items; any other value loads the
 * "url" extra directly. A local "changeimage" broadcast swaps the zoomed image, and the receiver
 * is registered in onCreate and removed in onDestroy. The save button, hidden unless the "save"
 * extra is true, checks storage access, writes the shown bitmap as a JPEG into Pictures/DMChat and
 * has the media scanner index it while the saving, done and save views take turns.
 */
package ir.rallevan.dieselmall;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import com.bumptech.glide.Glide;
import com.jsibbold.zoomage.ZoomageView;

import ir.rallevan.dieselmall.Adapter.AdapterAlbumZoom;
import ir.rallevan.dieselmall.Model.PAlbum;
import ir.rallevan.dieselmall.myClasses.MyDate;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.userInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ActivityZoomImage extends AppCompatActivity {

    ZoomageView img;
    RecyclerView mRecyclerView;
    AdapterAlbumZoom mAdapterAlbum;
    List<PAlbum> mAlbum;
    SnapHelper snapHelper  = new PagerSnapHelper();
    /**
     * single defaults to 0, so an intent without the extra opens album mode.
     */
    int single =0;
    String url ="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_image);
        getSupportActionBar().hide();

        single = getIntent().getIntExtra("single",0);
        // url is only used in single mode; album mode builds its URLs from the list items.
        url = getIntent().getStringExtra("url");
        if(!getIntent().getBooleanExtra("save",false))
            findViewById(R.id.save).setVisibility(View.GONE);

        mRecyclerView = findViewById(R.id.recyclerAlbum);
        img = findViewById(R.id.myZoomageView);

        if(single==0){
            // The first item is marked selected and loaded right below, so album mode expects at
            // least one item in the list.
            mAlbum=getIntent().getExtras().getParcelableArrayList("list");
            if(mAlbum.size()>0)
                mAlbum.get(0).setSelecte(true);
            // Album image paths are relative and get the base URL prefixed; a failed load shows
            // the no-image placeholder.
            Glide.with(getApplicationContext()).load(userInfo.getBaseUrl()+mAlbum.get(0).getImg()).error(R.mipmap.noimage_found).into(img);

            mAdapterAlbum = new AdapterAlbumZoom(mAlbum, getApplicationContext());
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL,false));
            mRecyclerView.setAdapter(mAdapterAlbum);
            // The thumbnail strip is hidden for a single image, since there is nothing to switch
            // to.
            if(mAlbum.size()<2)
                mRecyclerView.setVisibility(View.GONE);
            else
                mRecyclerView.setVisibility(View.VISIBLE);
        }else{
            mRecyclerView.setVisibility(View.GONE);
            img.setVisibility(View.VISIBLE);
            Glide.with(getApplicationContext()).load(url).error(R.mipmap.noimage_found).into(img);
        }

        // LocalBroadcastManager limits the receiver to broadcasts sent inside this app with the
        // "changeimage" action.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(ChangeImage,new IntentFilter("changeimage"));

        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without storage access the click ends here after asking for it; nothing in this
                // class resumes the save, so the user taps again once access is granted.
                if(!CheckPermission(112))
                    return;
                findViewById(R.id.saving).setVisibility(View.VISIBLE);
                findViewById(R.id.save).setVisibility(View.GONE);
                // Reads the bitmap of whatever drawable the zoom view shows now, which may be an
                // image swapped in by a broadcast.
                Bitmap bitmap = ((BitmapDrawable)img.getDrawable()).getBitmap();
                saveImage(bitmap);

            }
        });
    }
    /**
     * On Android 11 and up it checks all-files access and otherwise opens that settings page for
     * this package; below that it checks read and write storage permissions and requests both
     * under reqcode. In both cases it returns false until access is already held.
     */
    private boolean CheckPermission(int reqcode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
        {
            if (Environment.isExternalStorageManager())
            {
                return true;
            }
            else
            {
                Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
                return false;
            }
        }
        else
        {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED)
            {
                return true;
            }
            else
            {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, reqcode);
                return false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back plays the scale-down animation, then after 120 ms hides the image and finishes with
        // a fade-out, so the animation can run before the screen closes.
        Animation anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_scaledown);
        img.startAnimation(anim);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                img.setVisibility(View.GONE);
                finish();
                overridePendingTransition(0, R.anim.anim_fadeout);
            }
        }, 120);

    }

    @Override
    protected void onDestroy() {
        // Unregistering here pairs with the registration in onCreate, so no broadcast reaches a
        // destroyed screen.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(ChangeImage);
        super.onDestroy();
    }


    public BroadcastReceiver ChangeImage = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The broadcast carries a relative path in "img", prefixed with the base URL just like
            // album items.
            String newimageurl = userInfo.getBaseUrl() + intent.getStringExtra("img");
            Glide.with(getApplicationContext()).load(newimageurl).error(R.mipmap.noimage_found).into(img);
        }
    };

    private String saveImage(Bitmap image) {
        String savedImagePath = null;
        // The file name is "JPEG_" followed by the Shamsi date without slashes and the hour and
        // minute without a colon, all in English digits; two saves in the same minute get the same
        // name, and the later write replaces the earlier file.
        String d = MyDate.getCurrentShamsidate().replace("/","");
        String t = new SimpleDateFormat("HH:mm").format(new Date()).replace(":","");
        String imageFileName = "JPEG_" + PersianNumber.ChangeToEnglish(d+t) + ".jpg";

        // The DMChat folder under the public Pictures directory is created on first use; if
        // creating it fails, nothing is written and null is returned.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                + "/DMChat");
        boolean success = true;
        if (!storageDir.exists()) {
            success = storageDir.mkdirs();
        }
        if (success) {
            File imageFile = new File(storageDir, imageFileName);
            savedImagePath = imageFile.getAbsolutePath();
            try {
                OutputStream fOut = new FileOutputStream(imageFile);
                // Quality 100 is the highest JPEG setting.
                image.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
                fOut.close();
            } catch (Exception e) {
                // A write error is logged, the save button comes back and null is returned.
                e.printStackTrace();
                findViewById(R.id.saving).setVisibility(View.GONE);
                findViewById(R.id.save).setVisibility(View.VISIBLE);
                return null;
            }

            // Add the image to the system gallery
            galleryAddPic(savedImagePath);

        }
        return savedImagePath;
    }
    private void galleryAddPic(String imagePath) {
        // The media-scanner broadcast gets the saved file indexed so it appears in the gallery.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(imagePath);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
        Toast.makeText(this, "تصویر در گالری ذخیره شد", Toast.LENGTH_LONG).show();
        findViewById(R.id.saving).setVisibility(View.GONE);
        findViewById(R.id.done).setVisibility(View.VISIBLE);
        // After 2.5 seconds the done mark is hidden and the save button comes back for another
        // save.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.done).setVisibility(View.GONE);
                findViewById(R.id.save).setVisibility(View.VISIBLE);
            }
        },2500);
    }
}
