/*
 * Level three adds a hunter and a policeman to the rabbit, carrot and lion, and is unlocked before
 * each test by storing "flag1". The tests play tap sequences through Play.play, where every tap
 * first asserts that its view is shown and clickable, so a winning sequence also proves that each
 * move was offered to the player.
 */
package com.solrovio.crosstheriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;

public class LevelthreeTest extends Play {

	@Before
	public void unlocked() {
		// Only flag1 is needed for the menu to start level three from option three.
		app().getSharedPreferences("cross", 0).edit().putBoolean("flag1", true).commit();
	}

	@Test
	public void allAcrossWins() throws Exception {
		Activity level = level(R.id.imageMenuOpt3).get();
		// Sails alternate between ImagePari outward and ImagePari1 back, each followed by a 2600
		// ms wait.
		play(level, R.id.ImageRabbit, R.id.ImageHunter, R.id.ImagePari, R.id.ImageRabbit2, R.id.ImagePari1,
				R.id.ImagePolice, R.id.ImagePari, R.id.ImagePolice2, R.id.ImagePari1,
				R.id.ImageHunter1, R.id.ImageCarrot, R.id.ImageLion, R.id.ImagePari, R.id.ImageCarrot2,
				R.id.ImageLion2, R.id.ImageRabbit3, R.id.ImagePari1, R.id.ImageHunter, R.id.ImagePari,
				R.id.ImageRabbit2, R.id.ImageHunter2);

		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageGamewin).getVisibility());
		// The level's best score is stored under "score3".
		assertTrue(app().getSharedPreferences("cross", 0).getInt("score3", 0) > 0);
	}

	@Test
	public void policeAndRabbitBackFillTheBoat() throws Exception {
		Activity level = level(R.id.imageMenuOpt3).get();
		// After this sequence the hunter is still on view, but neither it nor the carrot can be
		// tapped, because the policeman and the rabbit coming back have filled the boat.
		play(level, R.id.ImageRabbit, R.id.ImageHunter, R.id.ImagePari, R.id.ImageRabbit2, R.id.ImagePari1,
				R.id.ImageHunter1, R.id.ImagePolice, R.id.ImageLion, R.id.ImagePari, R.id.ImageLion2,
				R.id.ImageRabbit3, R.id.ImagePari1);

		View hunter = level.findViewById(R.id.ImageHunter);
		assertTrue(hunter.isShown());
		assertFalse(hunter.isClickable());
		assertFalse(level.findViewById(R.id.ImageCarrot).isClickable());
	}

	@Test
	public void policeLeftWithHunterLoses() throws Exception {
		Activity level = level(R.id.imageMenuOpt3).get();
		// Taking the rabbit and the lion leaves the policeman with the hunter, and the loss hides
		// the hunter.
		play(level, R.id.ImageRabbit, R.id.ImageLion, R.id.ImagePari);
		assertEquals("You Lost the Game. The Policeman hit Hunter.", message());
		assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageHunter).getVisibility());
		assertEquals(View.VISIBLE, level.findViewById(R.id.ImageGameover).getVisibility());
	}

	@Test
	public void onePassengerCannotSail() throws Exception {
		Activity level = level(R.id.imageMenuOpt3).get();
		// Sailing with only the policeman aboard is refused: the warning shows, the policeman
		// stays in its boarded view ImagePolice1 and the far-side boat never appears.
		play(level, R.id.ImagePolice, R.id.ImagePari);
		assertEquals("One object cannot move.", message().trim());
		assertEquals(View.VISIBLE, level.findViewById(R.id.ImagePolice1).getVisibility());
		assertEquals(View.INVISIBLE, level.findViewById(R.id.ImageBoat1).getVisibility());
	}
}
