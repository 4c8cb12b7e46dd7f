/*
 * Runs the second river-crossing level as one Android screen in which four characters, a boat and
 * pari are each drawn as several fixed image views, one per place, and a move slides one view
 * toward its neighbour's layout position and then swaps which of them is visible. Taps on the near
 * bank load the boat under check(), tapping pari sails it and gameover() judges the bank left
 * behind, while the far side mirrors this with checkleft(), gameoverLeft() and gameWin(). A
 * MyCounter countdown drives the clock label, the score and the remaining-seconds value ts. A
 * pause saves ts in savedTime, and a resume builds a fresh counter from it. The shared fields
 * count and checktime mark an ended game: delayed arrival swaps do nothing once count is nonzero,
 * and a resumed counter starts only while checktime is zero.
 */
package com.solrovio.crosstheriver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.flurry.android.FlurryAgent;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;

/**
 * Touch listening is attached only to the three image buttons so they can show pressed and
 * released images; every game piece uses its own click listener set up in onCreate().
 */
public class Leveltwo extends Activity implements View.OnTouchListener {

	/**
	 * Each sound has its own player field; stopMediaPlayer() stops, releases and nulls whichever
	 * of them is playing, and boatPlayer is released before each new crossing sound is created.
	 */
	private MediaPlayer BgPlayer = null,rabbitPlayer=null,lionPlayer=null,hunterPlayer=null,gameOverPlayer=null,gameWinPlayer=null,boatPlayer=null;
	/**
	 * Boat and pari as drawn at the near bank; the pair on the next line is the same boat and pari
	 * drawn at the far bank, and a crossing animates one pair toward the other pair's layout
	 * position before swapping visibility.
	 */
	private ImageView boat = null, pari = null;
	private ImageView boat1 = null, pari1 = null;
	/**
	 * Each character has four place views: the plain name is the near bank, suffix 1 the boat at
	 * the near bank, suffix 2 the boat at the far bank and suffix 3 the far bank. The handlers
	 * hide one place and show the next, so a character's position is read purely from which of its
	 * views is VISIBLE.
	 */
	private ImageView carrot = null, carrot1 = null, carrot2 = null, carrot3 = null;
	private ImageView rabbit = null, rabbit1 = null, rabbit2 = null,rabbit3 = null;
	private ImageView lion = null, lion1 = null, lion2 = null, lion3 = null;
	private ImageView hunter = null, hunter1 = null, hunter2 = null, hunter3 = null;
	/**
	 * Overlays shown when play ends: gameover on a loss or time-out, gamewin on a win, which
	 * briefly shows the high-score image when a record is set.
	 */
	private ImageView gameover = null, gamewin = null;
	/**
	 * Handled in onTouch() on press and release instead of by click listeners.
	 */
	private ImageButton info = null, highscore = null, exit = null;
	/**
	 * Clock label, rewritten by MyCounter on every tick and set to 00:00 when the countdown
	 * finishes.
	 */
	private TextView tv;
	/**
	 * sound is read from the cross1 preferences and gates the background, boat, animal, game-over
	 * and win sounds.
	 */
	boolean click = true, sound;
	/**
	 * intent opens MenuScreen on exit or on back from the game page; intent1 opens WebPage with an
	 * openUrl extra chosen in the share dialog.
	 */
	private Intent intent = null,intent1 = null,intentApp=null;
	/**
	 * Child 0 is the game and child 1 the conditions text; switching to child 1 from the info
	 * button pauses the clock through FLAG1.
	 */
	ViewFlipper fliper;
	private TextView text;
	/**
	 * Tapping this icon returns from the conditions page to the game and resumes a clock paused by
	 * the info button.
	 */
	private ImageView Imgpari = null;
	private LinearLayout _llAddLayout = null;

	/**
	 * Main-thread handler that schedules every arrival swap, the win dialog and the high-score
	 * image flash; exit, time-out and onDestroy() clear it with removeCallbacksAndMessages(null).
	 */
	private Handler handler = new Handler();
	int[] loc = new int[2];
	Rect rectf = new Rect();
	/**
	 * count is raised on every loss, win, time-out and exit, and the arrival runnables of both
	 * crossings move pieces only while it is 0. d1 is set to 1 by checkleft() and must be 1 for
	 * gameWin() to fire. move is raised on each return trip by pari1.
	 */
	int count = 0,d1 = 0, move = 0;
	/**
	 * Remaining whole seconds copied from ts when the clock pauses; a resume builds a counter of
	 * savedTime + 1 seconds.
	 */
	long savedTime;
	/**
	 * Replaced by a new counter on each resume, because a CountDownTimer's duration is fixed when
	 * it is constructed.
	 */
	MyCounter timer;
	GoogleAnalyticsTracker tracker;
	/**
	 * Elapsed time in hundredths of a second, set on each tick; gameWin() turns it into totalScore
	 * = 6000 - score.
	 */
	long score=0;
	/**
	 * FLAG1 marks a pause for the info page and FLAG2 a pause for the high-score dialog or
	 * onPause(); each is cleared by the code that resumes it. ts is the remaining whole seconds at
	 * the last tick, checktime rises with count on a loss, win or time-out and blocks a resumed
	 * counter from starting, and lasttotal holds the stored best score.
	 */
	int FLAG1=0,FLAG2=0,elapsedSeconds,ts,totalScore,lasttotal,checktime=0;
	/**
	 * Shown on the conditions page (flipper child 1); the pair rules it lists are the ones
	 * gameover() and gameoverLeft() test, and the two-passenger rule is the one check(),
	 * checkleft() and the pari test keep.
	 */
	String conditions = "\nConditions:\n\n"
			+ " All the charecters should be sailed through another side.\n"
			+" This task should be completed within specified time.\n"
			+ " Rabbit eats Carrots.\n"
			+ " Lion eats Rabbit.\n"
			+ " Hunter shoots Rabbit" +" and Lion.\n"
			+ " Carrot and Rabbit can't be left alone.\n"
			+ " Lion and Rabbit can't be left alone.\n"
			+ " Hunter and Rabbit can't be left alone.\n"
			+ " Hunter and Lion can't be left alone.\n"
			+ " Only Two objects can transported at one time.\n"
			+ " Pari can sail the boat empty from one side to another.";
	private boolean isActivityFinished = false;

	/**
	 * Builds the screen: binds every place view, opens the analytics sessions, starts the clock,
	 * reads the sound setting and attaches one click listener per place view. The listeners,
	 * together with the handler runnables they post, make up the whole game loop.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Keeps the display on for the length of the timed level.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		// The tracker is kept in a field so every click handler can log an event and onDestroy()
		// can stop the session.
		tracker = GoogleAnalyticsTracker.getInstance();
        tracker.startNewSession("UA-XXXXXXXX-X", 20, this);
		tracker.trackEvent("Clicks", "Button", "High Road", 0);
		tracker.trackPageView(getLocalClassName());
		tracker.trackPageView("/CTR Level2 Screen");
		tracker.trackPageView(null);
		// The layout has to be set before the findViewById calls below, or each lookup returns
		// null.
		setContentView(R.layout.leveltwo);
		boat = (ImageView) findViewById(R.id.ImageBoat);
		pari = (ImageView) findViewById(R.id.ImagePari);
		boat1 = (ImageView) findViewById(R.id.ImageBoat1);
		pari1 = (ImageView) findViewById(R.id.ImagePari1);
		carrot = (ImageView) findViewById(R.id.ImageCarrot);
		carrot1 = (ImageView) findViewById(R.id.ImageCarrot1);
		carrot2 = (ImageView) findViewById(R.id.ImageCarrot2);
		carrot3 = (ImageView) findViewById(R.id.ImageCarrot3);
		rabbit = (ImageView) findViewById(R.id.ImageRabbit);
		rabbit1 = (ImageView) findViewById(R.id.ImageRabbit1);
		rabbit2 = (ImageView) findViewById(R.id.ImageRabbit2);
		rabbit3 = (ImageView) findViewById(R.id.ImageRabbit3);
		lion = (ImageView) findViewById(R.id.ImageLion);
		lion1 = (ImageView) findViewById(R.id.ImageLion1);
		lion2 = (ImageView) findViewById(R.id.ImageLion2);
		lion3 = (ImageView) findViewById(R.id.ImageLion3);
		hunter = (ImageView) findViewById(R.id.ImageHunter);
		hunter1 = (ImageView) findViewById(R.id.ImageHunter1);
		hunter2 = (ImageView) findViewById(R.id.ImageHunter2);
		hunter3 = (ImageView) findViewById(R.id.ImageHunter3);
		gameover = (ImageView) findViewById(R.id.ImageGameover);
		gamewin = (ImageView) findViewById(R.id.ImageGamewin);
		info = (ImageButton) findViewById(R.id.ImageInfo);
		// The three image buttons route through onTouch() so each can swap between its pressed and
		// released image.
		info.setOnTouchListener(this);
		highscore = (ImageButton) findViewById(R.id.ImageHighScore);
		highscore.setOnTouchListener(this);
		exit = (ImageButton) findViewById(R.id.ImageExit);
		exit.setOnTouchListener(this);
		tv = (TextView) findViewById(R.id.tv);
		fliper = (ViewFlipper) findViewById(R.id.flipper);
		text = (TextView) findViewById(R.id.textview);
		text.setText(conditions);
		Imgpari = (ImageView) findViewById(R.id.pari_icon);

		// Built once and reused by the exit button and by back on the game page.
		intent = new Intent(this, MenuScreen.class);
		
		// Raised above its siblings so overlapping piece images do not cover the clock.
		tv.bringToFront();
		tv.setTextColor(Color.BLACK);
		tv.setText("TIME :-01:00");
		
		intent1 = new Intent(this, WebPage.class);
		intentApp = new Intent(Intent.ACTION_VIEW);
		
		// Ticks once a second: onTick() updates the label, score and ts, and onFinish() ends the
		// game on time through alertTime().
		timer =new MyCounter(61000,1000);
		timer.start();
		
		// The sound switch lives in the cross1 file and defaults to on; scores are stored
		// separately in the cross file.
		SharedPreferences share = getSharedPreferences("cross1", MODE_PRIVATE);
		sound = share.getBoolean("sound", true);
		
		// Sails from the near bank to the far bank carrying whatever sits in the near-boat slot
		// (the views with suffix 1).
		pari.setOnClickListener(new View.OnClickListener() {
			// & binds tighter than |, so the test is an OR of seven terms: the slot is empty, or
			// one of the six pairs is aboard. Every operand is evaluated because the
			// non-short-circuit operators are used. Example: only rabbit1 visible fails every term
			// and reaches Alert(); rabbit1 and lion1 visible passes.
			@Override
			public void onClick(View view) {
				// the boat sails either empty or with at least two passengers
				if(carrot1.getVisibility()!=View.VISIBLE&rabbit1.getVisibility()!=View.VISIBLE&lion1.getVisibility()!=View.VISIBLE&hunter1.getVisibility()!=View.VISIBLE|
						carrot1.getVisibility()==View.VISIBLE&rabbit1.getVisibility()==View.VISIBLE|
						carrot1.getVisibility()==View.VISIBLE&lion1.getVisibility()==View.VISIBLE|
						carrot1.getVisibility()==View.VISIBLE&hunter1.getVisibility()==View.VISIBLE|
						lion1.getVisibility()==View.VISIBLE&rabbit1.getVisibility()==View.VISIBLE|
						hunter1.getVisibility()==View.VISIBLE&rabbit1.getVisibility()==View.VISIBLE|
						lion1.getVisibility()==View.VISIBLE&hunter1.getVisibility()==View.VISIBLE)
				{
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked pari", 77);
				
				// The previous boat player is released first so only one crossing sound player is
				// held at a time; any exception from create or prepare is printed and start()
				// still runs.
				if(sound) {
					try {
						if (boatPlayer != null) {
							boatPlayer.release();
						}
						boatPlayer=MediaPlayer.create(getBaseContext(), R.raw.boat);
						boatPlayer.prepare();
						} catch (IllegalStateException e) {
						e.printStackTrace();
						} catch (IOException e) {
						e.printStackTrace();
						}
					boatPlayer.start();
				}
				
				// Locks pari and the whole near bank for the 2.5 s crossing; the arrival runnable
				// unlocks pari1, and checkleft() then sets the far bank.
				pari.setClickable(false);
				carrot.setClickable(false);
				rabbit.setClickable(false);
				lion.setClickable(false);
				hunter.setClickable(false);

				// ---two-parts-of-boat-and-pari---
				TranslateAnimation boatmove = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, (boat1.getLeft() - boat.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, (boat1.getTop() - boat.getTop()));
				// The offset is the layout distance between the two boat views: boat at left 40
				// and boat1 at left 520 gives a 480 px slide to the right, and the same rule holds
				// for the top.
				boatmove.setDuration(2500);

				TranslateAnimation parimove = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, (pari1.getLeft() - pari.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE, (pari1.getTop() - pari.getTop()));
				parimove.setDuration(2500);
				// --carrot--//
				TranslateAnimation carrotmove1 = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot2.getLeft() - carrot1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot2.getTop() - carrot1.getTop()));
				// Each passenger animation runs from its near-boat view to its far-boat view over
				// the same 2500 ms as the boat, so riders stay on the boat drawing.
				carrotmove1.setDuration(2500);
				// ------rabbit---------///
				TranslateAnimation rabbitmove1 = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit2.getLeft() - rabbit1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit2.getTop() - rabbit1.getTop()));
				rabbitmove1.setDuration(2500);
				// ---lion----//
				TranslateAnimation lionmove1 = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion2.getLeft() - lion1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion2.getTop() - lion1.getTop()));
				lionmove1.setDuration(2500);
				// ---hunter---//
				TranslateAnimation huntermove1 = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter2.getLeft() - hunter1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter2.getTop() - hunter1.getTop()));
				huntermove1.setDuration(2500);

				// Boat and pari move on every accepted trip; the passenger animations below start
				// only for views visible in the near-boat slot.
				pari.startAnimation(parimove);
				boat.startAnimation(boatmove);

				// Fires 5 ms after the 2500 ms animation, once the non-filled animation has ended
				// and returned the old view to its place, and then swaps to the far-side views.
				// The count test skips the swap if gameover() below has already ended the game.
				handler.postDelayed(new Runnable() {
					public void run() {
						if (count == 0) {
							boat.setVisibility(View.INVISIBLE);
							pari.setVisibility(View.INVISIBLE);
							boat1.setVisibility(View.VISIBLE);
							pari1.setVisibility(View.VISIBLE);
							pari1.setClickable(true);
							
							// Re-evaluates far-bank locking now that the boat is shown at the far
							// side.
							checkleft();
							// Stops the crossing sound at landing if it is still going.
							if (boatPlayer != null && boatPlayer.isPlaying()) {
								boatPlayer.stop();
						      }
						}
					}
				}, 2505);

				// Each passenger gets the same 2505 ms swap as the boat, ending in its far-boat
				// view and made clickable so it can step off there.
				if (carrot1.getVisibility() == View.VISIBLE) {
					carrot1.setClickable(false);
					carrot1.startAnimation(carrotmove1);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								carrot1.setVisibility(View.INVISIBLE);
								carrot2.setVisibility(View.VISIBLE);
								carrot2.setClickable(true);
								checkleft();
							}
						}
					}, 2505);
				}

				if (rabbit1.getVisibility() == View.VISIBLE) {
					rabbit1.setClickable(false);
					rabbit1.startAnimation(rabbitmove1);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								rabbit1.setVisibility(View.INVISIBLE);
								rabbit2.setVisibility(View.VISIBLE);
								rabbit2.setClickable(true);
								checkleft();
								

							}
						}
					}, 2505);
				}
				if (lion1.getVisibility() == View.VISIBLE) {
					lion1.setClickable(false);
					lion1.startAnimation(lionmove1);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								lion1.setVisibility(View.INVISIBLE);
								lion2.setVisibility(View.VISIBLE);
								lion2.setClickable(true);
								checkleft();
								

							}
						}
					}, 2505);
				}
				if (hunter1.getVisibility() == View.VISIBLE) {
					hunter1.setClickable(false);
					hunter1.startAnimation(huntermove1);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								hunter1.setVisibility(View.INVISIBLE);
								hunter2.setVisibility(View.VISIBLE);
								hunter2.setClickable(true);
								checkleft();
								
							}
						}
					}, 2505);
				}
				// Runs at departure, before any arrival runnable, so it judges the near bank as
				// left behind; a loss raises count, which makes the pending swaps above do
				// nothing.
				gameover();
				}
				else{
					// A single passenger fails the test above, and the boat stays where it is.
					Alert();
				}
				
			}
		});

		// --carrot1-to-carrot2---//
		carrot.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked carrot", 77);

				// Locks all near-bank pieces and pari during the 1 s move, so two pieces cannot
				// start at once and the boat cannot leave before the piece is aboard. The runnable
				// unlocks them, then check() relocks if the boat is now full.
				carrot.setClickable(false);
				rabbit.setClickable(false);
				hunter.setClickable(false);
				lion.setClickable(false);
				pari.setClickable(false);

				TranslateAnimation carrotmove = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot1.getLeft() - carrot.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot1.getTop() - carrot.getTop()));
				// A 1005 ms slide from the near bank into the near-boat slot; the swap below runs
				// 5 ms later, after the animation has ended.
				carrotmove.setDuration(1005);
				carrot.startAnimation(carrotmove);
				handler.postDelayed(new Runnable() {
					public void run() {
						carrot.setVisibility(View.INVISIBLE);
						carrot1.setVisibility(View.VISIBLE);
						carrot1.setClickable(true);
						rabbit.setClickable(true);
						hunter.setClickable(true);
						lion.setClickable(true);
						pari.setClickable(true);
						// Relocks the near bank if this made a pair aboard; otherwise all four
						// near-bank pieces become clickable again.
						check();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// --carrot2-to-carrot3---//
		carrot2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked carrot2", 77);

				// Locks the far-boat slot, the far bank and pari1 for the 1 s step from the
				// far-side boat onto the far bank.
				carrot2.setClickable(false);
				rabbit2.setClickable(false);
				lion2.setClickable(false);
				hunter2.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				pari1.setClickable(false);

				TranslateAnimation carrotmoveLeft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot3.getLeft() - carrot2.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot3.getTop() - carrot2.getTop()));
				carrotmoveLeft.setDuration(1005);
				carrot2.startAnimation(carrotmoveLeft);
				handler.postDelayed(new Runnable() {
					public void run() {
						carrot2.setVisibility(View.INVISIBLE);
						carrot3.setVisibility(View.VISIBLE);

						carrot3.setClickable(true);
						rabbit2.setClickable(true);
						lion2.setClickable(true);
						hunter2.setClickable(true);
						rabbit3.setClickable(true);
						lion3.setClickable(true);
						hunter3.setClickable(true);
						pari1.setClickable(true);
						
						// checkleft() runs first, so d1 is 1 when gameWin() tests whether all four
						// characters now stand on the far bank.
						checkleft();
						gameWin();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// ---rabbit--to--rabbit1--//
		rabbit.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked rabbit", 77);
				
				// Same near-bank locking as the carrot handler; only the moving view differs.
				carrot.setClickable(false);
				rabbit.setClickable(false);
				hunter.setClickable(false);
				lion.setClickable(false);
				pari.setClickable(false);

				TranslateAnimation rabbitmove = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit1.getLeft() - rabbit.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit1.getTop() - rabbit.getTop()));
				rabbitmove.setDuration(1005);
				rabbit.startAnimation(rabbitmove);
				// This swap waits 1005 ms, the same as the animation length, where the carrot
				// handler waits 1010.
				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit.setVisibility(View.INVISIBLE);
						rabbit1.setVisibility(View.VISIBLE);
						rabbit1.setClickable(true);
						carrot.setClickable(true);
						hunter.setClickable(true);
						lion.setClickable(true);
						pari.setClickable(true);
						check();

					}
				}, 1005);
				handler.sendEmptyMessage(0);
			}
		});

		// ---rabbit2-to-rabbit3---//
		rabbit2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked rabbit2", 77);
				
				// Mirror of the carrot2 step: lock the far side, move onto the far bank, then
				// checkleft() and gameWin().
				carrot2.setClickable(false);
				rabbit2.setClickable(false);
				lion2.setClickable(false);
				hunter2.setClickable(false);
				carrot3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				pari1.setClickable(false);
				
				TranslateAnimation rabbitmoveleft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit3.getLeft() - rabbit2.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit3.getTop() - rabbit2.getTop()));
				rabbitmoveleft.setDuration(1005);
				rabbit2.startAnimation(rabbitmoveleft);
				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit2.setVisibility(View.INVISIBLE);
						rabbit3.setVisibility(View.VISIBLE);
						rabbit3.setClickable(true);
						carrot2.setClickable(true);
						lion2.setClickable(true);
						hunter2.setClickable(true);
						carrot3.setClickable(true);
						lion3.setClickable(true);
						hunter3.setClickable(true);
						pari1.setClickable(true);
						
						checkleft();
						gameWin();

					}
				}, 1005);
				handler.sendEmptyMessage(0);
			}
		});

		// ---lion-to-lion1---//
		lion.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked lion", 77);

				// Same near-bank locking and one-second timing as the carrot and rabbit handlers.
				carrot.setClickable(false);
				rabbit.setClickable(false);
				hunter.setClickable(false);
				lion.setClickable(false);
				pari.setClickable(false);

				TranslateAnimation lionmove = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion1.getLeft() - lion.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion1.getTop() - lion.getTop()));
				lionmove.setDuration(1005);
				lion.startAnimation(lionmove);
				handler.postDelayed(new Runnable() {
					public void run() {
						lion.setVisibility(View.INVISIBLE);
						lion1.setVisibility(View.VISIBLE);
						lion1.setClickable(true);
						rabbit.setClickable(true);
						hunter.setClickable(true);
						carrot.setClickable(true);
						pari.setClickable(true);
						check();

					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// ---lion2-to-lion3---//
		lion2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				tracker.trackEvent("Clicks", "Button", "CTR clicked lion2", 77);
				// Same far-side locking as the carrot2 and rabbit2 handlers, ending in checkleft()
				// and gameWin().
				carrot2.setClickable(false);
				rabbit2.setClickable(false);
				lion2.setClickable(false);
				hunter2.setClickable(false);
				rabbit3.setClickable(false);
				carrot3.setClickable(false);
				hunter3.setClickable(false);
				pari1.setClickable(false);

				TranslateAnimation lionmoveleft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion3.getLeft() - lion2.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion3.getTop() - lion2.getTop()));
				lionmoveleft.setDuration(1005);
				lion2.startAnimation(lionmoveleft);
				handler.postDelayed(new Runnable() {
					public void run() {
						lion2.setVisibility(View.INVISIBLE);
						lion3.setVisibility(View.VISIBLE);

						lion3.setClickable(true);
						carrot2.setClickable(true);
						rabbit2.setClickable(true);
						hunter2.setClickable(true);
						rabbit3.setClickable(true);
						carrot3.setClickable(true);
						hunter3.setClickable(true);
						pari1.setClickable(true);
						
						checkleft();
						gameWin();
					}
				}, 1010);
				handler.sendEmptyMessage(0);

			}
		});

		// ----hunter-to-hunter1---//
		hunter.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				tracker.trackEvent("Clicks", "Button", "CTR clicked hunter", 77);
				// Same near-bank locking and timing as the other near-bank handlers, moving the
				// hunter into the near-boat slot.
				carrot.setClickable(false);
				rabbit.setClickable(false);
				hunter.setClickable(false);
				lion.setClickable(false);
				pari.setClickable(false);

				TranslateAnimation huntermove = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter1.getLeft() - hunter.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter1.getTop() - hunter.getTop()));
				huntermove.setDuration(1005);
				hunter.startAnimation(huntermove);

				handler.postDelayed(new Runnable() {
					public void run() {
						hunter.setVisibility(View.INVISIBLE);
						hunter1.setVisibility(View.VISIBLE);
						hunter1.setClickable(true);
						rabbit.setClickable(true);
						carrot.setClickable(true);
						lion.setClickable(true);
						pari.setClickable(true);
						check();

					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// ---hunter2-to-hunter3---//
		hunter2.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked hunter2", 77);

				// Same far-side locking as the other boat-to-far-bank handlers, moving the hunter
				// onto the far bank.
				carrot2.setClickable(false);
				rabbit2.setClickable(false);
				lion2.setClickable(false);
				hunter2.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				carrot3.setClickable(false);
				pari1.setClickable(false);

				TranslateAnimation huntermoveleft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter3.getLeft() - hunter2.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter3.getTop() - hunter2.getTop()));
				huntermoveleft.setDuration(1005);
				hunter2.startAnimation(huntermoveleft);

				handler.postDelayed(new Runnable() {
					public void run() {
						hunter2.setVisibility(View.INVISIBLE);
						hunter3.setVisibility(View.VISIBLE);
						hunter3.setClickable(true);
						carrot2.setClickable(true);
						rabbit2.setClickable(true);
						lion2.setClickable(true);
						rabbit3.setClickable(true);
						lion3.setClickable(true);
						carrot3.setClickable(true);
						pari1.setClickable(true);
						
						checkleft();
						gameWin();
					}
				}, 1010);
				handler.sendEmptyMessage(0);

			}
		});

		// --------------------------from-right.............-------------------------------------------------------//
		// ---pari1-to-pari---//
		pari1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				// Sails back from the far bank with whatever sits in the far-boat slot (the views
				// with suffix 2); no passenger-count test guards this direction.
				tracker.trackEvent("Clicks", "Button", "CTR clicked pari1", 77);

				// Counts return trips; the outgoing pari handler does not touch this counter.
				move++;
				
				if(sound) {
					try {
						if (boatPlayer != null) {
							boatPlayer.release();
						}
						boatPlayer=MediaPlayer.create(getBaseContext(), R.raw.boat);
						boatPlayer.prepare();
						} catch (IllegalStateException e) {
						e.printStackTrace();
						} catch (IOException e) {
						e.printStackTrace();
						}
					boatPlayer.start();
				}
				
				// Locks pari1 and the far bank for the crossing back; the arrival runnable unlocks
				// the near side.
				pari1.setClickable(false);

				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);

				// ---two-parts-of-boat-and-pari---
				TranslateAnimation boatmoveleft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(boat.getLeft() - boat1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(boat.getTop() - boat1.getTop()));
				boatmoveleft.setDuration(2500);
				TranslateAnimation parimoveleft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(pari.getLeft() - pari1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(pari.getTop() - pari1.getTop()));
				parimoveleft.setDuration(2500);
				// --carrot--//
				TranslateAnimation carrotmoveleft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot1.getLeft() - carrot2.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot1.getTop() - carrot2.getTop()));
				carrotmoveleft.setDuration(2500);
				// ------rabbit---------///
				TranslateAnimation rabbitmoveleft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit1.getLeft() - rabbit2.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit1.getTop() - rabbit2.getTop()));
				rabbitmoveleft.setDuration(2500);
				// ---lion----//
				TranslateAnimation lionmoveleft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion1.getLeft() - lion2.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion1.getTop() - lion2.getTop()));
				lionmoveleft.setDuration(2500);
				// ---hunter---//
				TranslateAnimation huntermoveleft = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter1.getLeft() - hunter2.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter1.getTop() - hunter2.getTop()));
				huntermoveleft.setDuration(2500);

				// Reverse of the outgoing trip: every offset runs from the far-side view back to
				// its near-side twin.
				boat1.startAnimation(boatmoveleft);
				pari1.startAnimation(parimoveleft);

				// Waits 2502 ms against 2505 for the passengers, so the near bank is unlocked and
				// check() runs just before the riders land; each landing then runs check() again
				// with the slot filled.
				handler.postDelayed(new Runnable() {
					public void run() {
						if (count == 0) {
							boat1.setVisibility(View.INVISIBLE);
							pari1.setVisibility(View.INVISIBLE);
							boat.setVisibility(View.VISIBLE);
							pari.setVisibility(View.VISIBLE);
							pari.setClickable(true);
							carrot.setClickable(true);
							rabbit.setClickable(true);
							lion.setClickable(true);
							hunter.setClickable(true);
							
							check();
							if (boatPlayer != null && boatPlayer.isPlaying()) {
								boatPlayer.stop();
						      }
						}
					}
				}, 2502);
				handler.sendEmptyMessage(0);
				
				// Riders in the far-boat slot come back into the near-boat slot and become
				// clickable so they can step off.
				if (carrot2.getVisibility() == View.VISIBLE) {
					carrot2.setClickable(false);
					carrot2.startAnimation(carrotmoveleft);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								carrot2.setVisibility(View.INVISIBLE);
								carrot1.setVisibility(View.VISIBLE);
								carrot1.setClickable(true);
								check();
							}
						}
					}, 2505);
				}

				if (rabbit2.getVisibility() == View.VISIBLE) {
					rabbit2.startAnimation(rabbitmoveleft);
					rabbit2.setClickable(false);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								rabbit2.setVisibility(View.INVISIBLE);
								rabbit1.setVisibility(View.VISIBLE);
								rabbit1.setClickable(true);
								check();
							}
						}
					}, 2505);
				}
				if (lion2.getVisibility() == View.VISIBLE) {
					lion2.setClickable(false);
					lion2.startAnimation(lionmoveleft);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								lion2.setVisibility(View.INVISIBLE);
								lion1.setVisibility(View.VISIBLE);
								lion1.setClickable(true);
								check();
							}
						}
					}, 2505);
				}
				if (hunter2.getVisibility() == View.VISIBLE) {
					hunter2.setClickable(false);
					hunter2.startAnimation(huntermoveleft);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								hunter2.setVisibility(View.INVISIBLE);
								hunter1.setVisibility(View.VISIBLE);
								hunter1.setClickable(true);
								check();
							}
						}
					}, 2505);
				}

				// Judges the far bank as left behind, at departure and before any landing.
				gameoverLeft();
				
				
			}
		});

		// --carrot3-to-carrot2---//
		carrot3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked carrot3", 77);

				// Locks the far bank and pari1 while the carrot steps from the far bank into the
				// far-boat slot.
				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				pari1.setClickable(false);

				TranslateAnimation carrotmoveLeftback = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot2.getLeft() - carrot3.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot2.getTop() - carrot3.getTop()));
				carrotmoveLeftback.setDuration(1000);
				carrot3.startAnimation(carrotmoveLeftback);
				handler.postDelayed(new Runnable() {
					public void run() {
						carrot3.setVisibility(View.INVISIBLE);
						carrot2.setVisibility(View.VISIBLE);

						// The carrot now sits in the far-boat slot and is made clickable so it can
						// step back off; checkleft() then relocks the far bank if the boat holds a
						// pair.
						pari1.setClickable(true);
						carrot2.setClickable(true);
						rabbit3.setClickable(true);
						lion3.setClickable(true);
						hunter3.setClickable(true);
						
						checkleft();

					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// --carrot1-to-carrot--//
		carrot1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked carrot1", 77);
				
				// Only pari and this view are locked; the other near-bank pieces keep the state
				// check() last gave them.
				pari.setClickable(false);
				carrot1.setClickable(false);
				TranslateAnimation carrotmoveback = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot.getLeft() - carrot1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(carrot.getTop() - carrot1.getTop()));
				carrotmoveback.setDuration(1000);
				carrot1.startAnimation(carrotmoveback);
				handler.postDelayed(new Runnable() {
					public void run() {
						carrot1.setVisibility(View.INVISIBLE);
						carrot.setVisibility(View.VISIBLE);

						carrot.setClickable(true);
						pari.setClickable(true);
						// With one rider gone, check() reaches its last branch unless a pair is
						// still aboard. Example: carrot1 and rabbit1 aboard, the carrot steps off,
						// and rabbit1 alone unlocks all four near-bank pieces.
						check();
						

					}
				}, 1005);
				handler.sendEmptyMessage(0);
			}
		});

		// ---rabbit3-to-rabbit2---//
		rabbit3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked rabbit3", 77);
				
				// Same far-side locking as the carrot3 handler, moving the rabbit into the
				// far-boat slot.
				pari1.setClickable(false);
				rabbit3.setClickable(false);
				carrot3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				TranslateAnimation rabbitmoveleftback = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit2.getLeft() - rabbit3.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit2.getTop() - rabbit3.getTop()));
				rabbitmoveleftback.setDuration(1000);
				rabbit3.startAnimation(rabbitmoveleftback);
				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit3.setVisibility(View.INVISIBLE);
						rabbit2.setVisibility(View.VISIBLE);
						pari1.setClickable(true);
						rabbit2.setClickable(true);
						carrot3.setClickable(true);
						lion3.setClickable(true);
						hunter3.setClickable(true);
						
						checkleft();
					}
				}, 1005);
				handler.sendEmptyMessage(0);
			}
		});

		// ----rabbit1-to-rabbit----//
		rabbit1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked rabbit1", 77);

				// Only pari and this view are locked while the rabbit steps back onto the near
				// bank.
				pari.setClickable(false);
				rabbit1.setClickable(false);
				TranslateAnimation rabbitmoveback = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit.getLeft() - rabbit1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(rabbit.getTop() - rabbit1.getTop()));
				rabbitmoveback.setDuration(1000);
				rabbit1.startAnimation(rabbitmoveback);
				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit1.setVisibility(View.INVISIBLE);
						rabbit.setVisibility(View.VISIBLE);
						pari.setClickable(true);
						// The rabbit view itself is not unlocked here; check() makes it clickable
						// when no pair remains aboard.
						check();
					}
				}, 1005);
				handler.sendEmptyMessage(0);

			}
		});

		// ---------------------lion3-to-lion2---------------//
		lion3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked lion3", 77);
				
				// Same far-side locking as the carrot3 handler, moving the lion into the far-boat
				// slot.
				lion3.setClickable(false);
				rabbit3.setClickable(false);
				carrot3.setClickable(false);
				hunter3.setClickable(false);
				pari1.setClickable(false);
				TranslateAnimation lionmoveleftback = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion2.getLeft() - lion3.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion2.getTop() - lion3.getTop()));
				lionmoveleftback.setDuration(1000);
				lion3.startAnimation(lionmoveleftback);
				handler.postDelayed(new Runnable() {
					public void run() {
						lion3.setVisibility(View.INVISIBLE);
						lion2.setVisibility(View.VISIBLE);
						pari1.setClickable(true);
						lion2.setClickable(true);
						rabbit3.setClickable(true);
						carrot3.setClickable(true);
						hunter3.setClickable(true);
						checkleft();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// ---------lion1-to-lion-----//
		lion1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked lion1", 77);

				// Only this view and pari are locked while the lion steps back onto the near bank.
				lion1.setClickable(false);
				pari.setClickable(false);
				TranslateAnimation lionmoveback = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion.getLeft() - lion1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(lion.getTop() - lion1.getTop()));
				lionmoveback.setDuration(1000);
				lion1.startAnimation(lionmoveback);
				handler.postDelayed(new Runnable() {
					public void run() {
						lion1.setVisibility(View.INVISIBLE);
						lion.setVisibility(View.VISIBLE);
						pari.setClickable(true);
						check();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});
		// --hunter3-to-hunter2--//
		hunter3.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked hunter3", 77);
				
				// Same far-side locking as the carrot3 handler, moving the hunter into the
				// far-boat slot.
				hunter3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				carrot3.setClickable(false);
				pari1.setClickable(false);
				TranslateAnimation huntermoveleftback = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter2.getLeft() - hunter3.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter2.getTop() - hunter3.getTop()));
				huntermoveleftback.setDuration(1000);
				hunter3.startAnimation(huntermoveleftback);
				handler.postDelayed(new Runnable() {
					public void run() {
						hunter3.setVisibility(View.INVISIBLE);
						hunter2.setVisibility(View.VISIBLE);
						pari1.setClickable(true);
						hunter2.setClickable(true);
						rabbit3.setClickable(true);
						lion3.setClickable(true);
						carrot3.setClickable(true);
						checkleft();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// --hunter1-to-hunter--//
		hunter1.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				
				tracker.trackEvent("Clicks", "Button", "CTR clicked hunter1", 77);
				
				// Only this view and pari are locked while the hunter steps back onto the near
				// bank; check() unlocks the hunter view afterwards.
				hunter1.setClickable(false);
				pari.setClickable(false);
				TranslateAnimation huntermoveback = new TranslateAnimation(
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter.getLeft() - hunter1.getLeft()),
						TranslateAnimation.ABSOLUTE, 0,
						TranslateAnimation.ABSOLUTE,
						(hunter.getTop() - hunter1.getTop()));
				huntermoveback.setDuration(1000);
				hunter1.startAnimation(huntermoveback);
				handler.postDelayed(new Runnable() {
					public void run() {
						hunter1.setVisibility(View.INVISIBLE);
						hunter.setVisibility(View.VISIBLE);
						pari.setClickable(true);
						check();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});
		// Leaves the conditions page. If the info button paused the clock, a new counter of
		// savedTime + 1 seconds replaces it: paused at ts 42 it runs 43000 ms, and it starts only
		// when checktime shows play has not ended.
		Imgpari.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					
					if(FLAG1==1)
					{
						ts=(int) savedTime +1;
						FLAG1=0;
						timer.cancel();
						timer =new MyCounter(ts*1000,1000);
						if(checktime==0){
							timer.start();
						}
					}
					fliper.setDisplayedChild(0);
				}
		});
	}
	
	/**
	 * Keeps at most two aboard at the near bank: the first pair found in the near-boat slot locks
	 * the two near-bank pieces outside it, and with no pair aboard all four near-bank pieces are
	 * unlocked. Example: carrot1 and lion1 visible skip the first branch and lock rabbit and
	 * hunter. The boat-slot views are not touched here.
	 */
	public void check() {
		if(carrot1.getVisibility()==View.VISIBLE&rabbit1.getVisibility()==View.VISIBLE){
			lion.setClickable(false);
			hunter.setClickable(false);
		}else if(carrot1.getVisibility()==View.VISIBLE&lion1.getVisibility()==View.VISIBLE){
			rabbit.setClickable(false);
			hunter.setClickable(false);
		}else if(carrot1.getVisibility()==View.VISIBLE&hunter1.getVisibility()==View.VISIBLE){
			lion.setClickable(false);
			rabbit.setClickable(false);
		}else if(lion1.getVisibility()==View.VISIBLE&rabbit1.getVisibility()==View.VISIBLE){
			carrot.setClickable(false);
			hunter.setClickable(false);
		}else if(hunter1.getVisibility()==View.VISIBLE&rabbit1.getVisibility()==View.VISIBLE){
			lion.setClickable(false);
			carrot.setClickable(false);
		}else if(lion1.getVisibility()==View.VISIBLE&hunter1.getVisibility()==View.VISIBLE){
			carrot.setClickable(false);
			rabbit.setClickable(false);
		}else{
			lion.setClickable(true);
			rabbit.setClickable(true);
			carrot.setClickable(true);
			hunter.setClickable(true);
		}
	}

	/**
	 * Far-side twin of check(): a pair in the far-boat slot (suffix 2) locks the far-bank pieces
	 * (suffix 3) outside it, and no pair unlocks all four. It also sets d1 to 1 on every call.
	 */
	public void checkleft() {
		if(carrot2.getVisibility()==View.VISIBLE&rabbit2.getVisibility()==View.VISIBLE){
			lion3.setClickable(false);
			hunter3.setClickable(false);
		}else if(carrot2.getVisibility()==View.VISIBLE&lion2.getVisibility()==View.VISIBLE){
			rabbit3.setClickable(false);
			hunter3.setClickable(false);
		}else if(carrot2.getVisibility()==View.VISIBLE&hunter2.getVisibility()==View.VISIBLE){
			lion3.setClickable(false);
			rabbit3.setClickable(false);
		}else if(lion2.getVisibility()==View.VISIBLE &rabbit2.getVisibility()==View.VISIBLE){
			carrot3.setClickable(false);
			hunter3.setClickable(false);
		}else if(hunter2.getVisibility()==View.VISIBLE&rabbit2.getVisibility()==View.VISIBLE){
			lion3.setClickable(false);
			carrot3.setClickable(false);
		}else if(lion2.getVisibility()==View.VISIBLE&hunter2.getVisibility()==View.VISIBLE){
			carrot3.setClickable(false);
			rabbit3.setClickable(false);
		}else{
			lion3.setClickable(true);
			rabbit3.setClickable(true);
			carrot3.setClickable(true);
			hunter3.setClickable(true);
		}
		// The boat-to-far-bank handlers call this just before gameWin(), so the win test sees d1
		// equal to 1.
		d1 = 1;
	}

	/**
	 * Checks the near bank just after pari departs. Each of the four rules fires when both members
	 * of a conflicting pair remain and at least one of the other two is gone, because the long
	 * inner test reduces to (!H || !L). The rules are separate ifs, and a rule that runs hides one
	 * piece, which the later rules then see. Example: carrot and rabbit left with lion and hunter
	 * aboard fires only the first rule; all four left, as on an empty trip, fire none.
	 */
	public void gameover() {

		if (carrot.getVisibility() == View.VISIBLE
				&& rabbit.getVisibility() == View.VISIBLE
				&& (hunter.getVisibility() != View.VISIBLE && lion.getVisibility() != View.VISIBLE
						|| hunter.getVisibility() != View.VISIBLE
						|| lion.getVisibility() != View.VISIBLE)) {
			// Ending play: count stops the pending arrival swaps and checktime keeps any resumed
			// clock from starting.
			count++;
			checktime++;
			
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
		      }

			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Rabbit ate carrots. ")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
								}
							}).create().show();
			// Created only with sound on; it plays only after the animal sound completes.
			if(sound) {
				gameOverPlayer =MediaPlayer.create(this, R.raw.gameover);
				try {
					rabbitPlayer=MediaPlayer.create(this, R.raw.rabbit);
					rabbitPlayer.prepare();
					} catch (IllegalStateException e) {
					e.printStackTrace();
					} catch (IOException e) {
					e.printStackTrace();
					}
				rabbitPlayer.start();
				rabbitPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer arg0) {
						rabbitPlayer.stop();
						rabbitPlayer.reset();
						if(sound) {
							gameOverPlayer.start();
						}
					}
					});
			}
			// Stops the clock, shows the loss overlay and hides the eaten carrot.
			timer.cancel();	
			gameover.setVisibility(View.VISIBLE);
			carrot.setVisibility(View.INVISIBLE);

			// Clears the crossing animations of boat, pari and the other two characters' boat
			// views, so those views return to their layout positions.
			pari.clearAnimation();
			boat.clearAnimation();
			hunter1.clearAnimation();
			lion1.clearAnimation();
		}
		// Lion-and-rabbit rule with the same shape: both remain and hunter or carrot is gone; the
		// rabbit is hidden.
		if (lion.getVisibility() == View.VISIBLE
				&& rabbit.getVisibility() == View.VISIBLE
				&& (hunter.getVisibility() != View.VISIBLE && carrot.getVisibility() != View.VISIBLE
						|| hunter.getVisibility() != View.VISIBLE
						|| carrot.getVisibility() != View.VISIBLE)) {
			count++;
			checktime++;
			
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
		      }

			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Lion ate Rabbit. ")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
								}
							}).create().show();
			
			if(sound) {
				gameOverPlayer =MediaPlayer.create(this, R.raw.gameover);
				try {
					lionPlayer=MediaPlayer.create(this, R.raw.lion);
					lionPlayer.prepare();
					} catch (IllegalStateException e) {
					e.printStackTrace();
					} catch (IOException e) {
					e.printStackTrace();
					}
				lionPlayer.start();
				lionPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer arg0) {
						lionPlayer.stop();
						lionPlayer.reset();
						if(sound) {
							gameOverPlayer.start();
						}
					}
					});
			}
			timer.cancel();	
			gameover.setVisibility(View.VISIBLE);
			rabbit.setVisibility(View.INVISIBLE);

			pari.clearAnimation();
			boat.clearAnimation();
			hunter1.clearAnimation();
			carrot1.clearAnimation();
		}
		// Hunter-and-lion rule: both remain and rabbit or carrot is gone; here the clock is
		// cancelled before the dialog, and the lion is hidden.
		if (lion.getVisibility() == View.VISIBLE
				&& hunter.getVisibility() == View.VISIBLE
				&& (rabbit.getVisibility() != View.VISIBLE && carrot.getVisibility() != View.VISIBLE
						|| rabbit.getVisibility() != View.VISIBLE
						|| carrot.getVisibility() != View.VISIBLE)) {
			count++;
			checktime++;
			timer.cancel();	
			
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
		      }

			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Hunter shot Lion. ")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
								}
							}).create().show();
			if(sound) {
				gameOverPlayer =MediaPlayer.create(this, R.raw.gameover);
				try {
					hunterPlayer=MediaPlayer.create(this, R.raw.bullet_fire);
					hunterPlayer.prepare();
					} catch (IllegalStateException e) {
					e.printStackTrace();
					} catch (IOException e) {
					e.printStackTrace();
					}
				hunterPlayer.start();
				hunterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer arg0) {
						hunterPlayer.stop();
						hunterPlayer.reset();
						if(sound) {
							gameOverPlayer.start();
						}
					}
					});
			}
			gameover.setVisibility(View.VISIBLE);
			lion.setVisibility(View.INVISIBLE);

			pari.clearAnimation();
			boat.clearAnimation();

			carrot1.clearAnimation();

			rabbit1.clearAnimation();
		}
		// Hunter-and-rabbit rule: both remain and carrot or lion is gone; the rabbit is hidden.
		if (rabbit.getVisibility() == View.VISIBLE
				&& hunter.getVisibility() == View.VISIBLE
				&& (carrot.getVisibility() != View.VISIBLE && lion.getVisibility() != View.VISIBLE
						|| carrot.getVisibility() != View.VISIBLE
						|| lion.getVisibility() != View.VISIBLE)) {
			count++;
			checktime++;
			timer.cancel();	

			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
		      }

			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Hunter shot Rabbit.")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
								}
							}).create().show();
			if(sound) {
				gameOverPlayer =MediaPlayer.create(this, R.raw.gameover);
				try {
					hunterPlayer=MediaPlayer.create(this, R.raw.bullet_fire);
					hunterPlayer.prepare();
					} catch (IllegalStateException e) {
					e.printStackTrace();
					} catch (IOException e) {
					e.printStackTrace();
					}
				hunterPlayer.start();
				hunterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer arg0) {
						hunterPlayer.stop();
						hunterPlayer.reset();
						if(sound) {
							gameOverPlayer.start();
						}
					}
					});
			}		
			gameover.setVisibility(View.VISIBLE);
			rabbit.setVisibility(View.INVISIBLE);

			pari.clearAnimation();
			boat.clearAnimation();

			carrot1.clearAnimation();
			lion1.clearAnimation();
		}
	}

	/**
	 * Checks the far bank just after pari1 leaves it. Unlike gameover(), each rule needs only the
	 * conflicting pair on the far bank, with no test of the other two characters, and no piece is
	 * hidden. Example: rabbit3 and hunter3 left while carrot and lion ride back fires only the
	 * last rule.
	 */
	public void gameoverLeft() {
		if (carrot3.getVisibility() == View.VISIBLE
				&& rabbit3.getVisibility() == View.VISIBLE) {
			// Same ending bookkeeping as on the near side: count stops pending swaps and checktime
			// blocks a resumed clock.
			count++;
			checktime++;
			timer.cancel();	
			
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
		      }
			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Rabbit ate carrots.")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
								}
							}).create().show();
			if(sound) {
				gameOverPlayer= MediaPlayer.create(this, R.raw.gameover);
				try {
					rabbitPlayer=MediaPlayer.create(this, R.raw.rabbit);
					rabbitPlayer.prepare();
					} catch (IllegalStateException e) {
					e.printStackTrace();
					} catch (IOException e) {
					e.printStackTrace();
					}
				rabbitPlayer.start();
				rabbitPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer arg0) {
						rabbitPlayer.stop();
						rabbitPlayer.reset();
						if(sound) {
							gameOverPlayer.start();
						}
					}
					});
			}
			
			gameover.setVisibility(View.VISIBLE);

			// Clears the return animations of boat1, pari1 and the other two characters' far-boat
			// views.
			pari1.clearAnimation();
			boat1.clearAnimation();

			hunter2.clearAnimation();
			lion2.clearAnimation();
		}
		// Lion-and-rabbit rule on the far bank.
		if (lion3.getVisibility() == View.VISIBLE
				&& rabbit3.getVisibility() == View.VISIBLE) {
			count++;
			checktime++;
			timer.cancel();	
			
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
		      }
			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Lion ate Rabbit. ")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
								}
							}).create().show();
			if(sound) {
				gameOverPlayer =MediaPlayer.create(this, R.raw.gameover);
				try {
					lionPlayer=MediaPlayer.create(this, R.raw.lion);
					lionPlayer.prepare();
					} catch (IllegalStateException e) {
					e.printStackTrace();
					} catch (IOException e) {
					e.printStackTrace();
					}
				lionPlayer.start();
				lionPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer arg0) {
						lionPlayer.stop();
						lionPlayer.reset();
						if(sound) {
							gameOverPlayer.start();
						}
					}
					});
			}
			
			gameover.setVisibility(View.VISIBLE);

			pari1.clearAnimation();
			boat1.clearAnimation();

			hunter2.clearAnimation();
			carrot2.clearAnimation();
		}
		// Hunter-and-lion rule on the far bank.
		if (lion3.getVisibility() == View.VISIBLE
				&& hunter3.getVisibility() == View.VISIBLE) {
			count++;
			checktime++;
			timer.cancel();	
			
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
		      }

			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Hunter shot Lion.")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
								}
							}).create().show();
			if(sound) {
				gameOverPlayer= MediaPlayer.create(this, R.raw.gameover);
				try {
					hunterPlayer=MediaPlayer.create(this, R.raw.bullet_fire);
					hunterPlayer.prepare();
					} catch (IllegalStateException e) {
					e.printStackTrace();
					} catch (IOException e) {
					e.printStackTrace();
					}
				hunterPlayer.start();
				hunterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer arg0) {
						hunterPlayer.stop();
						hunterPlayer.reset();
						if(sound) {
							gameOverPlayer.start();
						}
					}
					});
			}
			gameover.setVisibility(View.VISIBLE);

			pari1.clearAnimation();
			boat1.clearAnimation();

			carrot2.clearAnimation();
			rabbit2.clearAnimation();
		}
		// Hunter-and-rabbit rule on the far bank.
		if (rabbit3.getVisibility() == View.VISIBLE
				&& hunter3.getVisibility() == View.VISIBLE) {
			count++;
			checktime++;
			timer.cancel();	
			
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
		      }
			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Hunter shot Rabbit.")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {
								}
							}).create().show();
			if(sound) {
				gameOverPlayer =MediaPlayer.create(this, R.raw.gameover);
				try {
					hunterPlayer=MediaPlayer.create(this, R.raw.bullet_fire);
					hunterPlayer.prepare();
					} catch (IllegalStateException e) {
					e.printStackTrace();
					} catch (IOException e) {
					e.printStackTrace();
					}
				hunterPlayer.start();
				hunterPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer arg0) {
						hunterPlayer.stop();
						hunterPlayer.reset();
						if(sound) {
							gameOverPlayer.start();
						}
					}
					});
			}
			gameover.setVisibility(View.VISIBLE);

			pari1.clearAnimation();
			boat1.clearAnimation();

			carrot2.clearAnimation();
			lion2.clearAnimation();
		}
	}

	/**
	 * Ends the level as won when all four far-bank views are visible and d1 is 1. Score example:
	 * winning with 42000 ms left gives score 1800 and totalScore 4200.
	 */
	public void gameWin() {

		if (d1 == 1 && carrot3.getVisibility() == View.VISIBLE
				&& rabbit3.getVisibility() == View.VISIBLE
				&& lion3.getVisibility() == View.VISIBLE
				&& hunter3.getVisibility() == View.VISIBLE) {
			count++;	
			checktime++;
			// Raising d1 to 2 makes any further call fail the d1 test until checkleft() sets it
			// back to 1.
			d1++;
			
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
		      }
			
			gamewin.setVisibility(View.VISIBLE);
			// The win player is created even with sound off, but started only when sound is on.
			gameWinPlayer=MediaPlayer.create(getApplicationContext(), R.raw.you_won);
			if(sound) {
				gameWinPlayer.start();
			}
			gamewin.setVisibility(View.VISIBLE);
			// score grows by 100 per elapsed second and reaches 6000 at 60 s, so a faster win
			// gives a larger total.
			totalScore =(int)( 6000-score);
			timer.cancel();	
			// Locks the whole far side so no further move follows the win.
			pari1.setClickable(false);
			carrot3.setClickable(false);
			rabbit3.setClickable(false);
			lion3.setClickable(false);
			hunter3.setClickable(false);
			pari1.clearAnimation();
			boat1.clearAnimation();
			// The share dialog opens 2.5 s after the win.
			handler.postDelayed(new Runnable() {
				public void run() {
					showDialog();
				}
			}, 2500);
			// The best score for this level is score2 in the cross file, read as 0 when none is
			// stored.
			lasttotal=(getSharedPreferences("cross", MODE_PRIVATE).getInt("score2", 0));
			// Only a strictly higher score replaces the stored one; an equal score leaves the
			// value and the win image unchanged. flag1 is set to true in the same commit.
			if(lasttotal < totalScore){
				SharedPreferences share = getSharedPreferences("cross", MODE_PRIVATE);
				SharedPreferences.Editor edit = share.edit();
				edit.putBoolean("flag1",true);
				edit.putInt("score2",totalScore ); 
				edit.commit();
				
				// Shows the high-score image for one second, then switches back to the normal win
				// image.
				gamewin.setImageResource(R.drawable.high_scores);
				handler.postDelayed(new Runnable() {
					public void run() {
						gamewin.setImageResource(R.drawable.you_won_logo);
					}
				}, 1000);
			}
		}
	}

	/**
	 * Shown when pari is tapped with one piece aboard; it changes no game state and the boat stays
	 * at the near bank.
	 */
	public void Alert() {
		new AlertDialog.Builder(this)
		.setTitle("Alert")
		.setIcon(R.drawable.pari)
		.setMessage("One object cannot move")
		.setNeutralButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int item) {
					}
				}).create().show();
	}

	/**
	 * Swaps each button's image on press and release and acts only on release. Returning false
	 * leaves the event to the view's own handling.
	 */
	public boolean onTouch(View view, MotionEvent ev) {

		switch (view.getId()) {
		case R.id.ImageExit:
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				exit.setImageResource(R.drawable.exit2);
				break;
			case MotionEvent.ACTION_UP:
				exit.setImageResource(R.drawable.exit1);
				// Raising count stops any arrival runnable that still runs; pending callbacks are
				// also removed on the next line.
				count++;
				handler.removeCallbacksAndMessages(null);
				stopMediaPlayer();
				isActivityFinished = true;
				startActivity(intent);
				finish();
				break;
			}
			break;
			
		case R.id.ImageHighScore:
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				highscore.setImageResource(R.drawable.highscore2);
				break;
			case MotionEvent.ACTION_UP:
				highscore.setImageResource(R.drawable.highscore1);
				// Pauses the clock for the dialog; FLAG2 makes onWindowFocusChanged() build a new
				// counter from savedTime when the dialog closes and focus returns.
				savedTime=ts;
				FLAG2 = 1;
				timer.cancel();	
				lasttotal=(getSharedPreferences("cross", MODE_PRIVATE).getInt("score2", 0));
				new AlertDialog.Builder(this)
				.setTitle(" High Score")
				.setIcon(R.drawable.pari)
				.setMessage("High Score is " + lasttotal)
				.setNeutralButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
							}
						}).create().show();
				break;
			}
			break;
		case R.id.ImageInfo:
			switch (ev.getAction()) {
			case MotionEvent.ACTION_DOWN:
				info.setImageResource(R.drawable.help2);
				break;
			case MotionEvent.ACTION_UP:
				info.setImageResource(R.drawable.help1);
				
				// Pauses the clock while the conditions page is shown; FLAG1 lets the pari icon or
				// back resume it.
				savedTime=ts;
				timer.cancel();		
				FLAG1 = 1;
				fliper.setDisplayedChild(1);
				
				break;
			}
			break;
		}
		return false;

	}
	
	/**
	 * Time-out ending, called from MyCounter.onFinish(). Clearing all handler callbacks drops
	 * pending arrival swaps and any scheduled win dialog, so no piece moves after the clock runs
	 * out.
	 */
	public void alertTime()
	{
		handler.removeCallbacksAndMessages(null);
		
		if (boatPlayer != null && boatPlayer.isPlaying()) {
			boatPlayer.stop();
	      }

		if(sound) {
			// Unlike the rule losses, the game-over sound starts at once, with no animal sound
			// before it.
			gameOverPlayer= MediaPlayer.create(this, R.raw.gameover);
			gameOverPlayer.start();
		}
		new AlertDialog.Builder(this)
				.setTitle("Game Over")
				.setIcon(R.drawable.pari)
				.setMessage("You Lost the Game. Time Over.")
				.setNeutralButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int item) {
							}
						}).create().show();
	}
	
	/**
	 * Focus also returns after any dialog closes, so with sound on the background player is
	 * recreated on every regain. Losing focus stops and releases the players.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus) {
			if(sound) {
				BgPlayer=MediaPlayer.create(this, R.raw.level2_bg);
				BgPlayer.start();
				BgPlayer.setLooping(true);
			}
			// A pause from the high-score button or onPause() resumes here: paused at ts 42 gives
			// a 43000 ms counter. The previous counter was already cancelled by the pause, and
			// checktime keeps the clock stopped once play has ended.
			if(FLAG2==1)
			{
				ts=(int) savedTime +1;
				FLAG2=0;
				timer =new MyCounter(ts*1000,1000);
				if(checktime==0){
					timer.start();
				}
			}
					
		} else {
			stopMediaPlayer();
		}
	}

	/**
	 * Acts only on players that are playing at the moment of the call: each is stopped, released
	 * and set to null, so later null checks skip it.
	 */
	public void stopMediaPlayer() {
		if (BgPlayer != null && BgPlayer.isPlaying()) {
			BgPlayer.stop();
          BgPlayer.release();
          BgPlayer = null;
		}
		if (boatPlayer != null && boatPlayer.isPlaying()) {
		      boatPlayer.stop();
		      boatPlayer.release();
		      boatPlayer = null;
		}
		if (rabbitPlayer != null && rabbitPlayer.isPlaying()) {
		      rabbitPlayer.stop();
		      rabbitPlayer.release();
		      rabbitPlayer = null;
		}
		if (hunterPlayer != null && hunterPlayer.isPlaying()) {
		      hunterPlayer.stop();
		      hunterPlayer.release();
		      hunterPlayer = null;
		}
		if (lionPlayer != null && lionPlayer.isPlaying()) {
		      lionPlayer.stop();
		      lionPlayer.release();
		      lionPlayer = null;
		}
		if (gameOverPlayer != null && gameOverPlayer.isPlaying()) {
		      gameOverPlayer.stop();
		      gameOverPlayer.release();
		      gameOverPlayer = null;
		}
		if (gameWinPlayer != null && gameWinPlayer.isPlaying()) {
		      gameWinPlayer.stop();
		      gameWinPlayer.release();
		      gameWinPlayer = null;
		}
	}
	
	/**
	 * Countdown that drives the level clock; each instance runs once, so pauses cancel it and
	 * resumes construct a new one.
	 */
	public class MyCounter extends CountDownTimer {
		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}
		/**
		 * Time-out: marks play ended through count and checktime, clears every view's animation so
		 * no crossing finishes, locks every piece, pari and boat view, and then shows the
		 * time-over dialog.
		 */
		@Override
		public void onFinish() {
			System.out.println("Timer Completed.");
			
			tv.setText("TIME :-00:00");
			count++;
			checktime++;
			gameover.setVisibility(View.VISIBLE);

			pari.clearAnimation();
			boat.clearAnimation();

			pari1.clearAnimation();
			boat1.clearAnimation();
			carrot.clearAnimation();
			carrot1.clearAnimation();
			carrot2.clearAnimation();

			carrot3.clearAnimation();

			lion.clearAnimation();
			lion1.clearAnimation();
			lion2.clearAnimation();

			lion3.clearAnimation();
			rabbit.clearAnimation();
			rabbit1.clearAnimation();
			rabbit2.clearAnimation();
			rabbit3.clearAnimation();
			hunter.clearAnimation();
			hunter1.clearAnimation();
			hunter2.clearAnimation();

			hunter3.clearAnimation();
			
			carrot.setClickable(false);
			carrot1.setClickable(false);
			carrot2.setClickable(false);
			carrot3.setClickable(false);
			rabbit.setClickable(false);
			rabbit1.setClickable(false);
			rabbit2.setClickable(false);
			rabbit3.setClickable(false);
			lion.setClickable(false);
			lion1.setClickable(false);
			lion2.setClickable(false);
			lion3.setClickable(false);
			hunter.setClickable(false);
			hunter1.setClickable(false);
			hunter2.setClickable(false);
			hunter3.setClickable(false);
			pari.setClickable(false);
			pari1.setClickable(false);
			boat.setClickable(false);
			boat1.setClickable(false);
			
			alertTime();
			
		}

		/**
		 * Writes the whole seconds left into the label; a value under 10 prints as one digit, so 9
		 * s left reads 00:9.
		 */
		@Override
		public void onTick(long millisUntilFinished) {
			
			tv.setText("TIME :-00:"+String.valueOf(millisUntilFinished/1000));
			// Elapsed milliseconds divided by 10. With 42000 ms left: score = 18000 / 10 = 1800,
			// elapsedSeconds = 18 and ts = 42, and the label reads "TIME :-00:42".
			score = (60000-millisUntilFinished)/10;    	
	    	System.out.println("Timer  : "+(millisUntilFinished/1000));
	    	System.out.println("score  : "+score);
	    	// elapsedSeconds is elapsed whole seconds and ts the remaining whole seconds; ts is what
	    	// a pause saves.
	    	elapsedSeconds = ((int) (60 - (millisUntilFinished/1000)));
			ts=60-elapsedSeconds;
	    	
	}
	
	}
	
	/**
	 * Share dialog shown after a win: a two-row list whose rows each carry an icon, and a tap
	 * opens WebPage with the matching openUrl extra.
	 */
	public void showDialog() {
		final Item[] items = { new Item("Facebook", R.drawable.fbicon),
				new Item("Twitter", R.drawable.twittericon) };
		
		try {
			ListAdapter adapter = new ArrayAdapter<Item>(
					Leveltwo.this,
					android.R.layout.select_dialog_item, 
					android.R.id.text1, items) {
				// Reuses the platform row layout and puts each row's icon to the left of its text1
				// view.
				public View getView(int position, View convertView, 
						ViewGroup parent) {
					// User super class to create the View
					View v = super.getView(position, convertView, parent);
					TextView tv = (TextView)v.findViewById(
							android.R.id.text1);
	
					// Put the image on the TextView
					tv.setCompoundDrawablesWithIntrinsicBounds(
							items[position].icon, 0, 0, 0);
		
					// Add margin between image and text (support various
					// screen densities)
					int dp5 = (int) (5 * getResources().getDisplayMetrics()
							.density + 0.5f);
					// dp5 is 5 dp rounded to pixels: at density 2.0 that is (int)(10 + 0.5) = 10
					// px between icon and text.
					tv.setCompoundDrawablePadding(dp5);
					
					return v;
				}
			};
			new AlertDialog.Builder(Leveltwo.this)
			.setTitle("Share With...")
			.setAdapter(adapter, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
				// Rows 0 and 1 each set openUrl on the same intent1 before starting it; any other
				// index does nothing.
				if(item==0) {
			    intent1.putExtra("openUrl", "http://facebook.example/sample-app");
				startActivity(intent1);
				} else if(item==1) {
				intent1.putExtra("openUrl", "http://twitter.example/sample-app");
			    startActivity(intent1);
				}
				}
				}).show();
		} catch(Exception e) {
		// A failure while building or showing the dialog is printed, and the win screen stays as
		// it is.
		e.printStackTrace();
		}
	}	
	
	/**
	 * Row model for the share list; toString() returns the label, which ArrayAdapter puts into
	 * text1.
	 */
	public static class Item {
		public final String text;
		public final int icon;
			/**
			 * icon arrives boxed and is unboxed on assignment, so a null icon throws
			 * NullPointerException.
			 */
			public Item(String text, Integer icon) {
			this.text = text;
			this.icon = icon;
			}
		@Override
		public String toString() {
		return text;
		}
	}
	
	/**
	 * Final cleanup: drops pending runnables, closes both analytics sessions opened in onCreate(),
	 * stops playing sounds and cancels the clock.
	 */
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
		FlurryAgent.onEndSession(this);
		tracker.stopSession();		
		stopMediaPlayer();
		timer.cancel();	
	}

	/**
	 * On the game page, back leaves for the menu; on the conditions page it resumes a clock paused
	 * by the info button, as the pari icon does, and returns to the game.
	 */
	@Override
	public void onBackPressed() {
		if(fliper.getDisplayedChild()==0){
		stopMediaPlayer();
		isActivityFinished = true;
		startActivity(intent);
		finish();
		}
		// After the first branch calls finish() the flipper still shows child 0, so this second
		// test does not also run.
		if(fliper.getDisplayedChild()==1){
			if(FLAG1==1)
			{
				ts=(int) savedTime +1;
				FLAG1=0;
				timer.cancel();
				timer =new MyCounter(ts*1000,1000);
				if(checktime==0){
					timer.start();
				}
			}
			fliper.setDisplayedChild(0);
		}
	}
	
	/**
	 * Only logs; the clock and music resume through onWindowFocusChanged() when the window regains
	 * focus.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("In On Resume............");
	}
	
	/**
	 * Stops playing sounds and pauses the clock, saving the remaining seconds; FLAG2 asks
	 * onWindowFocusChanged() to resume the clock when the window regains focus.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		stopMediaPlayer();
		savedTime=ts;
		FLAG2 = 1;
		timer.cancel();	
		System.out.println("In On Pause............");
	}
	
}
