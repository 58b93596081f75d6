/*
 * Shows the page whose address arrives in the "url" extra inside a WebView with JavaScript and DOM
 * storage enabled, under a custom toolbar that keeps only the back button. A progress bar is shown
 * while a page loads and hidden when it finishes. Back first walks the WebView history and leaves
 * the screen only when there is none left. Any options menu item opens the current page in an
 * outside app.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class ActivityBrowser extends AppCompatActivity
{
    WebView pay;
    private Toolbar toolbar;
    /**
     * Replaced in onCreate by the intent's "url" extra before loading.
     */
    String url= "http://www.shop.example";
    ImageButton btnback,btnbacket;
    ProgressBar prg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        toolbar = (Toolbar)findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        setSupportActionBar(toolbar);
        // The custom title bar is added into the toolbar; its left button and title image are
        // hidden so only the back button shows.
        View v = getLayoutInflater().inflate(R.layout.browsertitlebar, null);
        toolbar.addView(v);
        btnback = (ImageButton)findViewById(R.id.btnright);
        btnback.setImageResource(R.drawable.ic_back_white_24dp);
        btnback.setEnabled(true);
        btnbacket = (ImageButton) findViewById(R.id.btnleft);
        btnbacket.setVisibility(View.GONE);
        ImageView img = (ImageView)findViewById(R.id.imgtitle);
        img.setVisibility(View.INVISIBLE);
        url = getIntent().getStringExtra("url");
        prg = (ProgressBar)findViewById(R.id.progress);
        pay = (WebView) findViewById(R.id.webview);
        pay.setKeepScreenOn(true);
        pay.getSettings().setJavaScriptEnabled(true);
        pay.getSettings().setLoadWithOverviewMode(true);
        pay.getSettings().setUseWideViewPort(true);
        pay.getSettings().setDomStorageEnabled(true);

        pay.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // Setting a WebViewClient keeps link navigation inside this WebView and lets page start
        // and finish drive the progress bar.
        pay.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String uurl, Bitmap favicon) {
                super.onPageStarted(view, uurl, favicon);
                prg.setVisibility(View.VISIBLE);
            }
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                prg.setVisibility(View.GONE);
            }
        });

        pay.loadUrl(url);

    }

    /**
     * Goes through onBackPressed so web history is walked before the screen closes.
     */
    public void serchClick(View view) {
         onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_browser, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The item is not checked: any selection hands the page currently shown to an ACTION_VIEW
        // intent.
        Uri webpage = Uri.parse(pay.getUrl());
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        this.startActivity(intent);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
         if(pay.canGoBack())
        pay.goBack();
         else
             super.onBackPressed();
    }

}
