/*
 * Opens a support chat page in a WebView, using the URL from the "url" extra. The page sits under
 * a custom title bar, and a progress bar shows while each page loads. The layout is the generic
 * browser one: onCreate hides the action bar, inflates the title bar into the toolbar, turns the
 * right button into a close button and hides the left one. If the URL is missing or too short, a
 * message is shown and the activity finishes before the WebView is configured. Back steps through
 * the WebView's history before it leaves the screen.
 */
package ir.rallevan.dieselmall;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ir.rallevan.dieselmall.myClasses.ShowMessage;

public class ActivityChat extends AppCompatActivity {

    WebView chat;
    Toolbar toolbar;
    ImageButton btnback, btnbacket;
    ProgressBar prg;
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        if (getSupportActionBar() != null)
            getSupportActionBar().hide();
        toolbar = findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // The title bar is inflated without a parent and then added to the toolbar, so the toolbar
        // decides its layout parameters.
        View v = getLayoutInflater().inflate(R.layout.browsertitlebar, null);
        toolbar.addView(v);
        btnback = findViewById(R.id.btnright);
        btnback.setImageResource(R.drawable.ic_back_white_24dp);
        btnback.setEnabled(true);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btnbacket = findViewById(R.id.btnleft);
        btnbacket.setVisibility(View.GONE);
        ImageView img = findViewById(R.id.imgtitle);
        // INVISIBLE keeps the space for the image, which GONE would free, so the title text stays
        // where the layout puts it.
        img.setVisibility(View.INVISIBLE);
        TextView title = findViewById(R.id.txttitle);
        title.setText("گفتگو با پشتیبانی");
        title.setVisibility(View.VISIBLE);

        prg = findViewById(R.id.progress);
        chat = findViewById(R.id.webview);

        url = getIntent().getStringExtra("url");
        // Spaces are removed before the length is checked. A null URL, or "ab c" (3 characters
        // once the space is gone), closes the screen. The return stops onCreate, so nothing is
        // loaded.
        if (url == null || url.replace(" ", "").length() < 5) {
            ShowMessage.MessageShow(getApplicationContext(), "گفتگو در حال حاضر در دسترس نیست", 3);
            finish();
            return;
        }

        chat.setKeepScreenOn(true);
        // The chat page gets JavaScript, DOM storage and script-opened windows. Wide viewport
        // together with overview mode fits the page to the screen width.
        chat.getSettings().setJavaScriptEnabled(true);
        chat.getSettings().setLoadWithOverviewMode(true);
        chat.getSettings().setUseWideViewPort(true);
        chat.getSettings().setDomStorageEnabled(true);
        chat.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // The progress bar is shown and hidden once for every navigation, so a redirect shows it
        // again.
        chat.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String uurl, Bitmap favicon) {
                super.onPageStarted(view, uurl, favicon);
                prg.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String uurl) {
                super.onPageFinished(view, uurl);
                prg.setVisibility(View.GONE);
            }
        });

        chat.loadUrl(url);
    }

    /**
     * Has the signature used by an android:onClick layout attribute. It goes through
     * onBackPressed, so it follows the WebView history too.
     */
    public void serchClick(View view) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Goes back through pages loaded in the WebView first. With no history left, the default
        // handling closes the activity.
        if (chat != null && chat.canGoBack())
            chat.goBack();
        else
            super.onBackPressed();
    }
}
