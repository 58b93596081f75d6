/*
 * Shows a dismissible message screen filled from the intent extras "title" and "message": the
 * title view is hidden when the title is missing or only spaces, a null message shows as empty
 * text, and OK closes the activity.
 */
package ir.rallevan.dieselmall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityMess extends AppCompatActivity {

    TextView txtTitle, txtMessage;
    Button btnOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mess);
        getSupportActionBar().hide();
        txtTitle = findViewById(R.id.txttitle);
        txtMessage = findViewById(R.id.txtmessage);
        btnOK = findViewById(R.id.btnOK);

        String title = getIntent().getStringExtra("title");
        String message = getIntent().getStringExtra("message");
        // Only spaces are stripped, so "   " becomes "" with length 0 and hides the title, while a
        // title of tabs or newlines stays visible.
        if (title == null || title.replace(" ", "").length() < 1) {
            txtTitle.setVisibility(View.GONE);
        } else {
            txtTitle.setText(title);
        }
        txtMessage.setText(message == null ? "" : message);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
