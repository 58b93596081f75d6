/*
 * Lets the user pick a main category, an optional subcategory and a set of extra categories, then
 * hands them back to the calling screen. The "cates" extra seeds the extra set. GetCategorys loads
 * both category levels from the web service and fills the main and extra spinners.
 * SetCategorysMore then matches the preset ids against the loaded main categories and shows the
 * matches in a three-column grid. Picking a main category rebuilds catefilter, which feeds the
 * second spinner. OK returns the chosen ids, a display name and the extra ids, written as "-id-"
 * tokens joined by commas.
 */
package ir.rallevan.dieselmall;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaredrummler.materialspinner.MaterialSpinner;

import ir.rallevan.dieselmall.Adapter.CategoriesMoreAdapter;
import ir.rallevan.dieselmall.Model.Cate;
import ir.rallevan.dieselmall.Model.Catgoryone;
import ir.rallevan.dieselmall.Model.Catgorytwo;
import ir.rallevan.dieselmall.myClasses.PersianNumber;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ActivitySelectCat extends AppCompatActivity implements View.OnClickListener {

    SwipeRefreshLayout refreshLayout;

    /**
     * Main categories in the same order as the items of spinCat1 and spinCatMore, so a spinner
     * index can be used directly as an index here.
     */
    List<Catgoryone> cats1 = new ArrayList<>();
    /**
     * Extra categories chosen so far; the list is kept across refreshes and shown in the grid.
     */
    List<Catgoryone> catsMore = new ArrayList<>();
    /**
     * Every subcategory from the last load; catefilter keeps only those whose getCat equals the
     * selected main id, in the same order as the items of spinCat2.
     */
    List<Catgorytwo> cats2 = new ArrayList<>();
    List<Catgorytwo> catefilter = new ArrayList<>();

    MaterialSpinner spinCat1;
    MaterialSpinner spinCat2;
    MaterialSpinner spinCatMore;
    CategoriesMoreAdapter adapter;

    /**
     * Preset extra ids in the form "-3-,-7-", with any Persian digits converted to English digits.
     */
    String categories = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_cat);

        categories = getIntent().getStringExtra("cates");
        // A missing extra becomes "" so the length check in SetCategorysMore works, and the digit
        // conversion lets Integer.parseInt read the ids.
        if (categories == null) categories = "";
        categories = PersianNumber.ChangeToEnglish(categories);

    }

    /**
     * Setup runs here rather than in onCreate, so the listeners and spinners are bound again and
     * the categories fetched again each time the activity resumes; the layout is forced
     * right-to-left for Persian text.
     */
    @Override
    protected void onPostResume() {

        Configuration config = getResources().getConfiguration();
        config.setLayoutDirection(new Locale("fa"));
        getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        getSupportActionBar().setTitle("انتخاب دسته بندی");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        super.onPostResume();

        findViewById(R.id.btnOK).setOnClickListener(this);
        findViewById(R.id.btnCancel).setOnClickListener(this);
        findViewById(R.id.btnAdd).setOnClickListener(this);

        refreshLayout = findViewById(R.id.refresh);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                GetCategorys();
            }
        });

        spinCat1 = findViewById(R.id.spinnerCat1);
        spinCat2 = findViewById(R.id.spinnerCat2);
        spinCatMore = findViewById(R.id.spinnerCatMore);

        spinCat1.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, Object item) {


                // Position 0 is the placeholder row (the entry with id "0", renamed in
                // GetCategorys), so the second spinner only shows a prompt.
                if (position == 0) {
                    String[] cat2i = {"گروه اصلی را انتخاب کنید"};
                    spinCat2.setItems(cat2i);
                } else {

                    catefilter = new ArrayList<>();
                    for (int i = 0; i < cats2.size(); i++) {
                        // Ids are compared as strings; for example, main id "5" collects every
                        // subcategory whose getCat is "5".
                        if (cats2.get(i).getCat().equals(cats1.get(position).getId())) {
                            catefilter.add(cats2.get(i));
                        }
                    }

                    String[] cats = new String[catefilter.size()];
                    for (int i = 0; i < catefilter.size(); i++) {
                        cats[i] = catefilter.get(i).getCat1name();
                    }

                    spinCat2.setItems(cats);


                    // When nothing matches, the spinner shows a single "no group" label while
                    // catefilter stays empty, and OK then sends cat2 as "0".
                    if (catefilter.size() < 1) {
                        String[] catee = {"بدون گروه"};
                        spinCat2.setItems(catee);
                    }


                }

            }

        });


        // The fetch starts only after the spinners and listeners exist, because the callback fills
        // them.
        GetCategorys();
    }

    private void GetCategorys() {
        try {

            refreshLayout.setRefreshing(true);

            Retrofit retrofit = APIClient.GetClient();

            // creating an instance for ApiInterface.class
            APIInterface apiInterface = retrofit.create(APIInterface.class);

            Call<Cate> call = apiInterface.StoreGetCates("" + Math.random(), "" + Math.random());

            // finally performing the call
            call.enqueue(new Callback<Cate>() {
                @Override
                public void onResponse(Call<Cate> call, Response<Cate> response) {

                    // The refresh indicator stops on any response, whether or not it was
                    // successful.
                    refreshLayout.setRefreshing(false);

                    if (response.isSuccessful()) {

                        // The success code is compared as the string "200"; a body with any other
                        // code leaves the lists unchanged and shows no message.
                        if (response.body().getSuccess().toString().equals("200")) {


                            cats1 = response.body().getCatgoryone();
                            cats2 = response.body().getCatgorytwo();


                            // Runs after cats1 has been replaced, because the preset ids are
                            // matched against the new main list.
                            SetCategorysMore();

                            String[] cats = new String[cats1.size()];
                            for (int i = 0; i < cats1.size(); i++) {

                                // Renaming id "0" to a prompt makes index 0 the placeholder that
                                // the spinner listener and onClick treat as no selection.
                                if (cats1.get(i).getId().equals("0"))
                                    cats1.get(i).setCatname("انتخاب کنید");

                                cats[i] = cats1.get(i).getCatname();

                            }

                            spinCat1.setItems(cats);
                            // Both spinners get the same array, so an index from either spinner
                            // maps to the same cats1 entry.
                            spinCatMore.setItems(cats);
                        }

                    } else
                        Toast.makeText(getApplicationContext(), "" + response.code(), Toast.LENGTH_SHORT).show();
                }


                @Override
                public void onFailure(Call<Cate> call, Throwable t) {
                    refreshLayout.setRefreshing(false);
                    Toast.makeText(getApplicationContext(), "ارتباط خود را با اینترنت بررسی کنید.", Toast.LENGTH_SHORT).show();
                }


            });


        } catch (Exception ex) {
            // Catches errors thrown while building or enqueuing the call; errors during the
            // request arrive in onFailure instead.
            refreshLayout.setRefreshing(false);
            Toast.makeText(getApplicationContext(), "  خطا  ", Toast.LENGTH_SHORT).show();
            return;
        }

    }

    /**
     * Turns the preset string into catsMore entries and rebuilds the grid; this depends on cats1
     * already being loaded.
     */
    private void SetCategorysMore() {

        // An empty preset skips parsing, but the grid is still rebuilt from whatever catsMore
        // holds.
        if (categories.length() > 0) {

            String[] cats = categories.split(",");
            for (int i = 0; i < cats.length; i++) {

                // "-12-" becomes 12; comparing with catId + "" also matches a stored id "12" when
                // the preset was "-012-".
                int catId = Integer.parseInt(cats[i].replace("-", ""));
                // The inner loop stops at the first main category whose id matches the token.
                for (int y = 0; y < cats1.size(); y++) {

                    if (cats1.get(y).getId().equals(catId + "")) {
                        // catsMore is never cleared, so a preset category already in it is not
                        // added again.
                        boolean present = false;
                        for (int k = 0; k < catsMore.size(); k++) {
                            if (catsMore.get(k).getId().equals(catId + "")) present = true;
                        }
                        if (!present) catsMore.add(cats1.get(y));
                        break;


                    }

                }
            }
        }


        // A new adapter and layout manager are created on each call instead of the old adapter
        // being updated.
        adapter = new CategoriesMoreAdapter(catsMore, this);
        RecyclerView reCycler = findViewById(R.id.recycler);
        reCycler.setLayoutManager(new GridLayoutManager(this, 3));
        reCycler.setAdapter(adapter);


    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btnCancel:

                setResult(RESULT_CANCELED);
                finish();

                break;

            case R.id.btnOK:

                // Index 0 is the placeholder, and -1 can mean nothing is selected; both are
                // rejected.
                int index1 = spinCat1.getSelectedIndex();

                if (index1 <= 0) {
                    Toast.makeText(this, "گروه اصلی را انتخاب کنید...!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // index2 is only used to read catefilter when that list has entries, and the
                // spinner items follow the same order.
                int index2 = spinCat2.getSelectedIndex();

                String name = cats1.get(index1).getCatname();
                String cat1 = cats1.get(index1).getId();
                String cat2 = "0";

                // For example, main "A" with subcategory "B" gives the name "A > B" and cat2 set
                // to B's id.
                if (catefilter.size() > 0) {
                    name += " > " + catefilter.get(index2).getCat1name();
                    cat2 = catefilter.get(index2).getId();
                }

                // Builds the extra ids again from catsMore; ids 3 and 7 give "-3-,-7-", and an
                // empty list gives "".
                categories = "";
                for (int i = 0; i < catsMore.size(); i++) {

                    categories += "-" + catsMore.get(i).getId() + "-";
                    if (i + 1 < catsMore.size()) categories += ",";
                }

                Intent result = new Intent();
                result.putExtra("cat1", cat1);
                result.putExtra("cat2", cat2);
                result.putExtra("catname", name);
                result.putExtra("cats", PersianNumber.ChangeToEnglish(categories));
                setResult(RESULT_OK, result);
                finish();

                break;

            case R.id.btnAdd:

                int index = spinCatMore.getSelectedIndex();

                if (index <= 0) {
                    Toast.makeText(this, "گروه اصلی را انتخاب کنید...!", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The id is converted to English digits and parsed, and the comparison below uses
                // cat + "", so the id "12" is compared as "12".
                int cat = Integer.parseInt(PersianNumber.ChangeToEnglish(cats1.get(index).getId()));

                for (int i = 0; i < catsMore.size(); i++) {

                    // A category that is already listed ends the click with no change.
                    if (catsMore.get(i).getId().equals(cat + "")) return;
                }

                catsMore.add(cats1.get(index));

                // The grid is rebuilt with a new adapter so the added category appears.
                adapter = new CategoriesMoreAdapter(catsMore, this);
                RecyclerView reCycler = findViewById(R.id.recycler);
                reCycler.setLayoutManager(new GridLayoutManager(this, 3));
                reCycler.setAdapter(adapter);

                break;
        }
    }
}
