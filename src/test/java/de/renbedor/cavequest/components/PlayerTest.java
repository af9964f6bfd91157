/*
 * Measures the health lost when a fresh player takes several hits of 6 within one frame, at
 * various difficulties. It covers the cap on hits per frame, the weakening of later hits, the
 * shield and the super-power divisor, and the much larger loss from shots.
 */
package de.renbedor.cavequest.components;

import static org.junit.Assert.assertEquals;

import de.renbedor.cavequest.Game;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	private Game game;

	@Before
	public void setUp() {
		game = Game.start();
		game.newGame(1, 10);
	}

	/**
	 * Health lost when a fresh player (one frame) takes the given number of hits of 6.
	 */
	private float damageOf(int difficulty, int hits, boolean shot) {
		Level.difficulty = difficulty;
		Player.live = 200f;
		Player player = new Player(game.activity);
		Monster monster = new Monster();
		monster.damage = 6;
		monster.shoot = shot;
		for (int i = 0; i < hits; i++) {
			player.hitPlayer(monster);
		}
		return 200f - Player.live;
	}

	@Test
	public void hitsPerFrameAreCappedByDifficultyAndLaterOnesWeaken() {
		// The k-th hit counts 6 / k, and the difficulty sets how many count: 10 allows one (6), 13
		// two (6 + 3), 16 three (+2) and 19 four (+1.5). At 12 a hit costs nothing, and two shots
		// at 13 cost 240.
		assertEquals(6, damageOf(10, 3, false), 0.001);
		assertEquals(6 + 3, damageOf(13, 3, false), 0.001);
		assertEquals(6 + 3 + 2, damageOf(16, 4, false), 0.001);
		assertEquals(6 + 3 + 2 + 1.5, damageOf(19, 5, false), 0.001);
		assertEquals(0, damageOf(12, 1, false), 0.001);
		assertEquals(240, damageOf(13, 2, true), 0.001);
	}

	@Test
	public void aShieldBlocksEveryHitAndSuperPowerDividesThemWithoutCap() {
		Player.schildTime = 10;
		Player.spowerTime = 10;
		assertEquals(0, damageOf(19, 3, false), 0.001);
		Player.schildTime = 0;
		// Super power divides the k-th hit by 3k without the cap: 6/3 + 6/6 + 6/9 is about 3.67. A
		// single shot costs 40.
		assertEquals(2 + 1 + 2 / 3f, damageOf(10, 3, false), 0.001);
		assertEquals(40, damageOf(10, 1, true), 0.001);
	}
}
