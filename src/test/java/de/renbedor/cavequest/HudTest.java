/*
 * Checks what the player sees and hears. It reads pixels of the drawn status area and uses
 * Robolectric's shadows to see which sounds the SoundPool played and whether the music player
 * exists.
 */
package de.renbedor.cavequest;

import static de.renbedor.cavequest.Game.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.SoundPool;

import de.renbedor.cavequest.components.Level;
import de.renbedor.cavequest.components.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class HudTest {

	@Test
	public void theHealthBarUnderTheStatusLineFollowsHealth() {
		Game game = Game.start();
		game.newGame(1, 10);
		// At full health the bar reaches x 1200 at y 36. At 40 it ends before that, so 1200 turns
		// black while 500 keeps the bar colour.
		assertEquals(Settings.infoColor, game.screen.getPixel(1200, 36));
		Player.live = 40f;
		game.frame();
		assertEquals(Settings.infoColor, game.screen.getPixel(500, 36));
		assertEquals(Color.BLACK, game.screen.getPixel(1200, 36));
	}

	@Test
	public void soundEffectsAndMusicPlayOnlyWhileSoundIsOn() throws Exception {
		// Set before Game.start so that the music player can start under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Game game = Game.start();
		game.newGame(1, 10);
		// sp is private in Sound, so reflection fetches the pool to inspect its shadow.
		Field sp = Sound.class.getDeclaredField("sp");
		sp.setAccessible(true);
		ShadowSoundPool pool = shadowOf((SoundPool) sp.get(null));
		Level level = new Level(game.activity);
		Level.blocks[7][20].gold = 5;
		// Taking the gold in column 20 of the start row plays the coin sound.
		level.takeUpdate(cell(20), cell(7));
		assertTrue(pool.wasResourcePlayed(R.raw.coins3));
		assertNotNull(Sound.mPlayer);

		pool.clearPlayed();
		// Effects stop at once; the music changes only at the next frame, where onDraw calls
		// Sound.startMusik.
		Data.sound = false;
		Level.blocks[7][20].gold = 5;
		level.takeUpdate(cell(20), cell(7));
		assertFalse(pool.wasResourcePlayed(R.raw.coins3));
		game.frame();
		assertNull(Sound.mPlayer);
	}
}
