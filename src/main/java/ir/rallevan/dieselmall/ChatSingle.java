/*
 * Runs a one-to-one chat screen. History comes from the chat API in pages keyed by the last loaded
 * message id and is kept in `messages`, which MessagesAdapter shows. A Socket.IO connection
 * carries live events (new message, typing, online/offline, seen) that update the list and the
 * status label. Sending reuses one draft ChatMessage, `newmesage`, whose type ("txt", "pho" or
 * "vcm") and attach path decide which file part goes into the multipart upload. Local broadcasts
 * from the adapter drive the message action sheet, voice downloads and playback, product lookup
 * and scroll highlights. Voice notes are recorded with MediaRecorder and capped at one minute.
 */
package ir.rallevan.dieselmall;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.github.drjacky.imagepicker.ImagePicker;
import com.github.drjacky.imagepicker.constant.ImageProvider;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import ir.rallevan.dieselmall.ChatAdapter.MessagesAdapter;
import ir.rallevan.dieselmall.ChatModel.ChatMessage;
import ir.rallevan.dieselmall.ChatModel.ChatMessages;
import ir.rallevan.dieselmall.ChatModel.Mission;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDate;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.Print;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.myClasses.Stopwatch;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.ChatAPIClient;
import ir.rallevan.dieselmall.webService.ChatAPIInterface;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLConnection;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements both listener interfaces so that one onClick switch and one onTouch switch serve
 * every button registered in onCreate, SetTitlebar's neighbours aside, and in progressBottomView.
 */
public class ChatSingle extends AppCompatActivity implements View.OnClickListener, View.OnTouchListener {

    static final int IMG_GALLERY = 10;
    static final int IMG_CROP = 15;
    String type;
    SwipeRefreshLayout refreshLayout;
    RecyclerView recycler;
    /**
     * Logged-in user's id, read by Getid; it stays 0 when the local database has no registration,
     * and Getid then finishes the activity.
     */
    int userId = 0;
    /**
     * Server id of this conversation; 0 means no chat exists yet, and SendMessage fills it from
     * the server reply to the first message.
     */
    int chatid = 0;
    /**
     * Id of the other party; it is also joined with "admin" to form the second socket room this
     * screen sends to and listens for.
     */
    int otherid;
    /**
     * Paging cursor: the id of the newest loaded message, sent to GetChatMessages so that only
     * later messages come back. 0 asks for the whole history and makes GetMessages rebind the
     * adapter.
     */
    int mesid = 0;
    MessagesAdapter mesAdapter;
    EditText txtMessate;
    TextView txtTimer;
    String name, avatar;
    View bottomSheetView;
    BottomSheetDialog bottomSheetDialog;
    CountDownTimer cdtTyping;
    /**
     * Messages whose voice file is being fetched; downloadReciver checks it by id to ignore repeat
     * taps, and CheckDownloadlist removes entries once their file exists.
     */
    List<ChatMessage> downloadQueue = new ArrayList<>();
    List<ChatMessage> messages = new ArrayList<>();
    /**
     * Search hits, newest first; each entry's id field holds an index into `messages`, not a
     * message id.
     */
    List<ChatMessage> searchList = new ArrayList<>();
    /**
     * Draft reused for every send; type and attach are reset to "txt" and "" after a successful
     * send and when the picture or voice panel is closed.
     */
    ChatMessage newmesage = new ChatMessage();
    boolean scrolled = false;
    /**
     * Id of the message being replied to, copied into the draft's reply_id; 0 means no reply.
     */
    int replay_id = 0;
    String replay_message = "";
    /**
     * selctedPos is the index of the message whose action sheet is open (-1 for none); searchPos
     * indexes searchList.
     */
    int selctedPos = -1, searchPos = 0;
    /**
     * typing is true while a "typing" event is out and not yet followed by "stop typing".
     * sendNotif is true after an own send until a notification goes out or the other side shows
     * activity.
     */
    boolean typing = false, sendNotif = false;
    /**
     * Elapsed recording time in ms and its minute, second and hundredth parts, shown by
     * recorderTimer and read by stopRecording to discard short clips.
     */
    long koliTimer = 0, minut_Timer = 0, second_Timer = 0, sadom_timer = 0;
    boolean isRecoring = false;
    MediaRecorder mediaRecorder = new MediaRecorder();
    /**
     * player previews the just-recorded clip; messagePlayer plays a downloaded voice message from
     * the list.
     */
    MediaPlayer player = new MediaPlayer(), messagePlayer = new MediaPlayer();
    /**
     * Index in `messages` of the voice message loaded into messagePlayer; -1 until the first one
     * is played.
     */
    int currentPlayId = -1;
    String currentPlayFile = "", recordName = "";
    Stopwatch stopwatch = new Stopwatch();
    /**
     * Debounce flag for downloadReciver: set on entry and cleared either at once on rejection or
     * one second later.
     */
    boolean downloadRecived = false;
    /**
     * Ticks every 10 ms for at most 60 s and formats the stopwatch time as m:ss:hh. For 42,375 ms
     * elapsed: 42375 / 60000 = 0 minutes, 42375 % 60000 / 1000 = 42 seconds, 375 / 10 = 37
     * hundredths, giving "0:42:37". For 5,070 ms the padding gives "0:05:07".
     */
    CountDownTimer recorderTimer = new CountDownTimer(60 * 1000, 10) {
        @Override
        public void onTick(long millisUntilFinished) {
            koliTimer = stopwatch.getElapsedTime();
            minut_Timer = koliTimer / (60 * 1000);
            second_Timer = (koliTimer % (60 * 1000)) / 1000;
            sadom_timer = ((koliTimer % (60 * 1000)) % 1000) / 10;
            String timer = minut_Timer + ":";
            if (second_Timer < 10) {
                timer += "0";
            }
            timer += second_Timer + ":";
            if (sadom_timer < 10) {
                timer += "0";
            }
            timer += sadom_timer;
            txtTimer.setText(timer);
        }

        @Override
        public void onFinish() {
            // At the one-minute cap the label is fixed at the maximum and recording stops on its
            // own, even while the button is still held.
            txtTimer.setText("1:00:00");
            stopRecording();
        }
    };
    FloatingActionButton fab;
    ConstraintLayout lay_attach;

    {
        try {
            mSocket = IO.socket(ChatAPIClient.SOCKET_URL);
        } catch (URISyntaxException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before any findViewById below; the support action bar is hidden
        // because the layout supplies its own title bar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_single);
        getSupportActionBar().hide();
        // The draft starts as a text message with no attachment, so the send button checks for
        // non-blank text until a picture or voice clip is chosen.
        newmesage = new ChatMessage();
        newmesage.setType("txt");
        newmesage.setAttach("");
        lay_attach = findViewById(R.id.lay_attach_what);

        refreshLayout = findViewById(R.id.pullToRefresh);
        recycler = findViewById(R.id.recycler);
        txtMessate = findViewById(R.id.txtmessage);
        mesAdapter = new MessagesAdapter(messages, this, userId);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
        recycler.setAdapter(mesAdapter);
        // Getid runs before the extras are read, so a user with no stored registration never
        // reaches the chat setup that follows.
        Getid();
        type = getIntent().getStringExtra("type");
        if (type == null) {
            type = "";
        }
        // Group chats are turned away with a toast and the activity finishes; a null type has
        // already been turned into "".
        if (type != null && type.equals("grp")) {
            Toast.makeText(this, "از گفتگوی جمعی پشتیبانی نمیشود - برنامه خود را بروز کنید.", Toast.LENGTH_SHORT).show();
            finish();
        }
        if (type.equals("grp")) {
            findViewById(R.id.chat_last_seen).setVisibility(View.GONE);
        }

        chatid = getIntent().getIntExtra("chatid", 0);
        name = getIntent().getStringExtra("name");
        // The other party's id defaults to 1 when the extra is missing, and it is written into the
        // draft's seen field, which SendMessage sets again before each send.
        otherid = getIntent().getIntExtra("other", 1);
        newmesage.setSeen(otherid);
        if (name == null) {
            name = "";
        }
        avatar = getIntent().getStringExtra("avatar");
        if (avatar == null) {
            avatar = "";
        }
        // Fills the custom title bar from name and avatar, so it must run after both have been
        // read and null-guarded.
        SetTitlebar();

        // Pull-to-refresh drops the cursor and swaps in a new list, so GetMessages refetches from
        // the start and, because mesid is 0, binds a new adapter to that new list.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mesid = 0;
                messages = new ArrayList<>();
                mesAdapter = new MessagesAdapter(messages, ChatSingle.this, userId);
                recycler.setAdapter(mesAdapter);
                GetMessages();
            }
        });

        lay_attach.setVisibility(View.GONE);
        findViewById(R.id.btn_attach).setOnClickListener(this);
        findViewById(R.id.btn_attach_picture).setOnClickListener(this);
        findViewById(R.id.btn_attach_product).setOnClickListener(this);
        findViewById(R.id.btn_attach_voice).setOnClickListener(this);
        findViewById(R.id.close_selected).setOnClickListener(this);
        findViewById(R.id.btn_send).setOnClickListener(this);
        findViewById(R.id.btn_send_voice).setOnClickListener(this);
        findViewById(R.id.btn_close_reply).setOnClickListener(this);
        findViewById(R.id.btn_close_voice).setOnClickListener(this);
        findViewById(R.id.btn_recordVoice).setOnTouchListener(this);
        findViewById(R.id.btn_delete_voice).setOnClickListener(this);
        findViewById(R.id.btn_play_voice).setOnClickListener(this);
        // Jumps to the newest message; an empty list gives index -1, and any exception from that
        // is swallowed.
        fab = findViewById(R.id.floatingActionButton);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    recycler.smoothScrollToPosition(messages.size() - 1);
                    fab.hide();
                } catch (Exception ex) {
                }
            }
        });
        fab.hide();
        // Scrolling down by more than 20 px shows the jump button and scrolling up by more than 10
        // px hides it; small movements leave it as it is.
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy > 20) fab.show();
                else if (dy < -10) fab.hide();
            }
        });

        // init_chat needs txtMessate already found, and progressBottomView prebuilds the action
        // sheet that the bottom-sheet buttons' ids are wired through.
        init_chat();
        progressBottomView();
        // Local broadcasts from the adapter: "scroll" highlights a message, "mesClick" opens the
        // action sheet, "hidefab" hides the jump button, "vcmDownload" fetches or plays a voice
        // file, and "proGet" opens a product.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(ScrollBroad, new IntentFilter("scroll"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mesClick, new IntentFilter("mesClick"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(FabReciver, new IntentFilter("hidefab"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(downloadReciver, new IntentFilter("vcmDownload"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(PlayReciver, new IntentFilter("vcmPlay"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(stopReciver, new IntentFilter("vcmStop"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(proGet, new IntentFilter("proGet"));
    }

    /**
     * Builds a fresh bottom sheet each call and routes its copy, like, reply and delete buttons to
     * onClick. mesClick calls it on every tap, so the sheet never keeps state from a previous
     * message.
     */
    private void progressBottomView() {
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetTheme);
        bottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_layout, (LinearLayout) findViewById(R.id.bottomSheetContainer));
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.findViewById(R.id.botBtnCopy).setOnClickListener(this);
        bottomSheetDialog.findViewById(R.id.botBtnLike).setOnClickListener(this);
        bottomSheetDialog.findViewById(R.id.botBtnReply).setOnClickListener(this);
        bottomSheetDialog.findViewById(R.id.botBtnDel).setOnClickListener(this);
    }

    private Socket mSocket;
    Handler handler;

    /**
     * Listeners are attached before connect() so no early event is missed. Then the client joins
     * two rooms: the chat id and "user" plus the user id.
     */
    private void init_chat() {
        handler = new Handler();
        mSocket.on("new message", onNewMessage);
        mSocket.on("typing", onTyping);
        mSocket.on("stop typing", onStopTyping);
        mSocket.on("online", online);
        mSocket.on("offline", offline);
        mSocket.on("isonline", isonline);
        mSocket.on("seen", seen);
        mSocket.connect();
        mSocket.emit("add user", chatid);
        mSocket.emit("add user", "user" + userId);
        // A local "seen" broadcast is relayed to the socket by SeenReciver, so other parts of the
        // app can trigger the same event.
        LocalBroadcastManager.getInstance(this).registerReceiver(SeenReciver, new IntentFilter("seen"));
        // One-second idle timer for the typing indicator: when it runs out after the last
        // keystroke, a single "stop typing" is sent and the flag is cleared.
        cdtTyping = new CountDownTimer(1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (typing) {
                    typing = false;
                    mSocket.emit("stop typing");
                }
            }
        };
        txtMessate.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The first change sends "typing" and starts the timer; later changes only restart
                // it. Keys pressed at 0 ms and 300 ms give one "typing" at 0 and one "stop typing"
                // near 1,300 ms.
                if (typing) {
                    cdtTyping.cancel();
                    cdtTyping.start();
                } else {
                    cdtTyping.start();
                    mSocket.emit("typing");
                    typing = true;
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Plays the sent sound for 0 and the received sound for any other value.
     */
    private void play(int id) {
        MediaPlayer mp;
        if (id == 0)
            mp = MediaPlayer.create(this, R.raw.send);
        else
            mp = MediaPlayer.create(this, R.raw.recive);
        mp.setOnCompletionListener(MediaPlayer::release);
        mp.start();
    }

    /**
     * Reads the registered user id from the local database, converting Persian digits to ASCII
     * before parseInt. A missing registration or a stored "0" leaves userId at 0, and the activity
     * then finishes.
     */
    private void Getid() {
        MyDatabaseHelper db = new MyDatabaseHelper(this);
        if (db.HaveRegister()) {
            if (!db.GetId().equals("0"))
                userId = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
        }
        if (userId <= 0) finish();
    }

    /**
     * Each return to the foreground re-reads the user id, announces presence, asks both the chat
     * room and the other party's admin room whether they are online (answers come back as "online"
     * events), and loads any messages newer than mesid.
     */
    @Override
    protected void onPostResume() {
        super.onPostResume();
        Getid();
        mSocket.emit("online");
        mSocket.emit("isonline", chatid);
        mSocket.emit("isonline", "admin" + otherid);
        GetMessages();
    }

    /**
     * Fills the title bar with the avatar, loaded from the chat server by file name with a default
     * image on error, and the contact name. It also turns the title icon into a search button and
     * wires the search bar's up, down, text and close controls.
     */
    private void SetTitlebar() {
        CircleImageView img = findViewById(R.id.img);
        Glide.with(this)
                .load(ChatAPIClient.BASE_URL + avatar)
                .error(R.mipmap.man)
                .into(img);
        findViewById(R.id.chat_title).setVisibility(View.GONE);
        findViewById(R.id.contact_layout).setVisibility(View.VISIBLE);
        TextView txt = findViewById(R.id.chat_name);
        txt.setText(name);
        txt = findViewById(R.id.chat_last_seen);
        txt.setText("بازدید به تازگی");
        ImageView btn = findViewById(R.id.img_chat_title);
        btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_search));
        btn.setVisibility(View.VISIBLE);
        findViewById(R.id.btn_setting).setVisibility(View.GONE);
        findViewById(R.id.srchup).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchUp();
            }
        });
        findViewById(R.id.srchdwn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchDwn();
            }
        });
        ((EditText) findViewById(R.id.txt_search)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each edit reruns the whole search from the first hit, resetting searchPos.
                SearchMessage(((EditText) findViewById(R.id.txt_search)).getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Opening search hides the sending bar, and SearchMessage("") clears both the counter and
        // the hit list.
        findViewById(R.id.img_chat_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.laySearch).setVisibility(View.VISIBLE);
                findViewById(R.id.laySearchbottom).setVisibility(View.VISIBLE);
                findViewById(R.id.txt_search).requestFocus();
                findViewById(R.id.lay_sending).setVisibility(View.GONE);
                SearchMessage("");
            }
        });
        // Closing search mirrors the first branch of onBackPressed: it hides both search bars,
        // clears the query and gives focus back to the message box.
        findViewById(R.id.close_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                findViewById(R.id.laySearch).setVisibility(View.GONE);
                findViewById(R.id.laySearchbottom).setVisibility(View.GONE);
                ((EditText) findViewById(R.id.txt_search)).setText("");
                txtMessate.requestFocus();
                findViewById(R.id.lay_sending).setVisibility(View.VISIBLE);
            }
        });

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Fetches messages newer than mesid and appends them to `messages`. It then moves mesid to the
     * last one, decides which row to show and whether to mark messages seen, and refreshes the
     * adapter. SendMessage, onNewMessage, onPostResume and pull-to-refresh all call it.
     */
    private void GetMessages() {
        try {
            // The spinner appears only on an empty list, so refreshes after a new-message event
            // don't flash it.
            if (messages.size() <= 0) {
                refreshLayout.setRefreshing(true);
            }
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            retrofit2.Call<ChatMessages> callback = apiInterface.GetChatMessages("YOUR_CHAT_TOKEN", chatid, mesid);
            callback.enqueue(new Callback<ChatMessages>() {
                @Override
                public void onResponse(Call<ChatMessages> call, Response<ChatMessages> response) {
                    refreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A suc of 200 means success; any other value has its server message shown
                        // in a toast.
                        if (response.body().getSuc() == 200) {
                            // An empty page returns early and leaves mesid, the adapter and the
                            // scroll position unchanged.
                            if (response.body().getChatmes().size() <= 0) {
                                return;
                            }
                            // On the first page a new adapter is bound to the current `messages`
                            // with the current userId. This matters after pull-to-refresh, which
                            // replaces the list object the previous adapter held.
                            if (mesid == 0) {
                                mesAdapter = new MessagesAdapter(messages, ChatSingle.this, userId);
                                recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.VERTICAL, false));
                                recycler.setAdapter(mesAdapter);
                            }
                            // After an own send, if the newest message in the page is from this
                            // user, a push notification for it is scheduled 3 s later. A "seen" or
                            // "new message" event in that gap clears sendNotif, and
                            // SendNotification then does nothing.
                            if (sendNotif) {
                                List<ChatMessage> list = response.body().getChatmes();
                                if (list.size() > 0) {
                                    ChatMessage ch = list.get(list.size() - 1);
                                    if (ch.getUsender() == userId) {
                                        new Handler().postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                SendNotification(ch.getId());
                                            }
                                        }, 3 * 1000);
                                    }
                                }
                            }
                            // The code treats the last element as the newest, which is why mesid
                            // is taken from it below.
                            for (ChatMessage m : response.body().getChatmes()) {
                                if (m.getId() > mesid) messages.add(m);
                            }

                            // pos defaults to the last row. The backward walk stops at the newest
                            // own message, and among the other party's later messages pos ends on
                            // the earliest unseen one. Example: [own, other unseen, other unseen]
                            // gives pos 2, then 1, then a break at index 0.
                            int pos = 0;
                            if (messages.size() > 0) {
                                mesid = messages.get(messages.size() - 1).getId();
                                pos = messages.size() - 1;
                            }
                            for (int i = messages.size() - 1; i >= 0; i--) {
                                if (messages.get(i).getUsender() != userId) {
                                    if (messages.get(i).getSeen() == 0) {
                                        pos = i;
                                    }
                                }
                                if (messages.get(i).getUsender() == userId) {
                                    break;
                                }
                            }
                            // pos before the end means at least one incoming message is unseen.
                            // Otherwise only the last message is checked, and only if it is
                            // incoming and unseen.
                            if (pos < messages.size() - 1) {
                                SeenMessages();
                            } else {
                                if (messages.size() > 0) {
                                    if (messages.get(pos).getUsender() != userId) {
                                        if (messages.get(pos).getSeen() == 0) {
                                            SeenMessages();
                                        }
                                    }
                                }
                            }
                            mesAdapter.notifyDataSetChanged();

                            // The first load jumps to the first unread message; later loads jump
                            // to the bottom. Lists of three or fewer rows are not scrolled.
                            if (!scrolled) {
                                scrolled = true;
                                try {
                                    if (messages.size() > 3)
                                        recycler.scrollToPosition(pos);
                                } catch (Exception ex) {
                                }
                            } else {
                                try {
                                    if (messages.size() > 3)
                                        recycler.scrollToPosition(messages.size() - 1);
                                } catch (Exception ex) {
                                }
                            }
                        } else {
                            // The trailing space keeps the toast text non-empty when the server
                            // sends no message.
                            Toast.makeText(getApplicationContext(), response.body().getMes() + " ", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<ChatMessages> call, Throwable t) {
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(ChatSingle.this, "ارتباط خود را با اینترنت بررسی کنید. ", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            refreshLayout.setRefreshing(false);
            Toast.makeText(ChatSingle.this, "  خطا  ", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Tells the chat API that userId has seen everything up to mesid in this chat. When any reply
     * arrives it emits "seen" so the other side's seen listener can update its ticks; failures are
     * ignored.
     */
    private void SeenMessages() {
        try {
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            retrofit2.Call<Mission> callback = apiInterface.SetSeen("YOUR_CHAT_TOKEN", chatid, mesid, userId);
            callback.enqueue(new Callback<Mission>() {
                @Override
                public void onResponse(Call<Mission> call, Response<Mission> response) {
                    mSocket.emit("seen");
                }

                @Override
                public void onFailure(Call<Mission> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Back first closes an open search and returns to the sending bar; only when search is hidden
     * does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (findViewById(R.id.laySearch).getVisibility() == View.VISIBLE) {
            findViewById(R.id.laySearch).setVisibility(View.GONE);
            findViewById(R.id.laySearchbottom).setVisibility(View.GONE);
            ((EditText) findViewById(R.id.txt_search)).setText("");
            txtMessate.requestFocus();
            findViewById(R.id.lay_sending).setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Central click handler for the input bar, the attach menu, the voice panel, the reply strip,
     * the selected-image preview and the bottom-sheet actions.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Stops the preview player and puts the voice panel back in hold-to-record state; the
            // next recording overwrites the clip at recordName.
            case R.id.btn_delete_voice: {
                stopPlay();
                RefreshVoiceLay();
                break;
            }
            case R.id.btn_play_voice: {
                startPlay();
                break;
            }
            // Leaving the voice panel turns the draft back into a text message and slides the
            // normal sending bar back in. SendMessage also calls this after a successful send.
            case R.id.btn_close_voice: {
                newmesage.setType("txt");
                newmesage.setAttach("");

                Animation to_up = AnimationUtils.loadAnimation(this, R.anim.anim_to_up);
                Animation to_down = AnimationUtils.loadAnimation(this, R.anim.anim_to_down);
                to_up.setDuration(200);
                to_down.setDuration(200);
                findViewById(R.id.lay_sending).setVisibility(View.VISIBLE);
                findViewById(R.id.lay_sending).startAnimation(to_up);
                findViewById(R.id.lay_voice).startAnimation(to_down);
                findViewById(R.id.lay_voice).setVisibility(View.GONE);
                break;
            }
            // Sends the clip at recordName as a "vcm" message; SendMessage attaches it as a file
            // part.
            case R.id.btn_send_voice: {
                newmesage.setType("vcm");
                newmesage.setAttach(recordName);
                SendMessage();
                break;
            }
            // Needs microphone and storage access. When both are granted, it resets the voice
            // panel, clears the text, closes the attach menu through its own toggle and slides the
            // voice panel in. Otherwise it only closes the menu, since CheckPermission has already
            // asked for access.
            case R.id.btn_attach_voice: {
                if (CheckPermission()) {
                    RefreshVoiceLay();
                    txtMessate.setText("");
                    findViewById(R.id.btn_attach).callOnClick();
                    Animation to_up = AnimationUtils.loadAnimation(this, R.anim.anim_to_up);
                    Animation to_down = AnimationUtils.loadAnimation(this, R.anim.anim_to_down);
                    to_up.setDuration(200);
                    to_down.setDuration(200);
                    findViewById(R.id.lay_voice).setVisibility(View.VISIBLE);
                    findViewById(R.id.lay_voice).startAnimation(to_up);
                    findViewById(R.id.lay_sending).startAnimation(to_down);
                    findViewById(R.id.lay_sending).setVisibility(View.INVISIBLE);
                } else {
                    findViewById(R.id.btn_attach).callOnClick();
                }
                break;
            }
            // Clears the reply target so the next send carries reply id 0; SendMessage also calls
            // this after a successful send.
            case R.id.btn_close_reply: {
                replay_id = 0;
                replay_message = "";

                Animation to_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_to_down);
                to_down.setDuration(200);
                findViewById(R.id.lay_replay).startAnimation(to_down);
                findViewById(R.id.lay_replay).setVisibility(View.GONE);
                break;
            }
            // Copy, like, delete and reply all act on selctedPos, which mesClick set when the
            // sheet was opened.
            case R.id.botBtnCopy: {
                CopyStart();
                break;
            }
            case R.id.botBtnLike: {
                LikeStart();
                bottomSheetDialog.dismiss();
                break;
            }
            case R.id.botBtnDel: {
                DeleteStart();
                bottomSheetDialog.dismiss();
                break;
            }
            case R.id.botBtnReply: {
                ReplyStart();
                break;
            }
            case R.id.btnBack: {
                onBackPressed();
                break;
            }
            // Removing the chosen picture returns the draft to plain text and hides the preview
            // and its close button.
            case R.id.close_selected: {
                newmesage.setType("txt");
                newmesage.setAttach("");
                findViewById(R.id.close_selected).setVisibility(View.GONE);
                Animation to_down = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_to_down);
                to_down.setDuration(200);
                findViewById(R.id.selected_img).startAnimation(to_down);
                findViewById(R.id.selected_img).setVisibility(View.GONE);
                break;
            }
            // A text draft is sent only if something other than spaces remains (e.g. "   " becomes
            // "" and nothing is sent); picture and voice drafts are sent even with empty text.
            case R.id.btn_send: {
                if (newmesage.getType().equals("txt")) {
                    if (txtMessate.getText().toString().replace(" ", "").length() > 0) {
                        SendMessage();
                    }
                } else {
                    SendMessage();
                }
                break;
            }
            // Toggles the attach menu. Opening it swaps the icon to close and slides the panel up.
            // After the 100 ms slide it shows the picture and voice buttons; the product button
            // stays hidden in both branches.
            case R.id.btn_attach: {
                ImageView imageView = (ImageView) findViewById(R.id.btn_attach);
                if (lay_attach.getVisibility() == View.VISIBLE) {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_attach_file_black_24dp));
                    Animation to_down = AnimationUtils.loadAnimation(this, R.anim.anim_to_down);
                    to_down.setDuration(100);
                    lay_attach.startAnimation(to_down);
                    lay_attach.setVisibility(View.GONE);
                    findViewById(R.id.btn_attach_picture).setVisibility(View.INVISIBLE);
                    findViewById(R.id.btn_attach_product).setVisibility(View.GONE);
                    findViewById(R.id.btn_attach_voice).setVisibility(View.GONE);
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_close_black_24dp));
                    lay_attach.setVisibility(View.VISIBLE);
                    Animation to_up = AnimationUtils.loadAnimation(this, R.anim.anim_to_up);
                    to_up.setDuration(100);
                    lay_attach.startAnimation(to_up);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Animation open_right = AnimationUtils.loadAnimation(ChatSingle.this, R.anim.open_right);
                            open_right.setDuration(50);
                            findViewById(R.id.btn_attach_picture).setVisibility(View.VISIBLE);
                            findViewById(R.id.btn_attach_product).setVisibility(View.GONE);
                            findViewById(R.id.btn_attach_voice).setVisibility(View.VISIBLE);
                            lay_attach.startAnimation(open_right);
                        }
                    }, to_up.getDuration());
                }
                break;
            }
            // Launches the gallery-only image picker with cropping; the result is handled by
            // pickImage, which turns the draft into a "pho" message.
            case R.id.btn_attach_picture: {
                if (CheckPermission()) {
                    findViewById(R.id.btn_attach).callOnClick();
                    pickImage.launch(ImagePicker.Companion.with(this).galleryOnly().provider(ImageProvider.GALLERY).crop().createIntent());
                } else {
                    findViewById(R.id.btn_attach).callOnClick();
                }
                break;
            }
        }
    }

    /**
     * Fills the draft from the input and the current state, serializes it to JSON and uploads it
     * as multipart data with any picture or voice file. While the request runs it shows progress
     * in place of the send buttons. On success it resets the draft, tells both socket rooms and
     * reloads messages.
     */
    private void SendMessage() {
        try {
            newmesage.setText(txtMessate.getText().toString());
            newmesage.setChatid(chatid);
            // Seen carries the other party's id on outgoing drafts, as in onCreate; the user is
            // the sender and the admin sender is -1.
            newmesage.setSeen(otherid);
            newmesage.setReply_id(replay_id);
            newmesage.setUsender(userId);
            newmesage.setAdsender(-1);
            newmesage.setDate(MyDate.getCurrentShamsidate());

            // The date sent in the JSON is the value set here, the local clock as HH:mm, e.g.
            // 14:05.
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            newmesage.setDate(sdf.format(new Date()));

            // The token and the whole draft as JSON travel as plain form parts; files are added to
            // the RequestBody map below.
            String json = new Gson().toJson(newmesage);
            Map<String, RequestBody> map = new HashMap<>();
            Map<String, String> params = new HashMap<>();
            params.put("token", "YOUR_CHAT_TOKEN");
            params.put("json", json);
            if (newmesage.getType().equals("pho")) {
                File file = new File(newmesage.getAttach());
                RequestBody filePart = RequestBody.create(MediaType.parse("image/*"), file);
                // Retrofit's PartMap uses the key as the part name, so embedding `";filename="`
                // yields a Content-Disposition with name "image" and the file's own name as
                // filename.
                map.put("image\";filename=\"" + file.getName(), filePart);
            }
            if (newmesage.getType().equals("vcm")) {
                // Preview playback is stopped before the recorded file is read for upload.
                stopPlay();
                File file = new File(newmesage.getAttach());
                RequestBody filePart = RequestBody.create(MediaType.parse("voice/*"), file);
                map.put("voice\";filename=\"" + file.getName(), filePart);
            }
            // Both send buttons are hidden while the request runs so a second tap can't send
            // twice; every exit path below shows them again.
            findViewById(R.id.send_progress).setVisibility(View.VISIBLE);
            findViewById(R.id.send_voice_progress).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_send).setVisibility(View.GONE);
            findViewById(R.id.btn_send_voice).setVisibility(View.GONE);
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            Call<Mission> callback = apiInterface.SendMessage(params, map);
            callback.enqueue(new Callback<Mission>() {
                @Override
                public void onResponse(Call<Mission> call, Response<Mission> response) {
                    findViewById(R.id.send_progress).setVisibility(View.GONE);
                    findViewById(R.id.btn_send).setVisibility(View.VISIBLE);
                    findViewById(R.id.send_voice_progress).setVisibility(View.GONE);
                    findViewById(R.id.btn_send_voice).setVisibility(View.VISIBLE);
                    if (response.isSuccessful()) {
                        if (response.body().getSuc() == 200) {
                            // Closing the reply and voice panels through their click handlers also
                            // resets reply_id and the draft type.
                            findViewById(R.id.btn_close_reply).callOnClick();
                            findViewById(R.id.btn_close_voice).callOnClick();
                            play(0);
                            // The new-message event is emitted to the chat room and to the other
                            // party's admin room, followed by "stop typing" because the text is
                            // about to be cleared.
                            mSocket.emit("new message", "", chatid + "");
                            if (newmesage.getType().equals("pho")) {
                                newmesage.setText("\uD83C\uDF04 " + newmesage.getText());
                            }
                            mSocket.emit("new message", "", "admin" + otherid);
                            mSocket.emit("stop typing");
                            // For a first message the server reply's mes carries the new chat id,
                            // which is parsed after digit conversion; if parsing fails chatid
                            // stays 0.
                            if (chatid == 0) {
                                try {
                                    mSocket.emit("new chat");
                                    chatid = Integer.parseInt(PersianNumber.ChangeToEnglish(response.body().getMes()));
                                    mSocket.emit("add user", chatid);
                                } catch (Exception ex) {
                                }
                            }
                            txtMessate.setText("");
                            findViewById(R.id.close_selected).setVisibility(View.GONE);
                            findViewById(R.id.selected_img).setVisibility(View.GONE);
                            newmesage.setType("txt");
                            newmesage.setAttach("");
                            // Setting sendNotif before the reload lets GetMessages schedule the
                            // push notification once the sent message comes back from the server.
                            sendNotif = true;
                            GetMessages();
                        } else {
                            Toast.makeText(ChatSingle.this, response.body().getMes(), Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Mission> call, Throwable t) {
                    findViewById(R.id.send_voice_progress).setVisibility(View.GONE);
                    findViewById(R.id.btn_send_voice).setVisibility(View.VISIBLE);
                    findViewById(R.id.send_progress).setVisibility(View.GONE);
                    findViewById(R.id.btn_send).setVisibility(View.VISIBLE);
                    Toast.makeText(ChatSingle.this, "از اتصال گوشی به اینترنت مطمعن شوید و دوباره امتحان کنید.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception ex) {
            findViewById(R.id.send_voice_progress).setVisibility(View.GONE);
            findViewById(R.id.btn_send_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.send_progress).setVisibility(View.GONE);
            findViewById(R.id.btn_send).setVisibility(View.VISIBLE);
            Toast.makeText(ChatSingle.this, ex.getMessage() + "  catch", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Optimistic like: the row flips at once and flips back when the server answers with a code
     * other than 200, the call fails, or building the call throws. A successful change is
     * announced with "seen" so the other side refreshes.
     */
    private void LikeMessage(int pos, int mesid, boolean liked) {
        try {
            messages.get(pos).setLiked(liked);
            mesAdapter.notifyItemChanged(pos);
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            retrofit2.Call<Mission> callback = apiInterface.LikeMessage("YOUR_CHAT_TOKEN", mesid, liked ? 1 : 0);
            callback.enqueue(new Callback<Mission>() {
                @Override
                public void onResponse(Call<Mission> call, Response<Mission> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuc() == 200) {
                            mSocket.emit("seen");
                        } else {
                            messages.get(pos).setLiked(!liked);
                            mesAdapter.notifyItemChanged(pos);
                        }
                    } else {
                        messages.get(pos).setLiked(!liked);
                        mesAdapter.notifyItemChanged(pos);
                    }
                }

                @Override
                public void onFailure(Call<Mission> call, Throwable t) {
                    messages.get(pos).setLiked(!liked);
                    mesAdapter.notifyItemChanged(pos);
                }
            });
        } catch (Exception ex) {
            messages.get(pos).setLiked(!liked);
            mesAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * Optimistic delete: the row is marked deleted first and removed only after a 200 reply; any
     * other outcome clears the mark. pos is the index captured when the call was made.
     */
    private void DelMessage(int pos, int mesid) {
        try {
            messages.get(pos).setDeleted(true);
            mesAdapter.notifyItemChanged(pos);
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            retrofit2.Call<Mission> callback = apiInterface.DelMessage("YOUR_CHAT_TOKEN", mesid);
            callback.enqueue(new Callback<Mission>() {
                @Override
                public void onResponse(Call<Mission> call, Response<Mission> response) {
                    if (response.isSuccessful()) {
                        if (response.body().getSuc() == 200) {
                            try {
                                messages.remove(pos);
                                mesAdapter.notifyItemRemoved(pos);
                            } catch (Exception ex) {
                            }
                            mSocket.emit("seen");
                        } else {
                            messages.get(pos).setDeleted(false);
                            mesAdapter.notifyItemChanged(pos);
                        }
                    } else {
                        messages.get(pos).setDeleted(false);
                        mesAdapter.notifyItemChanged(pos);
                    }
                }

                @Override
                public void onFailure(Call<Mission> call, Throwable t) {
                    messages.get(pos).setDeleted(false);
                    mesAdapter.notifyItemChanged(pos);
                }
            });
        } catch (Exception ex) {
            messages.get(pos).setDeleted(false);
            mesAdapter.notifyItemChanged(pos);
        }
    }

    /**
     * Disconnects the socket and drops the new-message listener when the screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mSocket.disconnect();
        mSocket.off("new message", onNewMessage);
        LocalBroadcastManager lbm = LocalBroadcastManager.getInstance(getApplicationContext());
        lbm.unregisterReceiver(ScrollBroad);
        lbm.unregisterReceiver(mesClick);
        lbm.unregisterReceiver(FabReciver);
        lbm.unregisterReceiver(downloadReciver);
        lbm.unregisterReceiver(PlayReciver);
        lbm.unregisterReceiver(stopReciver);
        lbm.unregisterReceiver(proGet);
        lbm.unregisterReceiver(SeenReciver);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Reconnects and rejoins the chat room on every resume. If MainInfo.permission is set, the
     * storage permission check runs again; the flag is then cleared so it runs only once per
     * setting.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mSocket.connect();
        mSocket.emit("add user", chatid);
        mSocket.emit("online");
        if (MainInfo.permission) GetPermission(112);
        MainInfo.permission = false;
    }

    /**
     * Opens ActivityCheckPermission to explain or request access, clearing MainInfo.permission
     * first.
     */
    private void AskForPermission() {
        Intent intent = new Intent(this, ActivityCheckPermission.class);
        MainInfo.permission = false;
        startActivity(intent);
    }

    /**
     * On Android 11 and later, storage access means all-files access, and the system settings page
     * for it is opened when it is missing. Earlier versions request read and write storage at
     * runtime with mode as the request code. It returns true only when access is already held.
     */
    private boolean GetPermission(int mode) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) return true;
            Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);
            return false;
        } else {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED &&
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, mode);
                return false;
            }
        }
    }

    /**
     * Microphone access is checked first and requested with code 1616 if missing. After that,
     * storage (all-files on Android 11+, read and write before) is checked, and
     * ActivityCheckPermission is opened if it is missing. It returns true only when everything is
     * already granted; callers do not retry on their own.
     */
    private boolean CheckPermission() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_DENIED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                if (Environment.isExternalStorageManager()) {
                    return true;
                } else {
                    AskForPermission();
                    return false;
                }
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED &&
                        ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_DENIED) {
                    return true;
                } else {
                    AskForPermission();
                    return false;
                }
            }
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 1616);
            return false;
        }
    }

    /**
     * Copies the selected message's text to the clipboard, clamping selctedPos in case the list
     * shrank after the tap, and then clears the selection.
     */
    private void CopyStart() {
        bottomSheetDialog.dismiss();
        if (selctedPos >= messages.size()) selctedPos = messages.size() - 1;
        String copied = messages.get(selctedPos).getText();
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", copied);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, "پیام کپی شد.", Toast.LENGTH_SHORT).show();
        selctedPos = -1;
    }

    /**
     * Builds the reply preview. Line breaks become spaces, "pho", "pro" and "loc" messages get a
     * leading symbol, and the text is prefixed with a label for own messages or with the other
     * party's name. The message id goes into replay_id for SendMessage.
     */
    private void ReplyStart() {
        bottomSheetDialog.dismiss();
        if (selctedPos >= messages.size()) selctedPos = messages.size() - 1;
        replay_id = messages.get(selctedPos).getId();
        replay_message = messages.get(selctedPos).getText().replace("\n", " ");
        if (messages.get(selctedPos).getType().equals("pho")) {
            replay_message = "\uD83D\uDDBC " + replay_message;
        } else if (messages.get(selctedPos).getType().equals("pro")) {
            replay_message = "\uD83D\uDCE6 " + replay_message;
        } else if (messages.get(selctedPos).getType().equals("loc")) {
            replay_message = "\uD83D\uDDFA " + replay_message;
        }
        if (messages.get(selctedPos).getUsender() == userId) {
            replay_message = "شما: " + replay_message;
        } else {
            replay_message = name + ": " + replay_message;
        }
        TextView txt = findViewById(R.id.lbl_reply);
        txt.setText(replay_message);
        Animation to_up = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_to_up);
        to_up.setDuration(200);
        findViewById(R.id.lay_replay).setVisibility(View.VISIBLE);
        findViewById(R.id.lay_replay).startAnimation(to_up);
        selctedPos = -1;
    }

    /**
     * Toggles the like on the selected message; the sheet shows this action only for the other
     * party's messages.
     */
    private void LikeStart() {
        bottomSheetDialog.dismiss();
        boolean liked = !messages.get(selctedPos).isLiked();
        LikeMessage(selctedPos, messages.get(selctedPos).getId(), liked);
    }

    /**
     * Deletes the selected message; the sheet shows this action only for own messages.
     */
    private void DeleteStart() {
        bottomSheetDialog.dismiss();
        DelMessage(selctedPos, messages.get(selctedPos).getId());
    }

    /**
     * Collects, newest first, the index of every message whose text contains the query
     * (case-sensitive). It jumps to the first hit and shows a "position of total" counter. An
     * empty query clears the counter and leaves the hit list empty.
     */
    private void SearchMessage(String sh) {
        searchList = new ArrayList<>();
        searchPos = 0;
        TextView txt = findViewById(R.id.srchcount);
        if (sh.length() <= 0) {
            txt.setText("");
            return;
        }
        for (int i = messages.size() - 1; i >= 0; i--) {
            if (messages.get(i).getText().contains(sh)) {
                ChatMessage msg = new ChatMessage();
                msg.setId(i);
                searchList.add(msg);
            }
        }
        if (searchList.size() > 0) {
            searchScroll(searchList.get(0).getId());
            txt.setText((searchPos + 1) + " از " + searchList.size() + " نتیجه");
        } else {
            txt.setText("نتیجه ای یافت نشد...");
        }
    }

    /**
     * Moves to the next older hit, since the list is ordered newest first. At the last hit the
     * increment is undone, so the position stays put.
     */
    private void searchUp() {
        if (searchList.size() <= 0) return;
        searchPos++;
        if (searchPos < searchList.size()) {
            searchScroll(searchList.get(searchPos).getId());
            TextView txt = findViewById(R.id.srchcount);
            txt.setText((searchPos + 1) + " از " + searchList.size() + " نتیجه");
        } else searchPos--;
    }

    /**
     * Moves to the next newer hit; at the first hit the decrement is undone.
     */
    private void searchDwn() {
        if (searchList.size() <= 0) return;
        searchPos--;
        if (searchPos >= 0) {
            searchScroll(searchList.get(searchPos).getId());
            TextView txt = findViewById(R.id.srchcount);
            txt.setText((searchPos + 1) + " از " + searchList.size() + " نتیجه");
        } else searchPos++;
    }

    /**
     * Scrolls to the row and sets its scroll flag for two seconds; the adapter presumably
     * highlights rows carrying that flag. Index errors are swallowed.
     */
    private void searchScroll(int position) {
        try {
            messages.get(position).setScroll(true);
            mesAdapter.notifyItemChanged(position);
            recycler.scrollToPosition(position);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    messages.get(position).setScroll(false);
                    mesAdapter.notifyItemChanged(position);
                }
            }, 2 * 1000);
        } catch (Exception ex) {
        }
    }

    /**
     * Asks the chat API to send a push notification about message mesid to the other party. It
     * does nothing if sendNotif was cleared in the meantime, and it clears the flag on any
     * response so only one notification goes out per send.
     */
    private void SendNotification(int mesid) {
        if (!sendNotif) return;
        try {
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            Call<Mission> callback = apiInterface.SendNotification("YOUR_CHAT_TOKEN", otherid, mesid);
            callback.enqueue(new Callback<Mission>() {
                @Override
                public void onResponse(Call<Mission> call, Response<Mission> response) {
                    sendNotif = false;
                }

                @Override
                public void onFailure(Call<Mission> call, Throwable t) {
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Opens a product tapped in the chat. Taps are ignored while the refresh spinner is showing,
     * which also covers a GetByOne call still running, and ids of zero or less are ignored.
     */
    public BroadcastReceiver proGet = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (refreshLayout.isRefreshing()) return;
            int id = intent.getIntExtra("pid", -1);
            if (id <= 0) return;
            GetByOne(id + "");
        }
    };

    /**
     * Handles a tap on a voice message: a file already cached is played, otherwise a download
     * starts. The flag turns repeated broadcasts within one second into a single action.
     */
    public BroadcastReceiver downloadReciver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            if (downloadRecived) return;
            downloadRecived = true;
            int pos = intent.getIntExtra("pos", -1);
            if (pos < 0 || pos >= messages.size()) {
                downloadRecived = false;
                return;
            }
            ChatMessage msg = messages.get(pos);
            // The local path is the external cache directory plus the attachment path with
            // "attachment" removed; startMessagePlay and CheckDownloadlist build the same path.
            String fileName = context.getExternalCacheDir().getAbsolutePath() + messages.get(pos).getAttach().replace("attachment", "");
            File file = new File(fileName);
            // Rejects attachment paths that resolve outside the cache directory, e.g. ones
            // containing ".." segments.
            if (!isInsideDir(context.getExternalCacheDir(), file)) {
                downloadRecived = false;
                return;
            }
            if (file.exists()) {
                prepareMessagePlay(pos);
            } else {
                // A message already in the queue is not downloaded twice; the debounce flag is
                // released at once so later taps still work.
                for (int i = 0; i < downloadQueue.size(); i++) {
                    if (msg.getId() == downloadQueue.get(i).getId()) {
                        downloadRecived = false;
                        return;
                    }
                }
                downloadQueue.add(msg);
                // Marks the row as downloading and starts the fetch with the URL, the target path
                // and the row index.
                messages.get(pos).setDownloading(true);
                mesAdapter.notifyItemChanged(pos);
                String fileUrl = ChatAPIClient.BASE_URL + msg.getAttach();
                new DownloadFileFromURL().execute(fileUrl, fileName, pos + "");
            }
            // The debounce ends one second after an accepted tap, whether it started playback or a
            // download.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    downloadRecived = false;
                }
            }, 1 * 1000);
        }
    };

    /**
     * Compares canonical paths, which resolve ".." and symbolic links. The trailing separator
     * stops a sibling such as /x/cache2/a from matching base /x/cache, and it also rejects the
     * base directory itself. Any IOException counts as outside.
     */
    private static boolean isInsideDir(File base, File file) {
        try {
            String basePath = base.getCanonicalPath();
            String path = file.getCanonicalPath();
            return path.startsWith(basePath + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Downloads f_url[0] to the path in f_url[1] on a background thread, then clears the
     * downloading flag for a finished entry on the main thread.
     */
    class DownloadFileFromURL extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();
                // Progress is computed as a whole percent of the reported length, e.g. 512 of 2048
                // bytes gives 25.
                int lenghtOfFile = connection.getContentLength();
                try (InputStream input = new BufferedInputStream(url.openStream(), 8192);
                     OutputStream output = new FileOutputStream(f_url[1])) {
                    byte data[] = new byte[1024];
                    long total = 0;
                    // Copies in 1 KB chunks through an 8 KB buffered stream. Any exception ends
                    // the copy, the partial file is deleted, and onPostExecute gets its path.
                    while ((count = input.read(data)) != -1) {
                        total += count;
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                        output.write(data, 0, count);
                    }
                    output.flush();
                }
            } catch (Exception e) {
                new File(f_url[1]).delete();
                return f_url[1];
            }
            return null;
        }

        protected void onProgressUpdate(String... progress) {
        }

        @Override
        protected void onPostExecute(String file_url) {
            if (file_url != null) {
                for (int i = 0; i < downloadQueue.size(); i++) {
                    if (file_url.equals(getExternalCacheDir().getAbsolutePath() + downloadQueue.get(i).getAttach().replace("attachment", ""))) {
                        int msid = downloadQueue.remove(i).getId();
                        for (int j = messages.size() - 1; j >= 0; j--) {
                            if (messages.get(j).getId() == msid) {
                                messages.get(j).setDownloading(false);
                                mesAdapter.notifyItemChanged(j);
                            }
                        }
                        break;
                    }
                }
            }
            CheckDownloadlist();
        }

        /**
         * Finds the first queued message whose file now exists and removes it from the queue. It
         * clears the downloading flag on the matching row, found by id from the newest end, and
         * stops after that single entry.
         */
        private void CheckDownloadlist() {
            for (int i = 0; i < downloadQueue.size(); i++) {
                String fileName = getExternalCacheDir().getAbsolutePath() + downloadQueue.get(i).getAttach().replace("attachment", "");
                File file = new File(fileName);
                if (file.exists()) {
                    int msid = downloadQueue.get(i).getId();
                    downloadQueue.remove(i);
                    for (int j = messages.size() - 1; j >= 0; j--) {
                        if (messages.get(j).getId() == msid) {
                            messages.get(j).setDownloading(false);
                            mesAdapter.notifyItemChanged(j);
                            return;
                        }
                    }
                    break;
                }
            }
        }
    }

    public BroadcastReceiver PlayReciver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        }
    };

    public BroadcastReceiver stopReciver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Hides the jump-to-bottom button one second after the adapter asks for it.
     */
    public BroadcastReceiver FabReciver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    fab.hide();
                }
            }, 1 * 1000);
        }
    };

    /**
     * Scrolls so that the row before the target is in view for context, then sets the target's
     * scroll flag from 200 ms to 1,200 ms. The delay gives the row time to be laid out after the
     * scroll. Out-of-range positions are clamped to the last row.
     */
    public BroadcastReceiver ScrollBroad = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            int pos = intent.getIntExtra("pos", -1);
            if (pos < 0) return;
            if (pos >= messages.size()) pos = messages.size() - 1;
            try {
                recycler.scrollToPosition((pos > 0) ? pos - 1 : pos);
                int finalPos = pos;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messages.get(finalPos).setScroll(true);
                        mesAdapter.notifyItemChanged(finalPos);
                    }
                }, 200);
                int finalPos1 = pos;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        messages.get(finalPos1).setScroll(false);
                        mesAdapter.notifyItemChanged(finalPos1);
                    }
                }, 1200);
            } catch (Exception ex) {
            }
        }
    };
    /**
     * Opens the action sheet for a tapped message. Own messages get delete and no like; the other
     * party's messages get like, labelled by whether the message is already liked, and no delete.
     * The sheet is rebuilt first so no visibility or label carries over.
     */
    public BroadcastReceiver mesClick = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            selctedPos = intent.getIntExtra("pos", -1);
            if (selctedPos < 0) return;
            if (selctedPos >= messages.size()) selctedPos = messages.size() - 1;
            progressBottomView();
            if (messages.get(selctedPos).getUsender() == userId) {
                bottomSheetDialog.findViewById(R.id.botBtnLike).setVisibility(View.GONE);
                bottomSheetDialog.findViewById(R.id.botlikeline).setVisibility(View.GONE);
                bottomSheetDialog.findViewById(R.id.botBtnDel).setVisibility(View.VISIBLE);
                bottomSheetDialog.findViewById(R.id.botDeleteline).setVisibility(View.VISIBLE);
            } else {
                bottomSheetDialog.findViewById(R.id.botBtnLike).setVisibility(View.VISIBLE);
                bottomSheetDialog.findViewById(R.id.botlikeline).setVisibility(View.VISIBLE);
                bottomSheetDialog.findViewById(R.id.botBtnDel).setVisibility(View.GONE);
                bottomSheetDialog.findViewById(R.id.botDeleteline).setVisibility(View.GONE);
                if (messages.get(selctedPos).isLiked()) {
                    Button txtLike = bottomSheetDialog.findViewById(R.id.botBtnLike);
                    txtLike.setText("نپسندیدن");
                } else {
                    Button txtLike = bottomSheetDialog.findViewById(R.id.botBtnLike);
                    txtLike.setText("پسندیدن");
                }
            }
            try {
                bottomSheetDialog.show();
            } catch (Exception ex) {
            }
        }
    };
    /**
     * Relays a local "seen" broadcast to the socket so the other side refreshes its read state.
     */
    public BroadcastReceiver SeenReciver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            mSocket.emit("seen");
        }
    };

    /**
     * Socket callbacks arrive off the main thread, so each listener posts its work to `handler`,
     * which init_chat created on the main thread. A payload without "to" is ignored.
     */
    public Emitter.Listener onNewMessage = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            handler.post(new Runnable() {
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String to = "";
                    try {
                        to = data.getString("to");
                    } catch (JSONException e) {
                        return;
                    }
                    to = PersianNumber.ChangeToEnglish(to);
                    // A message for this chat means the other party is active, so own messages are
                    // marked seen, walking back until the first one already seen. The pending
                    // notification is dropped, the received sound plays and newer messages are
                    // fetched.
                    if (to.equals(chatid + "")) {
                        sendNotif = false;
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            if (messages.get(i).getUsender() == userId) {
                                if (messages.get(i).getSeen() == 1) {
                                    break;
                                }
                                messages.get(i).setSeen(1);
                            }
                        }
                        mesAdapter.notifyDataSetChanged();
                        play(1);
                        GetMessages();
                    }
                }
            });
        }
    };
    /**
     * Another client asking whether this chat room is online gets an "online" answer.
     */
    public Emitter.Listener isonline = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String from = "";
                    try {
                        from = data.getString("from");
                    } catch (JSONException e) {
                        return;
                    }
                    from = PersianNumber.ChangeToEnglish(from);
                    if (from.equals(chatid + "")) {
                        mSocket.emit("online");
                    }
                }
            });
        }
    };
    /**
     * Shows the online status text when the event comes from the chat room or the other party's
     * admin room.
     */
    public Emitter.Listener online = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String from = "";
                    try {
                        from = data.getString("from");
                    } catch (JSONException e) {
                        return;
                    }
                    from = PersianNumber.ChangeToEnglish(from);
                    if (from.equals(chatid + "") || from.equals("admin" + otherid)) {
                        TextView txt = findViewById(R.id.chat_last_seen);
                        txt.setText("آنلاین");
                    }
                }
            });
        }
    };
    /**
     * A read receipt from either room marks trailing own messages as seen, with the same walk as
     * onNewMessage, and cancels the pending push notification.
     */
    public Emitter.Listener seen = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            handler.post(new Runnable() {
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String from = "";
                    try {
                        from = data.getString("from");
                    } catch (JSONException e) {
                        return;
                    }
                    from = PersianNumber.ChangeToEnglish(from);
                    if (from.equals(chatid + "") || from.equals("admin" + otherid)) {
                        sendNotif = false;
                        for (int i = messages.size() - 1; i >= 0; i--) {
                            if (messages.get(i).getUsender() == userId) {
                                if (messages.get(i).getSeen() == 1) {
                                    break;
                                }
                                messages.get(i).setSeen(1);
                            }
                        }
                        mesAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    };
    /**
     * Turns the status text back to the last-seen text shown at startup.
     */
    public Emitter.Listener offline = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            handler.post(new Runnable() {
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String from = "";
                    try {
                        from = data.getString("from");
                    } catch (JSONException e) {
                        return;
                    }
                    from = PersianNumber.ChangeToEnglish(from);
                    if (from.equals(chatid + "") || from.equals("admin" + otherid)) {
                        TextView txt = findViewById(R.id.chat_last_seen);
                        txt.setText("بازدید به تازگی");
                    }
                }
            });
        }
    };

    /**
     * Typing status is shown only for events from the chat room, not from the admin room.
     */
    public Emitter.Listener onTyping = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            handler.post(new Runnable() {
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String from = "";
                    try {
                        from = data.getString("from");
                    } catch (JSONException e) {
                        return;
                    }
                    from = PersianNumber.ChangeToEnglish(from);
                    if (from.equals(chatid + "")) {
                        TextView txt = findViewById(R.id.chat_last_seen);
                        txt.setText("در حال نوشتن...");
                    }
                }
            });
        }
    };
    /**
     * When typing stops, the status goes back to the online text.
     */
    public Emitter.Listener onStopTyping = new Emitter.Listener() {
        @Override
        public void call(final Object... args) {
            handler.post(new Runnable() {
                public void run() {
                    JSONObject data = (JSONObject) args[0];
                    String from = "";
                    try {
                        from = data.getString("from");
                    } catch (JSONException e) {
                        return;
                    }
                    from = PersianNumber.ChangeToEnglish(from);
                    if (from.equals(chatid + "")) {
                        TextView txt = findViewById(R.id.chat_last_seen);
                        txt.setText("آنلاین");
                    }
                }
            });
        }
    };

    /**
     * Runs the 100 ms seek-bar polling loops of startPlay and startMessagePlay.
     */
    private Handler mHandler = new Handler();

    /**
     * Records from the microphone into a fixed file in the external cache, overwriting the
     * previous clip. MediaRecorder needs source, format, encoder and output set before prepare().
     * The stopwatch and display timer start just before recording begins.
     */
    private void startRecording() {
        recordName = getExternalCacheDir().getAbsolutePath();
        recordName += "/voiceCache.wav";
        mediaRecorder = new MediaRecorder();
        mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.DEFAULT);
        mediaRecorder.setOutputFile(recordName);
        TextView txt = findViewById(R.id.txtRecordingMsg);
        txt.setText("در حال رکورد...");
        Animation anime = AnimationUtils.loadAnimation(this, R.anim.infinityfadeinfadeout);
        anime.setRepeatMode(Animation.REVERSE);
        anime.setDuration(500);
        findViewById(R.id.btn_close_voice).setVisibility(View.GONE);
        findViewById(R.id.imgRecording).setVisibility(View.VISIBLE);
        txtTimer = findViewById(R.id.txt_timer);
        txtTimer.setVisibility(View.VISIBLE);
        txt = findViewById(R.id.txt_timer);
        txt.setText("00:00");
        findViewById(R.id.imgRecording).startAnimation(anime);
        isRecoring = true;

        // Starting at 100 ms means a release before the first tick counts as too short, since
        // stopRecording keeps only clips over 1,000 ms.
        koliTimer = 100;
        minut_Timer = 0;
        second_Timer = 0;
        sadom_timer = 0;
        try {
            mediaRecorder.prepare();
            stopwatch.start();
            recorderTimer.start();
            mediaRecorder.start();
            isRecoring = true;
        } catch (IOException e) {
            // isRecoring is already true at this point, so stopRecording runs its cleanup and
            // resets the panel.
            stopRecording();
        }
    }

    /**
     * Ignores calls when not recording, e.g. the button release that follows the automatic stop at
     * one minute. MediaRecorder.stop() throws on a clip with no usable audio; that is caught and
     * the UI is reset anyway.
     */
    private void stopRecording() {
        if (!isRecoring) return;
        try {
            mediaRecorder.stop();
        } catch (Exception ex) {
        } finally {
            mediaRecorder.release();
            mediaRecorder = null;
        }
        isRecoring = false;
        stopwatch.stop();
        recorderTimer.cancel();
        TextView txt = findViewById(R.id.txtRecordingMsg);
        // Clips longer than one second get the send, delete, play and seek controls. Shorter ones,
        // e.g. 800 ms, return to hold-to-record with the close button back.
        if (koliTimer > 1000) {
            txt.setVisibility(View.GONE);
            findViewById(R.id.btn_send_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_delete_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_play_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.mseek).setVisibility(View.VISIBLE);
            ((SeekBar) findViewById(R.id.mseek)).setProgress(0);
            findViewById(R.id.btn_recordVoice).setVisibility(View.GONE);
        } else {
            txt.setText("برای رکورد نگه دارید");
            findViewById(R.id.btn_close_voice).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_send_voice).setVisibility(View.GONE);
            findViewById(R.id.btn_delete_voice).setVisibility(View.GONE);
            findViewById(R.id.btn_play_voice).setVisibility(View.GONE);
            findViewById(R.id.mseek).setVisibility(View.GONE);
            findViewById(R.id.btn_recordVoice).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.txt_timer).setVisibility(View.GONE);
        findViewById(R.id.imgRecording).setVisibility(View.GONE);
        findViewById(R.id.imgRecording).clearAnimation();
    }

    /**
     * Puts the voice panel in its initial state: hold-to-record prompt and close button visible,
     * all playback and send controls hidden.
     */
    private void RefreshVoiceLay() {
        findViewById(R.id.btn_recordVoice).setVisibility(View.VISIBLE);
        findViewById(R.id.txtRecordingMsg).setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.txtRecordingMsg)).setText("برای رکورد نگه دارید");
        findViewById(R.id.btn_close_voice).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_send_voice).setVisibility(View.GONE);
        findViewById(R.id.imgRecording).setVisibility(View.GONE);
        findViewById(R.id.txt_timer).setVisibility(View.GONE);
        findViewById(R.id.btn_delete_voice).setVisibility(View.GONE);
        findViewById(R.id.btn_play_voice).setVisibility(View.GONE);
        findViewById(R.id.mseek).setVisibility(View.GONE);
    }

    /**
     * Press and hold records: ACTION_DOWN starts and ACTION_UP stops. Returning true consumes the
     * DOWN event, which is what lets the view receive the later UP.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.btn_recordVoice: {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    startRecording();
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    stopRecording();
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Toggles preview playback of the recorded clip. The seek bar counts in 100 ms steps, so a
     * 4,250 ms clip has a maximum of 42, and playback stops when progress reaches that maximum.
     * The polling loop reposts itself every 100 ms while player is still the one it started with.
     */
    private void startPlay() {
        try {
            if (player != null && player.isPlaying()) {
                stopPlay();
            } else {
                player = new MediaPlayer();
                player.setDataSource(recordName);
                player.prepareAsync();
                player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        ImageButton btn = findViewById(R.id.btn_play_voice);
                        btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_twotone_pause_24));
                        player.start();
                        SeekBar seek = findViewById(R.id.mseek);
                        seek.setMax(player.getDuration() / 100);
                    }
                });
                ((SeekBar) findViewById(R.id.mseek)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        if (progress >= seekBar.getMax()) {
                            stopPlay();
                        }
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                final MediaPlayer current = player;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (player != null && player == current) {
                            int mCurrentPosition = player.getCurrentPosition() / 100;
                            ((SeekBar) findViewById(R.id.mseek)).setProgress(mCurrentPosition);
                            mHandler.postDelayed(this, 100);
                        }
                    }
                });
            }
        } catch (IOException e) {
            Toast.makeText(this, e.getMessage() + " aaa", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Releases the preview player and sets it to null so startPlay builds a new one; errors from
     * an already-released player are swallowed. The button icon returns to play.
     */
    private void stopPlay() {
        try {
            player.stop();
            player.release();
            player = null;
            ImageButton btn = findViewById(R.id.btn_play_voice);
            btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_twotone_play_arrow_24));
        } catch (Exception exception) {
        }
    }

    // Toggles playback of a downloaded voice message; switching to another message stops the current one first
    private void prepareMessagePlay(int pos) {
        try {
            // Stops the preview player first so the recorded clip and a list message never play at
            // the same time.
            stopPlay();
            if (pos == currentPlayId) {
                if (messages.get(pos).isPlaying()) {
                    stopMessagePlay();
                } else {
                    startMessagePlay();
                }
            } else {
                if (currentPlayId >= 0) {
                    stopMessagePlay();
                }
                currentPlayId = pos;
                startMessagePlay();
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Builds the cached file path for the message at currentPlayId and plays it with a new
     * messagePlayer, marking the row as playing once prepared. It shares the voice panel's play
     * button and seek bar, in 100 ms steps, with the preview player.
     */
    private void startMessagePlay() {
        try {
            stopMessagePlay();
            currentPlayFile = getExternalCacheDir().getAbsolutePath();
            currentPlayFile += messages.get(currentPlayId).getAttach().replace("attachment", "");
            messagePlayer = new MediaPlayer();
            messagePlayer.setDataSource(currentPlayFile);
            messagePlayer.prepareAsync();
            messagePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    ImageButton btn = findViewById(R.id.btn_play_voice);
                    btn.setImageDrawable(getResources().getDrawable(R.drawable.ic_twotone_pause_24));
                    messages.get(currentPlayId).setPlaying(true);
                    messagePlayer.start();
                    mesAdapter.notifyItemChanged(currentPlayId);
                    SeekBar seek = findViewById(R.id.mseek);
                    seek.setMax(messagePlayer.getDuration() / 100);
                }
            });
            ((SeekBar) findViewById(R.id.mseek)).setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (progress >= seekBar.getMax()) {
                        stopMessagePlay();
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            final MediaPlayer current = messagePlayer;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (messagePlayer != null && messagePlayer == current) {
                        int mCurrentPosition = messagePlayer.getCurrentPosition() / 100;
                        ((SeekBar) findViewById(R.id.mseek)).setProgress(mCurrentPosition);
                        mHandler.postDelayed(this, 100);
                    }
                }
            });
        } catch (Exception ex) {
        }
    }

    /**
     * Releases messagePlayer and clears the playing flag on the row at currentPlayId; if the
     * player is already null, the exception skips the flag update too.
     */
    private void stopMessagePlay() {
        try {
            messagePlayer.stop();
            messagePlayer.release();
            messagePlayer = null;
            messages.get(currentPlayId).setPlaying(false);
            mesAdapter.notifyItemChanged(currentPlayId);
        } catch (Exception ex) {
        }
    }

    /**
     * Looks up one product by id for a product message and opens ActivityProSingle with its
     * details. The user's GetOmKhor value and id are sent when a registration exists, otherwise 0
     * for both. Results and errors are shown with ShowMessage against the content view.
     */
    public void GetByOne(String id) {
        try {
            if (id.equals("0")) {
                refreshLayout.setRefreshing(false);
                return;
            }
            refreshLayout.setRefreshing(true);
            MyDatabaseHelper db = new MyDatabaseHelper(this);
            int omKhor = 0;
            int uid = 0;
            if (db.HaveRegister()) {
                omKhor = db.GetOmKhor();
                uid = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            Call<Products> callback = apiInterface.ProductsByID("YOUR_API_KEY", PersianNumber.ChangeToEnglish(id), omKhor, uid);
            callback.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {
                    View view = findViewById(android.R.id.content);
                    refreshLayout.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            List<Product> products = response.body().getProducts();
                            if (products.size() > 0) {
                                Product product = products.get(0);
                                Double price = product.getPrice();
                                // The final price subtracts the discount and rounds: price 120000
                                // with off 15000 gives 105000.
                                if (product.getOff() > 0) {
                                    price = product.getPrice() - product.getOff();
                                }
                                double endPrice = Math.round(price);
                                // A max of 0 becomes 1,000,000, and a positive stock above max is
                                // lowered to max, e.g. stock 50 with max 20 is passed on as 20.
                                if (product.getMax() == 0) {
                                    product.setMax(1000000);
                                }
                                if (product.getStack() > 0 && product.getStack() > product.getMax()) {
                                    product.setStack((float) product.getMax());
                                }
                                Intent intent = new Intent(getApplicationContext(), ActivityProSingle.class);
                                // NEW_TASK is set because the intent is built with the application
                                // context.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("id", product.getId());
                                intent.putExtra("name", product.getPName());
                                intent.putExtra("price", product.getPrice());
                                intent.putExtra("endprice", endPrice);
                                intent.putExtra("img", product.getImg());
                                intent.putExtra("off", "" + product.getOff());
                                intent.putExtra("stack", "" + product.getStack());
                                intent.putExtra("cat1", product.getCat1());
                                intent.putExtra("cat2", product.getCat2());
                                intent.putExtra("up", "" + product.getUp());
                                intent.putExtra("min", "" + product.getMin());
                                intent.putExtra("type", product.getType());
                                intent.putExtra("code", product.getpCode());
                                intent.putExtra("seen", product.getP_views());
                                intent.putExtra("buys", product.getP_orders());
                                intent.putExtra("unit", product.getVahed());
                                intent.putExtra("box", product.getBox());
                                startActivity(intent);
                            } else {
                                ShowMessage.MessageShow(getApplicationContext(), view, "کالای مورد نظر تمام شده یا از لیست کالاهای فروشگاه حذف شده است.", 1);
                            }
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getSuccess(), 0);
                        }
                    } else {
                        ShowMessage.MessageShow(getApplicationContext(), view, "  خطا...!  " + response.toString(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Products> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    refreshLayout.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), view, "ارتباط خود را با اینترنت بررسی کنید.", 0);
                }
            });
        } catch (Exception ex) {
            View view = findViewById(android.R.id.content);
            refreshLayout.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), view, ex.getMessage(), 0);
        }
    }

    /**
     * Handles the picker result. It resolves the file path from the returned URI, compresses the
     * image to fit 1024×1024 and stores that file in the draft as a "pho" attachment. The preview
     * and its close button are then shown. A cancelled pick changes nothing.
     */
    ActivityResultLauncher<Intent> pickImage = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == Activity.RESULT_OK) {
            final Intent data = result.getData();
            String filepath = "";
            if (data != null) {
                final Uri fileuri = data.getData();
                if (fileuri != null) {
                    try {
                        filepath = PersianNumber.getPathFormatUri(this, fileuri);
                    } catch (Exception ex) {
                        Toast.makeText(this, ex.getMessage(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            filepath = Print.compressImage(filepath, 1024.0f, 1024.0f);
            newmesage.setAttach(filepath);
            newmesage.setType("pho");
            ImageView img = findViewById(R.id.selected_img);
            Bitmap bitmap = BitmapFactory.decodeFile(newmesage.getAttach());
            img.setImageBitmap(bitmap);
            img.setVisibility(View.VISIBLE);
            Animation to_up = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_to_up);
            to_up.setDuration(400);
            img.startAnimation(to_up);
            findViewById(R.id.close_selected).setVisibility(View.VISIBLE);

        }
    });

}
