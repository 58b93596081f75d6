/*
 * Reflectively inflates every generated binding class found among the compiled classes. Failures
 * are collected instead of stopping at the first one, so one run reports every broken layout
 * together.
 */
package ir.rallevan.dieselmall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/** Each view-binding class inflates its own layout, and its bind() finds every view it binds. */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyBindingInflatesItsLayout() throws Exception {
        // A set-up activity's inflater gives the layouts an activity context and its theme.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        // The path is relative to the working directory of the test run.
        File dir = new File("target/classes/ir/rallevan/dieselmall/databinding");
        List<String> failed = new ArrayList<>();
        int count = 0;
        for (String name : dir.list()) {
            if (!name.endsWith("Binding.class")) continue;
            Class<?> binding = Class.forName("ir.rallevan.dieselmall.databinding." + name.replace(".class", ""));
            Method inflate = binding.getMethod("inflate", LayoutInflater.class);
            try {
                Object b = inflate.invoke(null, inflater);
                View root = (View) binding.getMethod("getRoot").invoke(b);
                if (root == null) failed.add(name);
            } catch (Exception e) {
                // Reflection wraps the real error in InvocationTargetException, so its cause is
                // what gets reported.
                failed.add(name + ": " + (e.getCause() != null ? e.getCause() : e));
            }
            count++;
        }
        // A floor of 81 keeps the test from passing when the directory holds few or no bindings.
        assertTrue(count >= 81);
        // Comparing the joined failures with an empty string puts every failure into the assertion
        // message.
        assertEquals("", String.join("\n", failed));
    }
}
