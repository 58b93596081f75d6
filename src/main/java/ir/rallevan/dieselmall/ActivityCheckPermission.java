/*
 * Explains why chat needs microphone and storage access, and stores the user's answer in the
 * static flag MainInfo.permission: OK sets it true, Cancel sets it false, and both finish the
 * screen. No permission is requested here, and Back leaves the flag unchanged.
 */
package ir.rallevan.dieselmall;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class ActivityCheckPermission extends AppCompatActivity {

    TextView txtMessage;
    Button btnOK, btnCancel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_permission);
        // The theme must supply an action bar, since getSupportActionBar returns null without one.
        getSupportActionBar().hide();
        txtMessage = findViewById(R.id.txtmessage);
        btnOK = findViewById(R.id.btnOK);
        btnCancel = findViewById(R.id.btnCancel);

        txtMessage.setText("برای ارسال و دریافت تصویر و پیام صوتی در گفتگو، برنامه به دسترسی میکروفون و حافظه دستگاه نیاز دارد."
                + "\n" + "با زدن دکمه تایید، در صفحه بعد دسترسی لازم را به برنامه بدهید.");

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller can learn the choice only from this static flag after the activity
                // has finished.
                MainInfo.permission = true;
                finish();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MainInfo.permission = false;
                finish();
            }
        });
    }
}
