/*
 * Displays one support ticket as a conversation and lets the user add follow-up questions with an
 * optional image. The opening question is rebuilt locally from the Intent extras into the field t.
 * GetTickets starts the list with it before appending the messages fetched from the server, both
 * on start and on pull-to-refresh. InsertQuestion posts the typed text plus the file named by
 * imagePath, and on success appends a local copy instead of refetching. imagePath is filled by the
 * gallery flow (onClick, CheckPermission, onActivityResult) and read by InsertQuestion, so picking
 * must finish before sending for the image to go out.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Adapter.AdapterTicketDetails;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.TickMessages;
import ir.rallevan.dieselmall.Model.Tickmessage;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.Print;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityTicketDetail extends AppCompatActivity implements View.OnClickListener {

    SwipeRefreshLayout refresh;
    RecyclerView myrec;
    ImageButton close, send, attach;
    TextView state,subject;
    EditText txtMessate;
    /**
     * Overwritten in onCreate from the close extra, which defaults to true, so a missing extra
     * treats the ticket as closed and hides the reply controls.
     */
    boolean closed = false;
    List<Tickmessage> tickets;
    /**
     * Ticket id from the id extra, 0 when the extra is absent; it is sent both when loading
     * messages and when posting.
     */
    int ticketid;
    /**
     * Request code for the gallery pick; onActivityResult ignores results with any other code.
     */
    static final int IMG_GALLERY = 10;
    AdapterTicketDetails adapterTickets;
    /**
     * The ticket's opening question, built from the extras with id "0" and type QUESTION; it is
     * kept across refreshes and always sits at index 0 of tickets after a load.
     */
    Tickmessage t;
    /**
     * imagePath is empty when nothing is attached and holds the compressed image's path after a
     * gallery pick.
     */
    String imagePath = "",_Message, _date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ticket_detail);
        getSupportActionBar().hide();
        tickets = new ArrayList<>();
        t = new Tickmessage();
        Intent i = getIntent();
        ticketid = i.getIntExtra("id", 00);
        closed = i.getBooleanExtra("close", true);
        _Message = i.getStringExtra("message");
        _date = i.getStringExtra("date");

        String _state = getIntent().getStringExtra("state");
        String _subject = getIntent().getStringExtra("subject");
        t.setSender(userInfo.getName());
        t.setTicketId(ticketid);
        t.setDate(_date);
        t.setId("0");
        t.setMessage(_Message);
        t.setType("QUESTION");
        close = findViewById(R.id.btnBack);
        subject = findViewById(R.id.subject);
        state = findViewById(R.id.state);
        send = findViewById(R.id.btn_send);
        txtMessate = findViewById(R.id.txtmessage);
        refresh = findViewById(R.id.pullToRefresh);
        myrec = findViewById(R.id.myrecycler);
        attach = findViewById(R.id.btn_attach);

        subject.setText(_subject);
        // A closed ticket hides the input and send button; an open one shows the waiting label
        // unless the state extra is REPLIED.
        if (closed) {
            txtMessate.setVisibility(View.GONE);
            send.setVisibility(View.GONE);
            state.setBackground(getResources().getDrawable(R.drawable.bk_state_ended));
            state.setText("بسته شده");
        } else {
            txtMessate.setVisibility(View.VISIBLE);
            send.setVisibility(View.VISIBLE);
            state.setBackground(getResources().getDrawable(R.drawable.bk_state_waited));
            state.setText("در انتظار پاسخ");
            if (_state.equals("REPLIED")) {
                state.setBackground(getResources().getDrawable(R.drawable.bk_state_replied));
                state.setText("پاسخ داده شده");
            }
        }

        close.setOnClickListener(this);
        send.setOnClickListener(this);
        attach.setOnClickListener(this);


        // Loads once at start; the refresh listener below repeats the same load.
        GetTickets();
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetTickets();
            }
        });
    }

    public void GetTickets() {
        try {
            refresh.setRefreshing(true);
            // A fresh list seeded with only the opening question, so repeated refreshes never
            // duplicate server messages; the callback appends to this list.
            tickets = new ArrayList<>();
            tickets.add(t);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The first argument is a new random number string on each call; the ticket id selects
            // which messages come back.
            Call<TickMessages> call = apiInterface.getTicketMessagess("" + Math.random(), ticketid);
            call.enqueue(new Callback<TickMessages>() {
                @Override
                public void onResponse(Call<TickMessages> call, Response<TickMessages> response) {
                    refresh.setRefreshing(false);
                    View v = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        // The body's success field must be the string "200". Any other value is
                        // shown to the user as text, while the list still displays the opening
                        // question.
                        if (response.body().getSuccess().equals("200")) {
                            // With the opening question at index 0, a reply of three messages
                            // gives four items, and the scroll below targets index 3.
                            tickets.addAll(response.body().getTickmessages());
                            adapterTickets = new AdapterTicketDetails(tickets, getApplicationContext());
                            myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myrec.setAdapter(adapterTickets);
                            // Every branch rebuilds the adapter and layout manager and scrolls to
                            // the last item. Size minus one is never negative because t is always
                            // present, and any scrolling exception is swallowed.
                            try {
                                myrec.smoothScrollToPosition(tickets.size() - 1);
                            } catch (Exception e) {

                            }
                        } else {
                            adapterTickets = new AdapterTicketDetails(tickets, getApplicationContext());
                            myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myrec.setAdapter(adapterTickets);
                            try {
                                myrec.smoothScrollToPosition(tickets.size() - 1);
                            } catch (Exception e) {

                            }
                            ShowMessage.MessageShow(getApplicationContext(), v, response.body().getSuccess(), 0);
                        }
                    } else {
                        adapterTickets = new AdapterTicketDetails(tickets, getApplicationContext());
                        myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                        myrec.setAdapter(adapterTickets);
                        try {
                            myrec.smoothScrollToPosition(tickets.size() - 1);
                        } catch (Exception e) {

                        }
                        ShowMessage.MessageShow(getApplicationContext(), v, "خطای کد " + response.code(), 0);
                    }
                }

                @Override
                public void onFailure(Call<TickMessages> call, Throwable t) {
                    adapterTickets = new AdapterTicketDetails(tickets, getApplicationContext());
                    myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                    myrec.setAdapter(adapterTickets);
                    try {
                        myrec.smoothScrollToPosition(tickets.size() - 1);
                    } catch (Exception e) {

                    }
                    refresh.setRefreshing(false);
                    View v = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), v, t.getMessage() + " failer ", 0);
                }
            });
        } catch (Exception ex) {
            adapterTickets = new AdapterTicketDetails(tickets, getApplicationContext());
            myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            myrec.setAdapter(adapterTickets);
            try {
                myrec.smoothScrollToPosition(tickets.size() - 1);
            } catch (Exception e) {

            }
            refresh.setRefreshing(false);
            View v = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), v, ex.getMessage(), 0);
        }

    }

    private void InsertQuestion() {
        try {
            // Input and send stay disabled until a callback or the catch block re-enables them,
            // which blocks a second tap while a request is pending.
            send.setEnabled(false);
            txtMessate.setEnabled(false);
            refresh.setRefreshing(true);
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Map<String, RequestBody> filePart = new HashMap<>();
            Map<String, String> Part = new HashMap<>();
            // token and an1d both carry random number strings; the ticket id and the message go
            // through PersianNumber.ChangeToEnglish before sending, and 3nder is sent empty.
            Part.put("token", "" + Math.random());
            Part.put("an1d", "" + Math.random());
            Part.put("tickeid", PersianNumber.ChangeToEnglish(ticketid + ""));
            Part.put("type", "QUESTION");
            Part.put("message", PersianNumber.ChangeToEnglish(txtMessate.getText().toString()));
            Part.put("3nder", "");

            if (imagePath.length() > 0) {
                File f = new File(imagePath);
                RequestBody file = RequestBody.create(MediaType.parse("image/*"), f);
                // The map key splices a filename clause onto the part name; for a file a.jpg the
                // key reads image";filename="a.jpg.
                filePart.put("image\";filename=\"" + f.getName(), file);
            }

            Call<Message> call = apiInterface.insertTicketQuestion(Part, filePart);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    send.setEnabled(true);
                    refresh.setRefreshing(false);
                    txtMessate.setEnabled(true);
                    View rootView = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        // Success here means the message field equals "200", which is a different
                        // field from the one GetTickets checks.
                        if (response.body().getMessage().equals("200")) {
                            state.setBackground(getResources().getDrawable(R.drawable.bk_state_waited));
                            state.setText("در انتظار پاسخ");
                            ShowMessage.MessageShow(getApplicationContext(), "پیام شما ثبت شد همکاران ما به مشکل شما رسیدگی خواهند کرد...!", 1);
                            // The new item is built locally instead of refetching, with id "0" and
                            // an empty attachment; this local t shadows the opening-question
                            // field.
                            Tickmessage t = new Tickmessage();
                            t.setDate("1398/01/03");
                            t.setSender(userInfo.getName());
                            t.setTicketId(ticketid);
                            t.setDate("لحظاتی پیش");
                            t.setId("0");
                            // The text is read before the field is cleared below; swapping these
                            // steps would add an empty message.
                            t.setMessage(txtMessate.getText().toString());
                            t.setType("QUESTION");
                            t.setAttach("");
                            tickets.add(t);
                            adapterTickets = new AdapterTicketDetails(tickets, getApplicationContext());
                            myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myrec.setAdapter(adapterTickets);
                            try {
                                myrec.smoothScrollToPosition(tickets.size() - 1);
                            } catch (Exception e) {

                            }
                            txtMessate.setText("");
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), rootView, response.body().getMessage(), 0);
                        }
                    } else {
                        ShowMessage.MessageShow(getApplicationContext(), rootView, "خطای کد " + response.code(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    send.setEnabled(true);
                    refresh.setRefreshing(false);
                    txtMessate.setEnabled(true);
                    View rootView = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), rootView, t.getMessage() + " failer ", 0);
                }
            });
        } catch (Exception extx) {
            View rootView = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), rootView, extx.getMessage(), 0);
            // The controls are enabled again here or when the request completes.
            send.setEnabled(true);
            refresh.setRefreshing(false);
            txtMessate.setEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                // A question needs at least 5 characters; "help", with 4, is rejected with a
                // type-2 message.
                if (txtMessate.getText().toString().length() < 5) {
                    ShowMessage.MessageShow(getApplicationContext(), "لطفا سوال خود را کامل تایپ کنید", 2);
                } else {
                    InsertQuestion();
                }
                break;
            case R.id.btn_attach:
                // Without permission the tap only starts the grant flow, and the user must tap
                // again afterwards.
                if (!CheckPermission(112))
                    break;
                // The button toggles: with an image attached it clears imagePath and restores the
                // clip icon and CENTER scaling; otherwise it opens the gallery, whose result
                // arrives in onActivityResult.
                if (imagePath.length() > 1) {
                    attach.setImageDrawable(getResources().getDrawable(R.drawable.ic_attach_file_black_24dp));
                    imagePath = "";
                    attach.setScaleType(ImageView.ScaleType.CENTER);
                } else {
                    Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(i, IMG_GALLERY);
                }

                break;

            case R.id.btnBack:
                onBackPressed();
                break;
        }
    }

    private boolean CheckPermission(int reqcode) {
        // On API 30 and up only all-files access counts; without it the system settings page for
        // this package opens and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (!Environment.isExternalStorageManager()) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                intent.setData(Uri.fromParts("package", this.getPackageName(), null));
                startActivity(intent);
                return false;
            } else {
                return true;
            }
        } else {
            // Below API 30 both the read and the write storage permissions must be granted. If
            // either is missing, both are requested with reqcode (112 from the attach click) and
            // false is returned.
            if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) != -1
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != -1) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, reqcode);
                return false;
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == IMG_GALLERY && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            // The picked content Uri is turned into a file path through the MediaStore DATA column
            // of the first row.
            String[] filePath = {MediaStore.Images.Media.DATA};
            Cursor c = getContentResolver().query(uri, filePath, null, null, null);
            c.moveToFirst();
            int columnIndex = c.getColumnIndex(filePath[0]);
            imagePath = c.getString(columnIndex);
            c.close();
            // Print.compressImage gets 1024 by 1024 limits, and the path it returns becomes
            // imagePath, so that returned file is what InsertQuestion uploads and what the preview
            // decodes.
            imagePath = Print.compressImage(imagePath, 1024.0F, 1024.0F);
            Bitmap image = BitmapFactory.decodeFile(imagePath);
            attach.setImageBitmap(image);
            // FIT_CENTER shows the preview scaled inside the button; clearing the attachment
            // switches back to CENTER.
            attach.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
