/*
 * Shows the signed-in user's support tickets, split into open and closed lists, with two tab
 * buttons that switch which list the RecyclerView shows. GetTickets drives every load: it clears
 * the cached lists, asks the server for this user's tickets and, on a "200" success value, sorts
 * them by state and shows the list chosen by the open flag. The tab buttons reuse the cached lists
 * when getedall is true and refetch otherwise. The new-ticket button opens ActivityNewTicket only
 * after a successful load with no open tickets, and a RESULT_OK return from that screen, like
 * pull-to-refresh, loads the list again.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Adapter.AdapterTickets;
import ir.rallevan.dieselmall.Model.Ticket;
import ir.rallevan.dieselmall.Model.Ticket_;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.samuelwall.materialtaptargetprompt.MaterialTapTargetPrompt;

public class ActivityTickets extends AppCompatActivity implements View.OnClickListener {

    ImageButton btnback, btnbacket, btnNew;
    Button btnOpens, btnCloses;
    /**
     * tickets holds the server's full list, and opentickets and closetickets split it; GetTickets
     * rebuilds all three on every load.
     */
    List<Ticket_> opentickets, closetickets, tickets;
    ImageView titleimg;
    TextView titleTxt, txt;
    AdapterTickets adapterTickets;
    RecyclerView myrec;
    /**
     * open picks the tab to show and starts true, so open tickets show first; getedall is true
     * only after a "200" response since the last GetTickets call began, and it guards every use of
     * the cached lists.
     */
    boolean open = true, getedall = false;
    SwipeRefreshLayout refresh;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tickets);
        getSupportActionBar().hide();
        // The right-hand header button serves as back and the left one is hidden; the action bar
        // is hidden above, so this layout supplies the title bar.
        btnback = findViewById(R.id.btnright);
        btnbacket = findViewById(R.id.btnleft);
        titleimg = findViewById(R.id.imgtitle);
        titleTxt = findViewById(R.id.txttitle);
        btnback.setImageDrawable(getResources().getDrawable(R.drawable.ic_back_white_24dp));
        btnbacket.setVisibility(View.GONE);
        titleTxt.setText("تیکتهای شما در " + getResources().getString(R.string.app_name));
        titleTxt.setVisibility(View.VISIBLE);
        titleimg.setVisibility(View.GONE);
        txt = findViewById(R.id.txtinfo);
        btnOpens = findViewById(R.id.btnOpens);
        btnCloses = findViewById(R.id.btnCloses);
        btnNew = findViewById(R.id.btnNew);
        refresh = findViewById(R.id.pullToRefresh);
        myrec = findViewById(R.id.myrecycler);
        btnCloses.setOnClickListener(this);
        btnOpens.setOnClickListener(this);
        btnNew.setOnClickListener(this);
        MyDatabaseHelperHelp helper = new MyDatabaseHelperHelp(getApplicationContext());
        // The tap-target prompt on the new-ticket button is shown only when no "NEWTIKET" help
        // record exists, and the record is written right after showing it, so later visits that
        // find it skip the prompt.
        if (!helper.HaveHelp("NEWTIKET")) {
            new MaterialTapTargetPrompt.Builder(ActivityTickets.this)
                    .setTarget(findViewById(R.id.btnNew))
                    .setPrimaryText("ارسال تیکت پشتیبانی")
                    .setSecondaryText("برای ارسال تیکت پشتیبانی جدید این دکمه را بزنید.")
                    .setBackgroundColour(getResources().getColor(R.color.colorHelp))
                    .setFocalColour(getResources().getColor(R.color.colorTransparent))
                    .show();
            helper.InsertHelpData("NEWTIKET");
        }
        GetTickets();

        // Pull-to-refresh goes through the same GetTickets path as the first load.
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetTickets();
            }
        });


    }

    /**
     * Takes a View so it can serve as a click handler; it only triggers the back behaviour.
     */
    public void serchClick(View view) {
        onBackPressed();
    }


    public void GetTickets() {
        try {
            // Clearing the flag and lists first means tab clicks and the new-ticket button see no
            // stale data while a request is pending, and the empty adapter blanks the list at
            // once.
            getedall = false;
            tickets = new ArrayList<>();
            opentickets = new ArrayList<>();
            closetickets = new ArrayList<>();
            txt.setText("در حال دریافت اطلاعات از سرور...");
            refresh.setRefreshing(true);
            adapterTickets = new AdapterTickets(tickets, getApplicationContext());
            myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            myrec.setAdapter(adapterTickets);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The first argument is a fresh random number on each call, so no two requests carry
            // the same value; the user id has its Persian digits turned into English ones before
            // sending.
            Call<Ticket> call = apiInterface.getTickets("" + Math.random(), PersianNumber.ChangeToEnglish(userInfo.getId()));
            call.enqueue(new Callback<Ticket>() {
                @Override
                public void onResponse(Call<Ticket> call, Response<Ticket> response) {
                    refresh.setRefreshing(false);
                    View root = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        // Success here is the string "200" inside the body, separate from the HTTP
                        // status; any other value is itself shown as the message.
                        if (response.body().getSuccess().equals("200")) {
                            getedall = true;
                            tickets = response.body().getTickets();
                            opentickets = new ArrayList<>();
                            closetickets = new ArrayList<>();
                            for (int i = 0; i < tickets.size(); i++) {
                                // Only a state equal to exactly "CLOSED" counts as closed; any
                                // other state, including "closed" in lower case, lands in the open
                                // list.
                                if (tickets.get(i).getState().equals("CLOSED"))
                                    closetickets.add(tickets.get(i));
                                else
                                    opentickets.add(tickets.get(i));
                            }
                            // The open flag is read when the response arrives, so a tab switched
                            // while loading is the one shown.
                            if (open) {
                                adapterTickets = new AdapterTickets(opentickets, getApplicationContext());
                                if (opentickets.size() < 1) {
                                    txt.setText("اطلاعاتی جهت نمایش موجود نیست.");
                                    txt.setVisibility(View.VISIBLE);
                                } else
                                    txt.setVisibility(View.GONE);

                            } else {
                                adapterTickets = new AdapterTickets(closetickets, getApplicationContext());
                                if (closetickets.size() < 1) {
                                    txt.setText("اطلاعاتی جهت نمایش موجود نیست.");
                                    txt.setVisibility(View.VISIBLE);
                                } else
                                    txt.setVisibility(View.GONE);

                            }
                            myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myrec.setAdapter(adapterTickets);
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), root, response.body().getSuccess(), 0);
                        }
                    } else {
                        // A non-2xx HTTP reply shows its status code, and the lists stay empty
                        // with getedall false.
                        ShowMessage.MessageShow(getApplicationContext(), root, "خطای کد " + response.code(), 0);
                    }

                }

                @Override
                public void onFailure(Call<Ticket> call, Throwable t) {
                    refresh.setRefreshing(false);
                    View root = findViewById(android.R.id.content);
                    // Network or parsing failures show the throwable's message, and getedall stays
                    // false, so the next tab or new-ticket tap refetches.
                    ShowMessage.MessageShow(getApplicationContext(), root, t.getMessage() + " failer ", 0);

                }
            });
        } catch (Exception ex) {
            // This only catches exceptions thrown while setting up or enqueuing the request, not
            // ones raised later inside the callbacks.
            refresh.setRefreshing(false);
            View root = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), root, ex.getMessage(), 0);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnOpens:
                // The tab highlight changes before any data is shown, so it reflects the choice
                // even when a refetch is needed.
                btnOpens.setBackground(getResources().getDrawable(R.drawable.btnselected));
                btnCloses.setBackground(getResources().getDrawable(R.drawable.btnselectedno));
                open = true;
                // With cached data the list swaps at once; without it GetTickets reloads and,
                // since open is already set, shows this tab when the reply comes.
                if (getedall) {
                    adapterTickets = new AdapterTickets(opentickets, getApplicationContext());
                    if (opentickets.size() < 1) {
                        txt.setText("اطلاعاتی جهت نمایش موجود نیست.");
                        txt.setVisibility(View.VISIBLE);
                    } else
                        txt.setVisibility(View.GONE);
                    myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    myrec.setAdapter(adapterTickets);
                } else
                    GetTickets();
                break;
            case R.id.btnCloses:
                btnCloses.setBackground(getResources().getDrawable(R.drawable.btnselected));
                btnOpens.setBackground(getResources().getDrawable(R.drawable.btnselectedno));
                open = false;
                if (getedall) {
                    adapterTickets = new AdapterTickets(closetickets, getApplicationContext());
                    if (closetickets.size() < 1) {
                        txt.setText("اطلاعاتی جهت نمایش موجود نیست.");
                        txt.setVisibility(View.VISIBLE);
                    } else
                        txt.setVisibility(View.GONE);
                    myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    myrec.setAdapter(adapterTickets);
                } else
                    GetTickets();
                break;
            case R.id.btnNew:
                // A new ticket is blocked while data is unknown (which also starts a refetch) or
                // while any ticket is open; for example one open ticket gives a message naming the
                // count 1 and no screen opens.
                if (!getedall) {
                    ShowMessage.MessageShow(getApplicationContext(), "اطلاعات تیکتهای شما در دسترس نیست صفحه را رفرش کنید.", 2);
                    GetTickets();
                } else if (opentickets.size() > 0) {
                    ShowMessage.MessageShow(getApplicationContext(), "شما " + opentickets.size() + " تیکت باز دارید.\nامکان ایجاد تیکت جدید وجود ندارد.", 2);
                } else {
                    Intent intent = new Intent(getApplicationContext(), ActivityNewTicket.class);
                    // Request code 2020 is the one onActivityResult checks to reload the list.
                    startActivityForResult(intent, 2020);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; a cancelled new-ticket screen leaves the cached lists
        // as they are.
        if (requestCode == 2020 && resultCode == RESULT_OK) {
            GetTickets();
        }
    }
}
