package demo;

import static org.robolectric.Shadows.shadowOf;

import ad.SplashDetailsPortraitActivity;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app under Robolectric, its host, as a first-run user, and prints the app's log as it
 * goes. Not a test: run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart extends AppHarness {

    @Test
    public void start() {
        // The app's log goes to stdout as it is written.
        ShadowLog.stream = System.out;
        MainActivity activity = launch();
        agree();
        answerPermissions(activity, true);

        // The splash-ad screen opens over MainActivity, which pauses until the ad ends.
        Intent intent = waitForStarted(activity, SplashDetailsPortraitActivity.class);
        // Paused as on a device when the splash screen covers it.
        main.pause();
        ActivityController<SplashDetailsPortraitActivity> splash = Robolectric.buildActivity(SplashDetailsPortraitActivity.class, intent).setup();
        // The game loads behind the splash before the ad is run out.
        waitUntil(() -> activity.isLoad);
        while (!splash.get().isFinishing()) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Torn down before MainActivity resumes, the order a device keeps.
        splash.pause().stop().destroy();
        main.resume();
        // Under Robolectric the engine's view is the content root's first child, a TextView.
        TextView engineView = (TextView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        System.out.println("MainActivity shows the game engine's view: " + engineView.getText());
    }
}
