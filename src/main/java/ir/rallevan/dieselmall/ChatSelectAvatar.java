/*
 * Lets a signed-in user pick a chat avatar from a grid and saves the choice on the chat server.
 * onCreate reads the current avatar from the intent and the user id from MyDatabaseHelper, and
 * closes at once if no positive id is found. Otherwise GetAvatars downloads the catalogue, marks
 * the current avatar and shows it in a four-column grid. An adapter data observer calls SetAvatar,
 * which posts the choice and, on success, stores it through userInfo.setImg and closes the screen.
 */
package ir.rallevan.dieselmall;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.ChatAdapter.AvatarsAdapter;
import ir.rallevan.dieselmall.ChatModel.Avatar;
import ir.rallevan.dieselmall.ChatModel.Avatars;
import ir.rallevan.dieselmall.ChatModel.Mission;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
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

public class ChatSelectAvatar extends AppCompatActivity {
    RecyclerView recycler;
    View progress;
    /**
     * Replaced by the server's list once it arrives; the observer reads this field, so it sees the
     * same list the adapter was built from.
     */
    List<Avatar> avatars = new ArrayList<>();
    AvatarsAdapter adapter;
    /**
     * Name of the avatar in use, taken from the "avatar" intent extra; never null after onCreate,
     * so equals can be called on it.
     */
    String avatar = "";
    /**
     * Stays 0 unless a registered local account with a parseable id is found; any value of 0 or
     * less closes the screen.
     */
    int userId = 0;
    /**
     * True while a SetAvatar request is running; the response, failure and exception paths all set
     * it back to false.
     */
    boolean sending = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_select_avatar);

        // راست چین کردن صفحه
        final Configuration config = getResources().getConfiguration();
        // Forces right-to-left layout by giving the configuration the layout direction of a
        // Persian locale before any view is looked up.
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());

        getSupportActionBar().setTitle("انتخاب تصویر نمایه");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        avatar = getIntent().getStringExtra("avatar");
        if (avatar == null) avatar = "";
        MyDatabaseHelper db = new MyDatabaseHelper(this);
        try {
            // The stored id may hold Persian digits, so it is converted before parsing; a stored
            // "0", no registration, or a parse failure all leave userId at 0.
            if (db.HaveRegister() && !db.GetId().equals("0"))
                userId = Integer.parseInt(PersianNumber.ChangeToEnglish(db.GetId()));
        } catch (Exception ignored) {
        }
        if (userId <= 0) {
            ShowMessage.MessageShow(getApplicationContext(), "ابتدا وارد حساب کاربری خود شوید.", 3);
            finish();
            // finish does not end onCreate, so without this return the views would still be looked
            // up and the avatar request sent.
            return;
        }
        recycler = findViewById(R.id.recycler);
        progress = findViewById(R.id.progress);
        GetAvatars();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action bar's up arrow behaves like the back key.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void GetAvatars() {
        try {
            progress.setVisibility(View.VISIBLE);
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            Call<Avatars> call = apiInterface.GetAvatars(ChatAPIClient.token);
            call.enqueue(new Callback<Avatars>() {
                @Override
                public void onResponse(Call<Avatars> call, Response<Avatars> response) {
                    View view = findViewById(android.R.id.content);
                    progress.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // An HTTP error status only hides the progress view; a 200 suc with a null
                        // avatar list is handled like any other failure code.
                        if (response.body().getSuc() == 200 && response.body().getAvatars() != null) {
                            avatars = response.body().getAvatars();
                            for (int i = 0; i < avatars.size(); i++) {
                                // Marks each avatar whose name equals the current one and clears
                                // all the rest, so the grid opens on the user's present choice.
                                avatars.get(i).setSelected(avatar.equals(avatars.get(i).getAvatar()));
                            }
                            adapter = new AvatarsAdapter(avatars, ChatSelectAvatar.this);
                            // AvatarsAdapter marks the tapped avatar as selected and redraws the
                            // list; that redraw is the choice.
                            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                                @Override
                                public void onChanged() {
                                    for (int i = 0; i < avatars.size(); i++) {
                                        // Takes the first avatar flagged selected; break stops the
                                        // loop there, so one change sends a single request.
                                        if (avatars.get(i).isSelected()) {
                                            SetAvatar(avatars.get(i).getAvatar());
                                            break;
                                        }
                                    }
                                }
                            });
                            recycler.setLayoutManager(new GridLayoutManager(ChatSelectAvatar.this, 4));
                            recycler.setAdapter(adapter);
                        } else {
                            ShowMessage.MessageShow(getApplicationContext(), view, "دریافت تصاویر ممکن نشد. مجددا امتحان کنید.", 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Avatars> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    progress.setVisibility(View.GONE);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            View view = findViewById(android.R.id.content);
            progress.setVisibility(View.GONE);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }

    private void SetAvatar(final String newAvatar) {
        try {
            // Drops a new choice while the previous request is still running.
            if (sending) return;
            sending = true;
            progress.setVisibility(View.VISIBLE);
            ChatAPIInterface apiInterface = ChatAPIClient.GetClient().create(ChatAPIInterface.class);
            // userId is known to be positive here, because otherwise onCreate would already have
            // closed the screen.
            Call<Mission> call = apiInterface.SetAvatar(ChatAPIClient.token, newAvatar, userId);
            call.enqueue(new Callback<Mission>() {
                @Override
                public void onResponse(Call<Mission> call, Response<Mission> response) {
                    View view = findViewById(android.R.id.content);
                    sending = false;
                    progress.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        if (response.body().Completed()) {
                            // Stores the new avatar name in userInfo before the success message is
                            // shown and the screen closes.
                            userInfo.setImg(newAvatar);
                            ShowMessage.MessageShow(getApplicationContext(), "تصویر نمایه شما تغییر کرد.", 1);
                            finish();
                        } else {
                            // On a suc other than 200, the server's own mes text is shown and the
                            // screen stays open for another try.
                            ShowMessage.MessageShow(getApplicationContext(), view, response.body().getMes(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Mission> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    sending = false;
                    progress.setVisibility(View.GONE);
                    ShowMessage.MessageShow(getApplicationContext(), view, "خطا در ارتباط با سرور، اینترنت خود را بررسی کنید و مجددا امتحان کنید.", 0);
                }
            });
        } catch (Exception ex) {
            // Reached if building the client or enqueuing the call throws; resetting sending lets
            // the user choose again.
            View view = findViewById(android.R.id.content);
            sending = false;
            progress.setVisibility(View.GONE);
            ShowMessage.MessageShow(getApplicationContext(), view, "مشکلی در دریافت داده رخ داد. مجددا امتحان کنید.", 0);
        }
    }
}
