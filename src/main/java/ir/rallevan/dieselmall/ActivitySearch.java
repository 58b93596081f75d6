/*
 * Runs the product search screen: the user types a term or scans a barcode, picks an optional main
 * and sub category and a stock filter, and the activity sends these to the server through Retrofit
 * and lists the returned products. Categories are fetched once, and the two spinners index into
 * the cats1 and catefilter lists, whose order matches the spinner labels. Each search with results
 * writes the term and nearby words from product names into a local suggestion database that feeds
 * the autocomplete box. Two local broadcasts keep the basket badge current and close the screen,
 * and the bottom navigation hands a menu index back to the caller before finishing.
 */
package ir.rallevan.dieselmall;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.Adapter.ProductListAdapter;
import ir.rallevan.dieselmall.Model.Cate;
import ir.rallevan.dieselmall.Model.Catgoryone;
import ir.rallevan.dieselmall.Model.Catgorytwo;
import ir.rallevan.dieselmall.Model.Product;
import ir.rallevan.dieselmall.Model.Products;
import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.MySearchDatabaseHelper;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.myClasses.ShowMessage;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as its own click listener for the basket, search, scan and image-search buttons, and as
 * its own bottom-navigation listener.
 */
public class ActivitySearch extends AppCompatActivity implements View.OnClickListener, BottomNavigationView.OnNavigationItemSelectedListener {
    ImageView imgtitle;
    TextView txtTitle,txtnotif;
    Button btnOK;
    AutoCompleteTextView txtSrch;
    ImageButton btnserch,btnbasket;
    RecyclerView recBySearch;

    /**
     * Product list from the latest successful search; a new adapter is built around it on every
     * response.
     */
    List<Product> pBySearch;
    ProductListAdapter adapterBySearch;
    Switch mojud;
    SwipeRefreshLayout refreshLayout;
    BottomNavigationView navigationView;
    MaterialSpinner spinCat1, spinCat2;
    LinearLayout layCat1, layCat2;
    /**
     * Starts with one entry whose id is "0", so index 0 of the spinner maps to category 0 if a
     * search runs before the server list arrives.
     */
    List<Catgoryone> cats1 = new ArrayList<>();
    List<Catgorytwo> cats2 = new ArrayList<>();
    /**
     * Subcategories of the selected main category, in the same order as spinCat2's labels; when
     * empty, the search sends cat2 = 0.
     */
    List<Catgorytwo> catefilter = new ArrayList<>();

    /**
     * Stock filter sent with each search: 0 while the stock switch is on, -10000 while it is off,
     * and -1000 for a search started by a barcode scan.
     */
    int mojudi = 0;
    /**
     * Becomes true after a search that returned products; only then does toggling the stock switch
     * rerun the search.
     */
    boolean sherched=false;
    int cat1 = 0, cat2 = 0;
    /**
     * Set only when the category request answers with success "200"; until then every search
     * triggers another category request.
     */
    boolean cateloaded = false;
    MySearchDatabaseHelper db;
     /**
      * Suggestion words read from MySearchDatabaseHelper; backs arrayAdapter and is replaced after
      * each search with results.
      */
     String[] srch;
    ArrayAdapter<String> arrayAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getSupportActionBar().hide();
        // The image-search button is shown and wired only when MainInfo.advanceSearch is set;
        // otherwise it is hidden and gets no listener.
        if(MainInfo.advanceSearch){
            findViewById(R.id.btnImageSearch).setVisibility(View.VISIBLE);
            findViewById(R.id.btnImageSearch).setOnClickListener(this);

        }else{
            findViewById(R.id.btnImageSearch).setVisibility(View.GONE);
        }
        txtnotif = findViewById(R.id.txtnotif);
        txtTitle = findViewById(R.id.txttitle);
        btnOK = findViewById(R.id.btnsh);
        txtSrch = findViewById(R.id.txtsh);
        imgtitle = findViewById(R.id.imgtitle);
        btnOK .setOnClickListener(this);
        recBySearch=findViewById(R.id.myRecycler);
        txtTitle.setText("جستجوی محصول");
        txtTitle.setVisibility(View.VISIBLE);
        imgtitle.setVisibility(View.GONE);
        btnserch = findViewById(R.id.btnright);
        mojud = findViewById(R.id.swch);
        mojud.setChecked(true);
        refreshLayout=findViewById(R.id.refresh);
        navigationView=findViewById(R.id.mainnavigation);
        btnserch.setImageResource(R.drawable.ic_back_white_24dp);
        btnbasket = findViewById(R.id.btnleft);
            // With ads mode on, the basket button and the fifth navigation item (index 4) are
            // hidden, though the button's click listener is still attached.
            if(MainInfo.isAds()){
                btnbasket.setVisibility(View.GONE);
                navigationView.getMenu().getItem(4).setVisible(false);
            }
            btnbasket.setOnClickListener(this);
            spinCat1 = findViewById(R.id.spinnerCat1);
            spinCat2 = findViewById(R.id.spinnerCat2);
            layCat1=findViewById(R.id.layCat1);
            layCat2=findViewById(R.id.layCat2);
            layCat2.setVisibility(View.GONE);
            // The spinner's single placeholder label lines up with the single id-"0" entry in
            // cats1, keeping index and list in step until the server list replaces both.
            spinCat1.setItems("همه کالاها");
            Catgoryone catgoryone=new Catgoryone();
            catgoryone.setId("0");
            cats1.add(catgoryone);

        // Suggestions stored by earlier searches fill the autocomplete dropdown from the start.
        db = new MySearchDatabaseHelper(getApplicationContext());
        srch = db.GetKalamat();

         arrayAdapter = new ArrayAdapter<>(this,android.R.layout.simple_dropdown_item_1line,srch);
        txtSrch.setAdapter(arrayAdapter);

        // Starts the asynchronous category request; the spinners keep their placeholders until it
        // answers.
        GetCategorys();
        findViewById(R.id.btnScan).setOnClickListener(this);

        mojud.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checked means in-stock only (0); unchecked sends -10000.
                if(mojud.isChecked())
                    mojudi=0;
                else
                    mojudi=-10000;

                if(sherched)
                    SearchKon();
            }
        });

        // Pull-to-refresh only stops the indicator and reloads nothing.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
              refreshLayout.setRefreshing(false);
            }
        });

        // The badge shows the basket size in Persian digits and is hidden when the basket is
        // empty.
        if(MyBasket.getSize()!=0){
            txtnotif.setText(PersianNumber.ChangeToPersian(""+MyBasket.getSize()));
            txtnotif.setVisibility(View.VISIBLE);
        }
        else{
            txtnotif.setVisibility(View.GONE);
        }
        // Runs before the listener is attached in the next step, so this initial selection does
        // not reach onNavigationItemSelected.
        navigationView.setSelectedItemId(R.id.navi_srch);

        navigationView.setOnNavigationItemSelectedListener(onNavigationItemSelectedListener);

        txtSrch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard's search action starts a search; returning false leaves the
                // default editor handling in place.
                if(i== EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(txtSrch.getWindowToken(), 0);
                    SearchKon();
                }
                return false;
            }
        });


        spinCat1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {
                // Position 0 is the id-"0" entry meaning all categories: the sub row is hidden and
                // catefilter is emptied, so the search sends cat2 = 0.
                if (position == 0) {
                    layCat2.setVisibility(View.GONE);
                    String[] ss={"گروه اصلی را انتخاب کنید"};
                    spinCat2.setItems(ss);
                    catefilter = new ArrayList<>();
                    return;
                }
                layCat2.setVisibility(View.VISIBLE);
                catefilter = new ArrayList<>();
                // Keeps subcategories whose parent id equals the selected main id; for example,
                // main id "5" keeps each entry whose getCat() is "5".
                for (int i = 0; i < cats2.size(); i++) {
                    if (cats2.get(i).getCat().equals(cats1.get(position).getId())) {
                        catefilter.add(cats2.get(i));
                    }
                }
                // Labels are built in catefilter order, so spinCat2's selected index picks the
                // matching catefilter entry in SearchKon.
                String[] ss = new String[catefilter.size()];
                for (int i = 0; i < catefilter.size(); i++) {
                    ss[i] = catefilter.get(i).getCat1name();
                }
                spinCat2.setItems(ss);

                // A main category without subcategories hides the sub row and shows one label;
                // catefilter stays empty, so cat2 becomes 0.
                if(catefilter.size()<1){
                    layCat2.setVisibility(View.GONE);
                    String[] ss1={"بدون گروه"};
                    spinCat2.setItems(ss1);
                }
            }
        });


        // Both receivers are registered on the application context and are unregistered in
        // onDestroy.
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mMessageReceiver, new IntentFilter("basketnotif"));
        LocalBroadcastManager.getInstance(getApplicationContext()).registerReceiver(mCompletOrder,new IntentFilter("complete"));

    }
    /**
     * Receives the "complete" broadcast and closes the search screen.
     */
    public BroadcastReceiver mCompletOrder = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();

        }};


    /**
     * Points at this activity's own onNavigationItemSelected; it is set at construction, before
     * onCreate attaches it to the navigation view.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener onNavigationItemSelectedListener=this;
    /**
     * Receives the "basketnotif" broadcast and redraws the badge from MyBasket with the same rule
     * used in onCreate.
     */
    public BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(MyBasket.getSize()!=0){
                txtnotif.setText(PersianNumber.ChangeToPersian(""+MyBasket.getSize()));
                txtnotif.setVisibility(View.VISIBLE);
            }
            else{
                txtnotif.setVisibility(View.GONE);
            }
        }};

 /**
  * Fetches both category levels and fills the main spinner; the subcategory list is only stored
  * until a main category is chosen.
  */
 private void GetCategorys(){
        try {
            refreshLayout.setRefreshing(true);

            APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
            // Both arguments are fresh random-number strings, so no two requests carry the same
            // parameters.
            Call<Cate> call = apiInterface.StoreGetCates(""+ Math.random(),""+Math.random());
            call.enqueue(new Callback<Cate>() {
                @Override
                public void onResponse(Call<Cate> call, Response<Cate> response) {
                    refreshLayout.setRefreshing(false);

                    if (response.isSuccessful()){
                        // A successful HTTP reply whose body success code is not "200" changes
                        // nothing, leaving cateloaded false so the next search asks again.
                        if (response.body().getSuccess().equals("200")){
                            cateloaded=true;
                            // Replaces the placeholder lists; the server entry with id "0" gets a
                            // fixed label, and ss keeps cats1's order so spinner indexes match
                            // list indexes.
                            cats1 = response.body().getCatgoryone();
                            cats2 = response.body().getCatgorytwo();
                            String[] ss=new String[cats1.size()];
                            for (int i=0;i<cats1.size();i++){
                                if(cats1.get(i).getId().equals("0")){
                                    cats1.get(i).setCatname("همه گروه های کالا");
                                }
                                ss[i]=cats1.get(i).getCatname();
                            }
                            spinCat1.setItems(ss);

                        }
                    }
                    else
                        Toast.makeText(getApplicationContext(),""+response.code(),Toast.LENGTH_SHORT).show();
                }
                @Override
                public void onFailure(Call<Cate> call, Throwable t) {
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(getApplicationContext(),"ارتباط خود را با اینترنت بررسی کنید.",Toast.LENGTH_SHORT).show();
                }
            });
        }catch (Exception e){
            refreshLayout.setRefreshing(false);
            Toast.makeText(getApplicationContext(),"  خطا  ", Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Request code matched in onActivityResult to recognise the scanner's result.
     */
    private static final int SCAN_BARCODE = 202;
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btnleft:
                // The basket opens only when it holds at least one item.
                if(MyBasket.getSize()>0) {
                    Intent intent = new Intent(getApplicationContext(), ActivityBasket.class);
                    startActivity(intent);
                }
                break;
            case R.id.btnsh:
                ((InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(txtSrch.getWindowToken(), 0);
                SearchKon();
                break;

            case R.id.btnScan:
                openScanner();
                break;

                case R.id.btnImageSearch:
                    Intent imgSearch=new Intent(this, ActivitySearchByImage.class);
                startActivity(imgSearch);
                   break;
        }
    }

    /**
     * With camera permission the scanner opens for a result; without it, permission is requested
     * and onRequestPermissionsResult calls this method again once granted.
     */
    private static final int REQUEST_CAMERA_PERMISSION = 201; public void openScanner() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(this, ActivityScanBarcode.class);
            startActivityForResult(intent, SCAN_BARCODE);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions, int [] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Reads the current permission state rather than grantResults, and does nothing on denial.
        if (requestCode == REQUEST_CAMERA_PERMISSION) { if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) { openScanner(); } }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and a cancelled scan, leave the screen unchanged.
        if (requestCode == SCAN_BARCODE) {
            if (resultCode == RESULT_OK) { // Get the string that was found by the scanner

                // The scanned code becomes the search text, with stock filter -1000. One second
                // later the filter goes back to the value matching the stock switch and the box is
                // cleared, so the code does not stay behind for the next typed search.
                txtSrch.setText(data.getStringExtra("data"));
                mojudi=-1000;
                SearchKon();
                // SearchKon has already read the text and mojudi while building its request, so
                // clearing them here does not change the search in flight.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() { mojudi=mojud.isChecked()?0:-10000;
                        txtSrch.setText("");
                    }
                }, 1000);
            }
        }
    }

    /**
     * Closes the activity without setting a result.
     */
    public void serchClick(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the two registrations in onCreate, on the same application-context manager.
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mMessageReceiver);
        LocalBroadcastManager.getInstance(getApplicationContext()).unregisterReceiver(mCompletOrder);
        super.onDestroy();
    }

    /**
     * Validates the text, reads the category selections, adds user data from the local database
     * and sends the search; the callback fills the list and updates the suggestion database.
     */
    private void SearchKon() {
        // Retries the category request without waiting for it; this search uses whatever cats1
        // holds now.
        if(!cateloaded)
            GetCategorys();
        String s = txtSrch.getText().toString();
        if (s.equals(""))
            return;
        else {
            // Removes one trailing and then one leading space; for example, "   " becomes " ",
            // which the check below rejects.
            if (s.substring(s.length() - 1).equals(" ")) {
                s = s.substring(0, s.length() - 1);
            }
            if (s.startsWith(" ")){
                s = s.substring(1);
            }
            // Category ids arrive as strings and are parsed to int; the spinner index relies on
            // cats1 and the spinner labels sharing an order.
            cat1=Integer.parseInt(cats1.get(spinCat1.getSelectedIndex()).getId());
            if(catefilter.size()>0)
                cat2=Integer.parseInt(catefilter.get(spinCat2.getSelectedIndex()).getId());
            else
                cat2=0;

            // Rejects text made only of spaces after trimming.
            if(s.replace(" ","").length()<1)
                return;

            try {
                refreshLayout.setRefreshing(true);
                APIInterface apiInterface = APIClient.GetClient().create(APIInterface.class);
                // Guests send omkhor = userId = 0. Registered users send their stored values, with the
                // id converted from Persian to English digits before parsing.
                int omkhor=0,userId=0;
                MyDatabaseHelper my=new MyDatabaseHelper(this);
                if(my.HaveRegister()){
                    omkhor=my.GetOmKhor();
                    userId=Integer.parseInt(PersianNumber.ChangeToEnglish(my.GetId()));
                }
                // Final copy of the trimmed term for the callback; it shadows the suggestion-array
                // field, which the callback reaches as ActivitySearch.this.srch.
                final String srch=s;
                // Sends a fixed key, the term, the stock filter, both category ids and the user's
                // values as request parameters.
                Call<Products> call = apiInterface.ProductsByShearch("API_KEY_PLACEHOLDER",s,mojudi,cat1,cat2,omkhor,userId);
                call.enqueue(new Callback<Products>() {
                    @Override
                    public void onResponse(Call<Products> call, Response<Products> response) {
                        View view=findViewById(android.R.id.content);
                        refreshLayout.setRefreshing(false);

                        if(response.isSuccessful()){
                            if(response.body().getSuccess().equals("200")){

                                pBySearch = response.body().getProducts();

                                adapterBySearch = new ProductListAdapter(pBySearch,ActivitySearch.this );
                                recBySearch.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                                recBySearch.setAdapter(adapterBySearch);
                                // An empty result shows the not-found view and removes the term
                                // from the suggestion database, so it is no longer offered.
                                if(pBySearch.size()<1) {
                                    recBySearch.setVisibility(View.GONE);
                                    findViewById(R.id.notfound).setVisibility(View.VISIBLE);
                                    ShowMessage.MessageShow(getApplicationContext(),view,"  موردی یافت نشد...!  ",1);
                                    db.DeleteKalame(srch);
                                }
                                else {
                                    recBySearch.setVisibility(View.VISIBLE);
                                    // Marks that a search has succeeded, which enables the rerun
                                    // on stock-switch toggles.
                                    findViewById(R.id.notfound).setVisibility(View.GONE); sherched=true;

                                    // Save the search term and nearby words from product names as suggestions
                                    for (int i=0;i<pBySearch.size();i++){
                                        // Both strings swap Arabic yeh for Persian yeh, so
                                        // contains() matches whichever of the two forms each side
                                        // uses.
                                        String pname=pBySearch.get(i).getPName().replace("ي","ی");;
                                        String kalame=srch.replace("ي","ی");;

                                        // Term starting a word: for "filter oil pump" and "oil",
                                        // the split gives ["filter", " pump"], saving "oil",
                                        // "filter oil" and "filter oil pump"; index 1 is used
                                        // because the leading space leaves an empty first piece.
                                        if(pname.contains(" "+kalame)){
                                            db.InsertKalame(kalame);
                                            String[] ss=pname.split(Pattern.quote(" "+kalame));
                                            if(ss.length>0){
                                                String[] ss2=ss[0].split(" ");
                                                pname=ss2[ss2.length-1]+" "+kalame;
                                                db.InsertKalame(pname);
                                            }
                                            // When no word follows the term, ss2[1] is out of
                                            // range; the exception is swallowed and the shorter
                                            // suggestions stay saved.
                                            if(ss.length>1)
                                                try {
                                                    String[]ss2=ss[1].split(" ");
                                                    pname=pname+" "+ss2[1];
                                                    db.InsertKalame(pname);
                                                }  catch (Exception e){

                                                }

                                        }
                                        else if(pname.contains(kalame)) {
                                            db.InsertKalame(kalame);
                                            String[] ss = pname.split(Pattern.quote(kalame));

                                            if (ss.length > 0) {
                                                try {
                                                    String[] ss2 = ss[1].split(" ");
                                                    pname = kalame + " " + ss2[1];
                                                    db.InsertKalame(pname);
                                                } catch (Exception e) {

                                                }
                                            }
                                        }
                                        else {
                                            db.InsertKalame(kalame);
                                        }
                                    }

                                    // Rebuilds the dropdown from the database so the words just
                                    // saved are offered at once.
                                    ActivitySearch.this.srch=db.GetKalamat();

                                    arrayAdapter = new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_dropdown_item_1line,ActivitySearch.this.srch);
                                    txtSrch.setAdapter(arrayAdapter);
                                }
                            }
                            else {
                                Toast.makeText(getApplicationContext(),response.body().getSuccess(),Toast.LENGTH_LONG ).show();
                                ShowMessage.MessageShow(getApplicationContext(),view,response.body().getSuccess(),0);
                            }
                        }
                        else {
                            ShowMessage.MessageShow(getApplicationContext(),view,"  خطا...!  ",0);
                        }
                    }

                    @Override
                    public void onFailure(Call<Products> call, Throwable t) {
                        refreshLayout.setRefreshing(false);
                        View view=findViewById(android.R.id.content);
                        ShowMessage.MessageShow(getApplicationContext(),view,"متاسفانه ارتباط بین دستگاه شما و "+getResources().getString(R.string.app_name)+" برقرار نشد. لطفا دوباره تلاش کنید.",0);

                    }
                });
            }catch (Exception e){
                refreshLayout.setRefreshing(false);
                View view=findViewById(android.R.id.content);

                ShowMessage.MessageShow(getApplicationContext(),view,e.getMessage(),0);

            }
        }
    }


    /**
     * Returns a menu index to the caller (0 home, 1 categories, 2 profile, 3 basket) and finishes;
     * the search item stays put, and any other id finishes without a result.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Intent output = new Intent();
        switch (item.getItemId()){
            case R.id.navi_home:
                output.putExtra("menu",0);
                setResult(RESULT_OK,output);
                finish();
                return true;
            case R.id.navi_cat:
                output.putExtra("menu",1);
                setResult(RESULT_OK,output);
                finish();
                return true;
            case R.id.navi_srch:
                return true;
            case R.id.navi_prof:
                output.putExtra("menu",2);
                setResult(RESULT_OK,output);
                finish();
                return true;
            case R.id.navi_basket:
                output.putExtra("menu",3);
                setResult(RESULT_OK,output);
                finish();
                return true;
            default:
                finish();
                break;
        }
        return true;
    }
}
