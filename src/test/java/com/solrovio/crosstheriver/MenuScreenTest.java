/*
 * Checks the menu screen: its looping music, the two sound buttons that store "sound" in the
 * "cross1" preferences, the info and help pages in its flipper, the exit confirmation and which
 * level options start a level. Menus are opened through Play.open, which also gives the window
 * focus, since the music follows focus. Started screens are read from the shadow's next-started
 * intent without being opened.
 */
package com.solrovio.crosstheriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class MenuScreenTest extends Play {

	/**
	 * Resource id that the image view's drawable was made from, so the test can tell which picture
	 * a button shows.
	 */
	private static int image(MenuScreen menu, int id) {
		return shadowOf(((ImageView) menu.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void musicLoopsWhileTheMenuHasFocus() throws Exception {
		ActivityController<MenuScreen> controller = open(MenuScreen.class, null);
		MenuScreen menu = controller.get();
		// The music plays on open and loops, and losing focus stops it.
		assertTrue(playing(menu, "objMediaPlayer"));
		assertTrue(((android.media.MediaPlayer) field(menu, "objMediaPlayer")).isLooping());

		controller.windowFocusChanged(false);
		assertFalse(playing(menu, "objMediaPlayer"));
	}

	@Test
	public void soundButtonsTurnMusicOffAndOn() throws Exception {
		ActivityController<MenuScreen> controller = open(MenuScreen.class, null);
		MenuScreen menu = controller.get();

		// Sound off hides the on button, shows the off button and stores false; regaining focus
		// then must not restart the music.
		press(menu, R.id.buttonSound);
		assertFalse(playing(menu, "objMediaPlayer"));
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.buttonSound).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonSoundOff).getVisibility());
		assertFalse(app().getSharedPreferences("cross1", 0).getBoolean("sound", true));
		controller.windowFocusChanged(false);
		controller.windowFocusChanged(true);
		assertFalse(playing(menu, "objMediaPlayer"));

		// Turning sound back on plays a second player field, objMediaPlayer1, rather than the
		// first.
		press(menu, R.id.buttonSoundOff);
		assertTrue(playing(menu, "objMediaPlayer1"));
		assertEquals(View.VISIBLE, menu.findViewById(R.id.buttonSound).getVisibility());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.buttonSoundOff).getVisibility());
		assertTrue(app().getSharedPreferences("cross1", 0).getBoolean("sound", false));
		// each button keeps its own pictures
		assertEquals(R.drawable.sound_off1, image(menu, R.id.buttonSound));
		assertEquals(R.drawable.sound_on1, image(menu, R.id.buttonSoundOff));
	}

	@Test
	public void infoAndHelpShowTheirTextsAndReturn() {
		MenuScreen menu = open(MenuScreen.class, null).get();
		ViewFlipper flipper = (ViewFlipper) menu.findViewById(R.id.flipper);
		TextView text = (TextView) menu.findViewById(R.id.textview);

		// Info and help share one text view on flipper page 1; the back icon and the back key each
		// return to page 0.
		press(menu, R.id.buttonInfo);
		assertEquals(1, flipper.getDisplayedChild());
		assertTrue(text.getText().toString().startsWith("Info:"));
		tap(menu, R.id.pari_icon, 0);
		assertEquals(0, flipper.getDisplayedChild());

		press(menu, R.id.buttonHelp);
		assertEquals(1, flipper.getDisplayedChild());
		assertTrue(text.getText().toString().startsWith("General Help:"));
		menu.onBackPressed();
		assertEquals(0, flipper.getDisplayedChild());
	}

	@Test
	public void exitAsksFirst() {
		MenuScreen menu = open(MenuScreen.class, null).get();

		// Both the exit button and the back key ask "Exit?"; the negative button keeps the menu
		// and the positive one finishes it, with idle(0) running the queued click handling.
		press(menu, R.id.buttonExit);
		assertEquals("Exit?", message());
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(menu.isFinishing());

		menu.onBackPressed();
		assertEquals("Exit?", message());
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		assertTrue(menu.isFinishing());
	}

	/**
	 * Opens a fresh menu, clicks one option and returns the class name of the activity it asked to
	 * start, or null if it started none.
	 */
	private static String started(int option) {
		MenuScreen menu = open(MenuScreen.class, null).get();
		menu.findViewById(option).performClick();
		Intent next = shadowOf(menu).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void lockedLevelsStartNothing() {
		// With no stored flags, lock images cover options two and three, and only option one
		// starts a level.
		MenuScreen menu = open(MenuScreen.class, null).get();
		assertEquals(View.VISIBLE, menu.findViewById(R.id.imageblock1).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.imageblock2).getVisibility());
		assertNull(started(R.id.imageMenuOpt2));
		assertNull(started(R.id.imageMenuOpt3));
		assertEquals(Levelone.class.getName(), started(R.id.imageMenuOpt1));
	}

	@Test
	public void unlockedLevelsStart() {
		// Storing both flags removes both locks: "flag" opens option two and "flag1" option three.
		app().getSharedPreferences("cross", 0).edit().putBoolean("flag", true).putBoolean("flag1", true).commit();
		MenuScreen menu = open(MenuScreen.class, null).get();
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.imageblock1).getVisibility());
		assertEquals(View.INVISIBLE, menu.findViewById(R.id.imageblock2).getVisibility());
		assertEquals(Leveltwo.class.getName(), started(R.id.imageMenuOpt2));
		assertEquals(Levelthree.class.getName(), started(R.id.imageMenuOpt3));
	}
}
