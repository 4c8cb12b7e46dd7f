/*
 * Runs the game's main menu: three level tiles, info, help, sound and exit buttons, and a
 * ViewFlipper whose child 0 is the menu and child 1 shows either the general help or the info
 * text. onCreate wires the views and reads two preference files, "cross1" for the sound setting
 * and "cross" for whether levels two and three are unlocked. Menu music is held in two MediaPlayer
 * fields: onWindowFocusChanged starts one when focus returns with sound on, and the sound-on
 * button starts the other. stopMediaPlayer stops and releases whichever is playing before the menu
 * loses focus, starts a level, exits or is destroyed.
 */
package com.solrovio.crosstheriver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.flurry.android.FlurryAgent;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;

import java.io.IOException;

/**
 * Acts as touch listener for the five image buttons, so each can swap between pressed and released
 * images, and as click listener for the three level tiles.
 */
public class MenuScreen extends Activity implements View.OnTouchListener, View.OnClickListener{
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Ends the two analytics sessions opened in onCreate and releases any music player still
	 * playing.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		FlurryAgent.onEndSession(this);
		tracker.stopSession();
		stopMediaPlayer();		
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	/**
	 * On the menu page Back asks to exit, and on the text page it returns to the menu. The checks
	 * are separate ifs, but showing the dialog does not change the displayed child, so at most one
	 * branch runs per press.
	 */
	@Override
	public void onBackPressed() {
		if (fliper.getDisplayedChild() == 0) {
			showExitalert();
		}if (fliper.getDisplayedChild() == 1) {
			fliper.setDisplayedChild(0);

		}
	}
	

	/**
	 * Set to true only when the user confirms the exit dialog.
	 */
	private boolean isActivityFinished = false;
	
	// Set to 1 once the user has switched the menu music off
	int FLAG=0;
	/**
	 * Player created by onWindowFocusChanged each time focus returns with sound on.
	 */
	private MediaPlayer objMediaPlayer;
	/**
	 * Player created when the user turns sound back on with the sound-off button.
	 */
	private MediaPlayer objMediaPlayer1;
	private ImageButton info;
	private ImageButton help;
	private ImageButton sound;
	private ImageButton soundoff;
	private ImageButton exit;
	
	private ImageView average;
	private ImageView intelligent;
	private ImageView genius;
	/**
	 * Lock overlays on the level two and level three tiles, hidden in onCreate once that level is
	 * unlocked.
	 */
	private ImageView lock1;
	private ImageView lock2;
	
	/**
	 * Intents for the three level screens, built once in onCreate and reused on every tile click.
	 */
	private Intent i1,i2,i3;
	private TextView text;
	/**
	 * Unlock flags read from the "cross" keys "flag" and "flag1". They gate the level two and
	 * level three tiles in onClick.
	 */
	boolean level2,level3;
	GoogleAnalyticsTracker tracker = null;
	private LinearLayout _llAddLayout;
	private ImageView Imgpari;
	/**
	 * Child 0 is the menu, and child 1 is the page where the help or info text is shown.
	 */
	ViewFlipper fliper;
	boolean soundOn;
	
	String generalHelp="General Help: \n\n Pari is friend with everyone, but not everyone believes in this philosophy.\n Someone's food is other's life.\n" +
			" Pari has to save her all friends and need to cross the river(taking all the objects/charecters from one side to another), without sacrificing anybody's life. \n" +
			"Challenge your logic skills and help pari to cross the river with her friends.\n Detailed Conditions are specified in level specific help. ";
	
	String infoText="Info:\n\n Developer Name : Sunflower Apps\n\n Application Name : Cross the River Vol. 1\n App Version : V1.0 \n Language : English\n Voice Over : Yes\n" +
			" We are a Mobile Application Developer and Publishers our strength and breath lies in kids.\n We develop only for kids games, stories, music, learning methods and many other ways to keep them engaged with " +
			"fun filled learning experience. \n We also want to re-deliver rich Indian heritage and culture to new age kids with new age media. \n For more details please contact us at: http://www.sunflowerapps.example \n\n" +
			" Privacy Policy : \n We do not collect personally identifiable information about you. \n In other words, we do not collect information such as your name, address, phone number or email address.\n " +
			"We do not knowingly contact or collect personal information from users.\n " +
			"If you believe we have inadvertently collected such information, please contact us so we can promptly obtain parental consent or remove the information. \n" +
			" We generally do not share personally identifiable information (such as name, address, email or phone) with other companies.\n " +
			"Ad companies may use and collect anonymous data about your interests to customize content and advertising here and in other sites and applications. \n " +
			"Interest and location data may be linked to your device, but is not linked to your identity. \n " +
			"If you have any questions or concerns about our privacy policies, please contact us:[apps@sunflowerapps.example] Analytics companies may access anonymous data (such as your IP address or device ID) to help us understand how our services are used. \n" +
			" They use this data solely on our behalf.\n " +
			"They do not share it except in aggregate form; no data is shared as to any individual user. \n " +
			"We take reasonable steps to secure your personally identifiable information against unauthorized " +
			"access or disclosure. However, no security or encryption method can be guaranteed to protect information from hackers or human error. " +
			" Information we collect may be stored or processed on computers located in any country where we do " +
			"business. This privacy policy was last updated on [24-08-2012]. Our privacy policy may change from time to time." +
			" If we make any material changes to our policies, we will place a prominent notice on our website or application. " +
			"If the change materially affects registered users, we will send a notice to you by email, push notification or text.";
	
	/**
	 * Analytics sessions start first and are closed in onDestroy. Music is not started here but in
	 * onWindowFocusChanged, once the window actually gains focus.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the screen from dimming or locking while the menu is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		FlurryAgent.onStartSession(MenuScreen.this, "YOUR_FLURRY_API_KEY");
		tracker=GoogleAnalyticsTracker.getInstance();	
		tracker.startNewSession("UA-XXXXXXXX-X", 20, this);
		tracker.trackEvent("Clicks",  						// Category		
                "Button",  						// Action
                "High Road",  			// Label
                0);   
		
		tracker.trackPageView(getLocalClassName());
		tracker.trackPageView("/CRT Menu Screen");
		tracker.trackPageView(null);
		
		// Must come before every findViewById below, which would otherwise find no views.
		setContentView(R.layout.menuscreen);
		
		lock1=(ImageView) findViewById(R.id.imageblock1);
		lock2=(ImageView) findViewById(R.id.imageblock2);
		
		// The "cross1" preferences hold only the "sound" setting, which defaults to on.
		SharedPreferences share = getSharedPreferences("cross1", MODE_PRIVATE);
		soundOn = share.getBoolean("sound", true);
		 
		 info=(ImageButton) findViewById(R.id.buttonInfo);
		 info.setOnTouchListener(this);
		 
		 help=(ImageButton) findViewById(R.id.buttonHelp);
			
		 help.setOnTouchListener(this);
		 
		 sound=(ImageButton) findViewById(R.id.buttonSound);
		 sound.setOnTouchListener(this);
		 
		 soundoff=(ImageButton) findViewById(R.id.buttonSoundOff);
		 soundoff.setOnTouchListener(this);
		 
		 exit=(ImageButton) findViewById(R.id.buttonExit);
			
		 exit.setOnTouchListener(this);
		 
		 average =(ImageView)findViewById(R.id.imageMenuOpt1);
		 average.setOnClickListener(this);
		 
		 intelligent=(ImageView)findViewById(R.id.imageMenuOpt2);
		 intelligent.setOnClickListener(this);
		 
		 genius=(ImageView)findViewById(R.id.imageMenuOpt3);
		 genius.setOnClickListener(this);
		 
		 // Exactly one sound button is visible: "sound" (whose release turns music off) while
		 // sound is on, and "soundoff" (whose release turns it on) otherwise.
		 if(soundOn)
		 {
			 soundoff.setVisibility(View.INVISIBLE);
			 sound.setVisibility(View.VISIBLE);
		 }
		 else
		 {
			 soundoff.setVisibility(View.VISIBLE);
			 sound.setVisibility(View.INVISIBLE);
		 }
	 
		 i1=new Intent(MenuScreen.this,Levelone.class);
		 
		 i2=new Intent(MenuScreen.this,Leveltwo.class);
		 
		 i3=new Intent(MenuScreen.this,Levelthree.class);
		
		
		 fliper=(ViewFlipper) findViewById(R.id.flipper);
		 text=(TextView) findViewById(R.id.textview);
				
		Imgpari=(ImageView) findViewById(R.id.pari_icon);
		// Tapping the Pari icon returns from the text page to the menu.
		Imgpari.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				fliper.setDisplayedChild(0);
				
			}
		});
		
		 // Both flags default to false, so on a fresh install only level one is open and both
		 // locks stay visible.
		 SharedPreferences share2 = getSharedPreferences("cross", MODE_PRIVATE);
		 level2 = share2.getBoolean("flag", false);
		 level3 = share2.getBoolean("flag1", false);
		 
		 if(level2){
			 
			 lock1.setVisibility(View.INVISIBLE);
		 }
		 
		 if(level3)
		 {
			 lock2.setVisibility(View.INVISIBLE);
		 }
	
	}
	
	
	
	
	/**
	 * Each button shows its pressed image on ACTION_DOWN and, on ACTION_UP, restores the released
	 * image and performs its action. Other actions such as ACTION_MOVE are ignored.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		SharedPreferences share;
		SharedPreferences.Editor edit;
		
		switch(v.getId())
		{
		
		case R.id.buttonInfo:
					switch(event.getAction())
					{
					
					case MotionEvent.ACTION_DOWN:
						info.setImageResource(R.drawable.info2);
						break;
					case MotionEvent.ACTION_UP:
						info.setImageResource(R.drawable.info1);
						// Switches to the text page and fills it with the info text.
						fliper.setDisplayedChild(1);
						text.setText(infoText);
						
						break;
					}
					break;
		case R.id.buttonSound:
			switch(event.getAction())
			{
			
			case MotionEvent.ACTION_DOWN:
				sound.setImageResource(R.drawable.sound_off2);
				break;
			case MotionEvent.ACTION_UP:
				
				sound.setImageResource(R.drawable.sound_off1);
				sound.setVisibility(View.INVISIBLE);
				soundoff.setVisibility(View.VISIBLE);
				// Stops whatever music is playing and sets FLAG to 1. It then stores false so that
				// later focus gains, and later launches, keep the music off.
				stopMediaPlayer();
				 FLAG = 1;
				 System.out.println("Sound off.............");
				 
	             share = getSharedPreferences("cross1", MODE_PRIVATE);
		         edit = share.edit();
		         edit.putBoolean("sound", false);
		         // commit writes the setting synchronously before the touch handler returns.
		         edit.commit();
				
				break;
			}
			break;
			
			
		case R.id.buttonHelp:
			switch(event.getAction())
			{
			
			case MotionEvent.ACTION_DOWN:
				help.setImageResource(R.drawable.help2);
				break;
			case MotionEvent.ACTION_UP:
				
				help.setImageResource(R.drawable.help1);
				text.setText(generalHelp);
				fliper.setDisplayedChild(1);
				break;
			}
			break;
		
		case R.id.buttonSoundOff:
			switch(event.getAction())
			{
			
			case MotionEvent.ACTION_DOWN:
				soundoff.setImageResource(R.drawable.sound_on2);
				break;
			case MotionEvent.ACTION_UP:
				
				soundoff.setImageResource(R.drawable.sound_on1);
				soundoff.setVisibility(View.INVISIBLE);
				sound.setVisibility(View.VISIBLE);
				
				 // Clears FLAG, then starts a new looping menu player immediately rather than
				 // waiting for the next focus change.
				 FLAG=0;
				 if (FLAG==0 ){
					 try {
							objMediaPlayer1 = MediaPlayer.create(MenuScreen.this, R.raw.menu);
							objMediaPlayer1.prepare();
						}

						catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						objMediaPlayer1.start();
						objMediaPlayer1.setLooping(true);
						
					}
				 System.out.println("Sound on.............");
				 
				 // Stores true, so the next focus gain also starts music.
				 share = getSharedPreferences("cross1", MODE_PRIVATE);
			     edit = share.edit();
				 edit.putBoolean("sound", true);
				 edit.commit();
				
				
				break;
			}
			break;
			
		case R.id.buttonExit:
			switch(event.getAction())
			{
			
			case MotionEvent.ACTION_DOWN:
				exit.setImageResource(R.drawable.exit2);
				break;
			case MotionEvent.ACTION_UP:
				exit.setImageResource(R.drawable.exit1);
				System.out.println("Exit.............");
				showExitalert();
				break;
			}
			break;
			
		}
		// Returns false for every event, so the view's own touch handling still runs.
		return false;
	}

	/**
	 * Tiles two and three act only when their unlock flag is set. Otherwise the click is ignored
	 * and the lock image stays. Each accepted click logs an event, starts the level, stops the
	 * music and finishes the menu, which removes it from the back stack.
	 */
	@Override
	public void onClick(View v) {
		
		switch(v.getId())
		{
		
		case R.id.imageMenuOpt2:
			
			if(level2){
			tracker.trackEvent("Clicks",  				// Category		
	                "Button",  						// Action
	                " CRT clicked level2",  			// Label
	                77);   
			
			startActivity(i2);
				stopMediaPlayer();
				finish();
			}
			
				break;
		case R.id.imageMenuOpt3:
			
			if(level3){
				tracker.trackEvent("Clicks",  				// Category		
		                "Button",  						// Action
		                "CTR clicked level3",  			// Label
		                77);   
				
			startActivity(i3);
				stopMediaPlayer();
				finish();
			}
			
				break;
		
		
		// Level one has no unlock check and always opens.
		case R.id.imageMenuOpt1:
			
			tracker.trackEvent("Clicks",  				// Category		
	                "Button",  						// Action
	                " CRTclicked level1",  			// Label
	                77);   
			
			startActivity(i1);
				stopMediaPlayer();
				finish();
				
				break;
		
		}
	
	}	
	
	/**
	 * Re-reads the stored sound setting on every focus gain. Music plays only if that setting is
	 * true and FLAG is 0. For example, opening the exit dialog takes focus and stops the music;
	 * choosing No returns focus, and a new player starts the track from the beginning. Losing
	 * focus to another screen or to screen-off stops the music in the same way.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			SharedPreferences share = getSharedPreferences("cross1", MODE_PRIVATE);
			 soundOn = share.getBoolean("sound", true);
			
			if(soundOn){
			objMediaPlayer = MediaPlayer.create(getBaseContext(), R.raw.menu);

			 if (FLAG==0 ){
				 
					try {
						objMediaPlayer.prepare();
					}

					catch (IllegalStateException e) {
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
					}
					objMediaPlayer.start();
					objMediaPlayer.setLooping(true);
					
				}
			}

		} else {
			stopMediaPlayer();
		}
	}
	
	/**
	 * "No" has a null listener, so it only dismisses the dialog. "Yes" stops the music and
	 * finishes the activity.
	 */
	public void showExitalert() {
		new AlertDialog.Builder(MenuScreen.this)
				.setTitle("Cross The River").setMessage("Exit?").setNegativeButton(
						"No", null).setPositiveButton("Yes",
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int item) {

								stopMediaPlayer();
								isActivityFinished = true;
								finish();
							}
						}).show();
	}
	
	/**
	 * Each player is stopped, released and set to null only if it exists and is playing. Because
	 * the field is cleared, a second call finds nothing to stop.
	 */
	public void stopMediaPlayer()
	{
		if (objMediaPlayer!= null && objMediaPlayer.isPlaying()) 
        {
			objMediaPlayer.stop();
			objMediaPlayer.release();
			objMediaPlayer = null;
        }
		
		if (objMediaPlayer1!= null && objMediaPlayer1.isPlaying()) 
        {
			objMediaPlayer1.stop();
			objMediaPlayer1.release();
			objMediaPlayer1 = null;
        }
	}

}
