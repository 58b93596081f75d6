/*
 * Shows server stories as a full-screen pager, one story per page, with a row of progress segments
 * above it and a button that opens the product linked to a story. onCreate sets up a horizontal
 * layout manager that cannot be swiped, adds two local help pages when the help table has no STORY
 * entry, registers the ClickOnStory receiver and calls GetStories. GetStories fills mStory and a
 * parallel mSeen list, jumps to the first unseen story and wires both RecyclerViews. All later
 * movement comes from "clickonstory" broadcasts: the receiver moves the shared index scrolto,
 * switches the overlays and redraws the segments. Each unseen story that is shown is reported
 * through SeenStory, and RESULT_OK is set once the seen count reaches the story count.
 */
package ir.rallevan.dieselmall;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import ir.rallevan.dieselmall.Adapter.AdapterStory;
import ir.rallevan.dieselmall.Adapter.AdapterStorySeen;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.Model.Stories;
import ir.rallevan.dieselmall.Model.Story;
import ir.rallevan.dieselmall.Model.StorySeen;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelperHelp;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityStories extends AppCompatActivity {

    /**
     * mRec pages through the stories and recS draws one progress segment per story.
     */
    RecyclerView mRec, recS;
    AdapterStory storyAdapter;
    AdapterStorySeen seenAdapter;
    /**
     * mStory and mSeen are kept the same length, so mSeen entry i is the segment for story i;
     * GetStories rebuilds mSeen to match mStory.
     */
    List<Story> mStory;
    List<StorySeen> mSeen;
    LinearLayoutManager mlaymngr;
    String android_id = "";
    SnapHelper snapHelper = new PagerSnapHelper();
    /**
     * scrolto is the index of the story on screen, and seens counts the stories marked seen for
     * comparison with mStory.size(). product holds the last broadcast action, and only a value
     * above 0 makes btnGoto fetch a product.
     */
    int scrolto = 0, seens = 0, product = 0;
    ImageView btnClose;
    Button btnGoto;
    ConstraintLayout lay_got;
    AlphaAnimation anim;
    ProgressBar progressBar;
    /**
     * Set by a hold (action -2) and cleared by every other action. The delayed runnable checks it
     * to tell a hold that lasted from one that was followed by another action within 200 ms.
     */
    boolean tach = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);

        getSupportActionBar().hide();

        mSeen = new ArrayList<>();
        mStory = new ArrayList<>();
        // canScrollHorizontally returns false, so the user cannot swipe between pages; the page
        // changes only through the receiver's scrollToPosition calls.
        mlaymngr = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        };

        MyDatabaseHelperHelp myDatabaseHelperHelp = new MyDatabaseHelperHelp(getApplicationContext());
        // The help pages are marked seen, so they are never reported to the server. They are still
        // counted in seens, which means a user whose real stories are all seen still reaches
        // RESULT_OK.
        if (!myDatabaseHelperHelp.HaveHelp("STORY")) {
            Story mS1 = new Story();
            mS1.setSeen(true);
            mS1.setDate("");
            mS1.setPid(0);
            mS1.setImage("storyimg/help1.jpg");
            mStory.add(mS1);

            Story mS2 = new Story();
            mS2.setSeen(true);
            mS2.setDate("");
            mS2.setPid(0);
            mS2.setImage("storyimg/help2.jpg");
            mStory.add(mS2);

            // Recording STORY here means later launches skip the two help pages.
            myDatabaseHelperHelp.InsertHelpData("STORY");
        }

        // android_id comes from the "android" extra and is sent with both GetStory and SeenStory.
        android_id = getIntent().getStringExtra("android");
        mRec = (RecyclerView) findViewById(R.id.myRecycler);
        recS = (RecyclerView) findViewById(R.id.myRecyclerSign);
        btnClose = (ImageView) findViewById(R.id.btnCloses);
        btnGoto = (Button) findViewById(R.id.btnGoToProduct);
        lay_got = (ConstraintLayout) findViewById(R.id.layProduct);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        btnGoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (product > 0) {
                    GetByOne();
                }
            }
        });

        // Registered before GetStories runs because GetStories may broadcast "clickonstory" to
        // this same receiver; it is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(ClickOnStory, new IntentFilter("clickonstory"));

        try {
            mRec.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    try {
                        // findFirstCompletelyVisibleItemPosition returns -1 while no page is fully
                        // visible, as during a snap. mStory.get(-1) then throws, and the empty
                        // catch ignores it.
                        int current = mlaymngr.findFirstCompletelyVisibleItemPosition();
                        if (!mStory.get(current).getSeen()) {
                            SeenStory(current);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        } catch (Exception e) {
        }

        GetStories();
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(ClickOnStory);
        super.onDestroy();
    }

    public void GetStories() {
        try {

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // Each call gets freshly generated Math.random() strings as its first two arguments.
            Call<Stories> callback = apiInterface.GetStory(Math.random() + "", "" + Math.random(), android_id);
            callback.enqueue(new Callback<Stories>() {
                @Override
                public void onResponse(Call<Stories> call, Response<Stories> response) {
                    View view = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {

                            // Server stories are appended after any help pages, so with help shown
                            // the first server story is at index 2.
                            mStory.addAll(response.body().getStory());
                            // One segment per story, each starting neither seen nor current.
                            mSeen = new ArrayList<>();
                            for (int i = 0; i < mStory.size(); i++) {
                                StorySeen mSe = new StorySeen(false);
                                mSe.setCurrent(false);
                                mSeen.add(mSe);
                            }

                            // scrolto takes the first unseen index and seens counts the seen ones.
                            // Example: flags [true, true, false, true] give scrolto 2 and seens 3.
                            // If all four are seen, seens reaches 4, RESULT_OK is set and scrolto
                            // stays 0.
                            boolean foundUnseen = false;
                            for (int i = 0; i < mStory.size(); i++) {
                                if (!mStory.get(i).getSeen()) {
                                    if (!foundUnseen) {
                                        scrolto = i;
                                        foundUnseen = true;
                                    }
                                } else {
                                    seens++;
                                    if (seens >= mStory.size()) {
                                        setResult(RESULT_OK);
                                    }
                                }
                            }

                            // Fills every segment up to and including scrolto and marks that one
                            // as current. With scrolto 2, segments 0 to 2 are filled and segment 2
                            // is current.
                            for (int j = 0; j < mSeen.size(); j++) {
                                if (j <= scrolto) {
                                    mSeen.get(j).setSeen(true);
                                }
                                if (j == scrolto) {
                                    mSeen.get(j).setCurrent(true);
                                }
                            }

                            // PagerSnapHelper settles mRec on a single page after any scroll.
                            snapHelper.attachToRecyclerView(mRec);
                            storyAdapter = new AdapterStory(mStory, ActivityStories.this);
                            mRec.setLayoutManager(mlaymngr);
                            mRec.setAdapter(storyAdapter);
                            mRec.scrollToPosition(scrolto);

                            seenAdapter = new AdapterStorySeen(mSeen, ActivityStories.this);
                            // Using the segment count as the span count puts every segment on one
                            // row. sp stays 1 for an empty list because GridLayoutManager rejects
                            // a span count below 1.
                            int sp = 1;
                            if (mSeen.size() > 0) {
                                sp = mSeen.size();
                            }
                            recS.setLayoutManager(new GridLayoutManager(getApplicationContext(), sp));
                            recS.setAdapter(seenAdapter);

                            // Reports the opening story if it is still unseen.
                            GetWhichSeened(scrolto);

                            // When starting at index 0, a -1 action is sent to this activity's own
                            // receiver. It lowers scrolto to -1, restores it to 0, shows the
                            // segments and redraws them. It also calls GetWhichSeened(0) again,
                            // and the check in SeenStory's response keeps that second report from
                            // counting twice.
                            if(scrolto == 0){
                                Intent i = new Intent("clickonstory");
                                i.putExtra("action", -1);
                                LocalBroadcastManager.getInstance(getApplicationContext()).sendBroadcast(i);
                            }

                        } else {
                            // The request reached the server but returned a success code other
                            // than "200", which is shown to the user.
                            ShowMessage.MessageShow(getApplicationContext(), "  خطا...!  " + response.body().getSuccess(), 0);
                        }
                    } else {
                        // An HTTP-level failure shows the status code.
                        ShowMessage.MessageShow(getApplicationContext(), view, "  خطا...!  " + response.code(), 0);
                    }
                }

                @Override
                public void onFailure(Call<Stories> call, Throwable t) {
                    View view = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), view, "ارتباط خود را با اینترنت بررسی کنید.", 0);
                }
            });
        } catch (Exception e) {
            View view = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), view, e.getMessage(), 0);
        }
    }

    /**
     * Checks the seen flag before reporting the story; an index outside mStory throws, and the
     * empty catch ignores it.
     */
    public void GetWhichSeened(int current) {
        try {
            if (!mStory.get(current).getSeen()) {
                SeenStory(current);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Reports one story as seen and updates local state only after a "200" reply. A failed or
     * rejected call changes nothing, so the story stays unseen and is reported again the next time
     * it is shown.
     */
    private void SeenStory(final int id) {
        try {

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // The device id goes through PersianNumber.ChangeNumbers here, whereas GetStory sends
            // android_id unchanged.
            Call<Message> callback = apiInterface.SeenStory(Math.random() + "", mStory.get(id).getId(),
                    PersianNumber.ChangeNumbers(android_id));
            callback.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    if (response.isSuccessful()) {
                        // The second condition stops two calls in flight for the same story, such
                        // as those from onCreate's start-up path, from incrementing seens twice.
                        if (response.body().getMessage().equals("200") && !mStory.get(id).getSeen()) {
                            mStory.get(id).setSeen(true);
                            seens++;
                            if (seens >= mStory.size()) {
                                setResult(RESULT_OK);
                            }
                            storyAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * Fetches the product whose id is in product and opens ActivityProSingle for it. The button
     * stays hidden and the progress bar visible until a response, a failure or an exception puts
     * them back.
     */
    public void GetByOne() {

        try{
            btnGoto.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            APIInterface apiService = APIClient.GetClient().create(APIInterface.class);

            int omkhor = 0, id = 0;
            MyDatabaseHelper myDatabaseHelper = new MyDatabaseHelper(this);
            if (myDatabaseHelper.HaveRegister()) {
                omkhor = myDatabaseHelper.GetOmKhor();
                // The id and omkhor values are used only for a registered user. Otherwise both stay 0.
                id = Integer.parseInt(PersianNumber.ChangeToEnglish(myDatabaseHelper.GetId()));
            }
            // The product id is passed through PersianNumber.ChangeToEnglish before it is sent;
            // omkhor and id stay 0 for a user who is not registered.
            Call<Products> callback = apiService.ProductsByID("YOUR_API_KEY", PersianNumber.ChangeToEnglish(product + ""), omkhor, id);
            callback.enqueue(new Callback<Products>() {
                @Override
                public void onResponse(Call<Products> call, Response<Products> response) {

                    btnGoto.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    View view = findViewById(android.R.id.content);
                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            List<Product> products = response.body().getProducts();
                            if (products.size() > 0) {
                                // The discount applies only when off is above 0. Example: price
                                // 1200.4 and off 200 give 1000.4, so endprice is 1000. The "price"
                                // extra still carries the undiscounted 1200.4.
                                Double price = products.get(0).getPrice();

                                if (products.get(0).getOff() > 0) {
                                    price = (products.get(0).getPrice() - products.get(0).getOff());
                                }

                                double endprice = Math.round(price);

                                // A max of 0 is replaced by 1000000, and stack is then capped at
                                // max. A stack of 50 with a max of 20 becomes 20, while a stack of
                                // 0 or less is left unchanged.
                                if (products.get(0).getMax() == 0) {
                                    products.get(0).setMax(1000000);
                                }
                                if (products.get(0).getStack() > 0 && products.get(0).getStack() > products.get(0).getMax()) {
                                    products.get(0).setStack(products.get(0).getMax());
                                }

                                Intent i_details = new Intent(getApplicationContext(), ActivityProSingle.class);
                                i_details.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                i_details.putExtra("id", products.get(0).getId());
                                i_details.putExtra("name", products.get(0).getPName());
                                i_details.putExtra("price", products.get(0).getPrice());
                                i_details.putExtra("endprice", endprice);
                                i_details.putExtra("img", products.get(0).getImg());
                                // off, stack, up and min are sent as strings, and the other values
                                // keep their own types.
                                i_details.putExtra("off", products.get(0).getOff() + "");
                                i_details.putExtra("stack", products.get(0).getStack() + "");
                                i_details.putExtra("cat1", products.get(0).getCat1());
                                i_details.putExtra("cat2", products.get(0).getCat2());
                                i_details.putExtra("up", products.get(0).getUp() + "");
                                i_details.putExtra("min", products.get(0).getMin() + "");
                                i_details.putExtra("type", products.get(0).getType());
                                i_details.putExtra("code", products.get(0).getpCode());
                                i_details.putExtra("seen", products.get(0).getP_views());
                                i_details.putExtra("buys", products.get(0).getP_orders());
                                i_details.putExtra("unit", products.get(0).getVahed());
                                i_details.putExtra("box", products.get(0).getBox());
                                startActivity(i_details);

                            } else {
                                // An empty product list gets message type 1 rather than the type 0
                                // used for errors.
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
                    btnGoto.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);

                    View view = findViewById(android.R.id.content);
                    ShowMessage.MessageShow(getApplicationContext(), view, "ارتباط خود را با اینترنت بررسی کنید.", 0);
                }
            });
        }catch (Exception e){
            btnGoto.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);

            View view = findViewById(android.R.id.content);
            ShowMessage.MessageShow(getApplicationContext(), view, e.getMessage(), 0);
        }

    }

    // action: -2 = held down, -1 = previous story, 0 = next story, positive = product id of the story
    public BroadcastReceiver ClickOnStory = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing "action" extra defaults to 0 and is handled as "next story".
            final int action = intent.getIntExtra("action", 0);
            // A hold waits 200 ms. If no other action has cleared tach by then, the product panel
            // is hidden, the segments fade out over 500 ms and are then set to GONE, and all
            // current markers are cleared. product becomes -2, so btnGoto stops fetching.
            if (action == -2) {
                tach = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (tach) {
                            lay_got.setVisibility(View.GONE);
                            product = action;

                            anim = new AlphaAnimation(1.0f, 0.0f);
                            anim.setDuration(500);
                            recS.startAnimation(anim);

                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    recS.setVisibility(View.GONE);
                                }
                            }, 500);

                            tach = true;
                            try {
                                for (int i = 0; i < mSeen.size(); i++) {
                                    mSeen.get(i).setCurrent(false);
                                }
                                seenAdapter.notifyDataSetChanged();
                            } catch (Exception e) {
                            }
                        }
                    }
                }, 200);
            } else if (action == -1) {
                // Previous story. scrolto is decremented, and if it goes below 0 it is put back.
                // Example: 0 becomes -1 and then 0 again, so the first page stays on screen.
                try {

                    lay_got.setVisibility(View.GONE);
                    product = action;

                    // If a hold or a product action hid the segments, they fade back in over 250
                    // ms.
                    if (recS.getVisibility() != View.VISIBLE) {
                        recS.setVisibility(View.VISIBLE);

                        anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(250);
                        recS.startAnimation(anim);
                    }
                    tach = false;
                    scrolto--;
                    if (scrolto >= 0) {
                        mRec.scrollToPosition(scrolto);
                    } else {
                        scrolto++;
                    }
                } catch (Exception e) {

                }
            } else if (action == 0) {
                try {
                    lay_got.setVisibility(View.GONE);
                    product = action;

                    if (recS.getVisibility() != View.VISIBLE) {
                        recS.setVisibility(View.VISIBLE);

                        anim = new AlphaAnimation(0.0f, 1.0f);
                        anim.setDuration(250);
                        recS.startAnimation(anim);
                    }
                    tach = false;
                    // Next story. Moving past the last page closes the activity; for example, with
                    // 3 stories, scrolto 2 becomes 3, which triggers onBackPressed. The return
                    // skips the segment update below.
                    scrolto++;
                    if (scrolto >= mStory.size()) {
                        onBackPressed();
                        return;
                    } else {
                        mRec.scrollToPosition(scrolto);
                    }
                } catch (Exception e) {

                }
            } else {

                // Any other value, such as a positive product id, hides the segments, clears the
                // current markers and pops up the product panel. scrolto is left unchanged, so the
                // segments below are redrawn for the same page.
                anim = new AlphaAnimation(1.0f, 0.0f);
                anim.setDuration(500);
                recS.startAnimation(anim);

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recS.setVisibility(View.GONE);
                    }
                }, 500);

                try {
                    for (int i = 0; i < mSeen.size(); i++) {
                        mSeen.get(i).setCurrent(false);
                    }
                    seenAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                }

                tach = false;

                // Grows from nothing to full size on both axes, pivoting at the horizontal centre
                // of the panel's bottom edge.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 1);
                lay_got.setVisibility(View.VISIBLE);
                scaleAnimation.setDuration(250);
                lay_got.startAnimation(scaleAnimation);
                // Storing the action here gives btnGoto the product id it passes to GetByOne.
                product = action;
            }

            // Runs for every action except a "next" that closed the activity, so any unseen story
            // that comes into view is reported.
            GetWhichSeened(scrolto);

            // Skipped for a hold because tach is set at once in that branch. Otherwise all
            // segments are rebuilt from scrolto: with scrolto 1 and 4 segments, 0 and 1 are filled
            // and 1 is current, so stepping back also empties the later segments.
            if (!tach) {
                for (int i = 0; i < mSeen.size(); i++) {
                    if (i <= scrolto) {
                        mSeen.get(i).setSeen(true);
                    } else {
                        mSeen.get(i).setSeen(false);
                    }
                    if (i == scrolto) {
                        mSeen.get(i).setCurrent(true);
                    } else {
                        mSeen.get(i).setCurrent(false);
                    }
                }

                seenAdapter.notifyDataSetChanged();
            }
        }
    };
}
