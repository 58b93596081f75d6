/*
 * Plays the stories screen under Robolectric and checks three things against the test store: which
 * stories are reported seen, whether each progress bar is drawn as seen or not seen, and the
 * background of the home story icon. The @Before sets the device's ANDROID_ID, and seen matches
 * story_seen records by that same id, which is also passed as the android extra when stories are
 * opened directly. One test lets the frame clock run freely, while the other pauses
 * ShadowChoreographer and releases it only for the step where a bar must run out. res reads which
 * drawable resource a view's background was created from.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Watching stories, the story icon states and the progress bars. */
public class StoriesJobsTest extends JobTestBase {

    @Before
    public void device() {
        // Fixed here so that records written by the screens can be matched by the same id in seen.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5a7e91");
    }

    @Test
    public void storiesPlayFromHomeAndIconTurnsSeen() {
        MainActivity main = openHome("09121111111");
        View icon = main.findViewById(R.id.btnstory);
        waitUntil("the story icon", () -> icon.getVisibility() == View.VISIBLE);
        // The unseen background must show before opening; once home receives the RESULT_OK result,
        // the icon must switch to the seen background.
        assertEquals(R.drawable.storybackground, res(icon));
        while (started(main) != null) ;
        icon.performClick();
        Intent open = started(main);
        assertEquals(ActivityStories.class.getName(), open.getComponent().getClassName());
        ActivityStories stories = Robolectric.buildActivity(ActivityStories.class, open).setup().get();
        // here the frame clock runs freely: each bar's 7 s pass at once, every story is shown and reported
        waitUntil("all seen", () -> seen(1) && seen(2) && seen(3) && stories.isFinishing()
                && shadowOf(stories).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(stories).getResultCode());
        // With current at 4, the last index of the five bars, every bar must be drawn seen.
        assertBars(stories.findViewById(R.id.myRecyclerSign), 4);
        shadowOf(main).receiveResult(open, shadowOf(stories).getResultCode(), null);
        assertEquals(R.drawable.storybackground_seen, res(icon));
    }

    @Test
    public void nextPreviousHoldAndProductStory() {
        // frames held, so the bars stand still until the test lets them run
        ShadowChoreographer.setPaused(true);
        ActivityStories stories = Robolectric.buildActivity(ActivityStories.class,
                new Intent().putExtra("android", "5a7e91")).create().start().resume().get();
        RecyclerView bars = stories.findViewById(R.id.myRecyclerSign);
        waitUntil("the stories", () -> bars.getAdapter() != null && bars.getAdapter().getItemCount() == 5);
        // two help stories first (already seen), then the first unseen one is shown and reported
        waitUntil("story 1 seen", () -> seen(1));
        // Index 2 is the first story after the two help entries, and eight seconds with frames
        // paused must leave it current.
        assertBars(bars, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertBars(bars, 2);

        // hold: the bars fade out; release on a product story: go to the product
        View img = story(stories, 2).findViewById(R.id.img);
        // An 800 ms hold between down and up must hide the bars. Releasing on a story that has a
        // product shows layProduct, whose button opens product 3.
        touch(img, MotionEvent.ACTION_DOWN);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        assertEquals(View.GONE, bars.getVisibility());
        touch(img, MotionEvent.ACTION_UP);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, stories.findViewById(R.id.layProduct).getVisibility());
        stories.findViewById(R.id.btnGoToProduct).performClick();
        waitUntil("the product page", () -> shadowOf(stories).peekNextStartedActivity() != null);
        Intent product = started(stories);
        assertEquals(ActivityProSingle.class.getName(), product.getComponent().getClassName());
        assertEquals("3", product.getStringExtra("id"));

        // next reports story 2 and makes index 3 current. previous from index 3 returns to 2, and
        // the bar at 3 goes back to not seen.
        story(stories, 2).findViewById(R.id.next).performClick();
        waitUntil("story 2 seen", () -> seen(2));
        assertBars(bars, 3);
        story(stories, 3).findViewById(R.id.previus).performClick();
        assertBars(bars, 2);

        // the bar runs out: the next story
        ShadowChoreographer.setPaused(false);
        // Eight seconds of running frames exceed one bar's time, so the bar at 2 runs out and
        // index 3 becomes current.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        ShadowChoreographer.setPaused(true);
        assertBars(bars, 3);
        story(stories, 3).findViewById(R.id.next).performClick();
        waitUntil("story 3 seen", () -> seen(3) && shadowOf(stories).getResultCode() == Activity.RESULT_OK);
        // next on the last story finishes the screen.
        story(stories, 4).findViewById(R.id.next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stories.isFinishing());
    }

    @Test
    public void iconStatesFromServerAndHelpStoriesOnlyOnce() {
        for (JsonElement s : store.data().getAsJsonArray("stories"))
            if (s.getAsJsonObject().get("id").getAsInt() != 2) s.getAsJsonObject().addProperty("active", 0);
        MainActivity main = openHome("09121111111");
        View icon = main.findViewById(R.id.btnstory);
        waitUntil("unseen", () -> icon.getVisibility() == View.VISIBLE && res(icon) == R.drawable.storybackground);

        Intent open = new Intent(main, ActivityStories.class).putExtra("android", "5a7e91");
        ActivityStories first = Robolectric.buildActivity(ActivityStories.class, open).setup().get();
        RecyclerView bars = first.findViewById(R.id.myRecyclerSign);
        waitUntil("help and one story", () -> bars.getAdapter() != null && bars.getAdapter().getItemCount() == 3);
        waitUntil("seen", () -> seen(2));
        refresh(main);
        waitUntil("seen icon", () -> res(icon) == R.drawable.storybackground_seen);

        // Reopening with the same Intent must leave out the help stories already shown, listing
        // only the story, and RESULT_OK must be set.
        ActivityStories again = Robolectric.buildActivity(ActivityStories.class, open).setup().get();
        RecyclerView bars2 = again.findViewById(R.id.myRecyclerSign);
        waitUntil("only the story", () -> bars2.getAdapter() != null && bars2.getAdapter().getItemCount() == 1);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());

        // Switching off the second entry in the store's stories and refreshing must hide the icon.
        store.data().getAsJsonArray("stories").get(1).getAsJsonObject().addProperty("active", 0);
        refresh(main);
        waitUntil("no icon", () -> icon.getVisibility() == View.GONE);
    }

    private boolean seen(int story) {
        // True only when story_seen holds a record for that story id and this test's device id;
        // records from other devices do not count.
        for (JsonElement e : store.data().getAsJsonArray("story_seen"))
            if (e.getAsJsonObject().get("story").getAsInt() == story && e.getAsJsonObject().get("device").getAsString().equals("5a7e91"))
                return true;
        return false;
    }

    /** Bars up to the current one are drawn as seen, the rest as not seen. */
    private static void assertBars(RecyclerView bars, int current) {
        shadowOf(Looper.getMainLooper()).idle();
        bars.measure(0, 0);
        // A 1080 by 40 layout binds the bar holders, and bar i is expected seen exactly when i is
        // at most current.
        bars.layout(0, 0, 1080, 40);
        for (int i = 0; i < bars.getAdapter().getItemCount(); i++)
            assertEquals("bar " + i, i <= current ? R.drawable.storyseen : R.drawable.storynotseen,
                    res(bars.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.seen)));
    }

    private static View story(ActivityStories a, int i) {
        RecyclerView r = a.findViewById(R.id.myRecycler);
        shadowOf(Looper.getMainLooper()).idle();
        // Exact 1080 by 1920 specs give every story a full page, so the holder at i is looked up
        // at the size the screen uses.
        r.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        r.layout(0, 0, 1080, 1920);
        return r.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void touch(View v, int action) {
        long t = SystemClock.uptimeMillis();
        // One pointer at (1, 1) with the down time equal to the event time; the length of a hold
        // comes from advancing the looper between down and up.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 1, 1, 0));
    }

    private static void refresh(MainActivity main) {
        // SwipeRefreshLayout keeps its listener in the private field mListener, and calling it
        // directly runs home's refresh as a pull would, without simulating a swipe.
        SwipeRefreshLayout.OnRefreshListener l = ReflectionHelpers.getField(main.findViewById(R.id.pullToRefresh), "mListener");
        l.onRefresh();
    }

    private static int res(View v) {
        // Reads the resource id that the shadow recorded when the background Drawable was loaded,
        // which lets tests compare it with R.drawable constants.
        return shadowOf(v.getBackground()).getCreatedFromResId();
    }
}
