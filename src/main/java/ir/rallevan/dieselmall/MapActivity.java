/*
 * Lets the user pick a delivery point on a Google map inside an allowed area and saves it as
 * settings. On the first resume, prepare loads the area polygon from MainDb, switches the layout
 * to right-to-left, sets up the action bar and starts loading the map asynchronously. Once the map
 * is ready, the callback draws the area polygon and moves the camera to it. It also swaps the pin
 * image while the camera moves, and shows the select button only while the camera is at rest.
 * Tapping the button checks that the camera centre lies inside the polygon, writes three settings
 * and closes the screen.
 */
package ir.rallevan.dieselmall;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.maps.android.PolyUtil;

import ir.rallevan.dieselmall.myClasses.Globals;
import ir.rallevan.dieselmall.myClasses.MainDb;
import ir.rallevan.dieselmall.myClasses.PermissionManagerAmatis;
import ir.rallevan.dieselmall.myClasses.PersianNumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MapActivity extends AppCompatActivity implements View.OnClickListener {

    GoogleMap map;
    /**
     * Set on the first call to prepare, so later resumes (for example, after a permission dialog)
     * do not reload the area or start another map load.
     */
    boolean prepared = false;
    /**
     * Vertices of the allowed area in the order MainDb returns them; the polygon is drawn and
     * tested in that order.
     */
    List<LatLng> mArea = new ArrayList<>();
    Polygon myArea;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map2);
        // Runs before prepare, which is called from onPostResume, so the permission result is
        // usually known before the map becomes ready.
        PermissionManagerAmatis.HaveLocationPermission(this, true);
    }

    @Override
    protected void onPostResume() {
        // Shown on every resume, not only the first, so the hint reappears when the user returns
        // to this screen.
        Globals.ShowMessage(this,"پین را به محل مورد نظر ببرید و برای انتخاب نهای روی دایره پین (انتخاب) تپ کنید.",2,0);
        if(!prepared)
            prepare();
        super.onPostResume();
    }

    private void prepare(){
        prepared = true;
        mArea = new MainDb(this).GetAreas();
        // An empty area becomes the single point from MainInfo. Without it, mArea.get(0) in
        // DrawPoints would throw, and because the size is 1, onClick skips the containment check
        // and accepts any point.
        if(mArea.size() < 1)
            mArea.add(new LatLng(MainInfo.lat, MainInfo.lng));
        findViewById(R.id.select_text).setOnClickListener(this);
        // Forces a right-to-left layout by setting the layout direction from the fa locale before
        // the action bar is styled.
        Configuration conf = getResources().getConfiguration();
        conf.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(conf, getResources().getDisplayMetrics());
        getSupportActionBar().setTitle("انتخاب منطقه مجاز");
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable( getResources().getColor(R.color.colorPrimary) ));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        initialMap();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initialMap(){
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.fr_map);
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // First camera move, to (0, 0) at zoom 14.5; DrawPoints soon replaces it with a
                // move to the first area vertex.
                LatLng tehran = new LatLng(0, 0);
                map = googleMap;
                map.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(tehran, 14.5f));
                // setMyLocationEnabled throws a SecurityException without location permission, so
                // it is enabled only if fine or coarse permission is already granted.
                if (ActivityCompat.checkSelfPermission(MapActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(MapActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    map.setMyLocationEnabled(true);
                }

                map.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                    @Override
                    public void onCameraMoveStarted(int i) {
                        // Hiding the select text while the camera moves means a point can only be
                        // chosen once the camera has stopped and its target is the final pin
                        // position.
                        findViewById(R.id.select_text).setVisibility(View.GONE);
                        ((ImageView) findViewById(R.id.select)).setImageResource(R.mipmap.select_pin_moving);
                    }
                });

                map.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                    @Override
                    public void onCameraIdle() {
                        findViewById(R.id.select_text).setVisibility(View.VISIBLE);
                        ((ImageView) findViewById(R.id.select)).setImageResource(R.mipmap.select_pin);
                    }
                });

                // Must run after map is assigned above, because DrawPoints uses it directly.
                DrawPoints();
                findViewById(R.id.lay_loading).setVisibility(View.GONE);
                // The hint is shown again 2 seconds after the map is ready and once more 4 seconds
                // after that, about 6 seconds in.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Globals.ShowMessage(MapActivity.this,"پین را به محل مورد نظر ببرید و برای انتخاب نهای روی دایره پین (انتخاب) تپ کنید.",2,0);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Globals.ShowMessage(MapActivity.this,"پین را به محل مورد نظر ببرید و برای انتخاب نهای روی دایره پین (انتخاب) تپ کنید.",2,0);
                            }
                        },4000);
                    }
                },2000);
            }
        });
    }

    private void DrawPoints(){
        // Clearing the map first means repeated calls never stack polygons; myArea always refers
        // to the only polygon on the map.
        map.clear();
        myArea = map.addPolygon(new PolygonOptions()
                .addAll(mArea)
                .fillColor(getResources().getColor(R.color.map_area))
                .strokeColor(getResources().getColor(R.color.colorAccentDark))
        );
        // The camera centres on the first vertex, not the polygon's middle, at zoom 13.
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(mArea.get(0), 13));
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.select_text){

            // The pin is fixed at the screen centre, so the camera target is the chosen point.
            LatLng position = new LatLng(map.getCameraPosition().target.latitude, map.getCameraPosition().target.longitude);

            // With three or more vertices, a target outside the polygon is rejected and nothing is
            // saved; for example, with a triangle area and the pin dropped beyond one edge,
            // containsLocation returns false and the error message is shown. The true argument
            // makes the edges geodesic.
            if(mArea.size() > 1 && !PolyUtil.containsLocation(position, mArea, true)){
                Globals.ShowMessage(this,"لطفا یک نقطه در محدوده تعیین شده انتخاب کنید.",3,0);
                return;
            }

            Globals.ShowMessage(this,"آدرس انتخاب شد.",2,0);
            MainDb mainDb = new MainDb(this);
            // Saved as strings; readers of point_selected must compare against "true".
            // ChangeToEnglish turns any Persian digits in the coordinates into ASCII digits.
            mainDb.SetSetting("point_selected", "true");
            mainDb.SetSetting("selected_lat", PersianNumber.ChangeToEnglish("" + (position.latitude)));
            mainDb.SetSetting("selected_lng", PersianNumber.ChangeToEnglish("" + (position.longitude)));
            finish();
        }
    }
}
