/*
 * Shows the chat rules, built from an HTML string resource, and closes on the OK button.
 * ChConstants.showrah is set to true on creation, and the "CHATRULE" help record is written when
 * the screen is destroyed.
 */
package ir.rallevan.dieselmall;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.dieselmall.ChatModel.ChConstants;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;

public class ChatRulesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_rules);
        ChConstants.showrah =true;
        getSupportActionBar().setTitle("تعاریف و قوانین گفتگو");
        TextView txt = findViewById(R.id.txt);
        String rule = getResources().getString(R.string.chat_rule);
        // Android N and up take the compact HTML mode flag; older versions only have the
        // one-argument fromHtml.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            txt.setText(Html.fromHtml(rule,Html.FROM_HTML_MODE_COMPACT));
        } else {
            txt.setText(Html.fromHtml(rule));
        }

        findViewById(R.id.btnOK).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Recording the help entry in onDestroy counts any way of leaving, not only the OK button.
        new MyDatabaseHelperHelp(this).InsertHelpData("CHATRULE");
        super.onDestroy();
    }
}
