/*
 * Checks the store list, its search filter and a store's own page against records in the test
 * store. Each test opens a screen, waits for its adapter to fill, then clicks and reads the Intent
 * that screen started. names and item lay a RecyclerView out by hand at 1080 by 4000 before
 * reading view holders, because findViewHolderForAdapterPosition finds only rows that a layout
 * pass has bound.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** The stores and the shop search rule. */
public class StoresJobsTest extends JobTestBase {

    @Test
    public void browseShopsFromHomeRowAndOpenOne() {
        // Switched on before home opens, so home builds the stores row; its two entries and its
        // stores_label title are then checked.
        MainInfo.shops_row = true;
        MainActivity main = openHome("09121111111");
        RecyclerView row = main.findViewById(R.id.recyclerStores);
        waitUntil("the stores row", () -> row.getAdapter() != null && row.getAdapter().getItemCount() == 2);
        assertEquals(store.data().getAsJsonObject("config").get("stores_label").getAsString(), text(main, R.id.txt_stores_title));
        while (started(main) != null) ;
        main.findViewById(R.id.gotoshoplist).performClick();
        Intent open = started(main);
        assertEquals(ShopslistActivity.class.getName(), open.getComponent().getClassName());
        ShopslistActivity list = Robolectric.buildActivity(ShopslistActivity.class, open).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerStores);
        waitUntil("the shops", () -> names(grid).size() == 2);
        // A name cell holds the store name and its city on separate lines, hence the prefix check
        // across a newline.
        assertTrue(names(grid).get(0).startsWith("لوازم یدکی امید\nتهران"));

        item(grid, 1).performClick();
        Intent shop = started(list);
        assertEquals(StoreActivity.class.getName(), shop.getComponent().getClassName());
        // The second card must open StoreActivity with id 2 and that store's user name.
        assertEquals(2, shop.getIntExtra("id", 0));
        assertEquals("dieselkala", shop.getStringExtra("user"));
    }

    @Test
    public void shopSearchMatchesNameUserCityAndBio() {
        ShopslistActivity list = Robolectric.buildActivity(ShopslistActivity.class).setup().get();
        RecyclerView grid = list.findViewById(R.id.recyclerStores);
        waitUntil("the shops", () -> names(grid).size() == 2);
        EditText search = list.findViewById(R.id.txt_search);
        // Each pair is a query and the start of the one store name it must leave shown. A query
        // matching none empties the list, and two spaces show both again, so whitespace-only input
        // acts as no filter.
        String[][] cases = {{"کالا", "دیزل کالا"}, {"omid", "لوازم یدکی امید"}, {"مشهد", "دیزل کالا"}, {"ترمز", "لوازم یدکی امید"}};
        for (String[] c : cases) {
            search.setText(c[0]);
            List<String> shown = names(grid);
            assertEquals(c[0], 1, shown.size());
            assertTrue(c[0], shown.get(0).startsWith(c[1]));
        }
        search.setText("تبریز");
        assertEquals(0, names(grid).size());
        search.setText("  ");
        assertEquals(2, names(grid).size());
    }

    @Test
    public void shopPageHeaderContactsProductsAndSellerLink() {
        MainInfo.ads = true;
        StoreActivity page = Robolectric.buildActivity(StoreActivity.class,
                new Intent().putExtra("id", 0).putExtra("user", "omidparts")).setup().get();
        waitUntil("the header", () -> text(page, R.id.name).equals("لوازم یدکی امید"));
        assertEquals("تهران", text(page, R.id.location));
        assertEquals("فروش قطعات اصلی موتور و ترمز", text(page, R.id.bio));
        waitUntil("the contacts", () -> text(page, R.id.cal_tel).equals("02133445566"));
        assertEquals("تهران، خیابان امین حضور، پلاک 12", text(page, R.id.address));
        // Each row pairs a contact view's id, as a string, with the VIEW data its click must
        // start: two tel: URIs, the site address and a bare handle.
        String[][] contacts = {{"" + R.id.cal_tel, "tel:02133445566"}, {"" + R.id.cal_mbl, "tel:09122222222"},
                {"" + R.id.site, "http://omidparts.example"}, {"" + R.id.insta, "omid_parts"}};
        for (String[] c : contacts) {
            page.findViewById(Integer.parseInt(c[0])).performClick();
            Intent i = started(page);
            assertEquals(Intent.ACTION_VIEW, i.getAction());
            assertEquals(c[1], i.getDataString());
        }
        page.findViewById(R.id.eeta).performClick();
        // A click on eeta must start no activity for this store.
        assertEquals(null, started(page));

        page.findViewById(R.id.btnListProduct).performClick();
        RecyclerView grid = page.findViewById(R.id.lay_product);
        int own = 0;
        // The expected count is the products with store_id 1 that have disable 0 and visible 1.
        for (JsonElement e : store.data().getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("store_id").getAsInt() == 1 && p.get("disable").getAsInt() == 0 && p.get("visible").getAsInt() == 1) own++;
        }
        // Copied into an effectively final local because the lambda below cannot read own, which
        // the loop changes.
        int expected = own;
        waitUntil("the products", () -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == expected);
        item(grid, 0).findViewById(R.id.img).performClick();
        Intent pi = started(page);
        assertEquals(ActivityProSingle.class.getName(), pi.getComponent().getClassName());
        assertEquals(1, store.row("products", pi.getStringExtra("id")).get("store_id").getAsInt());

        // The product page must name the same store as seller, and its seller button opens
        // StoreActivity with id 1 and that store's user.
        ActivityProSingle product = Robolectric.buildActivity(ActivityProSingle.class, pi).setup().get();
        waitUntil("the seller", () -> text(product, R.id.txtSellerName).equals("لوازم یدکی امید"));
        while (started(product) != null) ;
        product.findViewById(R.id.btnCallBySeller).performClick();
        Intent seller = started(product);
        assertEquals(StoreActivity.class.getName(), seller.getComponent().getClassName());
        assertEquals(1, seller.getIntExtra("id", 0));
        assertEquals("omidparts", seller.getStringExtra("user"));
    }

    private static android.view.View item(RecyclerView r, int i) {
        // A 1080 by 4000 layout binds the rows that fit; a position beyond that area gives a null
        // holder and a NullPointerException.
        r.measure(0, 0);
        r.layout(0, 0, 1080, 4000);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    private static List<String> names(RecyclerView r) {
        List<String> out = new ArrayList<>();
        if (r.getAdapter() == null) return out;
        r.measure(0, 0);
        r.layout(0, 0, 1080, 4000);
        for (int i = 0; i < r.getAdapter().getItemCount(); i++)
            out.add(((TextView) r.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txtname)).getText().toString());
        return out;
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
