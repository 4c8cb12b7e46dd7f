/*
 * Plays level one's river puzzle, where a rabbit, a carrot and a lion cross in a boat sailed by
 * tapping ImagePari outward and ImagePari1 back. Each test taps ids in order through Play.play,
 * which waits 1100 ms after a piece and 2600 ms after a sail. Every tap first asserts that its
 * view is shown and clickable, so a sequence also checks that each step was offered to the player.
 */
package com.solrovio.crosstheriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import org.junit.Test;

public class LeveloneTest extends Play {

	/**
	 * The full winning sequence of seventeen taps with seven sails; LevelControlsTest reuses it to
	 * reach the share dialog.
	 */
	static final int[] WIN = { R.id.ImageRabbit, R.id.ImagePari, R.id.ImageRabbit2, R.id.ImagePari1,
			R.id.ImageCarrot, R.id.ImagePari, R.id.ImageCarrot2, R.id.ImageRabbit3, R.id.ImagePari1,
			R.id.ImageRabbit1, R.id.ImageLion, R.id.ImagePari, R.id.ImageLion2, R.id.ImagePari1,
			R.id.ImageRabbit, R.id.ImagePari, R.id.ImageRabbit2 };

	@Test
	public void allAcrossWinsAndUnlocksLevelTwo() throws Exception {
		Activity level = level(R.id.imageMenuOpt1).get();
		play(level, WIN);

		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageGamewin).getVisibility());
		// A win sets "flag", which the menu reads to unlock level two, and stores a positive
		// "score".
		SharedPreferences cross = app().getSharedPreferences("cross", 0);
		assertTrue(cross.getBoolean("flag", false));
		assertTrue(cross.getInt("score", 0) > 0);
		// The share dialog appears only after a delay, so 2500 ms are idled first.
		idle(2500);
		assertEquals("Share With...", String.valueOf(shadowOf(dialog()).getTitle()));
	}

	@Test
	public void lionAndRabbitLeftBehindLose() throws Exception {
		Activity level = level(R.id.imageMenuOpt1).get();
		// Sailing off with the carrot leaves the lion with the rabbit, and the loss hides the
		// eaten rabbit.
		play(level, R.id.ImageCarrot, R.id.ImagePari);

		assertEquals("You Lost the Game. The Lion ate Rabbit. ", message());
		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageGameover).getVisibility());
		assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageRabbit).getVisibility());
		// the boat never lands
		assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageBoat1).getVisibility());
	}

	@Test
	public void rabbitAndCarrotLoseOnEitherBank() throws Exception {
		Activity level = level(R.id.imageMenuOpt1).get();
		// Taking the lion leaves the rabbit and the carrot together on the starting bank.
		play(level, R.id.ImageLion, R.id.ImagePari);
		assertEquals("You Lost the Game. The Rabbit ate carrots.", message().trim());
		assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageCarrot).getVisibility());

		level = level(R.id.imageMenuOpt1).get();
		// The same pair left together later in the game, after several trips, loses too; this time
		// the hidden carrot view is ImageCarrot3.
		play(level, R.id.ImageRabbit, R.id.ImagePari, R.id.ImageRabbit2, R.id.ImagePari1,
				R.id.ImageCarrot, R.id.ImagePari, R.id.ImageCarrot2, R.id.ImagePari1);
		assertEquals("You Lost the Game. The Rabbit ate carrots.", message().trim());
		assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageCarrot3).getVisibility());
		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageGameover).getVisibility());
	}
}
