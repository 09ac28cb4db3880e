/*
 * Drives the pause-and-continue path: each test plays a new game through the App helpers, pauses
 * it, and checks the Menu it starts, then presses Continue to open ContinueActivity. The level
 * reached is read back from the "myPrefs" SharedPreferences under "userId", and the same number
 * travels to Menu as the "integer" extra. Countdowns and delayed screens are reached only by
 * idling Robolectric's main looper, so each timing assertion depends on how far the clock has been
 * advanced.
 */
package com.zaltaria.mazhabi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class ContinueTest {
    @Before
    public void soundsExist() {
        // Robolectric's MediaPlayer shadow rejects a data source that has no media info, so every
        // source gets an empty MediaInfo, letting the game's sounds load without failing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * After one Yes and Next the game stands on question index 1, so pausing must store 1, pass 1
     * to Menu, and close the game.
     */
    @Test
    public void pauseSavesTheLevelAndOpensTheMenu() {
        MainActivity game = App.newGame();
        App.play(game, 1);
        game.findViewById(R.id.pause).performClick();
        assertEquals(1, savedLevel(game));
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(Menu.class.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing extra fail the check instead of passing as zero.
        assertEquals(1, intent.getIntExtra("integer", -1));
        assertTrue(Menu.conti.isClickable());
        // Pause sets Continue's background to cont_press; the Menu's own start is checked through
        // the image drawable instead.
        assertEquals(R.drawable.cont_press, App.resId(Menu.conti.getBackground()));
        assertTrue(game.isFinishing());
    }

    @Test
    public void continueInTheMenuOpensTheSavedQuestion() {
        // Two questions played means the continued game must open on index 2, the third question,
        // whose correct choice sits on Yes.
        Menu menu = pausedAt(2);
        assertTrue(Menu.conti.isEnabled());
        assertEquals(R.drawable.cont, App.resId(Menu.conti.getDrawable()));
        menu.findViewById(R.id.btn2).performClick();
        assertEquals(R.drawable.continue_pushed, App.resId(Menu.conti.getDrawable()));
        assertTrue(menu.isFinishing());
        Activity game = App.next(menu, ContinueActivity.class);
        assertEquals("قبله‌ی مسلمانان کجاست؟", App.text(game, R.id.queText));
        assertEquals("کعبه", App.text(game, R.id.Yes));
        assertEquals("مسجد الاقصی", App.text(game, R.id.No));
        // The continued game starts its score from 0 rather than carrying the paused game's
        // points.
        assertEquals(" امتیاز : 0", App.text(game, R.id.bestText));
    }

    @Test
    public void continuedGamePlaysOnAndPausesAgain() {
        // Resumed at index 1, where No is the correct choice: No gives +100, Next moves to index
        // 2, where No is wrong and brings the score to 100 - 100 = 0.
        Menu menu = pausedAt(1);
        menu.findViewById(R.id.btn2).performClick();
        Activity game = App.next(menu, ContinueActivity.class);
        Button no = game.findViewById(R.id.No);
        no.performClick();
        assertEquals(R.drawable.answer_correct, App.resId(no.getBackground()));
        assertEquals(" امتیاز : 100", App.text(game, R.id.bestText));
        game.findViewById(R.id.Next).performClick();
        assertEquals("قبله‌ی مسلمانان کجاست؟", App.text(game, R.id.queText));
        no.performClick();
        assertFalse(no.isEnabled());
        assertEquals(" امتیاز : 0", App.text(game, R.id.bestText));
        game.findViewById(R.id.pause).performClick();
        // The resumed game began at 1, then took one answer, one Next and one more answer before
        // pausing, and the stored level reads 3.
        assertEquals(3, savedLevel(game));
        assertTrue(game.isFinishing());
    }

    @Test
    public void continuedGameEndsAfterATimeoutOnTheLastQuestion() {
        // Index 4 is the last question, so the 20 s timeout is expected to end the game here
        // rather than offer another question.
        Menu menu = pausedAt(4);
        menu.findViewById(R.id.btn2).performClick();
        Activity game = App.next(menu, ContinueActivity.class);
        App.idle(20000);
        assertEquals("تموم!", App.text(game, R.id.timeText));
        assertFalse(game.findViewById(R.id.Yes).isEnabled());
        // The end screen only appears one second after the timeout, and with no answers given its
        // score stays 0.
        App.idle(1000);
        assertEquals("بازی تمام شد !", App.text(game, R.id.queText));
        assertEquals("امتیاز کسب شده : 0", App.text(game, R.id.ansText));
        game.findViewById(R.id.Next).performClick();
        assertTrue(game.isFinishing());
    }

    /** Plays a new game from the start to {@code level}, pauses, and opens the Menu it starts. */
    private static Menu pausedAt(int level) {
        MainActivity game = App.newGame();
        App.play(game, level);
        game.findViewById(R.id.pause).performClick();
        return (Menu) App.next(game, Menu.class);
    }

    private static int savedLevel(Context context) {
        // -1 is returned when nothing has been saved yet.
        return context.getSharedPreferences("myPrefs", Context.MODE_PRIVATE).getInt("userId", -1);
    }
}
