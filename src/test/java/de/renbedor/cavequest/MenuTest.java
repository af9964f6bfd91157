/*
 * Menu navigation through real taps at 1280x720. atMainMenu leaves the intro with one tap. Rows
 * are then addressed through Game.row, and x 300 hits the menu column while x 900 to 1200 hit the
 * parts on the right. Draw.mode shows which screen is up, and the layout's child count and type
 * show whether the banner is there.
 */
package de.renbedor.cavequest;

import static de.renbedor.cavequest.Game.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import de.renbedor.cavequest.components.Level;
import de.renbedor.cavequest.components.Player;
import de.renbedor.cavequest.stubs.AdBanner;
import de.renbedor.cavequest.stubs.Billing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	private Game atMainMenu() {
		Game game = Game.start();
		game.tap(640, 360);
		assertEquals(0, Draw.mode);
		return game;
	}

	private static boolean hasBanner(Game game) {
		// Child 1 exists only while the banner GameActivity added has not been removed.
		return game.layout.getChildCount() == 2 && game.layout.getChildAt(1) instanceof AdBanner;
	}

	@Test
	public void mainMenuLeadsToPlayOptionsCreditsAndExit() {
		Game game = atMainMenu();
		// Row 1 opens screen 4, row 3 screen 2 and row 5 screen 7; row -1 always goes back to 0.
		game.tap(300, row(1));
		assertEquals(4, Draw.mode);
		game.tap(300, row(-1));
		game.tap(300, row(3));
		assertEquals(2, Draw.mode);
		game.tap(300, row(-1));
		game.tap(300, row(5));
		assertEquals(7, Draw.mode);
		game.tap(300, row(-1));
		assertEquals(0, Draw.mode);
		// Row 7 of the main menu finishes the activity and sets the mode back to -1.
		game.tap(300, row(7));
		assertTrue(game.activity.isFinishing());
		assertEquals(-1, Draw.mode);
	}

	@Test
	public void adFreePanelAsksTheStoreWhichAnswersUnpaid() {
		Game game = atMainMenu();
		assertFalse(game.activity.adFree);
		assertTrue(hasBanner(game));
		// x 1100 on row 1 is the ad-free panel. The store answers unpaid, so the mode and the
		// banner stay.
		game.tap(1100, row(1));
		assertEquals(0, Draw.mode);
		assertFalse(game.activity.adFree);
		assertTrue(hasBanner(game));
	}

	@Test
	public void aPaidGameShowsNoBannerAndNoPanel() {
		// onCreate asks Billing once, so the answer must be set before the activity is built. This
		// test therefore repeats Game.start's steps with a paid store.
		Game.resetStatics();
		Billing.setPaid(true);
		Game game = new Game();
		game.tap(640, 360);
		assertTrue(game.activity.adFree);
		assertFalse(hasBanner(game));
		// With no panel, the same tap lands on the menu's row 1 and opens screen 4.
		game.tap(1100, row(1));
		assertEquals(4, Draw.mode);
	}

	@Test
	public void optionsAreStoredAtOnceAndReadBackAtTheNextStart() {
		Game game = atMainMenu();
		// Five taps on the options screen change five options. The one stored under a key unlike
		// its field name is also checked in preferences.
		game.tap(300, row(3));
		game.tap(300, row(1));
		game.tap(300, row(3));
		game.tap(300, row(5));
		game.tap(300, row(7));
		game.tap(900, row(7));
		assertFalse(Data.sound);
		assertEquals(Settings.zoom3, Data.zoomFaktor);
		// The block size follows the zoom at once: 1280 / zoom3.
		assertEquals(Game.WIDTH / Settings.zoom3, Level.blocksize.intValue());
		assertFalse(Data.p.getBoolean("showCreeperLiveDame", true));

		// A fresh activity reads everything back through Data.load, which shows each option was
		// committed when it was tapped.
		Game.resetStatics();
		new Game();
		assertFalse(Data.sound);
		assertEquals(Settings.zoom3, Data.zoomFaktor);
		assertFalse(Data.autoAim);
		assertEquals(15, Data.controllerSizeFaktor);
		assertTrue(Data.fixCP);
		assertEquals(Game.WIDTH / Settings.zoom3, Level.blocksize.intValue());
	}

	@Test
	public void cameraDistanceCyclesBackToNormal() {
		Game game = atMainMenu();
		game.tap(300, row(3));
		// Starting from zoom2, each tap steps to zoom3, then zoom4, then back to zoom2.
		for (int zoom : new int[] { Settings.zoom3, Settings.zoom4, Settings.zoom2 }) {
			game.tap(300, row(3));
			assertEquals(zoom, Data.zoomFaktor);
		}
		assertEquals(Game.WIDTH / Settings.zoom2, Level.blocksize.intValue());
	}

	@Test
	public void tenTapsOnRowSixRaiseTheStatsOnlyWhileAGameRuns() {
		Game game = atMainMenu();
		// Without a running game, ten taps on row 6 change nothing and the screen stays at 2.
		game.tap(300, row(3));
		for (int i = 0; i < 10; i++) {
			game.tap(300, row(6));
		}
		assertEquals(2, Draw.mode);

		game.newGame(1, 10);
		// Mode 2 is set directly, so the options screen shows while a game is running.
		Draw.mode = 2;
		for (int i = 0; i < 10; i++) {
			game.tap(300, row(6));
		}
		// After the tenth tap the game is back on screen, with health 200 of 200, damage 2 and
		// gold 500.
		assertEquals(10, Draw.mode);
		assertEquals(200f, Player.maxLive, 0);
		assertEquals(200f, Player.live, 0);
		assertEquals(2f, Player.damage, 0);
		assertEquals(500, Player.gold);
	}

	@Test
	public void theHiddenSequenceRemovesTheBannerOnlyInItsOrder() {
		Game game = atMainMenu();
		game.tap(300, row(3));
		// The first three runs of taps leave the banner in place; only the two runs that follow
		// complete the sequence.
		tap(game, 4, 10);
		tap(game, 0, 7);
		tap(game, 2, 3);
		assertTrue(hasBanner(game));

		tap(game, 0, 7);
		tap(game, 4, 10);
		assertFalse(hasBanner(game));
		// The banner goes without a purchase, so adFree stays false.
		assertFalse(game.activity.adFree);
	}

	private static void tap(Game game, int row, int times) {
		for (int i = 0; i < times; i++) {
			game.tap(300, row(row));
		}
	}

	@Test
	public void aFilledSlotIsDeletedAfterNineTapsCountedSinceTheMainMenu() {
		Game game = atMainMenu();
		Data.save1 = "Level: 3  (Score: 10) (3/100/1.0) (Easy)";
		Data.saveData("save1", Data.save1);
		game.tap(300, row(1));
		game.tap(300, row(1));
		assertEquals(5, Draw.mode);
		for (int i = 0; i < 5; i++) {
			// x 1200 on the slot's row is its right-hand side.
			game.tap(1200, row(1));
		}
		game.tap(300, row(-1));
		game.tap(300, row(-1));
		game.tap(300, row(1));
		game.tap(300, row(1));
		// The five earlier taps stopped counting once the main menu was passed. Eight taps keep
		// the slot, and the ninth clears it in memory and in preferences.
		for (int i = 0; i < 8; i++) {
			game.tap(1200, row(1));
		}
		assertEquals("Level: 3  (Score: 10) (3/100/1.0) (Easy)", Data.save1);
		game.tap(1200, row(1));
		assertNull(Data.save1);
		assertEquals("", Data.p.getString("save1", null));
		assertEquals(5, Draw.mode);
	}
}
