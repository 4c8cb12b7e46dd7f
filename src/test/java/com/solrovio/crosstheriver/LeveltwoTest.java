/*
 * Level two adds a hunter to level one's pieces and is unlocked before each test by storing
 * "flag". Tests open it from menu option two and tap through Play.play, whose shown-and-clickable
 * check turns each sequence into proof that every move was allowed; losses are read from the
 * latest dialog.
 */
package com.solrovio.crosstheriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

public class LeveltwoTest extends Play {

	@Before
	public void unlocked() {
		app().getSharedPreferences("cross", 0).edit().putBoolean("flag", true).commit();
	}

	@Test
	public void allAcrossWinsAndUnlocksLevelThree() throws Exception {
		Activity level = level(R.id.imageMenuOpt2).get();
		// Thirteen taps with five sails carry everything across.
		play(level, R.id.ImageRabbit, R.id.ImageHunter, R.id.ImagePari, R.id.ImageHunter2, R.id.ImagePari1,
				R.id.ImageCarrot, R.id.ImagePari, R.id.ImageCarrot2, R.id.ImagePari1,
				R.id.ImageLion, R.id.ImagePari, R.id.ImageRabbit2, R.id.ImageLion2);

		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageGamewin).getVisibility());
		// A win stores flag1, which unlocks level three, and a positive score2.
		SharedPreferences cross = app().getSharedPreferences("cross", 0);
		assertTrue(cross.getBoolean("flag1", false));
		assertTrue(cross.getInt("score2", 0) > 0);
	}

	@Test
	public void onePassengerCannotSail() throws Exception {
		Activity level = level(R.id.imageMenuOpt2).get();
		// The rabbit is clicked directly rather than through tap, so the boat's clickability can
		// be checked before the 1100 ms boarding wait.
		level.findViewById(R.id.ImageRabbit).performClick();
		// the boat waits while the rabbit boards
		assertFalse(level.findViewById(R.id.ImagePari).isClickable());
		idle(1100);
		// Once boarding is done, sailing with one passenger is refused and the boat stays on the
		// starting side.
		play(level, R.id.ImagePari);

		assertEquals("One object cannot move", message());
		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageBoat).getVisibility());
		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageRabbit1).getVisibility());
		assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageBoat1).getVisibility());
	}

	@Test
	public void hunterLeftWithLionOrRabbitLoses() throws Exception {
		Activity level = level(R.id.imageMenuOpt2).get();
		// Carrot and rabbit away leaves the hunter with the lion; carrot and lion away leaves him
		// with the rabbit. Each loss hides the victim.
		play(level, R.id.ImageCarrot, R.id.ImageRabbit, R.id.ImagePari);
		assertEquals("You Lost the Game. The Hunter shot Lion.", message().trim());
		assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageLion).getVisibility());

		level = level(R.id.imageMenuOpt2).get();
		play(level, R.id.ImageCarrot, R.id.ImageLion, R.id.ImagePari);
		assertEquals("You Lost the Game. The Hunter shot Rabbit.", message().trim());
		assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageRabbit).getVisibility());
		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageGameover).getVisibility());
	}
}
