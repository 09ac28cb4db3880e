/*
 * Runs a timed two-choice quiz that resumes at the question index passed in the launching intent.
 * onCreate binds the views, starts a countdown, parses routs.xml through Route into four parallel
 * lists, and shows the question at that index. Yes and No compare the tapped button's text with
 * answer, play a sound, advance level and change the score; next then shows the question at the
 * new index and restarts the timer. checkGameOver has to run before level advances, because it
 * tests whether the current index is the last one. The pause button saves level and returns to
 * Menu.
 */
package com.zaltaria.mazhabi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class ContinueActivity extends Activity {
	CountDownTimer timeFail;
	ArrayList<String> sources;
	ArrayList<String> destinations;
	ArrayList<String> destinations2;
	ArrayList<String> answer;
	int randomInt;
	Route route;
	Random random;
	Button Yes,No;
	TextView Que,answ,best,time;
	/**
	 * Index into sources, destinations, destinations2 and answer; level() advances it right after
	 * an answer or timeout, so until Next is pressed it already points at the following question.
	 */
	public int level;
	/**
	 * Session score, starting at 0 and moving 100 per answer; wrong answers can push it below
	 * zero, e.g. two wrong answers first give -200.
	 */
	int score=0;
	Button next,pause;
	SharedPreferences prefs;
	SharedPreferences.Editor edit;
	MediaPlayer win,lose;
	/**
	 * Stays 0 while questions remain; checkGameOver raises it after the last question, which turns
	 * next() into a plain finish().
	 */
	int homeButton = 0;
	Button Next;	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//starting xml
		setContentView(R.layout.main_activity);
		// Defaults to 0 when the extra is missing. The value is used directly as an index into the
		// question lists, so it must be below sources.size().
		level = getIntent().getIntExtra("integer2", 0);
		//initialize
		time = this.findViewById(R.id.timeText);
		Yes = this.findViewById(R.id.Yes);
		No = this.findViewById(R.id.No);
		Que = this.findViewById(R.id.queText);
		answ = this.findViewById(R.id.ansText);
		Next = this.findViewById(R.id.Next);
		best = this.findViewById(R.id.bestText);
		// Same view as Next: this field is enabled and disabled, while Next is the one animated in
		// next().
		next = this.findViewById(R.id.Next);
		pause = this.findViewById(R.id.pause);
		//add font
		Typeface tf = Typeface.createFromAsset(this.getAssets(), "fonts/myfont.ttf");
		Yes.setTypeface(tf,Typeface.BOLD);
		No.setTypeface(tf,Typeface.BOLD);
		best.setTypeface(tf,Typeface.BOLD);
		Que.setTypeface(tf,Typeface.BOLD);
		time.setTypeface(tf,Typeface.BOLD);
		//pause
		pause.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Stores the current question index twice, under userId in the myPrefs file and as
				// the integer extra, then makes Menu's static conti view clickable before opening
				// Menu and closing this screen.
				Intent intent = new Intent(ContinueActivity.this,Menu.class);
				SharedPreferences myPrefs = getSharedPreferences("myPrefs", MODE_PRIVATE);
				SharedPreferences.Editor prefsEditor = myPrefs.edit();
				prefsEditor.putInt("userId", level);
				prefsEditor.commit();
	                intent.putExtra("integer", level);
	                Menu.conti.setClickable(true);
	                Menu.conti.setBackgroundResource(R.drawable.cont_press);
	                startActivity(intent);
	                finish();
			}
		});
		next.setEnabled(true);
		// best score
		prefs = PreferenceManager
				.getDefaultSharedPreferences(getApplicationContext());
		edit = prefs.edit();
		// A missing or non-positive Best is written back as 0, so the key exists before score()
		// reads and raises it.
		int storedBest = prefs.getInt("Best", 0);
		if (storedBest <= 0) {
			edit.putInt("Best", 0);
			edit.commit();
		}
		best.setText(" امتیاز : " + score);
		//set timer
		timeFail = new CountDownTimer(Integer.parseInt(getString(R.string.time)),1000) {
			
			@Override
			public void onTick(long millisUntilFinished) {
				 // Minutes, then leftover seconds, without zero padding: 65000 ms gives 1 minute
				 // and 65 - 60 = 5 seconds, shown as 1:5.
				 time.setText("زمان : "+String.format("%d:%d ",
						 TimeUnit.MILLISECONDS.toMinutes( millisUntilFinished),
						 TimeUnit.MILLISECONDS.toSeconds( millisUntilFinished)-TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes( millisUntilFinished))));		
			}
			@Override
			public void onFinish() {
				time.setText("تموم!");
				lose = MediaPlayer.create(getApplicationContext(), R.raw.lose);
				lose.start();
				// A timeout closes the question: the answers are disabled and Next shows the following
				// one, or the last question ends the game.
				checkGameOver();
				Yes.setEnabled(false);
				No.setEnabled(false);
				level();
			}
		}.start();
		//parsing xml
		route = new Route(getApplicationContext());
		// Parse and read errors are only printed, not rethrown, so onCreate carries on to the list
		// copies below.
		try {
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
			XmlPullParser parser = pullParserFactory.newPullParser();
			InputStream in_s = getApplicationContext().getAssets().open("routs.xml");
		    parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
		    parser.setInput(in_s, null);
			route.parseXML(parser);
			in_s.close();
			
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		//arraylists
		sources = new ArrayList<String>();
		// Copies each Route list into a list owned by this activity; the four are read in step
		// with one level index, so entry i of each belongs to question i.
		for (int i = 0; i < route.sources.size(); i++) {
			sources.add(i,route.sources.get(i));
		}
		destinations = new ArrayList<String>();
		for (int i = 0; i < route.destinations.size(); i++) {
			destinations.add(i,route.destinations.get(i));
		}
		destinations2 = new ArrayList<String>();
		for (int i = 0; i < route.destinations2.size(); i++) {
			destinations2.add(i,route.destinations2.get(i));
		}
		answer = new ArrayList<String>();
		for (int i = 0; i < route.answer.size(); i++) {
			answer.add(i,route.answer.get(i));
		}
		random = new Random();	
		randomInt = random.nextInt(sources.size());
		Que.setText(sources.get(level));
		Yes.setText(destinations.get(level));
		No.setText(destinations2.get(level));
		

	}

	// finish yes
	public void Yes(View view) {
		// Checks for the last question while level still names the current one, and cancels the
		// countdown so onFinish does not also fire for this question.
		checkGameOver();
		timeFail.cancel();
		// The answer is matched by exact text, so each answer entry must equal one of the two
		// destination strings character for character.
		if (Yes.getText().toString().equals(answer.get(level))) {
			// Each answer creates a new MediaPlayer; next() releases it before the following
			// question.
			win = MediaPlayer.create(getApplicationContext(), R.raw.win);
			Yes.setBackgroundResource(R.drawable.answer_correct);
			No.setEnabled(false);
			Yes.setEnabled(false);
			win.start();
			level();
			score();
		} else {
			lose = MediaPlayer.create(getApplicationContext(), R.raw.lose);
			lose.start();
			No.setBackgroundResource(R.drawable.answer_wrong);
			// On a wrong choice both buttons are disabled too, so the answer counts once.
			No.setEnabled(false);
			Yes.setEnabled(false);
			level();
			score_m();
		}
	}

	// finish no
	public void No(View view) {
		// Mirrors Yes with the buttons' roles swapped: the No label is checked against
		// answer.get(level).
		checkGameOver();
		timeFail.cancel();
		if (No.getText().toString().equals(answer.get(level))) {
			win = MediaPlayer.create(getApplicationContext(), R.raw.win);
			No.setBackgroundResource(R.drawable.answer_correct);
			Yes.setEnabled(false);
			No.setEnabled(false);
			win.start();
			level(); 
			score();
		} else {
			lose = MediaPlayer.create(getApplicationContext(), R.raw.lose);
			lose.start();
			Yes.setBackgroundResource(R.drawable.answer_wrong);
			Yes.setEnabled(false);
			No.setEnabled(false);
			level();
			score_m();
		}
	}

	// next
	public void next(View view) {
		// Frees the players from the last answer or timeout and clears both fields, so onPause and
		// onDestroy do not touch these released players.
		if (lose != null)
			lose.release();
		if (win != null)
			win.release();
		lose = win = null;
		// While homeButton is 0 this shows the question at the already advanced level; after game
		// over a press only closes the activity.
		if (homeButton == 0) {
			// Calling onTick directly with the full duration fills the label at once instead of
			// waiting up to a second for the first real tick; start() then restarts the countdown
			// from the beginning.
			timeFail.onTick(Integer.parseInt(getString(R.string.time)));
			timeFail.start();
			// Moves the button by (200 - left, 400 - top) pixels so its top-left corner lands at
			// (200, 400) in its parent; e.g. a button at left 50, top 100 slides 150 right and 300
			// down over one second.
			TranslateAnimation trans = new TranslateAnimation(
		            TranslateAnimation.ABSOLUTE, 0,
		            TranslateAnimation.ABSOLUTE, 200-Next.getLeft(),
		            TranslateAnimation.ABSOLUTE, 0,
		            TranslateAnimation.ABSOLUTE, 400-Next.getTop());
			trans.setDuration(1000);
			Next.setAnimation(trans);
			
			// reset answer backgrounds
			Yes.setBackgroundResource(R.drawable.yes_no_bg);
			No.setBackgroundResource(R.drawable.yes_no_bg);

			Yes.setEnabled(true);
			No.setEnabled(true);
			// show the current question
			Que.setText(sources.get(level));
			Yes.setText(destinations.get(level));
			No.setText(destinations2.get(level));
		}
		else
			finish();

	}

	// change Level question
	public void level() {
		// Caps level at the last index, so it never reaches sources.size().
		if (level + 1 < sources.size()) {
			level++;
		}
	}

	public void tedad() {
		level++;
		int storedBest = prefs.getInt("Best", 0);
		if (storedBest < level) {
			edit.putInt("Best", prefs.getInt("Best", 0) + 1);
			edit.commit();
		}
	}
	
	//score
	public void score() {
		// Adds 100, and when the stored Best is below the new score raises Best by 100, e.g. Best
		// 200 and a new score of 300 store 300.
		score=score+100;
		int storedBest = prefs.getInt("Best", 0);
		if (storedBest < score) {
			edit.putInt("Best",
					prefs.getInt("Best", 0) + 100);
			edit.commit();
		}
		best.setText(" امتیاز : " + score);
	}
	public void score_m() {
		// Takes 100 off the score and refreshes the score label.
		score=score-100;
		int storedBest = prefs.getInt("Best", 0);
		if (storedBest < score) {
			edit.putInt("Best",
					prefs.getInt("Best", 0) + 100);
			edit.commit();
		}
		best.setText(" امتیاز : " + score);
	}
	// check GameOver
	public void checkGameOver() {
		// True when the current index is the last, e.g. 10 questions and level 9; level() then
		// keeps level at 9, so the game-over screen follows this answer.
		if (level + 1 == sources.size()) {
			// Disabled during the one-second delay so Next cannot redisplay the last question
			// before the game-over text is set.
			next.setEnabled(false);
			Handler handle = new Handler();
			handle.postDelayed(new Runnable() {
				public void run() {
					AlphaAnimation anim = new AlphaAnimation(0.0f, 1.0f);
					// Set duration to 1000 = 1 seconds
					anim.setDuration(1000);
					Que.setAnimation(anim);
					Que.setText("بازی تمام شد !");
					answ.setText("امتیاز کسب شده : " + score);
					answ.setTextColor(Color.BLACK);
					answ.setAnimation(anim);
					// The next press of Next now calls finish() instead of loading a question.
					homeButton++;
					next.setEnabled(true);
				}
			}, 1000);

		}
	}

	@Override
	public void onBackPressed() {
		}
	@Override
	protected void onPause() {
		// Stops any playing sound while the activity is hidden; the players are kept for next() or
		// onDestroy to release.
		if (lose != null)
			lose.stop();
		if (win != null)
			win.stop();
		super.onPause();
	}
	@Override
	protected void onDestroy() {
		// Cancels the countdown so onFinish cannot run on a destroyed activity, then frees any
		// players next() has not released.
		timeFail.cancel();
		if (lose != null)
			lose.release();
		if (win != null)
			win.release();
		super.onDestroy();
	}
}
