package ir.rallevan.dieselmall;

import android.app.Application;

/**
 * The tests' Application. Retrofit picks its main-thread callback executor only when java.vm.name is
 * "Dalvik", as on a device; under Robolectric it would call back on OkHttp's thread. This sets the
 * property while retrofit2.Platform initialises, then restores it.
 */
public class TestApp extends Application {
    static {
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, TestApp.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
    }
}
