/*
 * Shows the server's store list in a three-column grid and filters it locally as the user types.
 * GetStores fetches the list asynchronously, keeps it in list and rebuilds the adapter. The search
 * watcher reads that same list and builds a new adapter from the matches. A pull to refresh calls
 * GetStores again, and a successful reload reapplies any non-blank search text so the grid stays
 * filtered.
 */
package ir.rallevan.dieselmall;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ir.rallevan.dieselmall.Adapter.StoreAdapter;
import ir.rallevan.dieselmall.Model.Store;
import ir.rallevan.dieselmall.Model.Storelistres;
import ir.rallevan.dieselmall.webService.APIClient;
import ir.rallevan.dieselmall.webService.APIInterface;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static ir.rallevan.dieselmall.myClasses.ShowMessage.MessageShow;

public class ShopslistActivity extends AppCompatActivity {
    /**
     * Full, unfiltered result of the last successful load; the search filter always reads from it,
     * never from what is on screen.
     */
    List<Store> list = new ArrayList<>();
    SwipeRefreshLayout pullToRefresh;
    View parentLayout;
    /**
     * Kept so that it is attached only once and so GetStores can call it directly after a reload.
     */
    TextWatcher searchWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopslist);
    }

    /**
     * The back button and refresh listener are attached on every resume; the search watcher once. The
     * network load happens only while the list is still empty.
     */
    @Override
    protected void onPostResume() {
        getSupportActionBar().hide();
        parentLayout = findViewById(android.R.id.content);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        super.onPostResume();
        pullToRefresh = findViewById(R.id.refresh);
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                GetStores();
            }
        });
        // When an earlier load left a non-empty list, returning to the screen does not fetch
        // again; only pull to refresh does.
        if (list == null || list.size() <= 0)
            GetStores();

        if (searchWatcher != null)
            return;
        searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // There is nothing to filter until a load has set list.
                if (list == null)
                    return;
                String se = ((EditText)findViewById(R.id.txt_search)).getText().toString();
                // Text that is empty or made only of spaces counts as blank and restores the full
                // list.
                if (se.replace(" ", "").length() < 1) {
                    StoreAdapter storeAdapter = new StoreAdapter(list, ShopslistActivity.this);
                    storeAdapter.big = true;
                    RecyclerView recyclerView = findViewById(R.id.recyclerStores);
                    recyclerView.setLayoutManager(new GridLayoutManager(ShopslistActivity.this, 3));
                    recyclerView.setAdapter(storeAdapter);
                } else {
                    List<Store> store_search = new ArrayList<>();
                    for (int i = 0; i < list.size(); i++) {
                        // A store matches when the search text appears, case-sensitive and as
                        // typed, in its city, name, username or bio; searching 12 keeps a store
                        // whose username is shop12.
                        if (list.get(i).getCity().contains(se) ||
                                list.get(i).getName().contains(se) ||
                                list.get(i).getUsername().contains(se) ||
                                list.get(i).getBio().contains(se)) {
                            store_search.add(list.get(i));
                        }
                    }
                    StoreAdapter storeAdapter = new StoreAdapter(store_search, ShopslistActivity.this);
                    storeAdapter.big = true;
                    RecyclerView recyclerView = findViewById(R.id.recyclerStores);
                    recyclerView.setLayoutManager(new GridLayoutManager(ShopslistActivity.this, 3));
                    recyclerView.setAdapter(storeAdapter);
                }
            }
        };
        ((EditText)findViewById(R.id.txt_search)).addTextChangedListener(searchWatcher);
    }

    /**
     * Starts the spinner, requests the stores and returns at once; the result is handled in the
     * callback.
     */
    public void GetStores() {
        try {
            pullToRefresh.setRefreshing(true);
            APIInterface apiService = APIClient.GetClient().create(APIInterface.class);
            Call<Storelistres> call = apiService.GetStores("API_HASH_PLACEHOLDER", (int) Math.random(), 0);
            call.enqueue(new Callback<Storelistres>() {
                @Override
                public void onResponse(Call<Storelistres> call, Response<Storelistres> response) {
                    pullToRefresh.setRefreshing(false);
                    if (response.isSuccessful()) {
                        // Only a body whose success field equals the string 200 replaces the list;
                        // any other value is shown to the user as a message.
                        if (response.body().getSuccess().equals("200")) {
                            list = response.body().getStores();
                            StoreAdapter storeAdapter = new StoreAdapter(list, ShopslistActivity.this);
                            storeAdapter.big = true;
                            RecyclerView recyclerView = findViewById(R.id.recyclerStores);
                            recyclerView.setLayoutManager(new GridLayoutManager(ShopslistActivity.this, 3));
                            recyclerView.setAdapter(storeAdapter);

                            // Reapplies the current search to the fresh list, because the full
                            // adapter set above would otherwise show unfiltered results under a
                            // non-blank query.
                            String se = ((EditText)findViewById(R.id.txt_search)).getText().toString();
                            if (se.replace(" ", "").length() > 0 && searchWatcher != null)
                                searchWatcher.afterTextChanged(((EditText)findViewById(R.id.txt_search)).getText());
                        } else {
                            MessageShow(getApplicationContext(), parentLayout, response.body().getSuccess(), 0);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Storelistres> call, Throwable t) {
                    // A network failure leaves the previous list and grid in place and shows the
                    // error message.
                    pullToRefresh.setRefreshing(false);
                    MessageShow(getApplicationContext(), parentLayout, t.getMessage(), 0);
                }
            });
        } catch (Exception ex) {
            pullToRefresh.setRefreshing(false);
            MessageShow(getApplicationContext(), parentLayout, ex.getMessage(), 0);
        }
    }
}
