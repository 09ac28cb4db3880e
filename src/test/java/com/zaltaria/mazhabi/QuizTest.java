/*
 * Plays MainActivity from a new game: the first question and its countdown, scoring of plus or
 * minus 100 per answer, the "Best" value in default SharedPreferences, Next resetting the buttons
 * and timer, and the end of the game after question index 4, the fifth. Timers advance only when
 * the main looper is idled, so each timing check follows an explicit App.idle.
 */
package com.zaltaria.mazhabi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.widget.Button;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class QuizTest {
    @Before
    public void soundsExist() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void newGameShowsTheFirstQuestionAndTheCountdown() {
        MainActivity game = App.newGame();
        assertEquals("نماز صبح چند رکعت است؟", App.text(game, R.id.queText));
        assertEquals("دو", App.text(game, R.id.Yes));
        assertEquals("چهار", App.text(game, R.id.No));
        assertEquals(" امتیاز : 0", App.text(game, R.id.bestText));
        App.idle(1000);
        // One second into the 20 s countdown the text may read 0:19 or any other 0:1x value; the
        // prefix check accepts them all rather than one exact tick.
        assertTrue(App.text(game, R.id.timeText).startsWith("زمان : 0:1"));
    }

    @Test
    public void rightAnswerScoresAndWrongAnswerMarksTheOtherChoice() {
        MainActivity game = App.newGame();
        Button yes = game.findViewById(R.id.Yes);
        Button no = game.findViewById(R.id.No);
        // Yes is correct on the first question: it turns answer_correct, both buttons lock, and
        // the score and "Best" become 100.
        yes.performClick();
        assertEquals(R.drawable.answer_correct, App.resId(yes.getBackground()));
        assertFalse(yes.isEnabled());
        assertFalse(no.isEnabled());
        assertEquals(" امتیاز : 100", App.text(game, R.id.bestText));
        assertEquals(100, PreferenceManager.getDefaultSharedPreferences(game).getInt("Best", 0));

        // A second new game shares the same preferences, so its -100 must leave "Best" at 100; the
        // test expects the higher value to be kept.
        game = App.newGame();
        game.findViewById(R.id.No).performClick();
        assertFalse(game.findViewById(R.id.No).isEnabled());
        Button other = game.findViewById(R.id.Yes);
        // Answering No wrongly marks the other button, Yes, with answer_wrong.
        assertEquals(R.drawable.answer_wrong, App.resId(other.getBackground()));
        assertFalse(other.isEnabled());
        assertEquals(" امتیاز : -100", App.text(game, R.id.bestText));
        assertEquals(100, PreferenceManager.getDefaultSharedPreferences(game).getInt("Best", 0));
    }

    @Test
    public void nextShowsTheNextQuestionWithAFreshTimer() {
        MainActivity game = App.newGame();
        game.findViewById(R.id.Yes).performClick();
        game.findViewById(R.id.Next).performClick();
        assertEquals("ماه روزه‌داری مسلمانان کدام است؟", App.text(game, R.id.queText));
        assertEquals("شعبان", App.text(game, R.id.Yes));
        assertEquals("رمضان", App.text(game, R.id.No));
        assertTrue(game.findViewById(R.id.Yes).isEnabled());
        assertTrue(game.findViewById(R.id.No).isEnabled());
        assertEquals(R.drawable.yes_no_bg, App.resId(game.findViewById(R.id.Yes).getBackground()));
        // The timer shows the full 0:20, with a trailing space, immediately after Next.
        assertEquals("زمان : 0:20 ", App.text(game, R.id.timeText));
    }

    @Test
    public void aTimeoutClosesTheQuestionAndOnTheLastOneEndsTheGame() {
        MainActivity game = App.newGame();
        // 20 s without an answer times out the first question and locks both choices, while Next
        // still works.
        App.idle(20000);
        assertEquals("تموم!", App.text(game, R.id.timeText));
        assertFalse(game.findViewById(R.id.Yes).isEnabled());
        assertFalse(game.findViewById(R.id.No).isEnabled());
        game.findViewById(R.id.Next).performClick();
        assertEquals("ماه روزه‌داری مسلمانان کدام است؟", App.text(game, R.id.queText));
        // Three more rounds reach index 4, the last question; 22 s covers its 20 s timeout plus
        // the delay before the end screen.
        App.play(game, 3);
        App.idle(22000);
        assertEquals("بازی تمام شد !", App.text(game, R.id.queText));
    }

    @Test
    public void answeringTheLastQuestionEndsTheGame() {
        MainActivity game = App.newGame();
        // Four rounds land on the last question; the question text stays until one second has been
        // idled.
        App.play(game, 4);
        game.findViewById(R.id.Yes).performClick();
        assertEquals("قرآن چند سوره دارد؟", App.text(game, R.id.queText));
        App.idle(1000);
        assertEquals("بازی تمام شد !", App.text(game, R.id.queText));
        // Five Yes answers go +100, -100 and +100 over the first three questions, and the expected
        // total is 100.
        assertEquals("امتیاز کسب شده : 100", App.text(game, R.id.ansText));
        // On the end screen Next shows next_deactive, yet a click on it still finishes the
        // activity.
        assertEquals(R.drawable.next_deactive, App.resId(game.findViewById(R.id.Next).getBackground()));
        game.findViewById(R.id.Next).performClick();
        assertTrue(game.isFinishing());
    }
}
