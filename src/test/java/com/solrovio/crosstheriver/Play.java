package com.solrovio.crosstheriver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * What the tests share: the host's audio device, screens opened as the app opens them, and taps
 * as a player makes them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Play {

	/**
	 * The host's audio device: every sound plays for five minutes. Robolectric posts a looping
	 * player's next loop twice, so short sounds that loop would double their events every loop.
	 */
	@Before
	public void audioDevice() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300000, 0));
	}

	static Context app() {
		return RuntimeEnvironment.getApplication();
	}

	static void soundOn(boolean on) {
		app().getSharedPreferences("cross1", 0).edit().putBoolean("sound", on).commit();
	}

	static <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
		ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
		controller.windowFocusChanged(true);
		return controller;
	}

	/** The screen that the activity asked for last, opened with its intent. */
	static ActivityController<? extends Activity> next(Activity from) throws Exception {
		Intent intent = shadowOf(from).getNextStartedActivity();
		return open(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
	}

	/** A level as the menu starts it from its option. */
	static ActivityController<? extends Activity> level(int option) throws Exception {
		MenuScreen menu = open(MenuScreen.class, null).get();
		menu.findViewById(option).performClick();
		return next(menu);
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** Taps a piece, the boat's pari or a back icon the way a player can: only when shown and clickable. */
	static void tap(Activity activity, int id, long wait) {
		View view = activity.findViewById(id);
		assertTrue(activity.getResources().getResourceEntryName(id) + " is not tappable", view.isShown() && view.isClickable());
		view.performClick();
		idle(wait);
	}

	/** Plays taps in order: 1100 ms after a piece, 2600 ms after a sail. */
	static void play(Activity activity, int... ids) {
		for (int id : ids) {
			boolean sail = id == R.id.ImagePari || id == R.id.ImagePari1;
			tap(activity, id, sail ? 2600 : 1100);
		}
	}

	static void touch(View view, int action) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A button pressed and let go. */
	static void press(Activity activity, int id) {
		View view = activity.findViewById(id);
		touch(view, MotionEvent.ACTION_DOWN);
		touch(view, MotionEvent.ACTION_UP);
		idle(0);
	}

	static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static String message() {
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	static boolean playing(Object owner, String player) throws Exception {
		MediaPlayer media = field(owner, player);
		return media != null && media.isPlaying();
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}
}
