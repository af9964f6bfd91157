/*
 * End-to-end tests that drive the real activity through Game. Each starts from reset statics and
 * reaches play either through menu taps or through newGame. It then changes static game state
 * directly and checks the effect after a counted number of frames. Grid positions refer to the
 * first grid of a game in mode 1, whose start cell (9, 7) and stair cell (19, 3) the first test
 * pins down.
 */
package de.renbedor.cavequest;

import static de.renbedor.cavequest.Game.cell;
import static de.renbedor.cavequest.Game.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;

import de.renbedor.cavequest.components.Block;
import de.renbedor.cavequest.components.Level;
import de.renbedor.cavequest.components.Player;
import de.renbedor.cavequest.components.StatusMessage;
import de.renbedor.cavequest.components.Surface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameTest {


	@Test
	public void aNewEasyGameLoadsAndStartsOnTheSurface() {
		Game game = Game.start();
		// Leaves the intro, then taps menu rows 1, 2 and 1; the last tap starts loading.
		game.tap(640, 360);
		game.tap(300, row(1));
		game.tap(300, row(2));
		game.tap(300, row(1));
		assertTrue(Menu.loading);
		// Frames are drawn until loading reports ready. The next frame shows mode 5, which one
		// more tap leaves for the game.
		game.waitFor(() -> Menu.loadReady);
		game.frame();
		assertEquals(5, Draw.mode);
		game.tap(640, 360);
		assertEquals(10, Draw.mode);
		assertTrue(Draw.gameIsRunning);
		assertEquals(1, Level.gameMode);
		assertEquals(10, Level.difficulty);
		assertEquals(0, Level.levelN);
		assertEquals(1, Level.blocksType);
		assertEquals(42, Level.blocks[0].length);
		assertEquals(9, Level.startPlayerPosX);
		assertEquals(7, Level.startPlayerPosY);
		assertTrue(Level.blocks[3][19].stairsN);
		assertTrue(Level.blocks[4][27].shop && Level.blocks[4][27].life);
	}

	@Test
	public void dragOnTheLeftHalfMovesThePlayerUntilAWall() {
		Game game = Game.start();
		game.newGame(1, 10);
		float x = Player.getPlayerPosX();
		float y = Player.getPlayerPosY();
		// A drag on the left half from x 200 to 400 at the same y points right, angle 0, and moves
		// the player past the next cell.
		game.down(0, 200, 500);
		game.move(0, 400, 500);
		game.frames(20);
		assertEquals(0, Player.angle, 1);
		assertTrue(Player.getPlayerPosX() > x + Level.blocksize);
		assertEquals(y, Player.getPlayerPosY(), 0);

		// row 6 above the path is a wall from column 11 on
		game.move(0, 200, 300);
		game.frames(20);
		game.up(0);
		// The angle follows the upward drag, but y stays where the path was.
		assertEquals(-90, Player.angle, 1);
		assertEquals(y, Player.getPlayerPosY(), 0);
	}

	@Test
	public void meleeBreaksABlockAndAThrowDamagesOneFurtherAway() {
		Game game = Game.start();
		game.newGame(1, 10);
		// Row 7 is the start row and column 9 the start column, so a weak block goes right beside
		// the player and a strong one three columns away.
		Level.blocks[7][10].type = 1;
		Level.blocks[7][10].setCondition(100);
		Level.blocks[7][12].type = 1;
		Level.blocks[7][12].setCondition(1000);
		Player.angle = 0;
		// The button is held over 45 frames rather than tapped, giving the melee that long to
		// clear the adjacent block.
		game.down(0, Game.MELEE_X, Game.MELEE_Y);
		game.frames(45);
		game.up(0);
		assertEquals(0, Level.blocks[7][10].type);
		assertEquals(1, Level.score);

		// One throw; 40 frames let it pass the now empty column 10 and reach column 12. There it
		// lowers the condition without clearing the block.
		game.tap(Game.THROW_X, Game.THROW_Y);
		game.frames(40);
		assertTrue(Level.blocks[7][12].condition < 1000);
		assertEquals(1, Level.blocks[7][12].type);
	}

	@Test
	public void aPotionRefillsHealthOncePerPress() {
		Game game = Game.start();
		game.newGame(1, 10);
		Player.potions = 2;
		// Holding the button for five frames still uses exactly one potion, and health goes from
		// 30 to 100.
		Player.live = 30f;
		game.down(0, Game.POTION_X, Game.POTION_Y);
		game.frames(5);
		game.up(0);
		game.frame();
		assertEquals(1, Player.potions);
		assertEquals(100f, Player.live, 0);
	}

	@Test
	public void thePowerUpButtonUsesFiveAtATimeAndSpendsTheRest() {
		Game game = Game.start();
		game.newGame(1, 10);
		// With 7 stacked, the first press uses 5 and leaves 2. The second uses the remaining 2 and
		// sets ultiStack to 0. Each press adds shield time, so the total passes 6 times
		// schildTime1.
		Player.ultiStack = 1;
		Player.ultiStackCount = 7;
		game.tap(Game.POWER_X, Game.POWER_Y);
		assertEquals(2, Player.ultiStackCount);
		assertTrue(Player.schildTime > Settings.schildTime1 * 4);
		game.tap(Game.POWER_X, Game.POWER_Y);
		assertEquals(0, Player.ultiStackCount);
		assertEquals(0, Player.ultiStack);
		assertTrue(Player.schildTime > Settings.schildTime1 * 6);

		// With ultiStack 3 the press freezes instead: 10 drops to 5 and frozenTime passes 4 times
		// iceTime1.
		Player.ultiStack = 3;
		Player.ultiStackCount = 10;
		game.tap(Game.POWER_X, Game.POWER_Y);
		assertEquals(5, Player.ultiStackCount);
		assertTrue(Level.frozenTime > Settings.iceTime1 * 4);
	}

	@Test
	public void theMenuButtonAutosavesAndResumeGameReturns() throws Exception {
		Game game = Game.start();
		// A game at difficulty 13 autosaves into slot 2 with the summary "(Normal)" and leaves
		// slot 1 empty.
		game.newGame(1, 13);
		Player.gold = 42;
		game.tap(Game.MENU_X, Game.MENU_Y);
		assertEquals(4, Draw.mode);
		// The autosave runs on its own thread, so the summary is checked only after it has ended.
		game.waitForSave();
		assertEquals("Level: 0  (Score: 0) (3/100/1.0) (Normal)", Data.save2);
		assertEquals(Data.save2, Data.p.getString("save2", null));
		assertNull(Data.save1);
		// Row 7 of this menu returns to the running game.
		game.tap(300, row(7));
		assertEquals(10, Draw.mode);
	}

	@Test
	public void aDeathCostsALifeAndRespawnsOnTheSurfaceButNotInTheTutorial() {
		Game game = Game.start();
		game.newGame(1, 10);
		// A second Level object works on the same static grid. It is used here only to call
		// takeStairs at pixel centres.
		Level level = new Level(game.activity);
		// Through the stair cell (19, 3). A death after this keeps all 3 lives and lands back on
		// grid type 1.
		level.takeStairs(cell(19), cell(3));
		Player.live = 0f;
		game.frame();
		assertEquals(3, Player.lives);
		assertEquals(1, Level.blocksType);

		level.takeStairs(cell(19), cell(3));
		// Back up, then through the cell one column from the right edge halfway down. A death
		// there costs a life.
		level.takeStairs(cell(Level.levelSizeX - 2), cell(Level.levelSizeY / 2));
		Block[][] cave = Level.blocks;
		Player.live = 0f;
		game.frame();
		assertEquals(2, Player.lives);
		assertEquals(100f, Player.live, 0);
		assertEquals(1, Level.blocksType);
		assertEquals(9, Level.startPlayerPosX);
		assertEquals(7, Level.startPlayerPosY);
		// The grid left behind is the same object that blocksNormal now holds.
		assertSame(cave, Level.blocksNormal);
	}

	@Test
	public void gameOverClearsTheSlotStoresTheBestScoreAndReturnsToTheMenu() {
		Game game = Game.start();
		game.newGame(1, 13);
		// Slot 2 is filled both in memory and in preferences, so the test can see both cleared.
		Data.save2 = "Level: 2";
		Data.saveData("save2", Data.save2);
		Level.score = 250;
		Player.lives = 0;
		Player.live = 0f;
		// A single frame with no lives and no health triggers game over.
		game.frame();
		assertTrue(StatusMessage.gameOver);
		assertNull(Data.save2);
		assertEquals("", Data.p.getString("save2", null));
		// At difficulty 13 the best score goes to bestScore1_3.
		assertEquals(250, Data.bestScore1_3);
		assertEquals(250, Data.p.getInt("bestScore1_3", 0));
		assertEquals(10, Draw.mode);
		// Still mode 10 while game over shows; further frames lead to mode 0.
		game.waitFor(() -> Draw.mode == 0);
		assertFalse(Draw.gameIsRunning);
		assertFalse(StatusMessage.gameOver);

		Level.score = 100;
		// A lower score leaves the stored best unchanged.
		StatusMessage.setBestScore(Level.score);
		assertEquals(250, Data.bestScore1_3);
	}

	@Test
	public void aSavedSlotLoadsTheGameExactly() throws Exception {
		Game game = Game.start();
		game.newGame(1, 10);
		Level level = new Level(game.activity);
		level.takeStairs(cell(19), cell(3));
		Player.gold = 300;
		Surface.updatePrice(4);
		Player.powerTime = 90;
		level.takeStairs(cell(Level.levelSizeX - 2), cell(Level.levelSizeY / 2));
		// The whole game state as JSON, taken right after the stairs, is what the reloaded game
		// must match. Taking these stairs also autosaves slot 1.
		String saved = new Gson().toJson(Level.getGameSaveInfo());
		game.waitForSave();
		assertTrue(Data.save1.startsWith("Level: 1  (Score: 0)"));

		// A different game, at difficulty 16, replaces the running state and autosaves through the
		// menu button before slot 1 is loaded.
		game.newGame(1, 16);
		game.tap(Game.MENU_X, Game.MENU_Y);
		game.waitForSave();
		game.tap(300, row(1));
		game.tap(300, row(1));
		game.waitFor(() -> Menu.loadReady);
		// A down with no up is enough to leave the loaded screen, and mode 10 follows within the
		// same frame.
		game.down(0, 640, 360);
		game.frame();
		assertEquals(10, Draw.mode);
		assertEquals(saved, new Gson().toJson(Level.getGameSaveInfo()));
	}
}
