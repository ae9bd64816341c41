/*
 * Walks the chain of screens from the launcher intent, building each started activity in turn
 * until none is started or ten have opened. It checks that the chain begins at the splash and ends
 * at the start screen.
 */
package com.zennevan.hairtrimmer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.zennevan.hairtrimmer.Ads.NativeFullScreen;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would: the launcher activity from the manifest, with the Application
 * class and the lifecycle provider. Each screen it opens is printed and started in turn; a
 * full-screen ad is closed with back. Run alone, it is the app's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherLeadsThroughTheSplashToTheStartScreen() {
        // Registers the lifecycle-process provider under its manifest authority, as the system
        // does before the Application starts, so process lifecycle observers work.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class,
                "com.zennevan.hairtrimmer.lifecycle-process");
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> screens = new ArrayList<>();
        // The cap of ten screens ends the walk if the screens keep starting one another.
        while (intent != null && screens.size() < 10) {
            ComponentName screen = intent.resolveActivity(app.getPackageManager());
            if (screen != null) {
                Activity activity = Robolectric.buildActivity(classOf(screen), intent).setup().get();
                screens.add(activity.getClass().getSimpleName());
                System.out.println("screen: " + screen.getClassName());
                // Six seconds of looper time let delayed work, such as a timed move to the next
                // screen, run before the next intent is read.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                // A full-screen ad is closed with back, and the looper is idled so the screen it
                // starts gets recorded.
                if (activity instanceof NativeFullScreen) {
                    activity.onBackPressed();
                    shadowOf(Looper.getMainLooper()).idle();
                }
            }
            // Each started intent is consumed here; null ends the walk.
            intent = shadowOf(app).getNextStartedActivity();
        }
        assertEquals("SplashActivity", screens.get(0));
        assertEquals("StartActivity", screens.get(screens.size() - 1));
    }

    /**
     * Class.forName returns Class<?>, hence the unchecked cast; a class that cannot be loaded
     * surfaces as IllegalStateException.
     */
    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(ComponentName screen) {
        try {
            return (Class<? extends Activity>) Class.forName(screen.getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
