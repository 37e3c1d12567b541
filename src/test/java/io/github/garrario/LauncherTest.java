/*
 * Robolectric tests of Launcher's screen and of the Entry toast. The static helpers screen and
 * click drive the UI by visible text, and SavesTest reuses them. Before each test, the storage
 * hook gives the environment shared storage. The access test switches the all-files app-op between
 * denied and allowed and checks that the screen follows it across a pause and resume. The toast
 * test depends on the order of its own steps.
 */
package io.github.garrario;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Context;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.lorvolin.port135259.Entry;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /** Every text on the screen, buttons included, in order. */
    static List<String> screen(Activity activity) {
        // Starts from the content frame, so only views that the activity set itself are walked.
        var out = new ArrayList<String>();
        collect(activity.findViewById(android.R.id.content), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Buttons are TextViews, so their labels are collected here and nothing inside them is
        // walked. Groups are walked child by child, which gives the top-to-bottom order of the
        // vertical layout.
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void click(Activity activity, String text) {
        var found = new ArrayList<View>();
        // Matches any view whose text contains the given text, ignoring case. get(0) throws if
        // none match, and idling the looper then lets the click's posted work, such as a dialog,
        // happen.
        activity.findViewById(android.R.id.content).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The device's part: shared storage is there. */
    @Before
    public void storage() {
        // Gives the shadow environment a shared storage directory, so the data folder has a root
        // to sit under.
        ShadowEnvironment.addExternalDir("storage");
    }

    private static void allFilesAccess(int mode) {
        Context context = RuntimeEnvironment.getApplication();
        // Sets the MANAGE_EXTERNAL_STORAGE app-op for this app's uid and package, and
        // isExternalStorageManager reads that op. Before any mode is set, the first assertion
        // expects the saves screen.
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), mode);
    }

    @Test
    public void showsSavesWithAccessAndAsksForItWithout() {
        Context context = RuntimeEnvironment.getApplication();
        // Checks that the package's launch intent resolves to Launcher itself, so this is the
        // activity that the home screen opens.
        var start = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Launcher.class.getName(), start.getComponent().getClassName());
        assertEquals(List.of("Saves", "Import", "Export"), screen(Robolectric.buildActivity(Launcher.class, start).setup().get()));

        // MODE_ERRORED denies the op, so a fresh activity should show only the access prompt.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        var controller = Robolectric.buildActivity(Launcher.class).setup();
        var launcher = controller.get();
        assertEquals(List.of("All-files access is needed to read the game data.", "Grant access"), screen(launcher));
        click(launcher, "Grant access");
        var intent = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, intent.getAction());
        // The settings intent must carry this package's URI, or the system would open a general
        // list rather than this app's page.
        assertEquals("package:io.github.garrario", intent.getDataString());

        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        // The same activity instance is paused and resumed rather than recreated, which checks
        // that onResume's rebuild alone picks up the granted access.
        controller.pause().resume();
        assertEquals(List.of("Saves", "Import", "Export"), screen(launcher));
    }

    /** Entry's toast is once a process, so its cases run in this order, in this one test alone. */
    @Test
    public void entryToastWaitsForWindowFocusAndShowsOnce() {
        // Without window focus, even ten seconds of idle time must show no toast.
        Robolectric.buildActivity(Launcher.class).setup();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(0, ShadowToast.shownToastCount());

        // With focus given, one second is enough for the toast, and its text is checked.
        var launcher = Robolectric.buildActivity(Launcher.class).setup().windowFocusChanged(true).get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("PORTSITE.EXAMPLE", ShadowToast.getTextOfLatestToast());

        // A later call in the same process adds no toast, so the count stays at 1.
        Entry.show(launcher);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
