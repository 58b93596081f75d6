/*
 * Plays a video whose URL and view count arrive in the launching intent, and shows a view count
 * fetched from a server once the video is ready. The playback position is kept in userInfo's seek
 * value: onPause stores the current position there, and each time the player is prepared it seeks
 * back to it, so a resumed screen continues where it stopped. The prepared callback also decides
 * whether the visit is reported as a first view (random id) or a repeat ("TRUE"), and then
 * GetViews updates the views label.
 */
package ir.rallevan.dieselmall;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityPlayVideo extends AppCompatActivity {
    VideoView videoView;
    ProgressBar progressBar;
    String VideoUrl = "";
    /**
     * The intent count is held as a float so that view / 5 keeps its fraction; e.g. 157 gives
     * 31.4, which passes the > 30 test and shows "31".
     */
    float view = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        getSupportActionBar().hide();
        VideoUrl = getIntent().getStringExtra("video");
        view = getIntent().getIntExtra("views", 0);
        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progressBar);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // A stored position under 10 ms counts as a fresh start, so it is set to 2 and
                // reported as a first view. Any larger value means playback is resuming and is
                // reported as a repeat.
                if (userInfo.getSeek() < 10) {
                    userInfo.setSeek(2);
                    GetViews(true);
                } else {
                    GetViews(false);
                }
                // The seek happens only after prepare, because the position saved in onPause can
                // only be applied once the media has loaded.
                videoView.seekTo(userInfo.getSeek());
                progressBar.setVisibility(View.GONE);
                videoView.start();
            }
        });
        MediaController mediaController = new MediaController(this);
        mediaController.setAnchorView(videoView);
        Uri uri = Uri.parse(VideoUrl);
        videoView.setMediaController(mediaController);
        videoView.setVideoURI(uri);
    }

    @Override
    protected void onPause() {
        // Any exception from reading the position is ignored, so the previous seek value stays in
        // place.
        try {
            userInfo.setSeek(videoView.getCurrentPosition());
        } catch (Exception ex) {

        }
        super.onPause();
    }

    /**
     * Sets the views label from the server count. It falls back to the intent count divided by
     * five when the server count is 30 or less, when the request fails, or when building it
     * throws. The label is hidden when neither count exceeds 30.
     */
    public void GetViews(final boolean isFirst) {
        final TextView tvew = findViewById(R.id.views);
        try {
            // A first view sends a new random number string as the id and a repeat sends "TRUE";
            // either one goes to the server together with the video URL.
            String id = Math.random() + "";
            if (!isFirst) {
                id = "TRUE";
            }
            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            retrofit2.Call<Message> call = apiInterface.GetViews(id, VideoUrl);
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.isSuccessful()) {
                        float ViewsRe = 0;
                        try {
                            // A missing or unparsable body leaves ViewsRe at 0, which sends
                            // control to the fallback branch.
                            ViewsRe = Float.parseFloat(PersianNumber.ChangeToEnglish(response.body().getMessage()));
                        } catch (Exception ex) {
                        }

                        String txt = (int) ViewsRe + "";
                        if (ViewsRe > 1000) {
                            // e.g. 1534 becomes "1.53k". String.format uses the default locale, so
                            // the decimal mark follows the device settings.
                            txt = String.format("%.2f", (ViewsRe) / 1000) + "k";
                        }
                        if (ViewsRe > 30) {
                            tvew.setVisibility(View.VISIBLE);
                        } else if (view / 5 > 30) {
                            txt = (int) (view / 5) + "";
                            // Fallback counts above 1000 use the "k" form as well, e.g. 200 views
                            // gives 40 and shows "40".
                            if ((view / 5) > 1000) {
                                txt = String.format("%.2f", (view / 5) / 1000) + "k";
                            }
                            tvew.setVisibility(View.VISIBLE);
                        } else {
                            tvew.setVisibility(View.GONE);
                        }
                        tvew.setText(txt);
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    // Same fallback as in onResponse, but the label text is empty when the
                    // fallback does not apply.
                    String txt = "";
                    if (view / 5 > 30) {
                        txt = (int) (view / 5) + "";
                        if ((view / 5) > 1000) {
                            txt = String.format("%.2f", (view / 5) / 1000) + "k";
                        }
                        tvew.setVisibility(View.VISIBLE);
                    } else {
                        tvew.setVisibility(View.GONE);
                    }
                    tvew.setText(txt);
                }
            });
        } catch (Exception ex) {
            String txt = "";
            if (view / 5 > 30) {
                txt = (int) (view / 5) + "";
                if ((view / 5) > 1000) {
                    txt = String.format("%.2f", (view / 5) / 1000) + "k";
                }
                tvew.setVisibility(View.VISIBLE);
            } else {
                tvew.setVisibility(View.GONE);
            }
            tvew.setText(txt);
        }
    }

    @Override
    protected void onPostResume() {
        // The progress bar is shown on every resume, and the prepared listener hides it again.
        progressBar.setVisibility(View.VISIBLE);
        super.onPostResume();
    }
}
