/*
 * Shows one order's details on a full-screen page. The summary values (id, state, visitor, source,
 * price and the total, discount and shipping amounts) come from the launching Intent and fill the
 * header and footer straight away. The line items, date, settlement type and comment are fetched
 * asynchronously with Retrofit and shown in a RecyclerView through AdapterOrderDetail. The
 * "localed" extra decides whether the cancel button or its label is shown and whether paying is
 * offered. The bitmap helpers at the end write a JPEG to external storage and open it in an image
 * viewer.
 */
package ir.rallevan.dieselmall;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.rallevan.dieselmall.Adapter.AdapterOrderDetail;
import ir.rallevan.dieselmall.Model.Message;
import ir.rallevan.dieselmall.Model.OrderDetailes;
import ir.rallevan.dieselmall.Model.Ordetail;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.PriceDecor;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;
import ir.rallevan.dieselmall.webService.userInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySingelOrder extends AppCompatActivity {

    ImageButton btnBack;
    ProgressBar progressBar;
    RecyclerView myrec;
    AdapterOrderDetail mAdapter;
    List<Ordetail> myOrDt;
    TextView date, txtcomment, txttasvieh;
    /**
     * Order id exactly as received in the Intent, possibly in Persian digits; every numeric use
     * passes it through PersianNumber.ChangeToEnglish before Integer.parseInt, which throws on any
     * non-numeric text.
     */
    String id;
    TextView orderid, cusname, visitorname, fottertotal;
    ImageView imgorfrom;
    View parentLayout;
    /**
     * Payable amount parsed from the "price" extra in onCreate; the pay button forwards it
     * unchanged as "amount".
     */
    double endprice;
    /**
     * Status code from the Intent: any value above zero swaps the cancel button for the txtLaqv
     * label, and only 5 also shows the pay button; 0 or a missing extra keeps cancel available and
     * pay hidden.
     */
    int localed = 0;
    LinearLayout laymainheder, layfooter, layheder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_singel_order);
        getSupportActionBar().hide();
        localed = getIntent().getIntExtra("localed", 0);
        if (localed > 0) {
            findViewById(R.id.txtLaqv).setVisibility(View.VISIBLE);
            findViewById(R.id.btnLaqv).setVisibility(View.GONE);
        } else {
            findViewById(R.id.txtLaqv).setVisibility(View.GONE);
            findViewById(R.id.btnLaqv).setVisibility(View.VISIBLE);
        }
        if (localed == 5)
            findViewById(R.id.btnPay).setVisibility(View.VISIBLE);
        else
            findViewById(R.id.btnPay).setVisibility(View.GONE);

        findViewById(R.id.btnHistory).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivitySingelOrder.this, OrderHistoryActivity.class);
                intent.putExtra("oid", Integer.parseInt(PersianNumber.ChangeToEnglish(id)));
                startActivity(intent);
            }
        });
        findViewById(R.id.btnPay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ActivitySingelOrder.this, ActivityPayOrder.class);
                intent.putExtra("id", Integer.parseInt(PersianNumber.ChangeToEnglish(id)));
                intent.putExtra("amount", endprice);
                startActivity(intent);
                // Finishing after starting the payment screen keeps Back from returning to this
                // order page.
                finish();
            }
        });

        findViewById(R.id.btnLaqv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A short tap only shows a hint, so an order cannot be cancelled by accident.
                ShowMessage.MessageShow(ActivitySingelOrder.this, findViewById(android.R.id.content),
                        "برای لغو سفارش دکمه را لمس کنید و نگه دارید", 2);
            }
        });
        findViewById(R.id.btnLaqv).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, so the short-tap hint is not shown as
                // well.
                CancelOrder();
                return true;
            }
        });
        TextView t = (TextView) findViewById(R.id.txttitle);
        t.setText("جزئیات خرید - " + getIntent().getStringExtra("state"));

        parentLayout = findViewById(android.R.id.content);
        hideSystemUI();
        View decorView = getWindow().getDecorView();
        decorView.setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
            @Override
            public void onSystemUiVisibilityChange(int visibility) {
                // Visibility 0 means the system bars have come back; with the non-sticky immersive
                // flag they stay until hidden again, so they are re-hidden 3000 ms later on a new
                // Handler each time.
                if (visibility == 0) {
                    Handler handler = new Handler();

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideSystemUI();
                        }
                    }, 3000);
                }
            }
        });


        layfooter = (LinearLayout) findViewById(R.id.layfotter);
        laymainheder = (LinearLayout) findViewById(R.id.laymainheder);
        layheder = (LinearLayout) findViewById(R.id.layheder);

        myrec = (RecyclerView) findViewById(R.id.myrecycler);
        imgorfrom = (ImageView) findViewById(R.id.orfrom);
        date = (TextView) findViewById(R.id.date);
        orderid = (TextView) findViewById(R.id.orderid);
        cusname = (TextView) findViewById(R.id.cusname);
        visitorname = (TextView) findViewById(R.id.visitorname);
        txttasvieh = (TextView) findViewById(R.id.txttasvie);
        txtcomment = (TextView) findViewById(R.id.txtcomment);
        fottertotal = (TextView) findViewById(R.id.fottertotal);
        btnBack = (ImageButton) findViewById(R.id.btnBack);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The progress bar must be found before GetOrderDetail runs, because that method shows it
        // at once.
        progressBar = (ProgressBar) findViewById(R.id.progressBar);

        id = getIntent().getStringExtra("id");
        // The request is asynchronous, so the header texts below are set before any response
        // arrives; the callback touches only date, settlement, comment and the list.
        GetOrderDetail(id);

        cusname.setText("صورت حساب: " + userInfo.getName());
        orderid.setText("شماره سفارش: " + id);
        visitorname.setText("نام ویزیتور: " + getIntent().getStringExtra("vis"));
        String from = getIntent().getStringExtra("from");
        // Source codes -1, -2 and -3 choose the online, offline and bot images; any other value
        // leaves the image as the layout defines it.
        if (PersianNumber.ChangeToEnglish(from).equals("-1"))
            imgorfrom.setImageResource(R.mipmap.onlineshop);
        else if (PersianNumber.ChangeToEnglish(from).equals("-2"))
            imgorfrom.setImageResource(R.mipmap.offlineshop);
        else if (PersianNumber.ChangeToEnglish(from).equals("-3"))
            imgorfrom.setImageResource(R.mipmap.botshop);

        String price = getIntent().getStringExtra("price");
        double off = getIntent().getDoubleExtra("off", 0);
        double tot = getIntent().getDoubleExtra("tot", 0);
        double ex = getIntent().getDoubleExtra("ex", 0);

        // "#.#" keeps at most one decimal and adds no grouping, e.g. 1500.0 becomes "1500" and
        // 0.75 becomes "0.8"; PriceDecor.progress then decorates the digits.
        DecimalFormat formatter = new DecimalFormat("#.#");

        // The four labels and the four footer values are matched line by line in the same order:
        // total, discount, shipping, payable.
        TextView lbltotal = (TextView) findViewById(R.id.lbltotal);
        lbltotal.setText("جمع کل:\n");
        lbltotal.append("تخفیف:\n");
        lbltotal.append("هزینه ارسال:\n");
        lbltotal.append("قابل پرداخت:");

        // The payable line shows the passed "price" as given, not a value computed from tot, off
        // and ex; a non-numeric price throws here and onCreate fails.
        endprice = Double.parseDouble(PersianNumber.ChangeToEnglish(price));
        fottertotal.setText(PriceDecor.progress(formatter.format(tot)) + "\n");
        fottertotal.append(PriceDecor.progress(formatter.format(off)) + "\n");
        fottertotal.append(PriceDecor.progress(formatter.format(ex)) + "\n");
        fottertotal.append(PriceDecor.progress(formatter.format(endprice)) + "\t" + MainInfo.getUnit());
    }

    /**
     * Sends a cancel request for this order and closes the page when the server confirms. The
     * cancel button is disabled until the answer comes and re-enabled on every path that does not
     * finish, so repeated long presses cannot send duplicate requests.
     */
    public void CancelOrder() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            findViewById(R.id.btnLaqv).setEnabled(false);
            APIInterface apiService = APIClient.GetClient().create(APIInterface.class);
            // A new random string is sent with each request, together with the numeric order id.
            Call<Message> call = apiService.CancelOrder("" + Math.random(), Integer.parseInt(PersianNumber.ChangeToEnglish(id)));
            call.enqueue(new Callback<Message>() {
                @Override
                public void onResponse(Call<Message> call, Response<Message> response) {
                    progressBar.setVisibility(View.GONE);
                    if (response.isSuccessful()) {
                        // Only the message text "200" counts as success; it sets MainInfo.refresh
                        // before finishing, and any other message text is shown to the user.
                        if (response.body().getMessage().equals("200")) {
                            ShowMessage.MessageShow(ActivitySingelOrder.this, "وضعیت سفارش تغییر کرد.", 2);
                            MainInfo.refresh = true;
                            finish();
                        } else {
                            findViewById(R.id.btnLaqv).setEnabled(true);
                            ShowMessage.MessageShow(ActivitySingelOrder.this, response.body().getMessage(), Toast.LENGTH_SHORT);
                        }
                    } else
                        findViewById(R.id.btnLaqv).setEnabled(true);
                }

                @Override
                public void onFailure(Call<Message> call, Throwable t) {
                    findViewById(R.id.btnLaqv).setEnabled(true);
                    progressBar.setVisibility(View.GONE);
                    ShowMessage.MessageShow(ActivitySingelOrder.this, "خطایی رخ داده لطفا اتصال اینترنت را بررسی کنید و مجددا امتحان کنید",
                            Toast.LENGTH_SHORT);
                }
            });
        } catch (Exception ex) {
            findViewById(R.id.btnLaqv).setEnabled(true);
            progressBar.setVisibility(View.GONE);
            ShowMessage.MessageShow(ActivitySingelOrder.this
                    , "خطایی رخ داده لطفا مجددا امتحان کنید یا با پشتیبانی تماس بگیرید.", Toast.LENGTH_SHORT);
        }
    }

    /**
     * Loads the order's line items and extra fields with the constant first argument "ads" and the
     * id string as received. The list, date, settlement type and comment are filled only when
     * success equals "200"; a non-2xx response just hides the progress bar.
     */
    private void GetOrderDetail(String id) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            APIInterface apiService = APIClient.GetClient().create(APIInterface.class);
            Call<OrderDetailes> call = apiService.getOrder("ads", id);
            call.enqueue(new Callback<OrderDetailes>() {
                @Override
                public void onResponse(Call<OrderDetailes> call, Response<OrderDetailes> response) {
                    progressBar.setVisibility(View.GONE);

                    if (response.isSuccessful()) {
                        if (response.body().getSuccess().equals("200")) {
                            // The previous list is emptied before the new one replaces it.
                            if (myOrDt != null)
                                myOrDt.clear();
                            myOrDt = response.body().getOrdetail();
                            date.setText(response.body().getDate());
                            String t = response.body().getTasvie();
                            String c = response.body().getComment();
                            // The settlement and comment views are made visible only here and only
                            // for non-empty text; a null value would throw inside the callback.
                            if (t.length() > 0) {
                                txttasvieh.setText("نوع تسویه: " + t);
                                txttasvieh.setVisibility(View.VISIBLE);
                            }
                            if (c.length() > 0) {
                                txtcomment.setText(c);
                                txtcomment.setVisibility(View.VISIBLE);
                            }

                            // A new adapter and layout manager are set on each successful load
                            // rather than refreshing an existing adapter.
                            mAdapter = new AdapterOrderDetail(myOrDt, getApplicationContext());
                            myrec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            myrec.setAdapter(mAdapter);

                        } else {
                            // On a non-200 result the success code itself is shown, padded with
                            // spaces.
                            ShowMessage.MessageShow(getApplicationContext(), parentLayout,
                                    "   " + response.body().getSuccess() + "   ", Toast.LENGTH_SHORT);
                        }
                    }
                }

                @Override
                public void onFailure(Call<OrderDetailes> call, Throwable t) {
                    progressBar.setVisibility(View.GONE);
                    ShowMessage.MessageShow(getApplicationContext(), parentLayout
                            , "  ظاهرا به اینترنت متصل نیستید  ", Toast.LENGTH_SHORT);

                }
            });

        } catch (Exception ex) {

            progressBar.setVisibility(View.GONE);
            ShowMessage.MessageShow(getApplicationContext(), parentLayout,
                    "  خطا  " + ex.getMessage(), Toast.LENGTH_SHORT);

        }


    }


    /**
     * Called from onCreate and again each time the bars reappear; it is the only place the
     * immersive flags are set.
     */
    private void hideSystemUI() {
        // Set the IMMERSIVE flag.
        // Lay the content out under the navigation bar so that it
        // doesn't resize when the navigation bar hides and shows.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);
    }


    /**
     * Writes the bitmap only when external storage is mounted and writable; otherwise it returns
     * without saving.
     */
    public void saveTempBitmap(Bitmap bitmap) {
        if (isExternalStorageWritable()) {
            saveImage(bitmap, getApplicationContext());
        }
    }

    /**
     * True only for MEDIA_MOUNTED; read-only, removed or unmounted storage returns false.
     */
    public boolean isExternalStorageWritable() {
        if (Environment.MEDIA_MOUNTED.equals(

                Environment.getExternalStorageState())) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Saves under the fixed folder at the external storage root, creating it if needed, with a
     * file name stamped yyyyMMdd_HHmmss. Two saves within the same second use the same name, so
     * the older file is deleted and replaced. The JPEG is written at quality 100 and then opened;
     * any exception is only printed, and the viewer does not open.
     */
    public void saveImage(Bitmap bitmap, Context context) {

        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/" + "webcome_pakhsh");
        myDir.mkdirs();
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String format = s.format(new Date());

        String fname = "Shutta_" + format + ".jpg";
        File file = new File(myDir, fname);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
            openScreenshot(file);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openScreenshot(File imageFile) {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(imageFile);
        intent.setDataAndType(uri, "image/*");
        startActivity(intent);
    }
}
