/*
 * Runs a payment flow inside a WebView. It reads merchant, account, mobile, order, amount and
 * payment values from intent extras, URL-encodes them into a form body, and POSTs it to
 * str_Pay.php under userInfo.getBaseUrl(). After each page finishes loading, the page title
 * decides the result. "200" sets RESULT_OK, "400" and "401" set 0, and each of these finishes the
 * screen after three seconds. Any other title is shown in the header. Back presses are ignored, so
 * serchClick and those outcomes are the only ways out.
 */
package ir.rallevan.dieselmall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.dieselmall.webService.userInfo;

public class ActivityPay extends AppCompatActivity {
    WebView pay;
    String orid;
    ImageButton btnclose;
    ImageButton btnleft;
    ImageView titleimage;
    TextView txttitle;
    ProgressBar prg;
    String merch;
    String user;
    String pass;
    String mobile;
    String amount;
    String paymant;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        getSupportActionBar().hide();
        // A missing extra gives null, which enc turns into the text "null" through String.valueOf.
        merch=getIntent().getStringExtra("merch");
        user=getIntent().getStringExtra("user");
        pass=getIntent().getStringExtra("pass");
        mobile=getIntent().getStringExtra("mobile");
        orid= getIntent().getStringExtra("orid");
        amount= getIntent().getStringExtra("amount");
        paymant= getIntent().getStringExtra("paymant");

        btnclose =(ImageButton)findViewById(R.id.btnright);
        btnclose.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_black_24dp));
        btnleft=findViewById(R.id.btnleft);
        btnleft.setVisibility(View.GONE);
        titleimage = (ImageView)findViewById(R.id.imgtitle);
        titleimage.setVisibility(View.GONE);
        prg=(ProgressBar)findViewById(R.id.progress);
        txttitle=(TextView)findViewById(R.id.txttitle);
        txttitle.setText("لطفا منتظر بمانید...!");
        txttitle.setVisibility(View.VISIBLE);
        pay=(WebView)findViewById(R.id.webview);
        pay.setKeepScreenOn(true);
        pay.getSettings().setJavaScriptEnabled(true);
        // Overview mode together with a wide viewport makes the WebView fit the page to the screen
        // width.
        pay.getSettings().setLoadWithOverviewMode(true);
        pay.getSettings().setUseWideViewPort(true);
        pay.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);

                // Every new page load shows the progress bar and a loading message until
                // onPageFinished hides it again.
                txttitle.setText("در حال بارگذاری لطفا منتظر بمانید...!");
                prg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                prg.setVisibility(View.GONE);
                // the payment page reports its result through the page title
                String h = pay.getTitle();
                switch (h){
                    case "400": {
                        // The progress bar is shown again during the three-second pause so the
                        // outcome text stays visible before the screen closes.
                        prg.setVisibility(View.VISIBLE);
                        txttitle.setText("پرداخت ناموفق");
                        // 0 is the value of Activity.RESULT_CANCELED, so the caller sees a
                        // cancelled result for both failed and cancelled payments.
                        setResult(0);
                        // The Handler is created on the main thread, so finish() runs there after
                        // 3000 ms.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                        break;
                    }
                    case "401":{
                        prg.setVisibility(View.VISIBLE);
                        txttitle.setText("پرداخت کنسل شد");
                        setResult(0);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                        break;
                    }
                    case "200": {
                        prg.setVisibility(View.VISIBLE);
                        txttitle.setText("پرداخت موفق");
                        setResult(RESULT_OK);
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 3000);
                        break;
                    }
                    default:{
                        // Titles other than the three codes are shown as-is, so the header follows
                        // whatever page the flow is on.
                        txttitle.setText(pay.getTitle());
                    }
                }
            }
        });
        String url=userInfo.getBaseUrl()+ "str_Pay.php";
        // Each value is form-encoded, so a space becomes "+" and "&" becomes "%26", and a value
        // cannot break the field list. The extra "paymant" is sent under the field name "payment".
        String postData = "merch=" + enc(merch) + "&user=" + enc(user) + "&pass=" + enc(pass) + "&mobile="+enc(mobile) +"&orid=" + enc(orid) + "&amount=" + enc(amount) + "&payment=" + enc(paymant);
        // The body is pure ASCII after encoding, so the platform default charset used by getBytes
        // does not change it.
        pay.postUrl(url,postData.getBytes());
    }

    public void serchClick(View view) {
       finish();
    }

    private static String enc(String value) {
        try {
            // Java always supports UTF-8, so the fallback below returns the raw text only in
            // theory.
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Leaving this empty swallows back presses, so the payment page cannot be left mid-flow with
     * the back key.
     */
    @Override
    public void onBackPressed() {
        // back navigation is ignored on this screen
    }
}
