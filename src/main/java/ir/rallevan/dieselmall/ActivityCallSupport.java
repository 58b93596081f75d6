/*
 * Shows the shop's support phone numbers in a vertical list, one row per number. MainInfo.getTell
 * is split on "-", so "1111-2222" gives two rows. Each part goes through
 * PersianNumber.ChangeToEnglish before being stored in a SupportCall.
 */
package ir.rallevan.dieselmall;

import android.os.Bundle;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Adapter.CallsAdapter;
import ir.rallevan.dieselmall.Model.SupportCall;
import ir.rallevan.dieselmall.myClasses.PersianNumber;

import java.util.ArrayList;
import java.util.List;

public class ActivityCallSupport extends AppCompatActivity {
    RecyclerView myRec;
    CallsAdapter mAdapter;
    List<SupportCall> myCalls;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar is removed here because window features must be requested before
        // setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_call_support);
        myCalls = new ArrayList<>();
        myRec = (RecyclerView)findViewById(R.id.myRecycler);
        String[] phones = MainInfo.getTell().split("-");
        for (int i = 0;i<phones.length;i++){
            SupportCall call = new SupportCall();
            call.setPhone(PersianNumber.ChangeToEnglish(phones[i]));
            myCalls.add(call);
        }
        mAdapter = new CallsAdapter(myCalls,this);
        myRec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        myRec.setAdapter(mAdapter);
    }
}
