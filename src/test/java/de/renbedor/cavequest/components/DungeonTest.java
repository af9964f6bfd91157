/*
 * Moves through the stairs between the starting map and the generated caves. It checks the level
 * number, width and save text, and that going up and back down reuses the same cave array. A
 * second test floods twelve caves in a row from the start cell to show the exit can be reached and
 * no open cell is walled in.
 */
package de.renbedor.cavequest.components;

import static de.renbedor.cavequest.Game.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import de.renbedor.cavequest.Data;
import de.renbedor.cavequest.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayDeque;

@RunWith(RobolectricTestRunner.class)
public class DungeonTest {

	private Game game;
	private Level level;

	@Before
	public void setUp() {
		game = Game.start();
		game.newGame(1, 10);
		level = new Level(game.activity);
	}

	/**
	 * The way down is always in the second-to-last column of the middle row; the flood test
	 * asserts stairsN on that cell for every level.
	 */
	private void takeNextStairs() {
		level.takeStairs(cell(Level.levelSizeX - 2), cell(Level.levelSizeY / 2));
	}

	@Test
	public void theStairsLeadThroughTheTutorialIntoTheCavesAndBackUp() throws Exception {
		level.takeStairs(cell(19), cell(3));
		assertEquals(2, Level.blocksType);
		assertEquals(0, Level.levelN);
		assertEquals(59, Level.levelSizeX);

		takeNextStairs();
		Block[][] cave = Level.blocks;
		assertEquals(1, Level.levelN);
		assertEquals(39, Level.levelSizeX);
		game.waitForSave();
		assertTrue(Data.save1.startsWith("Level: 1 "));

		// Column 1 of the middle row leads back up: blocksType becomes 1, the player is placed at
		// (18, 3), and the cave array is kept as blocksNormal, so the next descent below finds
		// that same array again.
		level.takeStairs(cell(1), cell(Level.levelSizeY / 2));
		assertEquals(1, Level.blocksType);
		assertEquals(18, Level.startPlayerPosX);
		assertEquals(3, Level.startPlayerPosY);
		assertSame(cave, Level.blocksNormal);

		level.takeStairs(cell(19), cell(3));
		assertSame(cave, Level.blocks);
		assertEquals(2, Level.blocksType);
		assertEquals(1, Level.levelN);
	}

	@Test
	public void everyCaveConnectsItsStartToItsExitAndWallsOffTheRest() {
		level.takeStairs(cell(19), cell(3));
		for (int n = 1; n <= 12; n++) {
			takeNextStairs();
			assertEquals(n, Level.levelN);
			// Every fifth level is 15 wide and the others are n + 38 wide: level 1 is 39, level 4
			// is 42, level 5 is 15 and level 12 is 50.
			assertEquals(n % 5 == 0 ? 15 : n + 38, Level.levelSizeX);
			boolean[][] reached = new boolean[Level.levelSizeY][Level.levelSizeX];
			ArrayDeque<int[]> todo = new ArrayDeque<int[]>();
			todo.add(new int[] { Level.startPlayerPosX, Level.startPlayerPosY });
			reached[Level.startPlayerPosY][Level.startPlayerPosX] = true;
			// Breadth-first flood over four neighbours with type 99 as wall; it has no bounds
			// check, so it needs the map's outer ring to be type 99.
			while (!todo.isEmpty()) {
				int[] p = todo.poll();
				for (int[] d : new int[][] { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } }) {
					int x = p[0] + d[0], y = p[1] + d[1];
					if (!reached[y][x] && Level.blocks[y][x].type != 99) {
						reached[y][x] = true;
						todo.add(new int[] { x, y });
					}
				}
			}
			assertTrue("level " + n, reached[Level.levelSizeY / 2][Level.levelSizeX - 2]);
			assertTrue(Level.blocks[Level.levelSizeY / 2][Level.levelSizeX - 2].stairsN);
			for (int y = 0; y < Level.levelSizeY; y++) {
				for (int x = 0; x < Level.levelSizeX; x++) {
					assertTrue("level " + n + " " + x + "," + y, reached[y][x] || Level.blocks[y][x].type == 99);
				}
			}
		}
	}
}
