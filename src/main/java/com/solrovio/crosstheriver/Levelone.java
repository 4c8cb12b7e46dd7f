/*
 * Runs one timed level of a river-crossing puzzle in which Pari ferries a carrot, a rabbit and a
 * lion across, one at a time. Each character, and the boat with Pari, is drawn as separate images
 * at fixed spots. A move plays a TranslateAnimation toward the next image, then a delayed Handler
 * runnable hides the old image, shows the new one and changes which images accept taps. Sailing
 * away from a bank calls gameOver or gameOverLeft to judge the bank left behind, and each unload
 * on the right bank calls gameWin. A MyCounter countdown drives the clock text and the score; the
 * info page, the high score dialog and onPause cancel it, and a fresh timer built from the saved
 * seconds replaces it. The counters count and checktime mark an ended game, so later delayed swaps
 * and timer restarts are skipped.
 */
package com.solrovio.crosstheriver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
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

public class Levelone extends Activity implements View.OnTouchListener {

	/**
	 * Looping background music, created again each time the window regains focus with sound on.
	 */
	private MediaPlayer BgPlayer = null;
	private MediaPlayer rabbitPlayer = null;
	private MediaPlayer lionPlayer = null;
	private MediaPlayer gameOverPlayer = null;
	private MediaPlayer gameWinPlayer = null;
	/**
	 * Boat sound; each crossing releases the previous player before making a new one.
	 */
	private MediaPlayer boatPlayer = null;

	/**
	 * boat and pari are the pair drawn at the left bank, boat1 and pari1 the same pair at the
	 * right bank.
	 */
	private ImageView boat = null;
	private ImageView pari = null;
	private ImageView boat1 = null;
	private ImageView pari1 = null;
	/**
	 * Each character has four images: the plain name on the left bank, 1 on the boat at the left,
	 * 2 on the boat at the right, 3 on the right bank. A move hides one image and shows the next.
	 */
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
	/**
	 * Overlays shown when the game is lost or won.
	 */
	private ImageView gameover = null;
	private ImageView gamewin = null;
	/**
	 * These three buttons are handled in onTouch, which swaps their pressed images and acts on
	 * release.
	 */
	private ImageButton info = null;
	private ImageButton highscore = null;
	private ImageButton exit = null;
	/**
	 * Leads back to MenuScreen on exit or back.
	 */
	private Intent intent = null;
	private Intent intentApp = null;
	/**
	 * Opens WebPage from the share dialog, with the page passed in the "openUrl" extra.
	 */
	private Intent intent1 = null;
	GoogleAnalyticsTracker tracker;
	/**
	 * Image on the rules page that leads back to the game.
	 */
	private ImageView Imgpari = null;
	private LinearLayout _llAddLayout = null;

	private TextView tv;
	/**
	 * Elapsed time in hundredths of a second, measured from a 60 s start and set on each tick; the
	 * win score is 6000 minus this.
	 */
	long score = 0;
	/**
	 * Set on each tick from the remaining time; ts is the snapshot saved when the countdown is
	 * paused.
	 */
	int elapsedSeconds, ts;
	/**
	 * Raised when the game ends or the player exits. Most delayed swaps run only while it is 0, so
	 * a move in flight does not finish after the end.
	 */
	int count = 0;
	/**
	 * Sound setting read once in onCreate; it gates every sound this screen plays.
	 */
	boolean sound;
	/**
	 * Replaced by a new instance each time the countdown resumes, because a cancelled
	 * CountDownTimer does not resume.
	 */
	MyCounter timer;
	/**
	 * Created with the activity on the main thread, so its delayed runnables can touch the views.
	 */
	private Handler handler = new Handler();
	/**
	 * Child 0 is the game and child 1 is the rules page.
	 */
	ViewFlipper fliper;
	/**
	 * Rules text shown on the rules page.
	 */
	String conditions = "\n Conditions:\n\n All the charecters should be sailed through another side.\n This task should be completed within specified time.\n Rabbit eats Carrots.\n Lion eats Rabbit.\n Carrot and Rabbit can't be left alone.\n Lion and Rabbit can't be left alone.\n Only one object can transported at one time.\n Pari can sail the boat empty from one side to another.";
	private TextView text;
	int totalScore, lasttotal;
	/**
	 * Set to 1 when the info button pauses the countdown; the return from the rules page rebuilds
	 * the timer and clears it.
	 */
	int FLAG1 = 0;
	/**
	 * Set to 1 when the high score dialog or onPause stops the countdown; onWindowFocusChanged
	 * rebuilds the timer and clears it.
	 */
	int FLAG2 = 0;
	/**
	 * Raised on each game end; a rebuilt timer starts only while this is 0.
	 */
	int checktime = 0;

	/**
	 * Remaining whole seconds saved when the countdown is paused.
	 */
	long savedTime;

	private boolean isActivityFinished = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen awake while the timed level runs.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Opens analytics sessions; onDestroy closes both.
		FlurryAgent.onStartSession(this, "YOUR_FLURRY_API_KEY");
		tracker = GoogleAnalyticsTracker.getInstance();
		tracker.startNewSession("UA-XXXXXXXX-X", 20, this);  
		tracker.trackEvent("Clicks", "Button", "High Road", 0);
		tracker.trackPageView(getLocalClassName());
		tracker.trackPageView("/ CTR Level1 Screen");
		tracker.trackPageView(null);
		
		// The layout must be set before the findViewById calls below can return the views.
		this.setContentView(R.layout.levelone);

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
		gameover = (ImageView) findViewById(R.id.ImageGameover);
		gamewin = (ImageView) findViewById(R.id.ImageGamewin);
		info = (ImageButton) findViewById(R.id.ImageInfo);
		// The touch listener returns false, so the button's own touch handling still runs after
		// the image swap.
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

		intent = new Intent(this, MenuScreen.class);
		tv.bringToFront();
		tv.setTextColor(Color.BLACK);
		// Initial clock text, shown until the first tick replaces it.
		tv.setText("TIME :-" + "01:00");

		// 61000 ms counted down in 1000 ms ticks. The score formula in onTick is measured from
		// 60000 ms.
		timer = new MyCounter(61000, 1000);
		timer.start();
		intent1 = new Intent(this, WebPage.class);
		intentApp = new Intent(Intent.ACTION_VIEW);

		// The sound flag comes from the "cross1" preferences and defaults to on.
		SharedPreferences prefs1 = getSharedPreferences("cross1", MODE_PRIVATE);
		sound = prefs1.getBoolean("sound", true);
		// Tapping Pari at the left bank sails the boat, with any passenger, to the right bank.
		pari.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				tracker.trackEvent("Clicks", "Button", "CTR clicked pari", 77);
				// With sound on, the old boat player is released before a new one is made, so
				// repeated crossings do not pile up players.
				if (sound) {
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

				// The offset is the layout distance between the two boat images. For example, left
				// edges at 40 and 400 give a move of 360 px. The animation does not keep its end
				// position, so the image swap posted below moves the boat for good.
				TranslateAnimation boatmove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, boat1
								.getLeft()
								- boat.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, boat1
								.getTop()
								- boat.getTop());
				boatmove.setDuration(2500);

				TranslateAnimation parimove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, pari1
								.getLeft()
								- pari.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, pari1
								.getTop()
								- pari.getTop());
				parimove.setDuration(2500);

				TranslateAnimation carrotmove1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot2
								.getLeft()
								- carrot1.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, carrot2
								.getTop()
								- carrot1.getTop());
				carrotmove1.setDuration(2500);
				TranslateAnimation rabbitmove1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit2
								.getLeft()
								- rabbit1.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, rabbit2
								.getTop()
								- rabbit1.getTop());
				rabbitmove1.setDuration(2500);

				TranslateAnimation lionmove1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion2
								.getLeft()
								- lion1.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, lion2
								.getTop()
								- lion1.getTop());
				lionmove1.setDuration(2500);

				// Left-bank taps are disabled while the boat crosses.
				pari.setClickable(false);
				carrot.setClickable(false);
				rabbit.setClickable(false);
				lion.setClickable(false);

				pari.startAnimation(parimove);

				boat.startAnimation(boatmove);

				// Runs 5 ms after the 2500 ms animation ends, and only while the game is still
				// running (count 0). It shows the right-side boat and lets the player sail back or
				// load a right-bank character.
				handler.postDelayed(new Runnable() {
					public void run() {
						if (count == 0) {
							boat.setVisibility(View.INVISIBLE);
							pari.setVisibility(View.INVISIBLE);
							boat1.setVisibility(View.VISIBLE);
							pari1.setVisibility(View.VISIBLE);
							pari1.setClickable(true);
							carrot.setClickable(false);
							carrot3.setClickable(true);
							rabbit.setClickable(false);
							rabbit3.setClickable(true);
							lion.setClickable(false);
							lion3.setClickable(true);

							if (boatPlayer != null && boatPlayer.isPlaying()) {
								boatPlayer.stop();
							}
						}

					}
				}, 2505);

				// If the carrot is aboard, it travels with the same timing as the boat.
				if (carrot1.getVisibility() == View.VISIBLE) {

					carrot1.setClickable(false);
					rabbit.setClickable(false);
					carrot1.startAnimation(carrotmove1);

					// Posted after the boat runnable with the same delay, so it runs after it and
					// overrides its clickability. With the carrot aboard, rabbit3 and lion3 stay
					// locked and carrot2 can be unloaded.
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								carrot1.setVisibility(View.INVISIBLE);
								carrot2.setVisibility(View.VISIBLE);
								rabbit.setClickable(false);
								carrot2.setClickable(true);
								rabbit3.setClickable(false);
								lion3.setClickable(false);

							}

						}
					}, 2505);
				}

				// A rabbit passenger follows the same path. This swap has no count check.
				if (rabbit1.getVisibility() == View.VISIBLE) {

					rabbit1.startAnimation(rabbitmove1);

					rabbit1.setClickable(false);
					handler.postDelayed(new Runnable() {
						public void run() {
							rabbit1.setVisibility(View.INVISIBLE);
							rabbit2.setVisibility(View.VISIBLE);
							rabbit2.setClickable(true);
							carrot3.setClickable(false);
							lion3.setClickable(false);
						}
					}, 2505);
				}

				// A lion passenger likewise moves to lion2 and locks carrot3 and rabbit3 when it
				// arrives.
				if (lion1.getVisibility() == View.VISIBLE) {

					rabbit.setClickable(false);
					lion1.setClickable(false);
					lion1.startAnimation(lionmove1);

					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								lion1.setVisibility(View.INVISIBLE);
								lion2.setVisibility(View.VISIBLE);
								lion2.setClickable(true);
								carrot3.setClickable(false);
								rabbit3.setClickable(false);

							}

						}
					}, 2505);
				}

				// Called right away rather than after the crossing, so it judges the left bank as
				// the boat leaves. A passenger is still shown as its 1 image and does not count as
				// on the bank.
				gameOver();

			}
		});

		// Loads the carrot onto the boat at the left bank. The other left-bank characters and Pari
		// are locked, so only one passenger boards.
		carrot.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				tracker.trackEvent("Clicks", "Button", "CTR clicked carrot", 77);

				lion.setClickable(false);
				rabbit.setClickable(false);
				carrot.setClickable(false);
				// carrot1 is made clickable at once, so the carrot can be tapped back off the
				// boat.
				carrot1.setClickable(true);
				pari.setClickable(false);

				TranslateAnimation carrotmove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot1
								.getLeft()
								- carrot.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, carrot1
								.getTop()
								- carrot.getTop());
				carrotmove.setDuration(1005);

				carrot.startAnimation(carrotmove);
				// Shows the carrot aboard just after the 1005 ms animation, then lets Pari sail.
				handler.postDelayed(new Runnable() {
					public void run() {
						carrot.setVisibility(View.INVISIBLE);
						carrot1.setVisibility(View.VISIBLE);
						pari.setClickable(true);
					}
				}, 1010);
				handler.sendEmptyMessage(0);

			}
		});

		// Unloads the carrot onto the right bank, then checks for a win.
		carrot2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				tracker.trackEvent("Clicks", "Button", "CTR clicked carrot2", 77);
				carrot2.setClickable(false);
				pari1.setClickable(false);
				TranslateAnimation carrotmoveLeft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot3
								.getLeft()
								- carrot2.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, carrot3
								.getTop()
								- carrot2.getTop());
				carrotmoveLeft.setDuration(1005);

				carrot2.startAnimation(carrotmoveLeft);

				// Once the carrot is on the bank, all right-bank characters and Pari can be tapped
				// again.
				handler.postDelayed(new Runnable() {
					public void run() {
						carrot2.setVisibility(View.INVISIBLE);
						carrot3.setVisibility(View.VISIBLE);
						lion3.setClickable(true);
						carrot3.setClickable(true);
						pari1.setClickable(true);
						rabbit3.setClickable(true);
						gameWin();

					}
				}, 1010);
				handler.sendEmptyMessage(0);

			}
		});

		// Loads the rabbit onto the boat at the left bank, locking every other left-side tap until
		// it is aboard.
		rabbit.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked rabbit", 77);
				pari.setClickable(false);
				rabbit.setClickable(false);
				carrot.setClickable(false);
				lion.setClickable(false);
				TranslateAnimation rabbitmove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit1
								.getLeft()
								- rabbit.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, rabbit1
								.getTop()
								- rabbit.getTop());
				rabbitmove.setDuration(1005);

				rabbit.startAnimation(rabbitmove);

				// After 1005 ms, the rabbit shows aboard; Pari can sail and the rabbit can be
				// unloaded, while carrot and lion stay locked.
				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit.setVisibility(View.INVISIBLE);
						rabbit1.setVisibility(View.VISIBLE);
						carrot.setClickable(false);
						pari.setClickable(true);
						rabbit1.setClickable(true);
						lion.setClickable(false);

					}
				}, 1005);
				handler.sendEmptyMessage(0);

			}
		});

		// Unloads the rabbit onto the right bank and then checks for a win.
		rabbit2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked rabbit2", 77);
				pari1.setClickable(false);
				rabbit2.setClickable(false);
				TranslateAnimation rabbitmoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit3
								.getLeft()
								- rabbit2.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, rabbit3
								.getTop()
								- rabbit2.getTop());
				rabbitmoveleft.setDuration(1005);

				rabbit2.startAnimation(rabbitmoveleft);

				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit2.setVisibility(View.INVISIBLE);
						rabbit3.setVisibility(View.VISIBLE);
						lion3.setClickable(true);
						rabbit3.setClickable(true);
						carrot3.setClickable(true);
						pari1.setClickable(true);
						gameWin();

					}
				}, 1005);
				handler.sendEmptyMessage(0);

			}
		});
		// Loads the lion onto the boat at the left bank.
		lion.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked lion", 77);
				lion.setClickable(false);
				rabbit.setClickable(false);
				carrot.setClickable(false);
				pari.setClickable(false);
				TranslateAnimation lionmove = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion1.getLeft()
								- lion.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, lion1.getTop()
								- lion.getTop());
				lionmove.setDuration(1005);

				lion.startAnimation(lionmove);
				// Once the lion is aboard, only the lion and Pari respond, so no second passenger
				// can board.
				handler.postDelayed(new Runnable() {
					public void run() {
						lion.setVisibility(View.INVISIBLE);
						lion1.setVisibility(View.VISIBLE);
						lion1.setClickable(true);
						pari.setClickable(true);

					}
				}, 1010);
				handler.sendEmptyMessage(0);

			}
		});

		// Unloads the lion onto the right bank and then checks for a win.
		lion2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked lion2", 77);

				lion2.setClickable(false);
				pari1.setClickable(false);
				TranslateAnimation lionmoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion3
								.getLeft()
								- lion2.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, lion3
								.getTop()
								- lion2.getTop());
				lionmoveleft.setDuration(1005);

				lion2.startAnimation(lionmoveleft);
				handler.postDelayed(new Runnable() {
					public void run() {
						lion2.setVisibility(View.INVISIBLE);
						lion3.setVisibility(View.VISIBLE);
						carrot3.setClickable(true);
						rabbit3.setClickable(true);
						lion3.setClickable(true);
						pari1.setClickable(true);
						gameWin();

					}
				}, 1010);
				handler.sendEmptyMessage(0);

			}
		});

		// Tapping Pari at the right bank sails the boat, with any passenger, back to the left
		// bank. It mirrors the left-to-right crossing with the offsets reversed.
		pari1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked pari1", 77);
				if (sound) {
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
				pari1.setClickable(false);
				pari.setClickable(true);
				carrot.setClickable(false);
				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				// Offsets run from the right images back to the left ones, so they are the
				// negatives of the outward moves.
				TranslateAnimation boatmoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, boat.getLeft()
								- boat1.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, boat.getTop()
								- boat1.getTop());
				boatmoveleft.setDuration(2500);

				TranslateAnimation parimoveleft = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, pari.getLeft()
								- pari1.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, pari.getTop()
								- pari1.getTop());
				parimoveleft.setDuration(2500);

				TranslateAnimation carrotmoveleft1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot1
								.getLeft()
								- carrot2.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, carrot1
								.getTop()
								- carrot2.getTop());
				carrotmoveleft1.setDuration(2500);

				TranslateAnimation rabbitmoveleft1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit1
								.getLeft()
								- rabbit2.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, rabbit1
								.getTop()
								- rabbit2.getTop());
				rabbitmoveleft1.setDuration(2500);

				TranslateAnimation lionmoveleft1 = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion1.getLeft()
								- lion2.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, lion1.getTop()
								- lion2.getTop());
				lionmoveleft1.setDuration(2500);

				boat1.startAnimation(boatmoveleft);
				pari1.startAnimation(parimoveleft);

				// After the crossing, if the game still runs, shows the left-side boat and unlocks
				// all three left-bank characters.
				handler.postDelayed(new Runnable() {
					public void run() {

						if (count == 0) {
							boat1.setVisibility(View.INVISIBLE);
							pari1.setVisibility(View.INVISIBLE);

							boat.setVisibility(View.VISIBLE);
							pari.setVisibility(View.VISIBLE);
							carrot.setClickable(true);
							rabbit.setClickable(true);
							lion.setClickable(true);

							if (boatPlayer != null && boatPlayer.isPlaying()) {
								boatPlayer.stop();
							}

						}

					}
				}, 2502);
				handler.sendEmptyMessage(0);

				// A carrot passenger comes back with the boat. Its swap runs after the boat swap
				// and locks rabbit and lion, so only the carrot can be unloaded.
				if (carrot2.getVisibility() == View.VISIBLE) {
					carrot2.startAnimation(carrotmoveleft1);
					carrot2.setClickable(false);
					handler.postDelayed(new Runnable() {
						public void run() {
							if (count == 0) {
								carrot2.setVisibility(View.INVISIBLE);
								carrot1.setVisibility(View.VISIBLE);
								rabbit.setClickable(false);
								carrot1.setClickable(true);
								lion.setClickable(false);

							}

						}
					}, 2505);
				}

				// A rabbit passenger comes back and leaves carrot and lion locked on arrival.
				if (rabbit2.getVisibility() == View.VISIBLE) {

					rabbit2.startAnimation(rabbitmoveleft1);

					rabbit2.setClickable(false);

					handler.postDelayed(new Runnable() {
						public void run() {

							if (count == 0) {
								rabbit2.setVisibility(View.INVISIBLE);
								rabbit1.setVisibility(View.VISIBLE);
								carrot.setClickable(false);
								rabbit1.setClickable(true);
								carrot2.setClickable(false);
								lion.setClickable(false);

							}

						}
					}, 2505);
				}

				// A lion passenger comes back and leaves carrot and rabbit locked on arrival.
				if (lion2.getVisibility() == View.VISIBLE) {
					lion2.setClickable(false);
					lion2.startAnimation(lionmoveleft1);

					handler.postDelayed(new Runnable() {
						public void run() {

							if (count == 0) {
								lion2.setVisibility(View.INVISIBLE);
								lion1.setVisibility(View.VISIBLE);
								lion1.setClickable(true);
								carrot.setClickable(false);
								rabbit.setClickable(false);

							}

						}
					}, 2505);
				}

				// Judges the right bank as the boat leaves it.
				gameOverLeft();

			}
		});

		// Loads the carrot from the right bank onto the boat at the right side, locking other
		// right-side taps until it is aboard.
		carrot3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked carrot3", 77);
				carrot3.setClickable(false);
				rabbit3.setClickable(false);
				lion3.setClickable(false);
				pari1.setClickable(false);
				TranslateAnimation carrotmoveLeftback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, carrot2
								.getLeft()
								- carrot3.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, carrot2
								.getTop()
								- carrot3.getTop());
				carrotmoveLeftback.setDuration(1000);

				carrot3.startAnimation(carrotmoveLeftback);

				handler.postDelayed(new Runnable() {
					public void run() {
						carrot3.setVisibility(View.INVISIBLE);
						carrot2.setVisibility(View.VISIBLE);
						carrot2.setClickable(true);
						pari1.setClickable(true);

					}
				}, 1010);
				handler.sendEmptyMessage(0);

			}
		});

		// Unloads the carrot from the boat back onto the left bank; when it lands, all left-bank
		// characters and Pari are unlocked.
		carrot1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked carrot1", 77);
				carrot1.setClickable(false);
				rabbit.setClickable(false);
				pari.setClickable(false);
				TranslateAnimation carrotmoveback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
						carrot.getLeft() - carrot1.getLeft(),
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE,
						carrot.getTop() - carrot1.getTop());
				carrotmoveback.setDuration(1000);

				carrot1.startAnimation(carrotmoveback);
				handler.postDelayed(new Runnable() {
					public void run() {
						carrot1.setVisibility(View.INVISIBLE);
						carrot.setVisibility(View.VISIBLE);

						rabbit.setClickable(true);
						carrot.setClickable(true);
						lion.setClickable(true);
						pari.setClickable(true);

					}
				}, 1005);
				handler.sendEmptyMessage(0);
			}
		});

		// Loads the rabbit from the right bank onto the boat at the right side.
		rabbit3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked rabbit3", 77);
				rabbit3.setClickable(false);
				pari1.setClickable(false);
				carrot3.setClickable(false);
				lion3.setClickable(false);

				TranslateAnimation rabbitmoveleftback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit2
								.getLeft()
								- rabbit3.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, rabbit2
								.getTop()
								- rabbit3.getTop());
				rabbitmoveleftback.setDuration(1000);

				rabbit3.startAnimation(rabbitmoveleftback);
				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit3.setVisibility(View.INVISIBLE);
						rabbit2.setVisibility(View.VISIBLE);

						rabbit2.setClickable(true);

						pari1.setClickable(true);

					}
				}, 1005);
				handler.sendEmptyMessage(0);
			}
		});

		// Unloads the rabbit from the boat onto the left bank.
		rabbit1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked rabbit1", 77);
				rabbit1.setClickable(false);

				pari.setClickable(false);
				TranslateAnimation rabbitmoveback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, rabbit
								.getLeft()
								- rabbit1.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, rabbit
								.getTop()
								- rabbit1.getTop());
				rabbitmoveback.setDuration(1000);

				rabbit1.startAnimation(rabbitmoveback);
				handler.postDelayed(new Runnable() {
					public void run() {
						rabbit1.setVisibility(View.INVISIBLE);
						rabbit.setVisibility(View.VISIBLE);

						rabbit.setClickable(true);
						carrot.setClickable(true);

						lion.setClickable(true);
						pari.setClickable(true);

					}
				}, 1005);
				handler.sendEmptyMessage(0);
			}
		});

		// Loads the lion from the right bank onto the boat at the right side.
		lion3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				tracker.trackEvent("Clicks", "Button", "CTR clicked lion3", 77);

				lion3.setClickable(false);
				rabbit3.setClickable(false);
				pari1.setClickable(false);
				carrot.setClickable(false);
				carrot3.setClickable(false);

				TranslateAnimation lionmoveleftback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion2.getLeft()
								- lion3.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, lion2.getTop()
								- lion3.getTop());
				lionmoveleftback.setDuration(1000);

				lion3.startAnimation(lionmoveleftback);
				handler.postDelayed(new Runnable() {
					public void run() {
						lion3.setVisibility(View.INVISIBLE);
						lion2.setVisibility(View.VISIBLE);
						lion2.setClickable(true);
						pari1.setClickable(true);

					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});

		// Unloads the lion from the boat onto the left bank and unlocks the rest of the left side.
		lion1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				tracker.trackEvent("Clicks", "Button", "CTR clicked lion1", 77);
				lion1.setClickable(false);
				rabbit.setClickable(false);
				carrot.setClickable(false);
				pari.setClickable(false);
				TranslateAnimation lionmoveback = new TranslateAnimation(
						Animation.ABSOLUTE, 0, Animation.ABSOLUTE, lion.getLeft()
								- lion1.getLeft(), Animation.ABSOLUTE, 0,
						Animation.ABSOLUTE, lion.getTop()
								- lion1.getTop());
				lionmoveback.setDuration(1000);

				lion1.startAnimation(lionmoveback);
				handler.postDelayed(new Runnable() {
					public void run() {
						lion1.setVisibility(View.INVISIBLE);
						lion.setVisibility(View.VISIBLE);
						lion.setClickable(true);
						pari.setClickable(true);
						carrot.setClickable(true);
						rabbit.setClickable(true);

					}
				}, 1010);
				handler.sendEmptyMessage(0);
			}
		});
		// Leaves the rules page.
		Imgpari.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				// Restart the countdown paused by the info screen
				if (FLAG1 == 1) {
					// savedTime holds the whole seconds left at the last tick, and one second is
					// added back. With 42 seconds left, this builds a 43000 ms countdown.
					ts = (int) savedTime + 1;
					FLAG1 = 0;
					timer.cancel();
					timer = new MyCounter(ts * 1000, 1000);
					// An ended game has checktime above 0, so its countdown stays stopped.
					if (checktime == 0)
						timer.start();

				}
				// Returns to the game page whether or not a timer was rebuilt.
				fliper.setDisplayedChild(0);
			}

		});
	}

	/**
	 * Each button swaps to its pressed image on ACTION_DOWN and back on ACTION_UP, and acts only
	 * on ACTION_UP.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.ImageInfo:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				info.setImageResource(R.drawable.help2);
				break;
			case MotionEvent.ACTION_UP:
				info.setImageResource(R.drawable.help1);

				// Saves the remaining seconds from the last tick before cancelling the countdown;
				// the rules page's return paths rebuild the timer from them.
				savedTime = ts;
				timer.cancel();
				FLAG1 = 1;

				fliper.setDisplayedChild(1);

				break;
			default:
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

				// FLAG2 makes onWindowFocusChanged rebuild the timer once the dialog closes and
				// the game window regains focus.
				savedTime = ts;
				FLAG2 = 1;
				timer.cancel();

				SharedPreferences prefs = getSharedPreferences("cross",
						MODE_PRIVATE);
				// Reads the best score stored by gameWin; 0 if none is saved.
				lasttotal = prefs.getInt("score", 0);

				AlertDialog.Builder alt_bld1 = new AlertDialog.Builder(this);
				alt_bld1.setTitle("High Score").setIcon(R.drawable.pari)
						.setMessage("High Score is " + lasttotal)
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									// The Ok button only dismisses the dialog.
									public void onClick(DialogInterface dialog,
											int item) {

									}
								});
				AlertDialog alert = alt_bld1.create();

				alert.show();

				break;
			default:
				break;
			}
			break;
		case R.id.ImageExit:
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				exit.setImageResource(R.drawable.exit2);
				break;
			case MotionEvent.ACTION_UP:
				exit.setImageResource(R.drawable.exit1);
				// Raising count and removing every pending runnable keeps queued swaps from
				// touching the views after leaving.
				count++;

				handler.removeCallbacksAndMessages(null);
				isActivityFinished = true;
				// Opens the menu, stops all sounds and closes this screen.
				startActivity(intent);
				stopMediaPlayer();
				finish();

				break;
			default:
				break;
			}
			break;
		}
		return false;
	}

	// Checks the left bank after the boat has left it
	public void gameOver() {

		// Lion and rabbit are on the left bank without the carrot.
		if (lion.getVisibility() == View.VISIBLE
				&& (rabbit.getVisibility() == View.VISIBLE)
				&& (carrot.getVisibility() != View.VISIBLE)) {
			// Ends the game: count blocks the pending swaps and checktime keeps the timer from
			// restarting.
			count++;
			checktime++;
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
			}

			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Lion ate Rabbit. ")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {

								}
							});
			AlertDialog alert = alt_bld.create();

			alert.show();
			// This player is created only with sound on. It is only started from the completion
			// listener below, after the lion sound ends.
			if (sound) {
				gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
				try {

					lionPlayer = MediaPlayer.create(this, R.raw.lion);

					lionPlayer.prepare();
				} catch (IllegalStateException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				// The lion sound plays first; its completion listener then starts the game over
				// sound.
				lionPlayer.start();
				lionPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						lionPlayer.stop();
						lionPlayer.reset();
						if (sound) {
							gameOverPlayer.start();
						}
					}
				});

			}

			handler.sendEmptyMessage(0);
			// Shows the loss overlay and hides the rabbit on the bank as eaten.
			gameover.setVisibility(View.VISIBLE);
			rabbit.setVisibility(View.INVISIBLE);

			timer.cancel();
			// Clearing the animations stops the crossing midway; with count raised, the boat and
			// passengers stay on their left-side images.
			pari.clearAnimation();
			boat.clearAnimation();
			carrot1.clearAnimation();
			lion1.clearAnimation();

		} else if (carrot.getVisibility() == View.VISIBLE
				&& (rabbit.getVisibility() == View.VISIBLE)
				&& (lion.getVisibility() != View.VISIBLE)) {
			count++;

			checktime++;
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
			}

			if (sound) {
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
				rabbitPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						rabbitPlayer.stop();
						rabbitPlayer.reset();
						if (sound) {
							gameOverPlayer.start();
						}
					}
				});
			}

			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Rabbit ate carrots. ")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {

								}
							});
			AlertDialog alert = alt_bld.create();

			alert.show();
			gameover.setVisibility(View.VISIBLE);
			// Hides the carrot on the bank as eaten.
			carrot.setVisibility(View.INVISIBLE);

			timer.cancel();
			pari.clearAnimation();
			boat.clearAnimation();
			carrot1.clearAnimation();
			lion1.clearAnimation();

		}
	}

	// Checks the right bank after the boat has left it
	public void gameOverLeft() {
		// Same check as gameOver, on the right-bank images lion3, rabbit3 and carrot3.
		if (lion3.getVisibility() == View.VISIBLE
				&& (rabbit3.getVisibility() == View.VISIBLE)
				&& (carrot3.getVisibility() != View.VISIBLE)) {

			count++;
			checktime++;
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
			}
			if (sound) {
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
				lionPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						lionPlayer.stop();
						lionPlayer.reset();
						if (sound) {
							gameOverPlayer.start();
						}
					}
				});
			}

			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Lion ate Rabbit. ")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {

								}
							});
			AlertDialog alert = alt_bld.create();

			alert.show();

			gameover.setVisibility(View.VISIBLE);
			rabbit3.setVisibility(View.INVISIBLE);

			timer.cancel();
			// Stops the return crossing; the boat and passengers stay on their right-side images.
			pari1.clearAnimation();
			boat1.clearAnimation();
			carrot2.clearAnimation();
			lion2.clearAnimation();

		} else if (carrot3.getVisibility() == View.VISIBLE
				&& (rabbit3.getVisibility() == View.VISIBLE)
				&& (lion3.getVisibility() != View.VISIBLE)) {

			count++;
			checktime++;
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
			}
			if (sound) {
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
				rabbitPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

					public void onCompletion(MediaPlayer mp) {
						rabbitPlayer.stop();
						rabbitPlayer.reset();
						if (sound) {
							gameOverPlayer.start();
						}
					}
				});
			}

			AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
			alt_bld.setTitle("Game Over")
					.setIcon(R.drawable.pari)
					.setMessage("You Lost the Game. The Rabbit ate carrots. ")
					.setNeutralButton("Ok",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int item) {

								}
							});
			AlertDialog alert = alt_bld.create();

			alert.show();

			gameover.setVisibility(View.VISIBLE);
			carrot3.setVisibility(View.INVISIBLE);

			timer.cancel();
			pari1.clearAnimation();
			boat1.clearAnimation();
			carrot2.clearAnimation();
			lion2.clearAnimation();

		}

	}

	/**
	 * Runs after each unload onto the right bank and acts only once the lion, the carrot and the
	 * rabbit all show there.
	 */
	public void gameWin() {

		if (lion3.getVisibility() == View.VISIBLE
				&& (carrot3.getVisibility() == View.VISIBLE)
				&& (rabbit3.getVisibility() == View.VISIBLE)) {
			if (boatPlayer != null && boatPlayer.isPlaying()) {
				boatPlayer.stop();
			}
			gamewin.setVisibility(View.VISIBLE);
			// Created whether or not sound is on, but started only with sound on.
			gameWinPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.you_won);
			if (sound) {
				gameWinPlayer.start();
			}
			count++;

			checktime++;
			// score comes from the last tick. With 25000 ms left, score is 3500 and totalScore is
			// 2500.
			totalScore = (int) (6000 - score);

			timer.cancel();
			pari1.clearAnimation();
			boat1.clearAnimation();
			// Right-side taps are locked so nothing moves after the win.
			pari1.setClickable(false);
			carrot3.setClickable(false);
			rabbit3.setClickable(false);
			lion3.setClickable(false);

			// Opens the share list 2500 ms after the win.
			handler.postDelayed(new Runnable() {
				public void run() {
					showDialog();
				}
			}, 2500);

			SharedPreferences prefs = getSharedPreferences("cross",
					MODE_PRIVATE);
			lasttotal = prefs.getInt("score", 0);

			// Only a strictly higher score is stored; a tie keeps the old value.
			if (lasttotal < totalScore) {

				SharedPreferences share = getSharedPreferences("cross",
						MODE_PRIVATE);
				SharedPreferences.Editor edit = share.edit();
				edit.putBoolean("flag", true);
				edit.putInt("score", totalScore);
				edit.commit();
				// Shows the high score image for 1000 ms, then the normal win image.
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
	 * Called from MyCounter.onFinish when time runs out.
	 */
	public void alertTime() {

		// Drops every pending swap so no move completes after the timeout.
		handler.removeCallbacksAndMessages(null);

		if (boatPlayer != null && boatPlayer.isPlaying()) {
			boatPlayer.stop();
		}

		if (sound) {
			// Without a lead-in animal sound, the game over sound starts at once.
			gameOverPlayer = MediaPlayer.create(this, R.raw.gameover);
			gameOverPlayer.start();
		}

		AlertDialog.Builder alt_bld = new AlertDialog.Builder(this);
		alt_bld.setTitle("Game Over").setIcon(R.drawable.pari)
				.setMessage("You Lost the Game. Time Over.")
				.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {

					}
				}).show();
	}

	/**
	 * CountDownTimer delivers onTick and onFinish on the thread that created it, here the main
	 * thread, so both can update the views.
	 */
	public class MyCounter extends CountDownTimer {

		public MyCounter(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		/**
		 * Ends the game on timeout: raises count and checktime, shows the overlay and stops
		 * animations on both sides before the dialog.
		 */
		public void onFinish() {
			System.out.println("Timer Completed.");
			tv.setText("TIME :-00:00");
			count++;
			checktime++;
			gameover.setVisibility(View.VISIBLE);
			pari.clearAnimation();
			boat.clearAnimation();
			carrot1.clearAnimation();
			rabbit1.clearAnimation();
			lion1.clearAnimation();
			pari1.clearAnimation();
			boat1.clearAnimation();
			carrot2.clearAnimation();
			rabbit2.clearAnimation();
			lion2.clearAnimation();
			alertTime();

		}

		public void onTick(long millisUntilFinished) {
			// Remaining whole seconds are appended with no zero padding, so 45000 ms reads "TIME
			// :-00:45" and 5000 ms reads "TIME :-00:5".
			tv.setText("TIME :-" + "00:"
					+ String.valueOf(millisUntilFinished / 1000));
			// Score grows with elapsed time; the final score is 6000 minus this
			score = (60000 - millisUntilFinished) / 10;
			System.out.println("Timer  : " + millisUntilFinished / 1000);
			System.out.println("Score  : " + score / 100);

			// elapsedSeconds is whole seconds elapsed and ts whole seconds left. At 45000 ms left,
			// elapsedSeconds = 15 and ts = 45. The first tick comes at or just under 61000 ms, so
			// ts can read 61 and score about -100.
			elapsedSeconds = (int) (60 - millisUntilFinished / 1000);
			ts = 60 - elapsedSeconds;

		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Focus comes back after every dialog and after a pause, so with sound on a new
			// background player is created each time. Losing focus stops and releases it through
			// stopMediaPlayer.

			if (sound) {
				// A new player each time, started and then set to loop.
				BgPlayer = MediaPlayer.create(this, R.raw.level1_bg);
				BgPlayer.start();
				BgPlayer.setLooping(true);
			}
			// Restart the countdown paused by the high score dialog or onPause
			if (FLAG2 == 1) {
				// This is the same rebuild as for the rules screen: savedTime + 1 seconds, started
				// only while checktime is 0.
				ts = (int) savedTime + 1;
				FLAG2 = 0;
				// Unlike the rules-page path, this one does not cancel the old timer first; the
				// old one was already cancelled by onTouch or onPause.
				timer = new MyCounter(ts * 1000, 1000);
				if (checktime == 0)
					timer.start();

			}
		} else {
			// Losing focus, as when a dialog opens or the screen pauses, stops and releases the
			// sounds.
			stopMediaPlayer();
		}
	}

	/**
	 * Stops, releases and clears each player that is playing at that moment; a player that has
	 * finished or was stopped keeps its reference.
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
	 * A share choice: text is what the list shows through toString, and icon is a drawable
	 * resource put beside it.
	 */
	public static class Item {
		public final String text;
		public final int icon;

		/**
		 * The Integer is unboxed when assigned, so a null icon throws NullPointerException.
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
	 * Offers two share targets in a list dialog; picking one opens WebPage with that target's
	 * page.
	 */
	public void showDialog() {
		final Item[] items = { new Item("Facebook", R.drawable.fbicon),
				new Item("Twitter", R.drawable.twittericon), };

		try {
			ListAdapter adapter = new ArrayAdapter<Item>(this,
					android.R.layout.select_dialog_item,
					android.R.id.text1, items) {
				public View getView(int position, View convertView,
						ViewGroup parent) {
					// Reuses the platform's row view and adds the item's icon to the left of its
					// text.
					View v = super.getView(position, convertView, parent);

					TextView tv = (TextView) v.findViewById(android.R.id.text1);

					tv.setCompoundDrawablesWithIntrinsicBounds(
							items[position].icon, 0, 0, 0);
					// Converts 5 dp to pixels with rounding: density 2.0 gives 5 × 2 + 0.5 = 10.5,
					// truncated to 10 px, and density 1.5 gives 8 px.
					int dp5 = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
					tv.setCompoundDrawablePadding(dp5);
					return v;
				}
			};

			new AlertDialog.Builder(this).setTitle("Share With...")
					.setAdapter(adapter, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int item) {

							// The list position picks the page: 0 for the first item, 1 for the
							// second.
							if (item == 0) {
								intent1.putExtra("openUrl",
										"http://www.facebook.com/sample.studio");

								startActivity(intent1);
							} else if (item == 1) {
								intent1.putExtra("openUrl",
										"http://www.twitter.com/sample.studio");

								startActivity(intent1);
							}

						}
					}).show();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Closes both analytics sessions, drops pending runnables, stops the sounds and cancels the
	 * countdown.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FlurryAgent.onEndSession(this);
		handler.removeCallbacksAndMessages(null);
		tracker.stopSession();
		stopMediaPlayer();
		timer.cancel();

	}

	@Override
	public void onBackPressed() {
		// On the game page, back leaves for the menu. finish keeps the page at 0, so the check
		// below does not run for the same press.
		if (fliper.getDisplayedChild() == 0) {
			stopMediaPlayer();
			isActivityFinished = true;
			startActivity(intent);
			finish();
		}
		// On the rules page, back rebuilds the countdown as the Pari icon does and returns to the
		// game.
		if (fliper.getDisplayedChild() == 1) {
			if (FLAG1 == 1) {
				ts = (int) savedTime + 1;
				FLAG1 = 0;
				timer.cancel();
				timer = new MyCounter(ts * 1000, 1000);
				if (checktime == 0)
					timer.start();

			}
			fliper.setDisplayedChild(0);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("In On Resume............");
	}

	/**
	 * Stops the sounds and pauses the countdown; FLAG2 makes the next focus gain rebuild the timer
	 * from the saved seconds.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		stopMediaPlayer();
		savedTime = ts;
		FLAG2 = 1;

		timer.cancel();
		System.out.println("In On Pause............");
	}
}
