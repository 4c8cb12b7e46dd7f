/*
 * Runs one level of a river-crossing puzzle as an Android activity. Five pieces (carrot, rabbit,
 * lion, hunter, police) and a boat steered by pari are drawn by fixed sets of views, and a piece's
 * place is whichever of its views is VISIBLE. A tap slides a view with a TranslateAnimation, and a
 * Handler runnable posted for just after the slide swaps which view is visible. check() and
 * checkleft() lock bank pieces while the boat holds two, gameover() and gameoverLeft() judge the
 * bank the boat has just left, and gameWin() fires once all five reach the far bank. A MyCounter
 * countdown drives the time label and the score; it is cancelled for the help view, the high-score
 * dialog and pauses, then rebuilt from the saved seconds. The shared counters count and checktime
 * mark a finished game, so late swaps and timer restarts do nothing.
 */
package com.solrovio.crosstheriver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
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

public class Levelthree extends Activity implements OnTouchListener {
	/**
	 * Looping background track. A new one is created on each window focus gain while sound is on,
	 * and stopMediaPlayer() releases it only if it is playing at that moment.
	 */
	private  MediaPlayer BgPlayer = null;

	/**
	 * Sound players for the causes of a loss and for the win. Each is created when its event
	 * happens; stopMediaPlayer() stops, releases and nulls one only while it is playing.
	 */
	private  MediaPlayer rabbitPlayer = null;
	private  MediaPlayer lionPlayer = null;
	private  MediaPlayer hunterPlayer = null;
	private  MediaPlayer policePlayer = null;
	private  MediaPlayer gameOverPlayer = null;
	private  MediaPlayer gameWinPlayer = null;
	/**
	 * Crossing sound. Each pari or pari1 tap releases the previous instance before creating a new
	 * one, and the arrival swap stops it when the boat lands.
	 */
	private  MediaPlayer boatPlayer = null;

	/** Object declaration **/

	private ImageView boat = null;
	/**
	 * Each piece has four views: the bare name sits on the starting bank, suffix 1 is on the boat
	 * at the starting bank, suffix 2 is on the boat at the far bank, and suffix 3 is on the far
	 * bank. Boat and pari have only the bare form for the starting side and the 1 form for the far
	 * side. The game state is only which view of each set is VISIBLE, and every move hides one
	 * view and shows the next.
	 */
	private ImageView pari = null;
	private ImageView boat1 = null;
	private ImageView pari1 = null;
	private ImageView carrot = null;
	private ImageView carrot1 = null;
	private ImageView carrot2 = null;
	private ImageView carrot3 = null;
	private ImageView rabbit = null;
	private ImageView rabbit1 = null;
	private ImageView rabbit2 = null;
	private ImageView rabbit3 = null;
	private ImageView lion = null;
	private ImageView lion1 = null;
	private ImageView lion2 = null;
	private ImageView lion3 = null;
	private ImageView hunter = null;
	private ImageView hunter1 = null;
	private ImageView hunter2 = null;
	private ImageView hunter3 = null;
	private ImageView police = null;
	private ImageView police1 = null;
	private ImageView police2 = null;
	private ImageView police3 = null;
	/**
	 * Overlay images: gameover is shown at any loss or at time-out, gamewin when all five pieces
	 * reach the far bank.
	 */
	private ImageView gameover = null;
	private ImageView gamewin = null;
	/**
	 * The menu buttons go through onTouch() rather than click listeners, so they can show a
	 * pressed image on ACTION_DOWN and act on ACTION_UP.
	 */
	private ImageButton info = null;
	private ImageButton highscore = null;
	private ImageButton exit = null;
	boolean click = true;
	/**
	 * Target of the exit button and of back from the game view.
	 */
	private Intent intent = null;
	/**
	 * Web page screen, started from the share dialog with an openUrl extra.
	 */
	private Intent intent1 = null;
	private Intent intentApp = null;
	/**
	 * Tap target on the help view that returns to the game view and resumes a timer paused by the
	 * info button.
	 */
	private ImageView Imgpari = null;

	private LinearLayout _llAddLayout = null;

	/**
	 * Schedules every post-animation swap. Because all of them share this one Handler,
	 * removeCallbacksAndMessages(null) in exit, alertTime() and onDestroy() drops every pending
	 * swap at once.
	 */
	private Handler handler = new Handler();

	int[] loc = new int[2];
	Rect rectf = new Rect();
	private boolean isActivityFinished = false;
	/**
	 * Elapsed time in hundredths of a second, updated each tick as (60000 - millisUntilFinished) /
	 * 10. With 25000 ms left it is 3500, and a win then scores 6000 - 3500 = 2500.
	 */
	long score = 0;
	/**
	 * Becomes non-zero once the game has ended by loss, win or time-out, or when exit is pressed.
	 * Every delayed crossing swap checks count == 0, so a loss found at departure keeps the boat's
	 * views from ever landing.
	 */
	int count = 0;
	int d1 = 0;
	/**
	 * Set to 1 when the info button paused the timer for the help view; Imgpari or back clears it
	 * and builds a new countdown.
	 */
	int FLAG1 = 0;
	/**
	 * Set to 1 when the high-score button or onPause() stopped the timer; the next window focus
	 * gain clears it and builds a new countdown.
	 */
	int FLAG2 = 0;
	/**
	 * Raised at every game end together with count. A rebuilt timer is started only while this is
	 * still 0, so a pause after a loss or win does not bring the clock back.
	 */
	int checktime = 0;
	/**
	 * Current countdown. CountDownTimer has no pause, so every pause cancels it and every resume
	 * replaces it with a new MyCounter for the saved seconds.
	 */
	MyCounter timer;
	/**
	 * totalScore is the win score, lasttotal the best score read back from preferences, and ts the
	 * whole seconds left at the last tick, which pauses copy into savedTime.
	 */
	int totalScore, lasttotal, elapsedSeconds, ts;

	private TextView text;

	/**
	 * sound is read once in onCreate from the "sound" preference of "cross1", default true; every
	 * sound start checks it.
	 */
	boolean sound, timeOver;
	/**
	 * Seconds left when the timer was paused; each resume builds the new timer from savedTime + 1.
	 */
	long savedTime;
	
	/**
	 * Child 0 is the game view and child 1 is the view the info button opens; onTouch(), Imgpari
	 * and onBackPressed() switch between them.
	 */
	ViewFlipper fliper;
	/**
	 * Time label, rewritten on every tick.
	 */
	private TextView tv; 

	GoogleAnalyticsTracker tracker;

	/**
	 * Rules text put in the text view during onCreate; the pairs it lists are the clashes that
	 * gameover() and gameoverLeft() test.
	 */
	String conditions = "\n Conditions:\n\n All the charecters should be sailed through another side.\n This task should be completed within specified time.\n Rabbit eats Carrots.\n Lion eats Rabbit.\n Hunter shoots Rabbit and Lion.\n Policeman hits the Hunter.\n Carrot and Rabbit can't be left alone.\n Lion and Rabbit can't be left alone.\n Hunter and Rabbit can't be left alone.\n Hunter and Lion can't be left alone.\n Policeman and Hunter can't be left alone.\n Only Two objects can transported at one time.\n Pari can sail the boat empty from one side to another.";

	/**
	 * Keeps the screen on, opens the analytics sessions, binds every view of the levelthree
	 * layout, starts the countdown, reads the sound setting and installs one click listener per
	 * movable view. Starting-side listeners work on the bare and 1 views and finish with check();
	 * far-side listeners work on the 2 and 3 views and finish with checkleft().
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The display stays on while this window is showing, even if the player stops tapping for
		// a while.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Google Analytics instance
		tracker = GoogleAnalyticsTracker.getInstance();

		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");

		// The 20 passed with the property id is the tracker's dispatch period in seconds for
		// queued hits.
		tracker.startNewSession("YOUR_GA_PROPERTY_ID", 20, this);

		tracker.trackEvent("Clicks", // Category
				"Button", // Action
				"High Road", // Label
				0); // Value

		// Page views are logged under the activity's local class name and under a fixed screen
		// label.
		tracker.trackPageView(getLocalClassName());
		tracker.trackPageView("/ CTR Level3 Screen");

		tracker.trackPageView(null);

		setContentView(R.layout.levelthree);
		// Every view is used below without a null check, so each id must be present in the
		// levelthree layout or the listener setup fails.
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
		police = (ImageView) findViewById(R.id.ImagePolice);
		police1 = (ImageView) findViewById(R.id.ImagePolice1);
		police2 = (ImageView) findViewById(R.id.ImagePolice2);
		police3 = (ImageView) findViewById(R.id.ImagePolice3);
		gameover = (ImageView) findViewById(R.id.ImageGameover);
		gamewin = (ImageView) findViewById(R.id.ImageGamewin);
		info = (ImageButton) findViewById(R.id.ImageInfo);
		// The three menu buttons share this activity's onTouch(), which tells them apart by view
		// id.
		info.setOnTouchListener(this);
		highscore = (ImageButton) findViewById(R.id.ImageHighScore);
		highscore.setOnTouchListener(this);
		exit = (ImageButton) findViewById(R.id.ImageExit);
		exit.setOnTouchListener(this);
		tv = (TextView) findViewById(R.id.tv);
		fliper = (ViewFlipper) findViewById(R.id.flipper);
		text = (TextView) findViewById(R.id.textview);
		// The rules text is set once; the help view does not change it later.
		text.setText(conditions);
		Imgpari = (ImageView) findViewById(R.id.pari_icon);

		intent = new Intent(this, MenuScreen.class);

		// The time label is raised above its siblings so the piece and overlay images do not cover
		// it.
		tv.bringToFront();

		tv.setTextColor(Color.BLACK);

		// Shown only until the first tick of the countdown replaces it.
		tv.setText("TIME :-01:00");

		timer = new MyCounter(61 * 1000, 1000); // to show time when the game
												// starts
		timer.start();
		intent1 = new Intent(this, WebPage.class);
		intentApp = new Intent(Intent.ACTION_VIEW);
		// A missing preference counts as sound on.
		sound = getSharedPreferences("cross1", Context.MODE_PRIVATE)
				.getBoolean("sound", true);

		/** on click on pari **/
		pari.setOnClickListener(new OnClickListener() {

			// Sends the boat from the starting bank to the far bank. The test accepts an empty
			// boat or any of the ten pairs of 1 views; a single piece aboard matches none of them
			// and falls to Alert() with nothing moved.
			public void onClick(View v) {
				// The boat may leave empty or with exactly two objects
				if ((carrot1.getVisibility() != View.VISIBLE && rabbit1
						.getVisibility() != View.VISIBLE
						&& lion1.getVisibility() != View.VISIBLE
						&& hunter1.getVisibility() != View.VISIBLE && police1
						.getVisibility() != View.VISIBLE)
						|| (carrot1.getVisibility() == View.VISIBLE && rabbit1
								.getVisibility() == View.VISIBLE)
						|| (carrot1.getVisibility() == View.VISIBLE && lion1
								.getVisibility() == View.VISIBLE)
						|| (carrot1.getVisibility() == View.VISIBLE && hunter1
								.getVisibility() == View.VISIBLE)
						|| (carrot1.getVisibility() == View.VISIBLE && police1
								.getVisibility() == View.VISIBLE)
						|| (lion1.getVisibility() == View.VISIBLE && rabbit1
								.getVisibility() == View.VISIBLE)
						|| (hunter1.getVisibility() == View.VISIBLE && rabbit1
								.getVisibility() == View.VISIBLE)
						|| (police1.getVisibility() == View.VISIBLE && rabbit1
								.getVisibility() == View.VISIBLE)
						|| (lion1.getVisibility() == View.VISIBLE && hunter1
								.getVisibility() == View.VISIBLE)
						|| (lion1.getVisibility() == View.VISIBLE && police1
								.getVisibility() == View.VISIBLE)
						|| (hunter1.getVisibility() == View.VISIBLE && police1
								.getVisibility() == View.VISIBLE)) {
					tracker.trackEvent("Clicks", // Category
							"Button", // Action
							"CTR clicked pari", // Label
							77); // Value

					// Any earlier boat sound is released first, so only one boatPlayer instance
					// exists at a time. Exceptions from preparing are printed and playback is
					// still started.
					if (sound == true) {
						try {
							if (boatPlayer != null) {
								boatPlayer.release();
							}
							boatPlayer = MediaPlayer.create(getBaseContext(),
									R.raw.boat);
							boatPlayer.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}	
						boatPlayer.start();
					}
					// Pari and every piece on either bank are locked for the crossing. The arrival
					// swaps re-enable only the views at the destination, and checkleft() then
					// decides which far-bank pieces stay locked.
					pari.setClickable(false);
					carrot.setClickable(false);
					rabbit.setClickable(false);
					lion.setClickable(false);
					hunter.setClickable(false);
					police.setClickable(false);
					carrot3.setClickable(false);
					rabbit3.setClickable(false);
					lion3.setClickable(false);
					hunter3.setClickable(false);
					police3.setClickable(false);

					// -----In-out Animation of Boat----
					final TranslateAnimation boatmove = new TranslateAnimation(
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, boat1
									.getLeft() - boat.getLeft(),
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, boat1
									.getTop() - boat.getTop());
					// Offsets are destination minus source layout position: with boat at left 40
					// and boat1 at left 400 the slide is 360 px. The animation moves only the
					// drawing, so the view itself must be swapped for its counterpart afterwards,
					// which the delayed runnables do.
					boatmove.setDuration(2500);

					final TranslateAnimation parimove = new TranslateAnimation(
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, pari1
									.getLeft() - pari.getLeft(),
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, pari1
									.getTop() - pari.getTop());
					parimove.setDuration(2500);

					// -----In-Out Animation of Carrot----
					final TranslateAnimation carrotmove1 = new TranslateAnimation(
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot2
									.getLeft() - carrot1.getLeft(),
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot2
									.getTop() - carrot1.getTop());
					carrotmove1.setDuration(2500);

					// -----In-Out Animation of rabbit----
					final TranslateAnimation rabbitmove1 = new TranslateAnimation(
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit2
									.getLeft() - rabbit1.getLeft(),
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit2
									.getTop() - rabbit1.getTop());
					rabbitmove1.setDuration(2500);

					// -----In-Out Animation of lion----
					final TranslateAnimation lionmove1 = new TranslateAnimation(
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion2
									.getLeft() - lion1.getLeft(),
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion2
									.getTop() - lion1.getTop());
					lionmove1.setDuration(2500);

					// -----In-Out Animation of hunter----
					final TranslateAnimation huntermove1 = new TranslateAnimation(
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter2
									.getLeft() - hunter1.getLeft(),
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter2
									.getTop() - hunter1.getTop());
					huntermove1.setDuration(2500);

					// -----In-Out Animation of police----
					final TranslateAnimation policemove1 = new TranslateAnimation(
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police2
									.getLeft() - police1.getLeft(),
							Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police2
									.getTop() - police1.getTop());
					policemove1.setDuration(2500);

					// Pari, boat and any pieces aboard start together with the same 2500 ms
					// length, so they move as one.
					pari.startAnimation(parimove);
					boat.startAnimation(boatmove);

					// Runs 5 ms after the 2500 ms slide so the animation has ended. With count
					// still 0, the far-side boat and pari appear, pari1 becomes tappable and
					// checkleft() sets the far-bank locks. If gameover() below ended the game,
					// count is non-zero and nothing is swapped.
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								boat.setVisibility(View.INVISIBLE);
								pari.setVisibility(View.INVISIBLE);
								boat1.setVisibility(View.VISIBLE);
								pari1.setVisibility(View.VISIBLE);
								pari1.setClickable(true);
								checkleft();

								if (boatPlayer != null) {
									if (boatPlayer.isPlaying()) {
										boatPlayer.stop();

									}
								}

							}
						}
					}, 2505);

					// Only pieces actually aboard are moved. Each gets its own delayed swap to its
					// 2 view, which then becomes tappable so it can be unloaded on the far bank.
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

					if (police1.getVisibility() == View.VISIBLE) {
						police1.setClickable(false);
						police1.startAnimation(policemove1);
						handler.postDelayed(new Runnable() {
							public void run() {
								if (count == 0) {
									police1.setVisibility(View.INVISIBLE);
									police2.setVisibility(View.VISIBLE);
									police2.setClickable(true);
									checkleft();
								}
							}
						}, 2505);
					}

					// Runs right after departure starts, not after arrival: the starting bank is
					// judged at once by what stays behind, and a loss raises count before any of
					// the swaps above can run.
					gameover();

				} else {
					// Exactly one piece is aboard, so nothing moves; the locks set by check() stay
					// as they were.
					Alert();
				}
			}
		});

		/** on click on carrot **/
		carrot.setOnClickListener(new OnClickListener() {
			// Loads the carrot from the starting bank onto the boat. The slide lasts 1005 ms and
			// the swap runs at 1010 ms; after it carrot1 can be tapped to unload, and check()
			// decides whether more loading is allowed.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked carrot", // Label
						77); // Value

				// All starting-bank objects and pari are locked while one slides onto the boat, so
				// a second tap cannot start another load mid-animation and the boat cannot leave
				// without it. check() restores the right set afterwards.
				carrot.setClickable(false);
				rabbit.setClickable(false);
				hunter.setClickable(false);
				lion.setClickable(false);
				police.setClickable(false);
				pari.setClickable(false);

				// -----In-out Animation of carrot----
				final TranslateAnimation carrotmove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot1
								.getLeft() - carrot.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot1
								.getTop() - carrot.getTop());
				carrotmove.setDuration(1005);
				carrot.startAnimation(carrotmove);

				handler.postDelayed(new Runnable() {
					public void run() {
						carrot.setVisibility(View.INVISIBLE);
						carrot1.setVisibility(View.VISIBLE);
						carrot1.setClickable(true);
						pari.setClickable(true);
						// check() must run after carrot1 becomes visible, because it counts boat
						// views by visibility; calling it earlier would see one piece fewer aboard
						// and leave the bank unlocked.
						check();

					}
				}, 1010);

				handler.sendEmptyMessage(0);

			}
		});

		/** on click on carrot2 **/
		carrot2.setOnClickListener(new OnClickListener() {
			// Unloads the carrot from the boat onto the far bank. Pari1 and the other boat pieces
			// are locked during the 1005 ms slide and unlocked in the swap at 1010 ms.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked carrot2", // Label
						77); // Value
				pari1.setClickable(false);
				carrot2.setClickable(false);
				rabbit2.setClickable(false);
				lion2.setClickable(false);
				hunter2.setClickable(false);
				police2.setClickable(false);

				// -----In-out Animation to carrot----
				final TranslateAnimation carrotmoveLeft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot3
								.getLeft() - carrot2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot3
								.getTop() - carrot2.getTop());
				carrotmoveLeft.setDuration(1005);
				carrot2.startAnimation(carrotmoveLeft);

				handler.postDelayed(new Runnable() {
					
					public void run() {
						carrot2.setVisibility(View.INVISIBLE);
						carrot3.setVisibility(View.VISIBLE);
						pari1.setClickable(true);
						rabbit2.setClickable(true);
						lion2.setClickable(true);
						hunter2.setClickable(true);
						police2.setClickable(true);
						// checkleft() runs before gameWin(), so if this was the fifth piece,
						// gameWin() locks the far bank again after checkleft() has unlocked it.
						checkleft();
						// Tried after every far-bank unload, because a win can only be seen once
						// the fifth 3 view is visible.
						gameWin();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		/** on click on rabbit **/
		rabbit.setOnClickListener(new OnClickListener() {
			// Same load steps as the carrot, with the rabbit's views; here the swap runs at 1005
			// ms, the same as the slide length.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked rabbit", // Label
						77); // Value
				carrot.setClickable(false);
				rabbit.setClickable(false);
				hunter.setClickable(false);
				lion.setClickable(false);
				police.setClickable(false);
				pari.setClickable(false);

				// -----In-out Animation of rabbit----
				final TranslateAnimation rabbitmove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit1
								.getLeft() - rabbit.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit1
								.getTop() - rabbit.getTop());
				rabbitmove.setDuration(1005);
				rabbit.startAnimation(rabbitmove);

				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit.setVisibility(View.INVISIBLE);
						rabbit1.setVisibility(View.VISIBLE);
						rabbit1.setClickable(true);
						pari.setClickable(true);
						check();

					}
				}, 1005);

				handler.sendEmptyMessage(0);

			}

		});

		/** on click on rabbit2 **/
		rabbit2.setOnClickListener(new OnClickListener() {
			// Far-bank unload for the rabbit, same steps as carrot2; the swap runs at 1005 ms.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked rabbit2", // Label
						77); // Value
				pari1.setClickable(false);
				carrot2.setClickable(false);
				rabbit2.setClickable(false);
				lion2.setClickable(false);
				hunter2.setClickable(false);
				police2.setClickable(false);

				// -----In-out Animation of Left Rabbit----
				final TranslateAnimation rabbitmoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit3
								.getLeft() - rabbit2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit3
								.getTop() - rabbit2.getTop());
				rabbitmoveleft.setDuration(1005);
				rabbit2.startAnimation(rabbitmoveleft);

				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit2.setVisibility(View.INVISIBLE);
						rabbit3.setVisibility(View.VISIBLE);
						pari1.setClickable(true);
						carrot2.setClickable(true);
						lion2.setClickable(true);
						hunter2.setClickable(true);
						police2.setClickable(true);
						checkleft();
						gameWin();
					}
				}, 1005);
				handler.sendEmptyMessage(0);
			}
		});

		/** on click on lion **/
		lion.setOnClickListener(new OnClickListener() {
			// Loads the lion from the starting bank; same steps and timing as the carrot.
			public void onClick(View v) {

				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked lion", // Label
						77); // Value

				carrot.setClickable(false);
				rabbit.setClickable(false);
				hunter.setClickable(false);
				lion.setClickable(false);
				police.setClickable(false);
				pari.setClickable(false);

				// -----In-out Animation of lion----
				final TranslateAnimation lionmove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion1
								.getLeft() - lion.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion1
								.getTop() - lion.getTop());
				lionmove.setDuration(1005);
				lion.startAnimation(lionmove);

				handler.postDelayed(new Runnable() {
					public void run() {
						lion.setVisibility(View.INVISIBLE);
						lion1.setVisibility(View.VISIBLE);
						lion1.setClickable(true);
						pari.setClickable(true);
						check();

					}
				}, 1010);
				handler.sendEmptyMessage(0);

			}

		});

		/** on click on lion2 **/
		lion2.setOnClickListener(new OnClickListener() {
			// Far-bank unload for the lion, same steps and timing as carrot2.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked lion2", // Label
						77); // Value
				pari1.setClickable(false);
				carrot2.setClickable(false);
				rabbit2.setClickable(false);
				lion2.setClickable(false);
				hunter2.setClickable(false);
				police2.setClickable(false);

				// -----In-out Animation of lion----
				final TranslateAnimation lionmoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion3
								.getLeft() - lion2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion3
								.getTop() - lion2.getTop());
				lionmoveleft.setDuration(1005);
				lion2.startAnimation(lionmoveleft);

				handler.postDelayed(new Runnable() {
					public void run() {
						lion2.setVisibility(View.INVISIBLE);
						lion3.setVisibility(View.VISIBLE);
						pari1.setClickable(true);
						carrot2.setClickable(true);
						rabbit2.setClickable(true);
						hunter2.setClickable(true);
						police2.setClickable(true);
						checkleft();
						gameWin();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		/** on click on hunter **/
		hunter.setOnClickListener(new OnClickListener() {
			// Loads the hunter from the starting bank; same steps and timing as the carrot.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked hunter", // Label
						77); // Value

				carrot.setClickable(false);
				rabbit.setClickable(false);
				hunter.setClickable(false);
				lion.setClickable(false);
				police.setClickable(false);
				pari.setClickable(false);

				// -----In-out Animation of hunter----
				final TranslateAnimation huntermove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter1
								.getLeft() - hunter.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter1
								.getTop() - hunter.getTop());
				huntermove.setDuration(1005);
				hunter.startAnimation(huntermove);

				handler.postDelayed(new Runnable() {
					public void run() {
						hunter.setVisibility(View.INVISIBLE);
						hunter1.setVisibility(View.VISIBLE);
						hunter1.setClickable(true);
						pari.setClickable(true);
						check();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		/** on click on hunter2 **/
		hunter2.setOnClickListener(new OnClickListener() {
			// Far-bank unload for the hunter, same steps and timing as carrot2.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked hunter2", // Label
						77); // Value
				pari1.setClickable(false);
				carrot2.setClickable(false);
				rabbit2.setClickable(false);
				lion2.setClickable(false);
				hunter2.setClickable(false);
				police2.setClickable(false);

				// -----In-out Animation of hunter----
				final TranslateAnimation huntermoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter3
								.getLeft() - hunter2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter3
								.getTop() - hunter2.getTop());
				huntermoveleft.setDuration(1005);
				hunter2.startAnimation(huntermoveleft);

				handler.postDelayed(new Runnable() {
					public void run() {
						hunter2.setVisibility(View.INVISIBLE);
						hunter3.setVisibility(View.VISIBLE);
						pari1.setClickable(true);
						carrot2.setClickable(true);
						rabbit2.setClickable(true);
						lion2.setClickable(true);
						police2.setClickable(true);
						checkleft();
						gameWin();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		/** on click on police **/
		police.setOnClickListener(new OnClickListener() {
			// Loads the policeman from the starting bank; same steps and timing as the carrot.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked police", // Label
						77); // Value
				carrot.setClickable(false);
				rabbit.setClickable(false);
				hunter.setClickable(false);
				lion.setClickable(false);
				police.setClickable(false);
				pari.setClickable(false);

				// In-out Animation of police
				final TranslateAnimation policemove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police1
								.getLeft() - police.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police1
								.getTop() - police.getTop());
				policemove.setDuration(1005);
				police.startAnimation(policemove);

				handler.postDelayed(new Runnable() {
					public void run() {
						police.setVisibility(View.INVISIBLE);
						police1.setVisibility(View.VISIBLE);
						police1.setClickable(true);
						pari.setClickable(true);
						check();

					}
				}, 1010);
				handler.sendEmptyMessage(0);

			}
		});

		/** on click on police2 **/
		police2.setOnClickListener(new OnClickListener() {
			// Far-bank unload for the policeman, same steps and timing as carrot2.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked police2", // Label
						77); // Value
				pari1.setClickable(false);
				carrot2.setClickable(false);
				rabbit2.setClickable(false);
				lion2.setClickable(false);
				hunter2.setClickable(false);
				police2.setClickable(false);

				// -----In-out Animation of police----
				final TranslateAnimation policemoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police3
								.getLeft() - police2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police3
								.getTop() - police2.getTop());
				policemoveleft.setDuration(1005);
				police2.startAnimation(policemoveleft);

				handler.postDelayed(new Runnable() {
					public void run() {
						police2.setVisibility(View.INVISIBLE);
						police3.setVisibility(View.VISIBLE);
						pari1.setClickable(true);
						carrot2.setClickable(true);
						rabbit2.setClickable(true);
						lion2.setClickable(true);
						hunter2.setClickable(true);
						checkleft();
						gameWin();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		/** on click on pari1 **/
		pari1.setOnClickListener(new OnClickListener() {
			// Sends the boat back from the far bank to the starting bank. No load test is made
			// before departure here; on arrival check() sets the starting-bank locks from what is
			// aboard.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked pari1", // Label
						77); // Value

				// Boat sound is handled the same way as in pari's listener.
				if (sound == true) {
					try {
						if (boatPlayer != null) {
							boatPlayer.release();
						}
						boatPlayer = MediaPlayer.create(getBaseContext(),
								R.raw.boat);
						boatPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}	
					boatPlayer.start();
				}
				// Pari1 and all far-bank pieces are locked; the 2 views that sail are locked one
				// by one below.
				pari1.setClickable(false);
				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				police3.setClickable(false);

				// -----In-out Animation of Boat----
				final TranslateAnimation boatmoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, boat
								.getLeft() - boat1.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, boat
								.getTop() - boat1.getTop());
				// Offsets run the other way from the outward trip: starting-side view minus
				// far-side view.
				boatmoveleft.setDuration(2500);

				final TranslateAnimation parimoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, pari
								.getLeft() - pari1.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, pari.getTop()
								- pari1.getTop());
				parimoveleft.setDuration(2500);

				// -----In-Out Animation of Carrot----
				final TranslateAnimation carrotmoveleft1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot1
								.getLeft() - carrot2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot1
								.getTop() - carrot2.getTop());
				carrotmoveleft1.setDuration(2500);

				// -----In-Out Animation of rabbit----
				final TranslateAnimation rabbitmoveleft1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit1
								.getLeft() - rabbit2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit1
								.getTop() - rabbit2.getTop());
				rabbitmoveleft1.setDuration(2500);

				// -----In-Out Animation of lion----
				final TranslateAnimation lionmoveleft1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion1
								.getLeft() - lion2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion1.getTop()
								- lion2.getTop());
				lionmoveleft1.setDuration(2500);

				// -----In-Out Animation of hunter----
				final TranslateAnimation huntermoveleft1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter1
								.getLeft() - hunter2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter1
								.getTop() - hunter2.getTop());
				huntermoveleft1.setDuration(2500);

				// -----In-Out Animation of police----
				final TranslateAnimation policemoveleft1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police1
								.getLeft() - police2.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police1
								.getTop() - police2.getTop());
				policemoveleft1.setDuration(2500);

				// -----animation start------

				pari1.startAnimation(parimoveleft);

				// Boat and pari1 slide together for 2500 ms, with any pieces aboard started below.
				boat1.startAnimation(boatmoveleft);

				// Arrival swap after 2505 ms: boat and pari reappear on the starting side, pari
				// becomes tappable and check() applies the boat-full locks. A non-zero count, set
				// by a loss in gameoverLeft(), skips it.
				handler.postDelayed(new Runnable() {
					public void run() {
						if (count == 0) {
							boat1.setVisibility(View.INVISIBLE);
							pari1.setVisibility(View.INVISIBLE);
							boat.setVisibility(View.VISIBLE);
							pari.setVisibility(View.VISIBLE);
							pari.setClickable(true);
							check();

							if (boatPlayer != null) {
								if (boatPlayer.isPlaying()) {
									boatPlayer.stop();
								}
							}
						}
					}
				}, 2505);
				handler.sendEmptyMessage(0);

				// Each piece aboard slides back to its 1 view and becomes tappable there, so it
				// can be unloaded on the starting bank.
				if (carrot2.getVisibility() == View.VISIBLE) {
					carrot2.setClickable(false);
					carrot2.startAnimation(carrotmoveleft1);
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
					rabbit2.setClickable(false);
					rabbit2.startAnimation(rabbitmoveleft1);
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
					lion2.startAnimation(lionmoveleft1);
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
					hunter2.startAnimation(huntermoveleft1);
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

				if (police2.getVisibility() == View.VISIBLE) {
					police2.setClickable(false);
					police2.startAnimation(policemoveleft1);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								police2.setVisibility(View.INVISIBLE);
								police1.setVisibility(View.VISIBLE);
								police1.setClickable(true);
								check();
							}
						}
					}, 2505);
				}

				// Judges the far bank left behind, at departure time, in the same way gameover()
				// does for the starting bank.
				gameoverLeft();
			}
		});

		/** on click on carrotleft **/
		carrot3.setOnClickListener(new OnClickListener() {
			// Loads the carrot from the far bank onto the boat waiting there. The far-bank pieces
			// are locked during the 1000 ms slide; after the swap at 1010 ms, checkleft() sets the
			// locks from the new load.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked carrot3", // Label
						77); // Value
				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				police3.setClickable(false);
				final TranslateAnimation carrotmoveLeftback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot2
								.getLeft() - carrot3.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot2
								.getTop() - carrot3.getTop());
				carrotmoveLeftback.setDuration(1000);
				carrot3.startAnimation(carrotmoveLeftback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						carrot3.setVisibility(View.INVISIBLE);
						carrot2.setVisibility(View.VISIBLE);
						carrot2.setClickable(true);
						// checkleft() is what unlocks the far bank again; with fewer than two
						// aboard its else branch re-enables all five 3 views.
						checkleft();
					}
				}, 1010);

				handler.sendEmptyMessage(0);
			}
		});

		carrot1.setOnClickListener(new OnClickListener() {
			// Unloads the carrot from the boat back onto the starting bank before sailing. Pari
			// and the other boat pieces are locked during the 1000 ms slide and unlocked in the
			// swap at 1005 ms; the boat now holds one piece fewer, and check() recomputes the bank
			// locks.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked carrot1", // Label
						77); // Value
				pari.setClickable(false);
				carrot1.setClickable(false);
				rabbit1.setClickable(false);
				lion1.setClickable(false);
				hunter1.setClickable(false);
				police1.setClickable(false);
				final TranslateAnimation carrotmoveback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot
								.getLeft() - carrot1.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot
								.getTop() - carrot1.getTop());
				carrotmoveback.setDuration(1000);
				carrot1.startAnimation(carrotmoveback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						carrot1.setVisibility(View.INVISIBLE);
						carrot.setVisibility(View.VISIBLE);
						pari.setClickable(true);
						rabbit1.setClickable(true);
						lion1.setClickable(true);
						hunter1.setClickable(true);
						police1.setClickable(true);
						check();

					}

				}, 1005);

				handler.sendEmptyMessage(0);

			}
		});

		/** on click on rabbit3 **/

		rabbit3.setOnClickListener(new OnClickListener() {
			// Loads the rabbit from the far bank onto the boat; same steps as carrot3, swap at
			// 1005 ms.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked rabbit3", // Label
						77); // Value
				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				police3.setClickable(false);
				final TranslateAnimation rabbitmoveleftback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit2
								.getLeft() - rabbit3.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit2
								.getTop() - rabbit3.getTop());
				rabbitmoveleftback.setDuration(1000);
				rabbit3.startAnimation(rabbitmoveleftback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						rabbit3.setVisibility(View.INVISIBLE);
						rabbit2.setVisibility(View.VISIBLE);
						rabbit2.setClickable(true);
						checkleft();
					}
				}, 1005);

				handler.sendEmptyMessage(0);

			}

		});

		// Returns the rabbit from the boat to the starting bank; same steps as carrot1.
		rabbit1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked rabbit1", // Label
						77); // Value
				pari.setClickable(false);
				carrot1.setClickable(false);
				rabbit1.setClickable(false);
				lion1.setClickable(false);
				hunter1.setClickable(false);
				police1.setClickable(false);
				final TranslateAnimation rabbitmoveback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit
								.getLeft() - rabbit1.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit
								.getTop() - rabbit1.getTop());
				rabbitmoveback.setDuration(1000);
				rabbit1.startAnimation(rabbitmoveback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						rabbit1.setVisibility(View.INVISIBLE);
						rabbit.setVisibility(View.VISIBLE);
						pari.setClickable(true);
						carrot1.setClickable(true);
						lion1.setClickable(true);
						hunter1.setClickable(true);
						police1.setClickable(true);
						check();
					}
				}, 1005);

				handler.sendEmptyMessage(0);

			}

		});

		/** on click on lion3 **/

		lion3.setOnClickListener(new OnClickListener() {
			// Loads the lion from the far bank onto the boat; same steps and timing as carrot3.
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked lion3", // Label
						77); // Value
				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				police3.setClickable(false);
				final TranslateAnimation lionmoveleftback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion2
								.getLeft() - lion3.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion2.getTop()
								- lion3.getTop());
				lionmoveleftback.setDuration(1000);
				lion3.startAnimation(lionmoveleftback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						lion3.setVisibility(View.INVISIBLE);
						lion2.setVisibility(View.VISIBLE);
						lion2.setClickable(true);
						checkleft();
					}
				}, 1010);

				handler.sendEmptyMessage(0);

			}

		});

		// Returns the lion from the boat to the starting bank; same steps as carrot1, swap at 1010
		// ms.
		lion1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked lion1", // Label
						77); // Value
				pari.setClickable(false);
				carrot1.setClickable(false);
				rabbit1.setClickable(false);
				lion1.setClickable(false);
				hunter1.setClickable(false);
				police1.setClickable(false);
				final TranslateAnimation lionmoveback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion
								.getLeft() - lion1.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion
								.getTop() - lion1.getTop());
				lionmoveback.setDuration(1000);
				lion1.startAnimation(lionmoveback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						lion1.setVisibility(View.INVISIBLE);
						lion.setVisibility(View.VISIBLE);
						pari.setClickable(true);
						carrot1.setClickable(true);
						rabbit1.setClickable(true);
						hunter1.setClickable(true);
						police1.setClickable(true);
						check();
					}
				}, 1010);

				handler.sendEmptyMessage(0);

			}
		});

		// Loads the hunter from the far bank onto the boat; same steps and timing as carrot3.
		hunter3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked hunter3", // Label
						77); // Value
				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				police3.setClickable(false);
				final TranslateAnimation huntermoveleftback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter2
								.getLeft() - hunter3.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter2.getTop()
								- hunter3.getTop());
				huntermoveleftback.setDuration(1000);
				hunter3.startAnimation(huntermoveleftback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						hunter3.setVisibility(View.INVISIBLE);
						hunter2.setVisibility(View.VISIBLE);
						hunter2.setClickable(true);
						checkleft();
					}
				}, 1010);

				handler.sendEmptyMessage(0);

			}
		});

		// Returns the hunter from the boat to the starting bank; same steps as carrot1, swap at
		// 1010 ms.
		hunter1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked hunter1", // Label
						77); // Value
				pari.setClickable(false);
				carrot1.setClickable(false);
				rabbit1.setClickable(false);
				lion1.setClickable(false);
				hunter1.setClickable(false);
				police1.setClickable(false);
				final TranslateAnimation huntermoveback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter
								.getLeft() - hunter1.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, hunter
								.getTop() - hunter1.getTop());
				huntermoveback.setDuration(1000);
				hunter1.startAnimation(huntermoveback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						hunter1.setVisibility(View.INVISIBLE);
						hunter.setVisibility(View.VISIBLE);
						pari.setClickable(true);
						carrot1.setClickable(true);
						rabbit1.setClickable(true);
						lion1.setClickable(true);
						police1.setClickable(true);
						check();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// Loads the policeman from the far bank onto the boat; same steps and timing as carrot3.
		police3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked police3", // Label
						77); // Value
				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				hunter3.setClickable(false);
				police3.setClickable(false);

				final TranslateAnimation policemoveleftback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police2
								.getLeft() - police3.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police2.getTop()
								- police3.getTop());
				policemoveleftback.setDuration(1000);
				police3.startAnimation(policemoveleftback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						police3.setVisibility(View.INVISIBLE);
						police2.setVisibility(View.VISIBLE);
						police2.setClickable(true);
						checkleft();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// Returns the policeman from the boat to the starting bank; same steps as carrot1, swap at
		// 1010 ms.
		police1.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tracker.trackEvent("Clicks", // Category
						"Button", // Action
						"CTR clicked police1", // Label
						77); // Value
				pari.setClickable(false);
				carrot1.setClickable(false);
				rabbit1.setClickable(false);
				lion1.setClickable(false);
				hunter1.setClickable(false);
				police1.setClickable(false);
				final TranslateAnimation policemoveback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police
								.getLeft() - police1.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, police
								.getTop() - police1.getTop());
				policemoveback.setDuration(1000);
				police1.startAnimation(policemoveback);
				handler.postDelayed(new Runnable() {
					
					public void run() {
						police1.setVisibility(View.INVISIBLE);
						police.setVisibility(View.VISIBLE);
						pari.setClickable(true);
						carrot1.setClickable(true);
						rabbit1.setClickable(true);
						lion1.setClickable(true);
						hunter1.setClickable(true);
						check();
					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		Imgpari.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				if (FLAG1 == 1) {
					// One second is added back because ts was truncated. Example: with 42.7 s
					// left, ts is 42 and the new timer runs 43 s. A focus regain while the help view
					// was open may have started a timer again, so it is cancelled before a fresh
					// MyCounter replaces it.
					ts = (int) savedTime + 1;
					FLAG1 = 0;
					timer.cancel();
					timer = new MyCounter(ts * 1000, 1000);
					// Once a loss, win or time-out has raised checktime, the new timer is built
					// but left stopped.
					if (checktime == 0) {
						timer.start();
					}
				}
				// The game view is shown again whether or not a timer restart happened.
				fliper.setDisplayedChild(0);
			}
		});
	}

	/** Locks the objects on the starting bank once two of them are on the boat **/
	public void check() {
		// The ten branches cover every pair of the five 1 views, and the first pair found locks
		// the three other starting-bank pieces. The two pieces of the pair need no lock, since
		// their bare views are already hidden. Example: carrot1 and lion1 visible locks rabbit,
		// hunter and police.
		if (carrot1.getVisibility() == View.VISIBLE
				&& rabbit1.getVisibility() == View.VISIBLE) {
			lion.setClickable(false);
			hunter.setClickable(false);
			police.setClickable(false);
		} else if (carrot1.getVisibility() == View.VISIBLE
				&& lion1.getVisibility() == View.VISIBLE) {
			rabbit.setClickable(false);
			hunter.setClickable(false);
			police.setClickable(false);
		} else if (carrot1.getVisibility() == View.VISIBLE
				&& hunter1.getVisibility() == View.VISIBLE) {
			lion.setClickable(false);
			rabbit.setClickable(false);
			police.setClickable(false);
		} else if (carrot1.getVisibility() == View.VISIBLE
				&& police1.getVisibility() == View.VISIBLE) {
			lion.setClickable(false);
			rabbit.setClickable(false);
			hunter.setClickable(false);
		} else if (lion1.getVisibility() == View.VISIBLE
				&& rabbit1.getVisibility() == View.VISIBLE) {
			carrot.setClickable(false);
			hunter.setClickable(false);
			police.setClickable(false);
		} else if (hunter1.getVisibility() == View.VISIBLE
				&& rabbit1.getVisibility() == View.VISIBLE) {
			lion.setClickable(false);
			carrot.setClickable(false);
			police.setClickable(false);
		} else if (police1.getVisibility() == View.VISIBLE
				&& rabbit1.getVisibility() == View.VISIBLE) {
			lion.setClickable(false);
			carrot.setClickable(false);
			hunter.setClickable(false);
		} else if (lion1.getVisibility() == View.VISIBLE
				&& hunter1.getVisibility() == View.VISIBLE) {
			carrot.setClickable(false);
			rabbit.setClickable(false);
			police.setClickable(false);
		} else if (lion1.getVisibility() == View.VISIBLE
				&& police1.getVisibility() == View.VISIBLE) {
			carrot.setClickable(false);
			rabbit.setClickable(false);
			hunter.setClickable(false);
		} else if (hunter1.getVisibility() == View.VISIBLE
				&& police1.getVisibility() == View.VISIBLE) {
			carrot.setClickable(false);
			rabbit.setClickable(false);
			lion.setClickable(false);
		} else {
			// Fewer than two aboard: all five starting-bank pieces are unlocked. This is also how
			// the bank reopens after an unload or after the boat comes back.
			lion.setClickable(true);
			rabbit.setClickable(true);
			carrot.setClickable(true);
			hunter.setClickable(true);
			police.setClickable(true);
		}
	}

	/**
	 * Mirror of check() for the far side: a pair among the 2 views locks the other three far-bank
	 * 3 views, otherwise all five are unlocked. It runs after every far-side load, unload and
	 * arrival.
	 */
	public void checkleft() {
		if (carrot2.getVisibility() == View.VISIBLE
				&& rabbit2.getVisibility() == View.VISIBLE) {
			lion3.setClickable(false);
			hunter3.setClickable(false);
			police3.setClickable(false);
		} else if (carrot2.getVisibility() == View.VISIBLE
				&& lion2.getVisibility() == View.VISIBLE) {
			rabbit3.setClickable(false);
			hunter3.setClickable(false);
			police3.setClickable(false);
		} else if (carrot2.getVisibility() == View.VISIBLE
				&& hunter2.getVisibility() == View.VISIBLE) {
			lion3.setClickable(false);
			rabbit3.setClickable(false);
			police3.setClickable(false);
		} else if (carrot2.getVisibility() == View.VISIBLE
				&& police2.getVisibility() == View.VISIBLE) {
			lion3.setClickable(false);
			rabbit3.setClickable(false);
			hunter3.setClickable(false);
		} else if (lion2.getVisibility() == View.VISIBLE
				&& rabbit2.getVisibility() == View.VISIBLE) {
			carrot3.setClickable(false);
			hunter3.setClickable(false);
			police3.setClickable(false);
		} else if (hunter2.getVisibility() == View.VISIBLE
				&& rabbit2.getVisibility() == View.VISIBLE) {
			lion3.setClickable(false);
			carrot3.setClickable(false);
			police3.setClickable(false);
		} else if (police2.getVisibility() == View.VISIBLE
				&& rabbit2.getVisibility() == View.VISIBLE) {
			lion3.setClickable(false);
			carrot3.setClickable(false);
			hunter3.setClickable(false);
		} else if (lion2.getVisibility() == View.VISIBLE
				&& hunter2.getVisibility() == View.VISIBLE) {
			carrot3.setClickable(false);
			rabbit3.setClickable(false);
			police3.setClickable(false);
		} else if (lion2.getVisibility() == View.VISIBLE
				&& police2.getVisibility() == View.VISIBLE) {
			carrot3.setClickable(false);
			rabbit3.setClickable(false);
			hunter3.setClickable(false);
		} else if (hunter2.getVisibility() == View.VISIBLE
				&& police2.getVisibility() == View.VISIBLE) {
			carrot3.setClickable(false);
			rabbit3.setClickable(false);
			lion3.setClickable(false);
		} else {
			lion3.setClickable(true);
			rabbit3.setClickable(true);
			carrot3.setClickable(true);
			hunter3.setClickable(true);
			police3.setClickable(true);
		}
	}

	public void gameover() {

		/* Possibilities when carrot eaten by rabbit,lion is eaten by rabbit */
		if (carrot.getVisibility() == View.VISIBLE
				&& rabbit.getVisibility() == View.VISIBLE) {
			// Judges the starting bank by which bare views are still VISIBLE once the boat has
			// left. Pairs are tried in the order carrot-rabbit, lion-rabbit, rabbit-hunter,
			// lion-hunter, police-hunter, so only the first clash found is reported. Each branch
			// is skipped when the other three pieces are on the bank too, which means all five are
			// there and the boat left empty. Example: the boat takes hunter and police, leaving
			// carrot, rabbit and lion; the first branch matches and the carrot is hidden.
			if ((hunter.getVisibility() == View.VISIBLE
					&& lion.getVisibility() == View.VISIBLE && police
					.getVisibility() == View.VISIBLE)) {
			} else {

				// count stops pari's pending arrival swaps, checktime keeps later resumes from
				// restarting the clock, and the timer is cancelled so it cannot also end the game
				// by time-out.
				count++;
				checktime++;
				timer.cancel();

				if (boatPlayer != null) {
					if (boatPlayer.isPlaying()) {
						boatPlayer.stop();
					}
				}

				// The Ok button only closes the dialog; the level stays on screen with the
				// game-over image.
				new AlertDialog.Builder(this)
						.setTitle("Game Over")
						.setIcon(R.drawable.pari)
						.setMessage("You Lost the Game. The Rabbit ate carrots.")
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int item) {
									}
								}).create().show();

				// Created only with sound on. It is only started from the completion listener,
				// after the animal sound.

				if (sound == true) {
					gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
					try {
						rabbitPlayer = MediaPlayer.create(this, R.raw.rabbit);
						rabbitPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					rabbitPlayer.start();
					rabbitPlayer
							.setOnCompletionListener(new OnCompletionListener() {

								public void onCompletion(MediaPlayer mp) {
									rabbitPlayer.stop();
									rabbitPlayer.reset();
									if (sound == true) {
										gameOverPlayer.start();
									}
								}
							});
				}

				// The eaten carrot is hidden, and the clearAnimation calls stop pari, the boat and
				// pieces mid-crossing, which are then drawn at their own layout places on the
				// starting side.
				gameover.setVisibility(View.VISIBLE);
				carrot.setVisibility(View.INVISIBLE);
				pari.clearAnimation();
				boat.clearAnimation();
				hunter1.clearAnimation();
				lion1.clearAnimation();
				police1.clearAnimation();
			}
		}

		else if (lion.getVisibility() == View.VISIBLE
				&& rabbit.getVisibility() == View.VISIBLE) {
			// Lion-rabbit clash: the rabbit is hidden, with the lion sound before the game-over
			// sound; the other steps match the carrot-rabbit branch.
			if (hunter.getVisibility() == View.VISIBLE
					&& carrot.getVisibility() == View.VISIBLE
					&& police.getVisibility() == View.VISIBLE) {

			} else {

				count++;
				checktime++;

				timer.cancel();

				if (boatPlayer != null) {
					if (boatPlayer.isPlaying()) {
						boatPlayer.stop();
					}
				}

				new AlertDialog.Builder(this)
						.setTitle("Game Over")
						.setIcon(R.drawable.pari)
						.setMessage("You Lost the Game. The Lion ate Rabbit. ")
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int item) {
									}
								}).create().show();


				if (sound == true) {
					gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
					try {
						lionPlayer = MediaPlayer.create(this, R.raw.lion);
						lionPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					lionPlayer.start();
					lionPlayer
							.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									lionPlayer.stop();
									lionPlayer.reset();
									if (sound == true) {
										gameOverPlayer.start();
									}
								}
							});
				}

				gameover.setVisibility(View.VISIBLE);
				rabbit.setVisibility(View.INVISIBLE);
				pari.clearAnimation();
				boat.clearAnimation();
				hunter1.clearAnimation();
				carrot1.clearAnimation();
				police1.clearAnimation();
			}
		} else if (rabbit.getVisibility() == View.VISIBLE
				&& hunter.getVisibility() == View.VISIBLE) {
			// Rabbit-hunter clash: the rabbit is hidden and the shot sound plays before the
			// game-over sound.
			if (lion.getVisibility() == View.VISIBLE
					&& carrot.getVisibility() == View.VISIBLE
					&& police.getVisibility() == View.VISIBLE) {

			} else {

				count++;
				checktime++;

				timer.cancel();

				if (boatPlayer != null) {
					if (boatPlayer.isPlaying()) {
						boatPlayer.stop();
					}
				}

				new AlertDialog.Builder(this)
						.setTitle("Game Over")
						.setIcon(R.drawable.pari)
						.setMessage(
								"You Lost the Game. The Hunter shot Rabbit. ")
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int item) {
									}
								}).create().show();


				if (sound == true) {
					gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
					try {
						hunterPlayer = MediaPlayer.create(this,
								R.raw.bullet_fire);
						hunterPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					hunterPlayer.start();
					hunterPlayer
							.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									hunterPlayer.stop();
									hunterPlayer.reset();
									if (sound == true) {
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
				police1.clearAnimation();
			}
		} else if (lion.getVisibility() == View.VISIBLE
				&& hunter.getVisibility() == View.VISIBLE) {
			// Lion-hunter clash: the lion is hidden and the shot sound plays before the game-over
			// sound.
			if (rabbit.getVisibility() == View.VISIBLE
					&& carrot.getVisibility() == View.VISIBLE
					&& police.getVisibility() == View.VISIBLE) {

			} else {

				count++;
				checktime++;

				timer.cancel();

				if (boatPlayer != null) {
					if (boatPlayer.isPlaying()) {
						boatPlayer.stop();
					}
				}

				new AlertDialog.Builder(this).setTitle("Game Over")
						.setIcon(R.drawable.pari)
						.setMessage("You Lost the Game. The Hunter shot Lion.")
						.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
							}
						}).create().show();


				if (sound == true) {
					gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
					try {
						hunterPlayer = MediaPlayer.create(this,
								R.raw.bullet_fire);
						hunterPlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					hunterPlayer.start();
					hunterPlayer
							.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									hunterPlayer.stop();
									hunterPlayer.reset();
									if (sound == true) {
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
				police1.clearAnimation();
			}
		} else if (police.getVisibility() == View.VISIBLE
				&& hunter.getVisibility() == View.VISIBLE) {
			// Police-hunter clash: the hunter is hidden and the police sound plays before the
			// game-over sound.
			if (lion.getVisibility() == View.VISIBLE
					&& carrot.getVisibility() == View.VISIBLE
					&& rabbit.getVisibility() == View.VISIBLE) {

			} else {

				count++;
				checktime++;

				timer.cancel();

				if (boatPlayer != null) {
					if (boatPlayer.isPlaying()) {
						boatPlayer.stop();
					}
				}

				new AlertDialog.Builder(this).setTitle("Game Over")
						.setIcon(R.drawable.pari)
						.setMessage("You Lost the Game. The Policeman hit Hunter.")
						.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int item) {
							}
						}).create().show();


				if (sound == true) {
					gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
					try {
						policePlayer = MediaPlayer.create(this, R.raw.police);
						policePlayer.prepare();
					} catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					policePlayer.start();
					policePlayer
							.setOnCompletionListener(new OnCompletionListener() {
								public void onCompletion(MediaPlayer mp) {
									policePlayer.stop();
									policePlayer.reset();
									if (sound == true) {
										gameOverPlayer.start();
									}
								}
							});
				}

				gameover.setVisibility(View.VISIBLE);
				hunter.setVisibility(View.INVISIBLE);
				pari.clearAnimation();
				boat.clearAnimation();
				carrot1.clearAnimation();
				lion1.clearAnimation();
				rabbit1.clearAnimation();
			}
		}
	}

	/* Game over conditions when the boat sails back to the starting bank. */

	public void gameoverLeft() {

		/* Possibilities when carrot eaten by rabbit,lion is eaten by rabbit */
		if (carrot3.getVisibility() == View.VISIBLE
				&& rabbit3.getVisibility() == View.VISIBLE) {
			// Far-bank carrot-rabbit clash. The pairs are tried in the same order as in
			// gameover(), but on the 3 views and with no all-five exemption. The ending steps
			// match gameover() except that no piece is hidden, and the animations cleared are
			// those of the far-side boat, pari1 and the 2 views.
			count++;
			checktime++;

			timer.cancel();

			if (boatPlayer != null) {
				if (boatPlayer.isPlaying()) {
					boatPlayer.stop();
				}
			}

			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Rabbit ate carrots.")
					.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
						}
					}).create().show();


			if (sound == true) {
				gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
				try {
					rabbitPlayer = MediaPlayer.create(this, R.raw.rabbit);
					rabbitPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				rabbitPlayer.start();
				rabbitPlayer
						.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								rabbitPlayer.stop();
								rabbitPlayer.reset();
								if (sound == true) {
									gameOverPlayer.start();
								}
							}
						});
			}

			gameover.setVisibility(View.VISIBLE);
			pari1.clearAnimation();
			boat1.clearAnimation();
			hunter2.clearAnimation();
			lion2.clearAnimation();
			police2.clearAnimation();
		} else if (lion3.getVisibility() == View.VISIBLE
				&& rabbit3.getVisibility() == View.VISIBLE) {
			// Far-bank lion-rabbit clash, ended the same way with the lion sound.
			count++;
			checktime++;

			timer.cancel();

			if (boatPlayer != null) {
				if (boatPlayer.isPlaying()) {
					boatPlayer.stop();
				}
			}

			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Lion ate Rabbit. ")
					.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
						}
					}).create().show();


			if (sound == true) {
				gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
				try {
					lionPlayer = MediaPlayer.create(this, R.raw.lion);
					lionPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				lionPlayer.start();
				lionPlayer.setOnCompletionListener(new OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						lionPlayer.stop();
						lionPlayer.reset();
						if (sound == true) {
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
			police2.clearAnimation();
		} else if (rabbit3.getVisibility() == View.VISIBLE
				&& hunter3.getVisibility() == View.VISIBLE) {
			// Far-bank rabbit-hunter clash, ended the same way with the shot sound.
			count++;
			checktime++;

			timer.cancel();

			if (boatPlayer != null) {
				if (boatPlayer.isPlaying()) {
					boatPlayer.stop();
				}
			}

			new AlertDialog.Builder(this)
					.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Hunter shot Rabbit. ")
					.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
						}
					}).create().show();


			if (sound == true) {
				gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
				try {
					hunterPlayer = MediaPlayer.create(this, R.raw.bullet_fire);
					hunterPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				hunterPlayer.start();
				hunterPlayer
						.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								hunterPlayer.stop();
								hunterPlayer.reset();
								if (sound == true) {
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
			police2.clearAnimation();
		} else if (lion3.getVisibility() == View.VISIBLE
				&& hunter3.getVisibility() == View.VISIBLE) {
			// Far-bank lion-hunter clash, ended the same way with the shot sound.
			count++;
			checktime++;

			timer.cancel();

			if (boatPlayer != null) {
				if (boatPlayer.isPlaying()) {
					boatPlayer.stop();
				}
			}

			new AlertDialog.Builder(this).setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Hunter shot Lion.")
					.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
						}
					}).create().show();


			if (sound == true) {
				gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
				try {
					hunterPlayer = MediaPlayer.create(this, R.raw.bullet_fire);
					hunterPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				hunterPlayer.start();
				hunterPlayer
						.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								hunterPlayer.stop();
								hunterPlayer.reset();
								if (sound == true) {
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
			police2.clearAnimation();
		} else if (police3.getVisibility() == View.VISIBLE
				&& hunter3.getVisibility() == View.VISIBLE) {
			// Far-bank police-hunter clash; here the game-over image is shown before the dialog is
			// built.
			count++;
			checktime++;

			timer.cancel();

			if (boatPlayer != null) {
				if (boatPlayer.isPlaying()) {
					boatPlayer.stop();
				}
			}

			gameover.setVisibility(View.VISIBLE);
			new AlertDialog.Builder(this).setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Policeman hit Hunter.")
					.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {
						}
					}).create().show();


			if (sound == true) {
				gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
				try {
					policePlayer = MediaPlayer.create(this, R.raw.police);
					policePlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				policePlayer.start();
				policePlayer
						.setOnCompletionListener(new OnCompletionListener() {
							public void onCompletion(MediaPlayer mp) {
								policePlayer.stop();
								policePlayer.reset();
								if (sound == true) {
									gameOverPlayer.start();
								}
							}
						});
			}

			pari1.clearAnimation();
			boat1.clearAnimation();
			carrot2.clearAnimation();
			lion2.clearAnimation();
			rabbit2.clearAnimation();
		}
	}

	/** Congratulation message when all the objects are completed successfully. **/

	public void gameWin() {

		// Runs after every far-bank unload and does nothing until all five 3 views are visible.
		if (carrot3.getVisibility() == View.VISIBLE
				&& rabbit3.getVisibility() == View.VISIBLE
				&& lion3.getVisibility() == View.VISIBLE
				&& hunter3.getVisibility() == View.VISIBLE
				&& police3.getVisibility() == View.VISIBLE) {
			// count blocks any pending swaps and checktime keeps the timer from being restarted by
			// a later pause and resume.
			count++;
			checktime++;

			d1++;

			if (boatPlayer != null) {
				if (boatPlayer.isPlaying()) {
					boatPlayer.stop();
				}
			}

			gamewin.setVisibility(View.VISIBLE);

			// The win player is created even with sound off, but only started when sound is on.
			gameWinPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.you_won);

			if (sound == true) {
				gameWinPlayer.start();
			}

			gamewin.setVisibility(View.VISIBLE);

			// score holds the elapsed time from the last tick in hundredths of a second: a win
			// with 25 s left (35 s used, score 3500) gives 6000 - 3500 = 2500.
			totalScore = (int) (6000 - score);
			timer.cancel();
			pari1.clearAnimation();
			boat1.clearAnimation();
			// Pari1 and every far-bank piece are locked, so nothing on the board can be moved
			// after the win.
			pari1.setClickable(false);
			carrot3.setClickable(false);
			rabbit3.setClickable(false);
			lion3.setClickable(false);
			hunter3.setClickable(false);
			police3.setClickable(false);

			// The share dialog opens 2.5 s later; if exit or onDestroy empties the handler first,
			// it never appears.
			handler.postDelayed(new Runnable() {
				public void run() {
					showDialog();
				}
			}, 2500);

			// The best score for this level is kept under "score3" in the "cross" preferences,
			// read as 0 when none is stored. Only a strictly higher total replaces it, and the win
			// image then shows the high-score picture for 1 s before switching to the winner logo.
			lasttotal = getSharedPreferences("cross", Context.MODE_PRIVATE)
					.getInt("score3", 0);

			if (lasttotal < totalScore) {
				SharedPreferences share = getSharedPreferences("cross",
						Context.MODE_PRIVATE);
				Editor edit = share.edit();
				edit.putInt("score3", totalScore);
				// commit() writes synchronously, so the stored best is in place before the images
				// change.
				edit.commit();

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
	 * Shown when pari is tapped with a single piece aboard; its Ok only closes it.
	 */
	public void Alert() {
		new AlertDialog.Builder(this)
				.setTitle("Alert")
				.setIcon(R.drawable.pari)
				.setMessage(" One object cannot move.")
				.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
					}
				}).create().show();
	}

	/**
	 * Handles the three menu buttons: ACTION_DOWN shows the pressed image and ACTION_UP restores
	 * the normal image and acts. Returning false lets each button's own touch handling run as
	 * well.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.ImageExit:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				exit.setImageResource(R.drawable.exit2);
				break;
			case MotionEvent.ACTION_UP:
				exit.setImageResource(R.drawable.exit1);
				// count is raised and the handler's pending swaps are removed, so nothing moves
				// after the exit; the players are stopped and the menu started before this
				// activity finishes.
				count++;
				stopMediaPlayer();
				handler.removeCallbacksAndMessages(null);
				isActivityFinished = true;
				startActivity(intent);
				finish();
				break;
			}
			break;
		case R.id.ImageHighScore:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				highscore.setImageResource(R.drawable.highscore2);
				break;
			case MotionEvent.ACTION_UP:
				highscore.setImageResource(R.drawable.highscore1);
				// The seconds left are saved and the timer stopped. FLAG2 makes the focus gain
				// that follows when this dialog closes build a new timer from savedTime + 1.
				savedTime = ts;
				FLAG2 = 1;
				timer.cancel();
				// Read fresh from preferences, so a best score set by a win earlier in this run is
				// shown.
				lasttotal = getSharedPreferences("cross", Context.MODE_PRIVATE)
						.getInt("score3", 0);
				new AlertDialog.Builder(this)
						.setTitle("High Score")
						.setIcon(R.drawable.pari)
						.setMessage("High Score is " + lasttotal)
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int item) {
									}
								}).create().show();
				break;
			}
			break;
		case R.id.ImageInfo:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				info.setImageResource(R.drawable.help2);
				break;
			case MotionEvent.ACTION_UP:
				info.setImageResource(R.drawable.help1);
				// Same pause as the high-score button but flagged with FLAG1: the help view is not
				// a dialog, so no focus change resumes the timer; Imgpari or back does.
				savedTime = ts;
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
	 * Time-out ending, called from MyCounter.onFinish(). Pending swaps and the share post are
	 * dropped first, so no crossing lands after the clock has run out.
	 */
	public void alertTime() {
		handler.removeCallbacksAndMessages(null);

		if (boatPlayer != null) {
			if (boatPlayer.isPlaying()) {
				boatPlayer.stop();
			}
		}

		if (sound == true) {
			gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
			gameOverPlayer.start();
		}
		new AlertDialog.Builder(this).setTitle("Game Over")
				.setIcon(R.drawable.pari)
				.setMessage("You Lost the Game. Time Over.")
				.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
					}
				}).create().show();
	}

	/**
	 * Background music starts each time the window gains focus and stops when it loses focus, such
	 * as behind a dialog. With sound on, a new BgPlayer is created on every gain.
	 */
	public void onWindowFocusChanged(boolean hasFocus) {
		// Losing focus, such as to any dialog this level shows, goes to stopMediaPlayer() in the
		// else branch.
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			if (sound == true) {
				BgPlayer = MediaPlayer.create(this, R.raw.level3_bg);
				BgPlayer.start();
				BgPlayer.setLooping(true);
			}

			// FLAG2 is set by the high-score button and by onPause(). The restart uses the same
			// savedTime + 1 rule as the help view and leaves the timer stopped once checktime
			// shows the game has ended.
			if (FLAG2 == 1) {
				ts = (int) savedTime + 1;
				FLAG2 = 0;
				timer = new MyCounter(ts * 1000, 1000);
				if (checktime == 0) {
					timer.start();
				}
			}
		} else
			stopMediaPlayer();
	}

	/**
	 * Stops, releases and nulls each player that is playing at the moment of the call; a player
	 * that has finished or never started keeps its reference and is not released here. Used by
	 * exit, back, pause, focus loss and onDestroy.
	 */
	public void stopMediaPlayer() {
		if (BgPlayer != null) {
			if (BgPlayer.isPlaying()) {
				BgPlayer.stop();
				BgPlayer.release();
				BgPlayer = null;
			}
		}
		if (boatPlayer != null) {
			if (boatPlayer.isPlaying()) {
				boatPlayer.stop();
				boatPlayer.release();
				boatPlayer = null;
			}
		}

		if (rabbitPlayer != null) {
			if (rabbitPlayer.isPlaying()) {
				rabbitPlayer.stop();
				rabbitPlayer.release();
				rabbitPlayer = null;
			}
		}

		if (hunterPlayer != null) {
			if (hunterPlayer.isPlaying()) {
				hunterPlayer.stop();
				hunterPlayer.release();
				hunterPlayer = null;
			}
		}

		if (policePlayer != null) {
			if (policePlayer.isPlaying()) {
				policePlayer.stop();
				policePlayer.release();
				policePlayer = null;
			}
		}

		if (lionPlayer != null) {
			if (lionPlayer.isPlaying()) {
				lionPlayer.stop();
				lionPlayer.release();
				lionPlayer = null;
			}
		}

		if (gameOverPlayer != null) {
			if (gameOverPlayer.isPlaying()) {
				gameOverPlayer.stop();
				gameOverPlayer.release();
				gameOverPlayer = null;
			}
		}

		if (gameWinPlayer != null) {
			if (gameWinPlayer.isPlaying()) {
				gameWinPlayer.stop();
				gameWinPlayer.release();
				gameWinPlayer = null;
			}

		}
	}

	/**
	 * Countdown that drives the time label, score and ts, and ends the game when it expires. As an
	 * inner class it reads and writes the activity's fields directly.
	 */
	public class MyCounter extends CountDownTimer {
		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Time-out: marks the game ended through count and checktime, shows the game-over image,
		 * freezes every sliding view and locks every piece, pari and the boat, then hands the
		 * sound and dialog to alertTime().
		 */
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
			police.clearAnimation();
			police1.clearAnimation();
			police2.clearAnimation();
			police3.clearAnimation();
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
			police.setClickable(false);
			police1.setClickable(false);
			police2.setClickable(false);
			police3.setClickable(false);
			pari.setClickable(false);
			pari1.setClickable(false);
			boat.setClickable(false);
			boat1.setClickable(false);
			alertTime();
		}

		public void onTick(long millisUntilFinished) {
			// Whole seconds left by integer division: 42700 ms shows "TIME :-00:42".
			tv.setText("TIME :-00:" + String.valueOf(millisUntilFinished / 1000));
			// Recomputed on every tick, so a win uses the value from the last tick before it.
			score = (60000 - millisUntilFinished) / 10;
			System.out.println("Timer  : " + millisUntilFinished / 1000);
			// Both values come from the same whole seconds: with 42700 ms left elapsedSeconds is
			// 60 - 42 = 18 and ts is 60 - 18 = 42, which is what pauses save.
			elapsedSeconds = (int) (60 - millisUntilFinished / 1000);
			ts = 60 - elapsedSeconds;
		}
	}

	/**
	 * Row of the share list: a label and the drawable id shown beside it. toString() returns the
	 * label, which ArrayAdapter uses as the row text; the Integer icon is unboxed, so it must not
	 * be null.
	 */
	public static class Item {
		public final String text;
		public final int icon;

		public Item(String text, Integer icon) {
			this.text = text;
			this.icon = icon;
		}

		@Override
		public String toString() {
			return text;
		}
	}

	/** Opens the share dialog after the level is won. */

	public void showDialog() {
		// Builds the two-row share list and opens it as a dialog. The adapter reuses the stock
		// select-dialog row and adds each item's icon to the left of its text.
		final Item[] items = {
				new Item("Facebook", R.drawable.fbicon),
				new Item("Twitter", R.drawable.twittericon), };

		try {
			ListAdapter adapter = new ArrayAdapter<Item>(this,
					android.R.layout.select_dialog_item,
					android.R.id.text1, items) {
				public View getView(int position, View convertView,
						ViewGroup parent) {

					View v = super.getView(position, convertView, parent);
					TextView tv1 = (TextView) v
							.findViewById(android.R.id.text1);

					tv1.setCompoundDrawablesWithIntrinsicBounds(
							items[position].icon, 0, 0, 0);
					// 5 dp converted to pixels with rounding: at density 2.0, 5 * 2.0 + 0.5 =
					// 10.5, cast to 10 px.
					int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
					tv1.setCompoundDrawablePadding(dp5);
					return v;
				}
			};

			new AlertDialog.Builder(this).setTitle("Share With...")
					.setAdapter(adapter, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {

							// The chosen row index picks the page address passed to the web page
							// screen in the openUrl extra.
							if (item == 0) {
								intent1.putExtra("openUrl",
										"http://www.facebook.com/examplepage");
								startActivity(intent1);

							} else if (item == 1) {
								intent1.putExtra("openUrl",
										"http://www.twitter.com/examplepage");
								startActivity(intent1);
							}
						}
					}).show();
		} catch (Exception e) {
			// Any failure while building or showing the dialog is printed, and the win screen
			// stays without it.
			e.printStackTrace();
		}
	}

	/**
	 * Ends both analytics sessions, drops pending posts, stops the players and cancels the timer.
	 */
	protected void onDestroy() {
		super.onDestroy();
		FlurryAgent.onEndSession(this);
		handler.removeCallbacksAndMessages(null);
		stopMediaPlayer();
		tracker.stopSession();
		timer.cancel();
	}

	/**
	 * Returns to the menu from the game view, or from the help view back to
	 * the game, restarting the timer if it was paused for the help view.
	 */

	public void onBackPressed() {
		if (fliper.getDisplayedChild() == 0) {
			stopMediaPlayer();
			isActivityFinished = true;
			startActivity(intent);
			finish();
		}
		// Checked after the first test; when that test finished the activity, the flipper still
		// shows child 0 and this test fails.
		if (fliper.getDisplayedChild() == 1) {
			if (FLAG1 == 1) {
				ts = (int) savedTime + 1;
				FLAG1 = 0;
				timer.cancel();
				timer = new MyCounter(ts * 1000, 1000);
				if (checktime == 0) {
					timer.start();
				}
			}
			fliper.setDisplayedChild(0);
		}
	}

	/**
	 * Only logs; the timer resumes through onWindowFocusChanged(), because onPause() set FLAG2.
	 */
	protected void onResume() {
		super.onResume();

		System.out.println("In On Resume............");
	}

	/** Stops the sounds and the timer, keeping the remaining time for later. */

	protected void onPause() {
		super.onPause();
		stopMediaPlayer();
		savedTime = ts;
		// FLAG2 hands the timer restart to the next window focus gain.
		FLAG2 = 1;
		timer.cancel();
		System.out.println("In On Pause............");
	}

}
