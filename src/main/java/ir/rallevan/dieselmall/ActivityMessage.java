/*
 * Shows a dismissible message screen from the intent extras "t" and "m": the title is always
 * shown, empty when missing, and the message is rendered as HTML markup; OK closes the activity.
 */
package ir.rallevan.dieselmall;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityMessage extends AppCompatActivity {

    TextView txtTitle, txtMessage;
    Button btnOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        getSupportActionBar().hide();
        txtTitle = findViewById(R.id.txttitle);
        txtMessage = findViewById(R.id.txtmessage);
        btnOK = findViewById(R.id.btnOK);

        String title = getIntent().getStringExtra("t");
        String message = getIntent().getStringExtra("m");
        txtTitle.setText(title == null ? "" : title);
        // Replacing null with "" first means the HTML parser always receives a string.
        if (message == null) message = "";
        // The flagged fromHtml overload exists only from API 24, so older devices use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txtMessage.setText(Html.fromHtml(message, Html.FROM_HTML_MODE_COMPACT));
        } else {
            txtMessage.setText(Html.fromHtml(message));
        }

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
