/*
 * Checks behaviour shared by the three levels, each opened through the menu by Play.level so that
 * it gets the intent the menu builds. Time moves only when a test idles the main looper, so
 * reading the countdown label before and after an idle shows whether the timer is running. Dialog
 * text comes from the latest alert dialog, and media players are read from the level's private
 * fields by name. Tests that need levels two or three first store the "flag" and "flag1" booleans
 * in the "cross" preferences, which the menu reads to unlock them.
 */
package com.solrovio.crosstheriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;

/** The timer, pages, dialogs and sounds that every level has. */
public class LevelControlsTest extends Play {

	/**
	 * Returns the countdown text; tests compare two reads around an idle to tell a running timer
	 * from a stopped one.
	 */
	private static String label(Activity level) {
		return ((TextView) level.findViewById(R.id.tv)).getText().toString();
	}

	/**
	 * Index of the flipper's shown page: 0 is the game board and 1 the rules page, as the rules
	 * tests show.
	 */
	private static int shown(Activity level) {
		return ((ViewFlipper) level.findViewById(R.id.flipper)).getDisplayedChild();
	}

	@Test
	public void timeRunsOut() throws Exception {
		Activity level = level(R.id.imageMenuOpt1).get();
		// Two seconds in, only the label's shape is checked, not the exact seconds left.
		idle(2000);
		assertTrue(label(level).matches("TIME :-00:\\d+"));

		// With 62 seconds gone in all, the round is over: the label stops at zero, the loss dialog
		// names the timeout and the game-over image shows.
		idle(60000);
		assertEquals("TIME :-00:00", label(level));
		assertEquals("You Lost the Game. Time Over.", message());
		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageGameover).getVisibility());
	}

	@Test
	public void rulesPagePausesTheTimer() throws Exception {
		Activity level = level(R.id.imageMenuOpt1).get();
		idle(2000);

		// Opening the rules page flips to page 1 and freezes the label across three idle seconds.
		press(level, R.id.ImageInfo);
		assertEquals(1, shown(level));
		assertTrue(((TextView) level.findViewById(R.id.textview)).getText().toString().contains("Conditions"));
		String paused = label(level);
		idle(3000);
		assertEquals(paused, label(level));

		// tap waits 3000 ms after the back icon, so the label can only change if the timer has
		// resumed.
		tap(level, R.id.pari_icon, 3000);
		assertEquals(0, shown(level));
		assertNotEquals(paused, label(level));

		press(level, R.id.ImageInfo);
		paused = label(level);
		// The back key on the rules page returns to the board rather than leaving the level, as
		// page 0 afterwards shows.
		level.onBackPressed();
		idle(3000);
		assertEquals(0, shown(level));
		assertNotEquals(paused, label(level));
	}

	@Test
	public void leavingAndResumingOnTheRulesPageKeepsOneTimer() throws Exception {
		app().getSharedPreferences("cross", 0).edit().putBoolean("flag", true).putBoolean("flag1", true).commit();
		// Each of the three levels is tried in turn with all locks lifted.
		for (int option : new int[] { R.id.imageMenuOpt1, R.id.imageMenuOpt2, R.id.imageMenuOpt3 }) {
			ActivityController<? extends Activity> controller = level(option);
			Activity level = controller.get();
			idle(2000);

			press(level, R.id.ImageInfo);
			// The single countdown runs only 2 + 56 = 58 seconds here, under the 62 that end the
			// round in timeRunsOut, so the round must still be on; the five seconds on the rules
			// page count for nothing, and a second countdown started by the resume would have
			// ended it.
			controller.pause().resume();
			controller.windowFocusChanged(true);
			idle(5000);
			tap(level, R.id.pari_icon, 56000);
			// no second countdown ends the round early
			assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageGameover).getVisibility());
		}
	}

	@Test
	public void eachTripReleasesTheLastTripsBoatSound() throws Exception {
		app().getSharedPreferences("cross", 0).edit().putBoolean("flag", true).commit();
		// Each row is a menu option followed by the pieces boarded before the first sail: one on
		// level one, two on level two.
		int[][] trips = { { R.id.imageMenuOpt1, R.id.ImageRabbit }, { R.id.imageMenuOpt2, R.id.ImageRabbit, R.id.ImageHunter } };
		for (int[] trip : trips) {
			Activity level = level(trip[0]).get();
			play(level, Arrays.copyOfRange(trip, 1, trip.length));
			play(level, R.id.ImagePari);
			// The first sail creates a boat player; the return sail must end it before making the
			// next one, so the player read between the two sails reaches the END state.
			MediaPlayer first = field(level, "boatPlayer");
			play(level, R.id.ImagePari1);
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
		}
	}

	@Test
	public void highScoreShowsEachLevelsBest() throws Exception {
		// Distinct stored scores show that each level reads its own key: score, score2 and score3.
		app().getSharedPreferences("cross", 0).edit().putBoolean("flag", true).putBoolean("flag1", true)
				.putInt("score", 11).putInt("score2", 22).putInt("score3", 33).commit();
		int[][] levels = { { R.id.imageMenuOpt1, 11 }, { R.id.imageMenuOpt2, 22 }, { R.id.imageMenuOpt3, 33 } };
		for (int[] option : levels) {
			ActivityController<? extends Activity> controller = level(option[0]);
			Activity level = controller.get();
			idle(2000);

			// The high-score dialog pauses the timer for as long as it is up.
			press(level, R.id.ImageHighScore);
			assertEquals("High Score is " + option[1], message());
			String paused = label(level);
			idle(2000);
			assertEquals(paused, label(level));

			// closing the dialog gives the focus back and the timer goes on
			controller.windowFocusChanged(false);
			controller.windowFocusChanged(true);
			idle(2000);
			assertNotEquals(paused, label(level));
		}
	}

	@Test
	public void shareRowOpensItsPage() throws Exception {
		Activity level = level(R.id.imageMenuOpt1).get();
		// Winning level one and then waiting 2500 ms brings up the share dialog, whose first row
		// is clicked.
		play(level, LeveloneTest.WIN);
		idle(2500);

		shadowOf(dialog()).clickOnItem(0);
		// The level starts WebPage with the chosen address, and its web view loads it.
		Activity page = next(level).get();
		assertTrue(page instanceof WebPage);
		WebView web = (WebView) page.findViewById(R.id.webView1);
		assertEquals("http://www.facebook.com/sample.studio", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void exitAndBackReturnToTheMenu() throws Exception {
		Activity level = level(R.id.imageMenuOpt1).get();
		// Both the exit button and the back key finish the level and start the menu.
		press(level, R.id.ImageExit);
		assertTrue(level.isFinishing());
		assertTrue(next(level).get() instanceof MenuScreen);

		level = level(R.id.imageMenuOpt1).get();
		level.onBackPressed();
		assertTrue(level.isFinishing());
		assertTrue(next(level).get() instanceof MenuScreen);
	}

	@Test
	public void musicFollowsFocusAndPauseStopsTheTimer() throws Exception {
		ActivityController<? extends Activity> controller = level(R.id.imageMenuOpt1);
		Activity level = controller.get();
		// Background music starts with the level when no sound setting is stored.
		assertTrue(playing(level, "BgPlayer"));
		idle(2000);

		// Pausing stops the music and the countdown; resuming with focus restarts both.
		controller.pause();
		assertFalse(playing(level, "BgPlayer"));
		String paused = label(level);
		idle(3000);
		assertEquals(paused, label(level));

		controller.resume();
		controller.windowFocusChanged(true);
		assertTrue(playing(level, "BgPlayer"));
		idle(2000);
		assertNotEquals(paused, label(level));
	}

	@Test
	public void anEndedGameKeepsItsTimerStopped() throws Exception {
		ActivityController<? extends Activity> controller = level(R.id.imageMenuOpt1);
		Activity level = controller.get();
		// Carrot then sail loses level one, ending the game.
		play(level, R.id.ImageCarrot, R.id.ImagePari);

		// A pause and resume after the loss must not restart the countdown, so the label keeps its
		// final value.
		controller.pause().resume();
		controller.windowFocusChanged(true);
		String ended = label(level);
		idle(3000);
		assertEquals(ended, label(level));
	}

	@Test
	public void levelsStaySilentWithSoundOff() throws Exception {
		// Sound is stored off in the "cross1" preferences before the level opens, so the
		// background player never starts.
		soundOn(false);
		Activity level = level(R.id.imageMenuOpt1).get();
		assertFalse(playing(level, "BgPlayer"));
	}
}
