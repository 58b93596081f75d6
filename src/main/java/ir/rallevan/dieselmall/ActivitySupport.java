/*
 * Shows the support screen with a custom title bar, a call button, a ticket button and a floating
 * chat button, all set up in onCreate from the static settings in MainInfo and the token in
 * userInfo. The chat button opens either an in-app chat screen or a link-based chat screen.
 * Whether it shows depends on the length of MainInfo.ChatLink and on the InAppChat flag. Call and
 * ticket taps go through the activity's own onClick, where opening tickets also needs the token
 * check.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.userInfo;

public class ActivitySupport extends AppCompatActivity implements View.OnClickListener {

    /**
     * Controls from the shared title-bar layout: the right button becomes a back arrow and the
     * left one is hidden.
     */
    ImageButton btnback, btnbacket;
    ImageView titleimg;
    TextView titleTxt;
    Button btnCall, btnTicket;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);
        getSupportActionBar().hide();
        btnback = findViewById(R.id.btnright);
        btnbacket = findViewById(R.id.btnleft);
        titleimg = findViewById(R.id.imgtitle);
        titleTxt = findViewById(R.id.txttitle);
        btnCall = findViewById(R.id.btnCall);
        btnTicket = findViewById(R.id.btnTickets);

        findViewById(R.id.floatingActionButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only when the token equals the literal "yesyes" is the InAppChat flag consulted;
                // any other token opens ActivityChat with ChatLink passed as the url extra.
                if (userInfo.getToken().equals("yesyes")){
                    if (MainInfo.InAppChat) {
                        Intent i = new Intent(ActivitySupport.this, ActivityInAppChat.class);
                        startActivity(i);
                    } else {
                        Intent i = new Intent(ActivitySupport.this, ActivityChat.class);
                        i.putExtra("url", MainInfo.ChatLink);
                        startActivity(i);
                    }
                }else {
                    Intent i = new Intent(ActivitySupport.this, ActivityChat.class);
                    i.putExtra("url", MainInfo.ChatLink);
                    startActivity(i);
                }
            }
        });
        // A link of 1 character or less hides the chat button and its label even if InAppChat is
        // set; 2 to 10 characters hide them unless InAppChat is set; more than 10 shows them. For
        // example, a 5-character link with InAppChat true ends up visible, while an empty link
        // stays hidden.
        if (MainInfo.ChatLink.length() > 1) {
            if (MainInfo.ChatLink.length() > 10) {
                findViewById(R.id.floatingActionButton).setVisibility(View.VISIBLE);
                findViewById(R.id.txt).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.floatingActionButton).setVisibility(View.GONE);
                findViewById(R.id.txt).setVisibility(View.GONE);
            }
            if (MainInfo.InAppChat){
                findViewById(R.id.floatingActionButton).setVisibility(View.VISIBLE);
                findViewById(R.id.txt).setVisibility(View.VISIBLE);
            }
        }
        else
        {
            findViewById(R.id.floatingActionButton).setVisibility(View.GONE);
            findViewById(R.id.txt).setVisibility(View.GONE);
        }

        // A MustRegister value of 0 hides the ticket entry point; any other value shows it.
        if (MainInfo.getMustRegister() == 0) {
            btnTicket.setVisibility(View.GONE);
        } else {
            btnTicket.setVisibility(View.VISIBLE);
        }

        btnback.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white_24dp));
        btnbacket.setVisibility(View.GONE);
        titleTxt.setText("پشتیبانی " + getResources().getString(R.string.app_name));
        titleTxt.setVisibility(View.VISIBLE);
        titleimg.setVisibility(View.GONE);

        btnCall.setOnClickListener(this);
        btnTicket.setOnClickListener(this);
    }

    /**
     * Takes a View so it fits a click-handler signature, and goes back.
     */
    public void serchClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCall:
                startActivity(new Intent(getApplicationContext(), ActivityCallSupport.class));
                break;
            case R.id.btnTickets:
                // Tickets need the same "yesyes" token; otherwise a type-2 message asks the user
                // to log in or register and nothing opens.
                if (!userInfo.getToken().equals("yesyes")){
                    ShowMessage.MessageShow(getApplicationContext(), "برای ارسال تیکت باید وارد شده یا عضو شوید", 2);
                } else {
                    startActivity(new Intent(getApplicationContext(), ActivityTickets.class));
                }
                break;
        }
    }
}
