/*
 * Places monsters by hand on the blocks grid of a new game and runs frames until the expected
 * effect shows. The effects are a walker closing in and hitting, a melee kill paying out, ice
 * holding a monster still, a shooter firing without moving, and a monster blocking the player's
 * move check.
 */
package de.renbedor.cavequest.components;

import static de.renbedor.cavequest.Game.cell;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.renbedor.cavequest.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MonsterTest {


	private Game game;

	@Before
	public void setUp() {
		game = Game.start();
		game.newGame(1, 10);
	}

	/**
	 * The grid is indexed [row][column], so the monster goes into the list of the block at that
	 * row and column.
	 */
	private Monster place(int column, int row) {
		Monster monster = Level.generateMonster1(column, row, 10.0, Level.difficulty);
		Level.blocks[row][column].monsters.add(monster);
		return monster;
	}

	@Test
	public void aWalkerComesToThePlayerAndHits() {
		Monster monster = place(13, 7);
		// The wait ends at the first hit on the player; by then the monster, which began at column
		// 13, must be left of column 11.
		game.waitFor(() -> Player.live < 100);
		assertTrue(monster.getMonsterPosX() < cell(11));
	}

	@Test
	public void aKillAddsScoreDamageAndHealthAndDropsGoldOrForTheBossALife() {
		Level.levelN = 3;
		Player.live = 50f;
		Player.angle = 0;
		Monster monster = place(11, 7);
		monster.setInitLive(1);
		// Pointer 0 is held on the melee button until the kill registers, then released.
		// Afterwards the test expects score 1, damage 1.025, health up from 50 to about 70 and 3
		// gold on the monster's block.
		game.down(0, Game.MELEE_X, Game.MELEE_Y);
		game.waitFor(() -> Player.monsterKilled == 1);
		game.up(0);
		game.frame();
		assertEquals(1, Level.score);
		assertEquals(1.025f, Player.damage, 0.0001);
		assertEquals(70f, Player.live, 1);
		assertEquals(3, Level.blocks[monster.getArrayPosY()][monster.getArrayPosX()].gold);

		Monster boss = place(11, 7);
		// Type 5 counts as the boss; its block must get a life in place of gold.
		boss.type = 5;
		boss.setInitLive(1);
		game.down(0, Game.MELEE_X, Game.MELEE_Y);
		game.waitFor(() -> Player.monsterKilled == 2);
		game.up(0);
		assertTrue(Level.blocks[boss.getArrayPosY()][boss.getArrayPosX()].life);
	}

	@Test
	public void iceFreezesMonstersInPlace() {
		Monster monster = place(13, 7);
		Level.startIce(1);
		game.frames(20);
		assertEquals(cell(13), monster.getMonsterPosX());
	}

	@Test
	public void aShooterFiresBulletsInTheCaves() {
		new Level(game.activity).takeStairs(cell(19), cell(3));
		// A shooter is placed in the caves, and the wait ends when any monster on the map has its
		// shoot flag set; the shooter must still be at column 5.
		Monster shooter = Level.generateMonster4(5, 4, 60.0, Level.difficulty);
		Level.blocks[4][5].monsters.add(shooter);
		game.waitFor(() -> {
			for (Block[] row : Level.blocks) {
				for (Block b : row) {
					for (Monster m : b.monsters) {
						if (m.shoot) {
							return true;
						}
					}
				}
			}
			return false;
		});
		assertEquals(cell(5), shooter.getMonsterPosX());
	}

	@Test
	public void aMonsterInTheWayBlocksThePlayer() {
		Monster monster = place(10, 7);
		// Two frames put the placed monster into MonsterController.monsterList, which the move
		// check below uses.
		game.frames(2);
		assertTrue(MonsterController.monsterList.containsValue(monster));
		MonsterController controller = new MonsterController(game.activity);
		controller.setSize();
		Player player = new Player(game.activity);
		// screen position of the monster, as the player's view shows it
		int x = monster.getMonsterPosX() - Player.getPlayerPosX().intValue() + Game.WIDTH / 2;
		int y = monster.getMonsterPosY() - Player.getPlayerPosY().intValue() + Game.HEIGHT / 2;
		// The probe starts 40 px left of the monster on screen; the first flag of the answer must
		// be false and the second true.
		boolean[] free = controller.checkPosPossible(x - 40, y, 30, 0, player, null, null);
		assertFalse(free[0]);
		assertTrue(free[1]);
	}
}
