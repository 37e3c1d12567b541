/*
 * Stand-in for the update-check service, which can't be had here. It checks nothing: it only
 * lets Entry.show run. Only the member that Entry calls is here.
 */
package io.avm.r7;

import android.app.Activity;

public final class s {
    private s() {}

    public static void g(Activity activity) {
    }
}
