/*
 * Starts the game and checks its first run: it opens in draw mode -1 at width 1280 with loading
 * done, and the first frame starts looping music. A tap moves it to mode 0, and pausing releases
 * the music player and clears the running flag.
 */
package de.renbedor.cavequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startsAtTheIntroAndATapReachesTheMainMenuWithMusic() {
		// Robolectric's shadow player refuses data sources it has no info for, so this gives every
		// source a 200 ms length and no preparation delay.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Game game = Game.start();
		assertEquals(-1, Draw.mode);
		assertEquals(1280, Draw.w.intValue());
		assertTrue(Menu.loadReady);

		game.frame();
		assertNotNull(Sound.mPlayer);
		assertTrue(Sound.mPlayer.isLooping());
		game.tap(640, 400);
		assertEquals(0, Draw.mode);
		game.frames(2);

		game.controller.pause();
		assertNull(Sound.mPlayer);
		assertFalse(Draw.gameIsRunning);
	}
}
