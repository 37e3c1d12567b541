package io.github.garrario;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * Starts the app with Robolectric as its host and prints what it shows: mvn -B -q test -Dtest=Start.
 * The host does what a device does itself: it has shared storage and gives the window focus.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void start() {
        ShadowEnvironment.addExternalDir("storage");
        var controller = Robolectric.buildActivity(Launcher.class).setup();
        controller.windowFocusChanged(true);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        System.out.println("Screen: " + LauncherTest.screen(controller.get()));
        System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
    }
}
