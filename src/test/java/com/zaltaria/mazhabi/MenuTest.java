package com.zaltaria.mazhabi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Checks the Menu screen reached from the splash: Continue's state on the first and later visits,
 * the best score from default SharedPreferences under "Best", and the Start, Help, app list and
 * Back buttons. Ads are checked only through Log entries tagged "Pandora", which Pandora writes as
 * "ad: " plus the feature name for features that were activated before their display call.
 */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /** The README's start: the launcher's splash, then the Menu it opens. */
    @Test
    public void launchShowsSplashThenMenu() {
        Activity splash = Robolectric.setupActivity(FirstActivity.class);
        ViewGroup content = splash.findViewById(android.R.id.content);
        assertEquals(splash.getString(R.string.app_name),
                ((TextView) content.getChildAt(0)).getText().toString());
        // The splash must still be open at 4900 ms and closing at 5000 ms, which is why App.menu
        // idles 5000 ms.
        App.idle(4900);
        assertFalse(splash.isFinishing());
        App.idle(100);
        assertTrue(splash.isFinishing());
        Menu menu = (Menu) App.next(splash, Menu.class);
        System.out.println("Menu shows: " + App.text(menu, R.id.textView1));
        // With no "Best" stored yet the label shows a best score of 0.
        assertEquals("بیشترین امتیاز : 0", App.text(menu, R.id.textView1));
    }

    @Test
    public void continueIsOffOnFirstVisitOnlyAndBestScoreShows() {
        // The first Menu, reached through the splash, shows Continue disabled with
        // continue_deactive; a second Menu built directly is expected to enable it with the cont
        // image.
        Menu first = App.menu();
        assertFalse(Menu.conti.isEnabled());
        assertEquals(R.drawable.continue_deactive, App.resId(Menu.conti.getDrawable()));

        ActivityController<Menu> later = Robolectric.buildActivity(Menu.class).setup();
        assertTrue(Menu.conti.isEnabled());
        assertEquals(R.drawable.cont, App.resId(Menu.conti.getDrawable()));

        // commit writes synchronously, so the 300 is stored before the resume below.
        PreferenceManager.getDefaultSharedPreferences(first).edit().putInt("Best", 300).commit();
        // Only a pause and resume follow the write, so the label must be refreshed on resume, not
        // only on create.
        later.pause().resume();
        assertEquals("بیشترین امتیاز : 300", App.text(later.get(), R.id.textView1));
    }

    @Test
    public void startOpensTheQuizAndClosesTheMenu() {
        Menu menu = App.menu();
        menu.findViewById(R.id.button1).performClick();
        assertEquals(R.drawable.start_pushed, App.resId(Menu.start.getDrawable()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(menu.isFinishing());
    }

    @Test
    public void helpShowsTheDialogAfterTheMiddleAd() {
        Menu menu = App.menu();
        // button3 is Help; the middle ad must be logged and the dialog built from the title and
        // message string resources with one neutral button.
        menu.findViewById(R.id.button3).performClick();
        assertTrue(logged("ad: middle splash"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        ShadowAlertDialog shadow = shadowOf(dialog);
        assertEquals(menu.getString(R.string.title), shadow.getTitle().toString());
        assertEquals(menu.getString(R.string.message), shadow.getMessage().toString());
        assertEquals("باشه", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        assertEquals(R.drawable.help_pushed, App.resId(Menu.help.getDrawable()));
    }

    @Test
    public void appListShowsItsAdAndBackShowsTheEndAd() {
        Menu menu = App.menu();
        // button4 is the app list; its ad shows at once, while the end ad must wait until Back.
        menu.findViewById(R.id.button4).performClick();
        assertEquals(R.drawable.applist_pushed, App.resId(Menu.appList.getDrawable()));
        // After the app list, Continue shows the plain cont image, not continue_deactive.
        assertEquals(R.drawable.cont, App.resId(Menu.conti.getDrawable()));
        assertTrue(logged("ad: app list"));
        assertFalse(logged("ad: end splash"));
        menu.onBackPressed();
        assertTrue(logged("ad: end splash"));
        assertTrue(menu.isFinishing());
    }

    private static boolean logged(String message) {
        // Matches whole messages only, so "ad: end splash" is not found by a check for a different
        // feature.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Pandora")) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
