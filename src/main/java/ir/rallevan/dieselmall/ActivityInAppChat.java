/*
 * The chat list screen, backed by the chat web service and running in one of two modes. Both modes
 * first need a registered local user with a numeric id above 0; otherwise the screen shows a
 * message and finishes. In inbox mode, GetChats reloads the list on every resume and on
 * pull-to-refresh. A "ChatClick" local broadcast carrying a list position opens a bottom sheet
 * whose delete button calls DelChat, and a pending admin pick is handed to GetOneAdmin. In admin
 * mode only GetAdmins runs, and no receiver or bottom sheet is set up. The swipe spinner is shared
 * by every request except GetOneAdmin.
 */
package ir.rallevan.dieselmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ir.rallevan.dieselmall.ChatAdapter.AdminsAdapter;
import ir.rallevan.dieselmall.ChatAdapter.ChatsAdapter;
import ir.rallevan.dieselmall.ChatModel.ChConstants;
import ir.rallevan.dieselmall.ChatModel.Chat;
import ir.rallevan.dieselmall.ChatModel.Chats;
import ir.rallevan.dieselmall.ChatModel.Mission;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.ChatAPIClient;
import ir.rallevan.dieselmall.webService.ChatAPIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The chat inbox. Started with the extra "admins" = true it lists the admins instead: AdminsAdapter
 * stores the pick in ChConstants and finishes that instance, and the inbox below it opens the chat
 * with the picked admin when it resumes.
 */
public class ActivityInAppChat extends AppCompatActivity {
    RecyclerView recycler;
    SwipeRefreshLayout pullToRefresh;
    /**
     * Replaced on every successful GetChats. The receiver and DelChat index into it, so positions
     * refer to the most recent list given to ChatsAdapter.
     */
    List<Chat> chats = new ArrayList<>();
    ChatsAdapter chatsAdapter;
    boolean admins = false;
    /**
     * Parsed from the local database. It stays 0 when no user is registered or the id doesn't
     * parse, and that closes the activity.
     */
    int userId = 0;
    /**
     * Position from the last ChatClick broadcast. It is -1 when none has arrived or the broadcast
     * has no "pos".
     */
    int selctedPos = -1;
    /**
     * Exists only in inbox mode. It is created before the receiver is registered, so onReceive
     * never finds it null.
     */
    BottomSheetDialog bottomSheetDialog;

    public BroadcastReceiver ChatClick = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selctedPos = intent.getIntExtra("pos", -1);
            // Positions outside the list are ignored. With 3 chats, both 3 and -1 are dropped
            // before the sheet is touched.
            if (selctedPos < 0 || selctedPos >= chats.size()) return;
            ((TextView) bottomSheetDialog.findViewById(R.id.bottomTitle)).setText(chats.get(selctedPos).getName());
            bottomSheetDialog.show();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_chat);
        getSupportActionBar().hide();

        // راست چین کردن صفحه
        final Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        admins = getIntent().getBooleanExtra("admins", false);
        MyDatabaseHelper db = new MyDatabaseHelper(this);
        // Any exception from the database or the parse is swallowed. An id of "12" gives 12, while
        // "abc" leaves userId at 0.
        try {
            if (db.HaveRegister() && !db.GetId().equals("0"))
                userId = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
        } catch (Exception ignored) {
        }
        // Also catches a negative id. The return stops all setup, so no receiver is registered in
        // this case.
        if (userId <= 0) {
            ShowMessage.MessageShow(getApplicationContext(), "برای گفتگو ابتدا وارد حساب کاربری خود شوید.", 3);
            finish();
            return;
        }

        recycler = findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        pullToRefresh = findViewById(R.id.pullToRefresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (admins) GetAdmins();
                else GetChats();
            }
        });

        // The header is shared with the single-chat screen. Its contact image, name and last-seen
        // views are hidden, and only the plain title is shown.
        findViewById(R.id.img).setVisibility(View.GONE);
        findViewById(R.id.chat_name).setVisibility(View.GONE);
        findViewById(R.id.chat_last_seen).setVisibility(View.GONE);
        findViewById(R.id.img_chat_title).setVisibility(View.GONE);
        findViewById(R.id.chat_title).setVisibility(View.VISIBLE);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.floatingActionButton).setVisibility(View.GONE);

        // Admin mode returns early and skips the settings button, the new-chat button, the bottom
        // sheet, the receiver and the rules check.
        if (admins) {
            ((TextView) findViewById(R.id.chat_title)).setText("گفتگوی جدید با...");
            findViewById(R.id.btn_setting).setVisibility(View.GONE);
            findViewById(R.id.fa_chat).setVisibility(View.GONE);
            GetAdmins();
            return;
        }

        ((TextView) findViewById(R.id.chat_title)).setText("گفتگوها");
        findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ActivityInAppChat.this, ChatSelectAvatar.class);
                intent.putExtra("avatar", userInfo.getImg());
                startActivity(intent);
            }
        });
        findViewById(R.id.fa_chat).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before the picker opens, so an old pick is not acted on when this screen
                // resumes. Only a fresh pick turns it back on.
                ChConstants.contactSelected = false;
                startActivity(new Intent(ActivityInAppChat.this, ActivityInAppChat.class).putExtra("admins", true));
            }
        });

        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetTheme);
        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet_chat_layout, (LinearLayout) findViewById(R.id.bottomSheetContainer));
        bottomSheetDialog.setContentView(bottomSheetView);
        bottomSheetDialog.findViewById(R.id.botBtnDel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
                DelChat(selctedPos);
            }
        });
        // Registered for the whole life of the activity and unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(ChatClick, new IntentFilter("ChatClick"));

        // The rules screen opens when the "CHATRULE" help entry is not recorded and
        // ChConstants.showrah is false.
        if (!new MyDatabaseHelperHelp(this).HaveHelp("CHATRULE") && !ChConstants.showrah)
            startActivity(new Intent(this, ChatRulesActivity.class));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Admin mode and users without a valid id skip all of the inbox refresh.
        if (admins || userId <= 0) return;
        // The avatar URL is the chat server's base URL followed by the stored image path.
        // R.mipmap.man is used if loading fails.
        Glide.with(this)
                .load(ChatAPIClient.BASE_URL + userInfo.getImg())
                .error(R.mipmap.man)
                .into((ImageView) findViewById(R.id.btn_setting));
        // The flag is cleared before the request, so later resumes don't open the same chat again.
        if (ChConstants.contactSelected) {
            ChConstants.contactSelected = false;
            GetOneAdmin(ChConstants.selctedContact);
        }
        // Runs on every resume, including the first one after onCreate, which is why onCreate does
        // not load the inbox itself.
        GetChats();
    }

    @Override
    protected void onDestroy() {
        // Unregisters only in inbox mode, matching where the receiver is registered.
        if (!admins)
            LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(ChatClick);
        super.onDestroy();
    }

    private void GetChats() {
        try {
            pullToRefresh.setRefreshing(true);
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            Call<Chats> call = apiInterface.GetChatList(ChatAPIClient.token, userId);
            call.enqueue(new Callback<Chats>() {
                @Override
                public void onResponse(Call<Chats> call, Response<Chats> response) {
                    View view = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // A suc value of 200 means success. Any other value shows the server's mes
                        // text.
                        if (response.body().getSuc() == 200) {
                            // Replaces both the list and the adapter. A stale selctedPos now
                            // points into the new list, and the bounds checks keep it in range.
                            chats = response.body().getChats();
                            if (chats == null) chats = new ArrayList<>();
                            chatsAdapter = new ChatsAdapter(chats, ActivityInAppChat.this);
                            recycler.setAdapter(chatsAdapter);
                            // An empty inbox still installs its adapter, which clears old rows,
                            // and then the hint is shown.
                            if (chats.size() <= 0)
                                ShowMessage.MessageShow(getApplicationContext(), view, "گفتگویی ندارید. برای شروع گفتگو دکمه پایین صفحه را بزنید.", 2);
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getMes(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Chats> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            View view = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }

    private void GetAdmins() {
        try {
            pullToRefresh.setRefreshing(true);
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            Call<Chats> call = apiInterface.GetAdminList(ChatAPIClient.token);
            call.enqueue(new Callback<Chats>() {
                @Override
                public void onResponse(Call<Chats> call, Response<Chats> response) {
                    View view = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().getSuc() == 200) {
                            List<Chat> list = response.body().getChats();
                            if (list == null) list = new ArrayList<>();
                            // The admin list is not kept in a field. The rows and the picks are
                            // handled by AdminsAdapter alone.
                            recycler.setAdapter(new AdminsAdapter(list, ActivityInAppChat.this));
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getMes(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Chats> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            View view = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }

    /**
     * Opens the chat with the picked admin: the existing one when the server returns it, otherwise
     * a new chat (chatid 0, created by the first message).
     */
    private void GetOneAdmin(final int admin) {
        try {
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            Call<Chats> call = apiInterface.GetOneAdmin(ChatAPIClient.token, userId, admin);
            call.enqueue(new Callback<Chats>() {
                @Override
                public void onResponse(Call<Chats> call, Response<Chats> response) {
                    View view = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        if (response.body().getSuc() == 200) {
                            // Only the first returned chat is used. A null name, image or type
                            // falls back to ChConstants.name, ChConstants.avatar and ""
                            // respectively.
                            int chatid = 0;
                            String name = ChConstants.name, avatar = ChConstants.avatar, type = "";
                            List<Chat> list = response.body().getChats();
                            if (list != null && list.size() > 0) {
                                chatid = list.get(0).getId();
                                if (list.get(0).getName() != null) name = list.get(0).getName();
                                if (list.get(0).getImg() != null) avatar = list.get(0).getImg();
                                if (list.get(0).getType() != null) type = list.get(0).getType();
                            }
                            Intent i = new Intent(ActivityInAppChat.this, ChatSingle.class);
                            i.putExtra("chatid", chatid);
                            i.putExtra("avatar", avatar);
                            i.putExtra("name", name);
                            i.putExtra("type", type);
                            // "other" always carries the picked admin id, even when chatid stays
                            // 0.
                            i.putExtra("other", admin);
                            startActivity(i);
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getMes(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Chats> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            View view = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }

    private void DelChat(final int pos) {
        try {
            // Checks the bounds again, because the list may have been replaced between the tap and
            // the delete.
            if (pos < 0 || pos >= chats.size()) return;
            // The chat object is kept so that it can be found again when the reply arrives. If a
            // refresh has replaced chats by then, indexOf returns -1 and nothing is removed
            // locally.
            final Chat chat = chats.get(pos);
            pullToRefresh.setRefreshing(true);
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            Call<Mission> call = apiInterface.DelChat(ChatAPIClient.token, chat.getId());
            call.enqueue(new Callback<Mission>() {
                @Override
                public void onResponse(Call<Mission> call, Response<Mission> response) {
                    View view = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        if (response.body().Completed()) {
                            int index = chats.indexOf(chat);
                            if (index >= 0) {
                                chats.remove(index);
                                // Redraws the whole list after the removal, which shifts the
                                // positions of all later rows.
                                chatsAdapter.notifyDataSetChanged();
                            }
                            ShowMessage.MessageShow(getApplicationContext(), view, "گفتگو حذف شد.", 1);
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getMes(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Mission> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    pullToRefresh.setRefreshing(false);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            // Stops the spinner that was started above, in case building or enqueuing the request
            // threw.
            View view = findViewById(android.R.id.content);
            pullToRefresh.setRefreshing(false);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }
}
