/*
 * Shows a title-less splash layout that keeps the screen on, plays a splash sound on gaining focus
 * when the "sound" preference (default true) allows, and opens MenuScreen after a delay. The timer
 * is created in onResume and cancelled in onPause, so returning restarts the full wait.
 */
package com.solrovio.crosstheriver;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

public class SplashScreen extends Activity {
	boolean soundOn;

	private int secondsDelayed = 1;
	private Timer objTimer = null; // Timer to go from splash screen to menu
									// screen

	// Media player for the splash sound
	private MediaPlayer objMediaPlayer = null;

	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Must precede setContentView, or the title bar request cannot take effect.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.splashscreen);

	}

	public void onBackPressed() {

		stopMediaPlayer();
		finish();
			
	}

	protected void onPause() {
		// Cancelling stops the pending menu launch while the activity is not in front.
		objTimer.cancel();
		super.onPause();
	}

	protected void onResume() {
		super.onResume();
		objTimer = new Timer();
		// With secondsDelayed at 1, the delay is 1 * 3000 = 3000 ms.
		objTimer.schedule(new TimerTask() {

			@Override
			public void run() {
				// Runs on the Timer's own thread, not the UI thread.
				Intent i = new Intent();
				i.setClass(SplashScreen.this, MenuScreen.class);
				startActivity(i);
				finish();

			}
		}, secondsDelayed * 3000);
	}

	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		if (hasFocus)
		{
			SharedPreferences prefs=getSharedPreferences("cross1",MODE_PRIVATE);
			soundOn=prefs.getBoolean("sound",true);
			
			if(soundOn)
			{
				objMediaPlayer = MediaPlayer.create(this,
						R.raw.splash);
				objMediaPlayer.start();
			}
		}else
		{
			// Losing focus stops and frees the sound, and regaining it starts a fresh player.
			stopMediaPlayer();
		}

	}
	
	// Stops and releases the media player, playing or finished
	public void stopMediaPlayer()
	{
		// Null when sound is off, nothing has played yet, or it was already released.
		if (objMediaPlayer != null) {
			objMediaPlayer.stop();
			objMediaPlayer.release();
			objMediaPlayer = null;
		}
	}
}
