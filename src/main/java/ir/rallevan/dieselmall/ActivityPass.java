/*
 * Handles a launching link by reading query parameters from the intent's URI and forwarding them
 * to splash. It checks "p", "prd" and "u" in turn. A non-empty "p" or "prd" is passed on as the
 * "prd" extra, and "u" as the "u" extra; each match starts splash and calls finish.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityPass extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pass);
        String url;
        try {
            // getQueryParameter returns null when the parameter is absent. length() then throws,
            // and this empty catch moves on to the next check.
            url = Uri.parse(getIntent().toUri(0)).getQueryParameter("p");
            if (url.length() > 0) {
                Intent i = new Intent(getApplicationContext(), splash.class);
                i.putExtra("prd",url);
                startActivity(i);
                finish();
            }
        } catch (Exception e) {

        }
        // finish() does not end the method, so this check and the next still run after an earlier
        // match. Here a missing "prd" finishes the activity.
        try {
            url = Uri.parse(getIntent().toUri(0)).getQueryParameter("prd");
            if (url.length() > 0) {
                Intent i = new Intent(getApplicationContext(), splash.class);
                i.putExtra("prd",url);
                startActivity(i);
                finish();
            }
        } catch (Exception e) {
            finish();
        }
        try {
            String u = Uri.parse(getIntent().toUri(0)).getQueryParameter("u");
            if (u.length() > 0) {
                Intent i = new Intent(getApplicationContext(), splash.class);
                i.putExtra("u",u);
                startActivity(i);
                finish();
            }

        } catch (Exception e) {
            finish();
        }

    }


}
