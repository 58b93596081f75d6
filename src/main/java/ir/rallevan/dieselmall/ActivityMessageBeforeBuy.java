/*
 * Shows a dismissible message with a fixed title and the text of the "message" intent extra, empty
 * when missing; OK closes the activity.
 */
package ir.rallevan.dieselmall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityMessageBeforeBuy extends AppCompatActivity {

    TextView txtTitle, txtMessage;
    Button btnOK;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_before_buy);
        getSupportActionBar().hide();
        txtTitle = findViewById(R.id.txttitle);
        txtMessage = findViewById(R.id.txtmessage);
        btnOK = findViewById(R.id.btnOK);

        String message = getIntent().getStringExtra("message");
        txtTitle.setText("پیام فروشگاه");
        // A missing extra shows an empty body rather than passing null to the view.
        txtMessage.setText(message == null ? "" : message);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
