/*
 * Launches the splash screen as the launcher does, after checking that the package's launch intent
 * names SplashScreen, then checks its sound and its hand-over to the menu.
 */
package com.solrovio.crosstheriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SplashScreenTest extends Play {

	private static ActivityController<SplashScreen> launch() {
		Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
		assertEquals(SplashScreen.class.getName(), launcher.getComponent().getClassName());
		return open(SplashScreen.class, launcher);
	}

	@Test
	public void playsTheSplashSoundThenOpensTheMenu() throws Exception {
		SplashScreen splash = launch().get();
		assertTrue(playing(splash, "objMediaPlayer"));

		// Real time is slept rather than looper time idled, and idle(0) then lets the main looper
		// run the hand-over, after which the menu's intent is found and the splash is finishing.
		Thread.sleep(3500);
		idle(0);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MenuScreen.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void staysSilentWithSoundOffAndBackClosesIt() throws Exception {
		// With sound stored off the splash player never starts, and the back key finishes the
		// splash.
		soundOn(false);
		SplashScreen splash = launch().get();
		assertFalse(playing(splash, "objMediaPlayer"));

		splash.onBackPressed();
		assertTrue(splash.isFinishing());
	}
}
