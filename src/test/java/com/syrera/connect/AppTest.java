package com.syrera.connect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.syrera.connect.ui.activity.MainActivity;
import com.syrera.connect.util.Constant;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Launches the app's activities as Android would and closes them after each test, so that no
 * fragment stays registered on the static default EventBus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private final List<ActivityController<?>> mControllers = new ArrayList<>();

    protected <T extends Activity> T launch(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        mControllers.add(controller);
        idle();
        return controller.get();
    }

    /** MainActivity with the tab of that id (R.id.tab_wifi and the others) shown. */
    protected MainActivity launchMain(int tabId) {
        MainActivity main = launch(MainActivity.class, null);
        click(main.findViewById(tabId));
        return main;
    }

    /** Starts the activity that the given one asked for, after checking which it is. */
    protected <T extends Activity> T launchNextStarted(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(expected, intent);
    }

    /** A click, then the main looper runs, which also lets ButterKnife take the next click. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Moves the clock on in steps, so that a delayed step that posts the next one runs too. */
    protected static void idleFor(long millis) {
        for (long passed = 0; passed < millis; passed += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - passed)));
        }
    }

    /** Runs the main looper, the clock going on, until the condition holds: for work that other threads post. */
    protected static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
            idleFor(100);
        }
    }

    @After
    public void closeActivities() {
        for (ActivityController<?> controller : mControllers) {
            controller.close();
        }
        Constant.isWifiConnection = false;
    }
}
