/*
 * Covers survival mode (gameMode 22): starting it through the menus, a save slot of its own,
 * levels that open once enough keys are collected, monsters that grow stronger with each kill, no
 * damage from throwing, respawning on the same map, and a game over that empties the slot.
 */
package de.renbedor.cavequest.components;

import static de.renbedor.cavequest.Game.cell;
import static de.renbedor.cavequest.Game.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.renbedor.cavequest.Data;
import de.renbedor.cavequest.Draw;
import de.renbedor.cavequest.Game;
import de.renbedor.cavequest.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SurvivalTest {


	/**
	 * Lists every cell holding a key as {x, y}, scanning rows top to bottom.
	 */
	private static List<int[]> keys() {
		List<int[]> keys = new ArrayList<int[]>();
		for (int y = 0; y < Level.levelSizeY; y++) {
			for (int x = 0; x < Level.levelSizeX; x++) {
				if (Level.blocks[y][x].key) {
					keys.add(new int[] { x, y });
				}
			}
		}
		return keys;
	}

	@Test
	public void balanceThePowerStartsASurvivalGameThatSavesInItsOwnSlots() throws Exception {
		Game game = Game.start();
		// Taps the centre, then rows 1 and 4, which must reach draw mode 6. Row 1 there and a tap
		// once loading is done start the game.
		game.tap(640, 360);
		game.tap(300, row(1));
		game.tap(300, row(4));
		assertEquals(6, Draw.mode);
		game.tap(300, row(1));
		game.waitFor(() -> Menu.loadReady);
		game.tap(640, 360);
		assertEquals(22, Level.gameMode);
		assertEquals(1, Level.levelN);
		assertEquals(15, Level.levelSizeX);
		assertEquals(1, keys().size());

		// The menu button saves the game into save5 with a survival prefix, and save1 must stay
		// empty.
		game.tap(Game.MENU_X, Game.MENU_Y);
		game.waitForSave();
		assertTrue(Data.save5.startsWith("Survival Level: 1 "));
		assertNull(Data.save1);
	}

	@Test
	public void collectingLevelNKeysOpensTheNextLevel() {
		Game game = Game.start();
		game.newGame(22, 10);
		Level level = new Level(game.activity);
		int[] key = keys().get(0);
		// Level 1 has one key, so taking it opens level 2 (20 wide) with Player.key back at 0 and
		// two keys placed. Taking one of those raises the count to 1 without a level change.
		level.takeUpdate(cell(key[0]), cell(key[1]));
		assertEquals(2, Level.levelN);
		assertEquals(20, Level.levelSizeX);
		assertEquals(0, Player.key);
		List<int[]> keys = keys();
		assertEquals(2, keys.size());
		level.takeUpdate(cell(keys.get(0)[0]), cell(keys.get(0)[1]));
		assertEquals(1, Player.key);
		assertEquals(2, Level.levelN);
	}

	@Test
	public void eachKillMakesAllMonstersStronger() {
		Game game = Game.start();
		game.newGame(22, 10);
		int x = Level.startPlayerPosX, y = Level.startPlayerPosY;
		Monster victim = Level.generateMonster1FullSpeed(x + 1, y, 1.0, 20);
		Level.blocks[y][x + 1].monsters.add(victim);
		Player.angle = 0;
		Player.damage = 100;
		game.down(0, Game.MELEE_X, Game.MELEE_Y);
		game.waitFor(() -> Player.monsterKilled == 1);
		game.up(0);
		// One kill raises the shared Monster.globalLive to 40 and globalDamage to 1.05. A monster
		// created afterwards has both after a single frame.
		assertEquals(40, Monster.globalLive);
		assertEquals(1.05f, Monster.globalDamage, 0.0001);

		Monster next = Level.generateMonster1FullSpeed(x + 2, y, 1.0, 20);
		Level.blocks[y][x + 2].monsters.add(next);
		game.frame();
		assertEquals(40, next.live);
		assertEquals(1.05f, next.damage, 0.0001);
	}

	@Test
	public void aDeathRespawnsInPlaceThrowingIsOffAndGameOverClearsTheSurvivalSlot() {
		Game game = Game.start();
		game.newGame(22, 10);
		Block[][] blocks = Level.blocks;
		int x = Level.startPlayerPosX, y = Level.startPlayerPosY;
		Level.blocks[y][x + 2].type = 1;
		Level.blocks[y][x + 2].setCondition(1000);
		Player.angle = 0;
		Data.autoAim = false;
		// With auto aim off, the throw goes right at a type 1 block two cells away. After 40
		// frames its condition must still be 1000.
		game.tap(Game.THROW_X, Game.THROW_Y);
		game.frames(40);
		assertEquals(1000, Level.blocks[y][x + 2].condition, 0);

		Player.live = 0f;
		// At zero health one life is spent, leaving 2, and the same blocks array and blocksType 2
		// remain, so no new map is built.
		game.frame();
		assertEquals(2, Player.lives);
		assertSame(blocks, Level.blocks);
		assertEquals(2, Level.blocksType);

		Data.save5 = "Survival Level: 1";
		Player.lives = 0;
		Player.live = 0f;
		// With no lives left, game over empties save5 in memory and stores an empty string under
		// save5 in the preferences, rather than removing the key.
		game.frame();
		assertNull(Data.save5);
		assertEquals("", Data.p.getString("save5", null));
	}
}
