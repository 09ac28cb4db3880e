package com.zaltaria.mazhabi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.robolectric.Robolectric;

/** Walks the app from its launcher the way a user does, for the tests. */
final class App {
    private App() {
    }

    /** Opens FirstActivity, waits out its splash and opens the Menu it starts. */
    static Menu menu() {
        Activity splash = Robolectric.setupActivity(FirstActivity.class);
        // FirstActivity starts the Menu only once 5000 ms of main-looper time have passed.
        // MenuTest pins this: 4900 ms is not enough, and 5000 ms is.
        idle(5000);
        return (Menu) next(splash, Menu.class);
    }

    /** Menu's Start, then the MainActivity it starts. */
    static MainActivity newGame() {
        Menu menu = menu();
        menu.findViewById(R.id.button1).performClick();
        return (MainActivity) next(menu, MainActivity.class);
    }

    /** Builds the activity that {@code from} started, checking its class. */
    static Activity next(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Building from the started intent hands its extras to the new activity, such as the
        // "integer" level that pause sends to the Menu.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static void idle(long millis) {
        // Timers and delayed posts run only when this advances the paused main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Answers Yes and goes on with Next, {@code questions} times. */
    static void play(Activity game, int questions) {
        // After n rounds a new game stands on question n, counted from 0.
        for (int i = 0; i < questions; i++) {
            game.findViewById(R.id.Yes).performClick();
            game.findViewById(R.id.Next).performClick();
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int resId(Drawable drawable) {
        return shadowOf(drawable).getCreatedFromResId();
    }
}
