/*
 * Stand-in for the PushPole push SDK, which no registry here serves. There is no push service on
 * this host: initialize registers nothing and leaves the app as it is.
 */
package com.pushpole.sdk;

import android.content.Context;

public class PushPole {

    private PushPole() {
    }

    public static void initialize(Context context, boolean showDialog) {
    }
}
