/*
 * Splash activity that fades in its logo and text views in timed stages. After four seconds it
 * asks MyDatabaseHelper whether a registration exists. If one does, it opens MainActivity and
 * forwards the incoming "prd" and "u" extras as "prd" and "shop"; otherwise it opens
 * ActivityPhone. In both cases it then finishes itself. The back button does nothing, and the
 * pending navigation is cancelled if the activity is destroyed first.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;

public class splash extends AppCompatActivity {
    ImageView img1,img2,img2_1;
    TextView img3, version, amatis;
    Animation fade;
    /**
     * Kept as a field so onDestroy can cancel the delayed navigation. The handlers created in
     * animate() are separate and are not cancelled.
     */
    private final Handler navHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getSupportActionBar().hide();
        img1 = (ImageView) findViewById(R.id.img1);
        img2 = (ImageView) findViewById(R.id.img2);
        img3 = (TextView) findViewById(R.id.img3);
        img2_1=(ImageView)findViewById(R.id.img4);
        version=(TextView)findViewById(R.id.version);
        amatis=(TextView)findViewById(R.id.amatis);
        // Every animated view starts invisible so that animate() can reveal them one at a time.
        img1.setVisibility(View.INVISIBLE);
        img2.setVisibility(View.INVISIBLE);
        img2_1.setVisibility(View.INVISIBLE);
        img3.setVisibility(View.INVISIBLE);
        version.setVisibility(View.INVISIBLE);
        amatis.setVisibility(View.INVISIBLE);


        // If the package lookup throws, the exception is swallowed and the version view keeps its
        // layout text.
        try {
            PackageInfo pInfo = this.getPackageManager().getPackageInfo(getPackageName(), 0);
            TextView version = (TextView) findViewById(R.id.version);
            version.setText("ورژن " + pInfo.versionName);
        } catch (Exception e) {
        }



        // Both values default to "0". When "prd" is absent, getStringExtra returns null, the check
        // throws, and the catch leaves "0".
        String prd="0";
        try {
            if(!getIntent().getStringExtra("prd").equals(null)){
                prd= getIntent().getStringExtra("prd"); }
        }
        catch (Exception ignored){
        }

        String shop="0";
        try {
            if(getIntent().getStringExtra("u")!=null){
                shop= getIntent().getStringExtra("u"); }
        }
        catch (Exception ignored){
        }

        // The anonymous Runnable can capture only final or effectively final locals, so the values
        // are copied here.
        final String finalPrd = prd;
        final String finalShop = shop;


        // Timeline measured from onCreate: img1 fades in over 1500 ms from 0, img2 and amatis
        // start at 700 ms, img2_1 at 1000 ms, img3 and version at 1700 ms, and navigation runs at
        // 4000 ms.
        navHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The registration check runs when the timer fires, not at start-up, so its result
                // reflects the database at that moment.
                boolean  haveRegister=new MyDatabaseHelper(splash.this).HaveRegister();
                Intent intent;
                if(haveRegister) {
                     intent = new Intent(splash.this, MainActivity.class);
                    intent.putExtra("prd", finalPrd);
                    intent.putExtra("shop", finalShop);
                }
                else {
                     intent = new Intent(splash.this, ActivityPhone.class);

                }
                startActivity(intent);
                // Finishing removes the splash from the back stack, so pressing back in the next
                // screen does not return here.
                finish();
            }

        }, 4000);

        animate();
    }

    private void animate() {
        fade = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
        fade.setDuration(1500);
        img1.setVisibility(View.VISIBLE);
        img1.startAnimation(fade);
        // The nested delays below count from when this runnable fires, giving 1000 ms and 1700 ms
        // from start.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Animation fade1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                fade1.setDuration(1200);
                img2.setVisibility(View.VISIBLE);
                img2.startAnimation(fade1);
                amatis.setVisibility(View.VISIBLE);
                // One Animation instance is started on two views so they fade in together.
                amatis.startAnimation(fade1);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation fade1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                        img2_1.setVisibility(View.VISIBLE);
                        img2_1.startAnimation(fade1);
                    }

                }, 300);


                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Animation fade1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fadein);
                        img3.setVisibility(View.VISIBLE);
                        img3.startAnimation(fade1);
                        version.setVisibility(View.VISIBLE);
                        version.startAnimation(fade1);
                    }

                }, 1000);


            }

        }, 700);
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // navigation runnable.
        navHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

    }

    /**
     * Left empty so back presses are ignored while the splash is showing.
     */
    @Override
    public void onBackPressed() {

    }

}
