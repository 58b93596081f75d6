/*
 * Robolectric tests of MyBasket's line operations, totals and change broadcasts. Each test starts
 * from an emptied basket and builds lines with the line helper. It drives AddPro, RemovePro and
 * EmptyMyBasket, then checks sizes, totals, discounts and the number of "basketnotif" broadcasts
 * delivered.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BasketTest {

    private Application app;

    @Before
    public void emptyBasket() {
        app = RuntimeEnvironment.getApplication();
        // Emptying before every test keeps lines added by one test out of the next.
        MyBasket.EmptyMyBasket(app);
    }

    /**
     * Builds a basket line whose min equals its step up and whose tot is price times number, e.g.
     * 1000 x 2 = 2000.
     */
    private static MyBasketDetail line(String id, double price, float number, int up, double off, float stack) {
        MyBasketDetail d = new MyBasketDetail();
        d.setId(id);
        d.setName("کالا " + id);
        d.setPrice(price);
        d.setNumber(number);
        d.setUp(up);
        d.setMin(up);
        d.setOff(off);
        d.setStack(stack);
        d.setTot(price * number);
        return d;
    }

    @Test
    public void addStepRemoveAndTotals() {
        MyBasket.AddPro(line("5", 1000, 2, 2, 200, 10), false);
        MyBasket.AddPro(line("7", 2500, 1, 1, 0, 3), false);
        assertEquals(2, MyBasket.getSize());
        // The expected total is the sum of the lines' tot, 2000 + 2500 = 4500, and the expected
        // discount is the sum of off, 200 + 0.
        assertEquals(4500, MyBasket.GetTotal(), 0.001);
        assertEquals(200, MyBasket.GetOff(), 0.001);
        assertSame(MyBasket.getProducts().get(0), MyBasket.GetOne("5"));
        // An unknown id is expected to give a line with id "0" rather than null.
        assertEquals("0", MyBasket.GetOne("9").getId());

        // one step of `up` on line 5, handed back as a new object the way the add screens do
        MyBasketDetail stored = MyBasket.GetOne("5");
        MyBasketDetail step = line("5", 1000, stored.getNumber() + stored.getUp(), 2, 400, 10);
        // With true, AddPro is expected to replace the stored line for id 5. Its number becomes 2
        // + 2 = 4, its tot 4000 and its off 400, so the totals become 4000 + 2500 = 6500 and 400.
        MyBasket.AddPro(step, true);
        assertEquals(2, MyBasket.getSize());
        assertEquals(4f, MyBasket.GetOne("5").getNumber(), 0f);
        assertEquals(4000, MyBasket.GetOne("5").getTot(), 0.001);
        assertEquals(400, MyBasket.GetOne("5").getOff(), 0.001);
        assertEquals(6500, MyBasket.GetTotal(), 0.001);
        assertEquals(400, MyBasket.GetOff(), 0.001);

        // Updating an id that isn't in the basket is expected to add nothing.
        MyBasket.AddPro(line("9", 10, 1, 1, 0, 1), true);
        assertEquals(2, MyBasket.getSize());
        assertEquals("0", MyBasket.GetOne("9").getId());

        MyBasket.RemovePro("5");
        // Removing an absent id is expected to change nothing.
        MyBasket.RemovePro("9");
        assertEquals(1, MyBasket.getSize());
        assertEquals("0", MyBasket.GetOne("5").getId());
        assertEquals(2500, MyBasket.GetTotal(), 0.001);
        assertEquals(0, MyBasket.GetOff(), 0.001);

        MyBasket.EmptyMyBasket(app);
        assertEquals(0, MyBasket.getSize());
        assertEquals(0, MyBasket.GetTotal(), 0.001);
    }

    @Test
    public void everyChangeBroadcastsBasketnotif() {
        final int[] count = {0};
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                count[0]++;
            }
        };
        LocalBroadcastManager.getInstance(app).registerReceiver(receiver, new IntentFilter("basketnotif"));
        try {
            MyBasket.AddPro(line("5", 1000, 1, 1, 0, 5), false);
            assertEquals(1, delivered(count));
            // Updating an existing line is expected to send one broadcast, like an add.
            MyBasket.AddPro(line("5", 1000, 2, 1, 0, 5), true);
            assertEquals(2, delivered(count));
            MyBasket.AddPro(line("8", 1000, 2, 1, 0, 5), true);
            MyBasket.RemovePro("8");
            // The update and removal of the absent id 8 are expected to send no broadcast, so the
            // count stays at 2.
            assertEquals(2, delivered(count));
            MyBasket.RemovePro("5");
            assertEquals(3, delivered(count));
            MyBasket.EmptyMyBasket(app);
            assertEquals(4, delivered(count));
        } finally {
            LocalBroadcastManager.getInstance(app).unregisterReceiver(receiver);
        }
    }

    private static int delivered(int[] count) {
        // Local broadcasts are delivered through the main looper, so it is idled before the count
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        return count[0];
    }
}
