/*
 * Drives the customer profile tab of MainActivity under Robolectric against the fake server
 * fixture `store`, checking that the shown fields, the account state and the stars bar follow the
 * customer rows and comments held there. Each test enters through openProfile, which drains the
 * intents already started, so started() afterwards returns only what the test's own clicks launch.
 * Server-side changes are made by editing store rows between finishCalls and refresh, which calls
 * the pull-to-refresh listener directly. Editing, favourites and login are checked by building the
 * launched activity from the captured intent.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

import java.util.Iterator;

import ir.rallevan.dieselmall.myClasses.MyDatabaseHelper;
import ir.rallevan.dieselmall.webService.userInfo;

/** The profile and the rules it rests on. */
public class ProfileJobsTest extends JobTestBase {

    @Test
    public void profileShowsCustomerAccountAndStars() {
        MainActivity main = openProfile("09121111111");
        JsonObject c = store.row("customers", 1);
        // The name view is filled asynchronously, so it is polled until it matches the fixture row
        // before the other fields are read.
        waitUntil("the profile", () -> text(main, R.id.txtname).equals(c.get("C_name").getAsString()));
        assertEquals(c.get("mobile").getAsString(), text(main, R.id.mobile));
        assertEquals(c.get("phone").getAsString(), text(main, R.id.phone));
        // Only the tail is compared, since the address view may carry text before the stored
        // address.
        assertTrue(text(main, R.id.address).endsWith(c.get("address").getAsString()));
        // Either of two forms of the last visit line is accepted: the fixed date or the
        // alternative word.
        assertTrue(text(main, R.id.lastvisit).matches("آخرین ویزیت: (1403/09/01|امروز)"));
        assertTrue(text(main, R.id.lastorder).contains("1403/08/20"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.accont).getVisibility());
        assertEquals("وضعیت: بستانکار", text(main, R.id.state));
        assertTrue(text(main, R.id.accont).contains("250"));
        // A creditor balance is shown without a minus sign.
        assertFalse(text(main, R.id.accont).contains("-"));
        int approved = 0;
        for (JsonElement e : store.data().getAsJsonArray("comments")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("uid").getAsInt() == 1 && o.get("approved").getAsInt() == 1) approved++;
        }
        assertTrue(approved > 0);
        // The bar is 32dp per approved comment, capped at five: 3 approved comments give 96dp, and
        // 7 give 160dp.
        int bar = dp(main, Math.min(5, approved) * 32f);
        waitUntil("the stars bar", () -> main.findViewById(R.id.laystartcounter).getLayoutParams().width == bar);
        // The bar must also have a nonzero height, so it takes up space.
        assertTrue(main.findViewById(R.id.laystartcounter).getLayoutParams().height != 0);

        main.findViewById(R.id.starsInfo).performClick();
        // started(main) returns the intent the click launched, which must target ActivityMess and
        // carry the starsinfo string as its message.
        Intent info = started(main);
        assertEquals(ActivityMess.class.getName(), info.getComponent().getClassName());
        assertEquals(main.getString(R.string.starsinfo), info.getStringExtra("message"));
    }

    @Test
    public void starsBarAndAccountStateFollowServer() throws Exception {
        MainActivity main = openProfile("09121111111");
        waitUntil("the profile", () -> text(main, R.id.state).length() > 0);
        // Pending calls of the first load are finished before any row changes, so the values seen
        // next come from the refresh.
        finishCalls();
        JsonObject c = store.data().getAsJsonArray("customers").get(0).getAsJsonObject();
        // A balance of 120000 must turn the label into the debtor state while the account text
        // still contains 120.
        c.addProperty("C_acc", "120000");
        // Removing every comment of customer 1 leaves no approved ones.
        for (Iterator<JsonElement> it = store.data().getAsJsonArray("comments").iterator(); it.hasNext(); )
            if (it.next().getAsJsonObject().get("uid").getAsInt() == 1) it.remove();
        refresh(main);
        waitUntil("debtor", () -> text(main, R.id.state).equals("وضعیت: بدهکار"));
        assertTrue(text(main, R.id.accont).contains("120"));
        // With no approved comments the bar keeps 16dp, half of one 32dp star, rather than zero.
        waitUntil("half a star", () -> main.findViewById(R.id.laystartcounter).getLayoutParams().width == dp(main, 16f));

        finishCalls();
        c.addProperty("C_acc", "0");
        // With a zero balance and setHoloo("0"), the state falls back to the dashes label and both
        // it and the balance view are hidden.
        MainInfo.setHoloo("0");
        refresh(main);
        waitUntil("no balance", () -> text(main, R.id.state).equals("وضعیت: --"));
        assertEquals("0", text(main, R.id.accont));
        assertEquals(View.GONE, main.findViewById(R.id.accont).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.state).getVisibility());
    }

    @Test
    public void editProfileRefusesEmptyFamilyThenSaves() {
        MainActivity main = openProfile("09121111111");
        main.findViewById(R.id.edit_profile).performClick();
        Intent intent = started(main);
        // The edit flag is set, and ActivityCompletInfo is built from that intent, so it opens
        // prefilled with the stored first and family names.
        assertTrue(intent.getBooleanExtra("edit", false));
        ActivityCompletInfo edit = Robolectric.buildActivity(ActivityCompletInfo.class, intent).setup().get();
        assertEquals("علی", text(edit, R.id.txtname));
        assertEquals("رضایی", text(edit, R.id.txtfamily));
        ((EditText) edit.findViewById(R.id.txtfamily)).setText("");
        edit.findViewById(R.id.btnOK).performClick();
        // The empty family name is refused on screen, and the next check proves no request reached
        // the edit endpoint.
        waitUntil("refused", () -> shows(edit, "نام خانوادگی را وارد کنید"));
        assertFalse(store.requests().contains("str_3elf_3ditt.php"));

        ((EditText) edit.findViewById(R.id.txtfamily)).setText("محمدی");
        ((EditText) edit.findViewById(R.id.txttell)).setText("02155556666");
        edit.findViewById(R.id.btnOK).performClick();
        waitUntil("saved", edit::isFinishing);
        JsonObject c = store.row("customers", 1);
        // The stored C_name joins the first and family names with one space, and the cached
        // userInfo name changes too.
        assertEquals("علی محمدی", c.get("C_name").getAsString());
        assertEquals("02155556666", c.get("phone").getAsString());
        assertEquals("علی محمدی", userInfo.getName());
    }

    @Test
    public void favouritesListed() {
        MainActivity main = openProfile("09121111111");
        main.findViewById(R.id.btnFavorite).performClick();
        FavoritesActivity fav = Robolectric.buildActivity(FavoritesActivity.class, started(main)).setup().get();
        RecyclerView rec = fav.findViewById(R.id.myRecycler);
        waitUntil("the favourites", () -> rec.getAdapter() != null && rec.getAdapter().getItemCount() == 1);
        // An explicit measure and layout make the RecyclerView bind its rows, so product 4's name
        // can be found on screen.
        rec.measure(0, 0);
        rec.layout(0, 0, 1000, 2000);
        assertTrue(shows(fav, store.row("products", 4).get("P_name").getAsString()));
    }

    @Test
    public void longPressLogsOutAndShowsLoginPanel() {
        MainActivity main = openProfile("09121111111");
        main.findViewById(R.id.btnLogout).performClick();
        MyDatabaseHelper reg = new MyDatabaseHelper(main);
        // A short click does not log out: the stored id is still 1.
        assertEquals("1", reg.GetId());
        // A long press resets the stored id and mobile to "0", replaces the session token, shows
        // the login item and panel and hides the profile ones.
        main.findViewById(R.id.btnLogout).performLongClick();
        assertEquals("0", reg.GetId());
        assertEquals("0", reg.GetMobile());
        assertFalse("yesyes".equals(userInfo.getToken()));
        NavigationView drawer = main.findViewById(R.id.navigations);
        assertTrue(drawer.getMenu().findItem(R.id.ham_login).isVisible());
        assertFalse(drawer.getMenu().findItem(R.id.ham_prof).isVisible());
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_notlogin).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.lay_pp).getVisibility());
        main.findViewById(R.id.btnLogin).performClick();
        Intent login;
        while ((login = started(main)) != null && !login.getComponent().getClassName().equals(ActivityPhone.class.getName())) ;
        assertEquals(ActivityPhone.class.getName(), login.getComponent().getClassName());
    }

    private MainActivity openProfile(String mobile) {
        MainActivity main = openHome(mobile);
        ((BottomNavigationView) main.findViewById(R.id.mainnavigation)).setSelectedItemId(R.id.navi_prof);
        assertEquals(View.VISIBLE, main.findViewById(R.id.lay_profile).getVisibility());
        while (started(main) != null) ;
        return main;
    }

    private static void refresh(MainActivity main) {
        // SwipeRefreshLayout keeps its listener in the private field mListener; calling onRefresh
        // on it triggers the reload without a swipe gesture.
        SwipeRefreshLayout.OnRefreshListener l = ReflectionHelpers.getField(main.findViewById(R.id.pullToRefreshprof), "mListener");
        l.onRefresh();
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int dp(MainActivity a, float v) {
        // Converts dp to pixels by the display density and truncates: at density 2.0, 16dp gives
        // 32 pixels.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, a.getResources().getDisplayMetrics());
    }
}
