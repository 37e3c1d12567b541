/*
 * Shows a long toast on an activity once its window has focus, after calling s.g and only logging
 * any runtime exception it throws. A main-looper handler first checks after 700 ms and re-posts
 * every 250 ms, so there are at most 21 checks before it gives up.
 */
package org.lorvolin.port135259;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import io.avm.r7.s;

public final class Entry {
    /**
     * Static, so once any activity has shown the toast, later calls in this process skip it.
     */
    private static boolean shown;

    public static void show(final Activity activity) {
        try {
            s.g(activity);
        } catch (RuntimeException error) {
            Log.w("AV-PORT-135259", "Update check unavailable", error);
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            int attempts;

            @Override
            public void run() {
                // Pending retries end here once the activity is finishing or destroyed.
                if (shown || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Waits for window focus, retrying up to 20 times.
                if (!activity.hasWindowFocus()) {
                    if (attempts++ < 20) {
                        handler.postDelayed(this, 250L);
                    }
                    return;
                }
                Toast.makeText(activity, "PORTSITE.EXAMPLE", Toast.LENGTH_LONG).show();
                shown = true;
                Log.i("AV-PORT-135259", "ready");
            }
        }, 700L);
    }
}
