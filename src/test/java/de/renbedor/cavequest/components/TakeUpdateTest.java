/*
 * Calls takeUpdate with the pixel position of a map cell to apply what lies there: shop counters,
 * floor items, power-up stacks and info text. Cell (20, 7) is the neutral square used both to
 * leave a counter and to hold floor items. Several effects apply only once per visit, so the tests
 * step off before repeating one.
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
public class TakeUpdateTest {

	private Level level;

	@Before
	public void setUp() {
		Game game = Game.start();
		game.newGame(1, 10);
		level = new Level(game.activity);
	}

	private void standOn(int column, int row) {
		level.takeUpdate(cell(column), cell(row));
	}

	private void stepOff() {
		standOn(20, 7);
	}

	@Test
	public void aShopItemIsBoughtOncePerVisitWhenGoldSufficesAndItsPriceRises() {
		Player.gold = 150;
		standOn(27, 4);
		// Standing on the counter twice in one visit buys once: 150 gold pays 100 for a life and
		// the price rises to 200. After stepping off and back, the remaining 50 no longer covers
		// it.
		standOn(27, 4);
		assertEquals(4, Player.lives);
		assertEquals(50, Player.gold);
		assertEquals(200, Surface.getPrice(0));
		stepOff();
		standOn(27, 4);
		assertEquals(4, Player.lives);
		assertEquals(50, Player.gold);

		standOn(27, 10);
		assertEquals(104f, Player.maxLive, 0);
		assertEquals(104f, Player.live, 0);
		stepOff();
		standOn(31, 4);
		assertEquals(1.1f, Player.damage, 0.001);
		stepOff();
		standOn(31, 10);
		assertEquals(1, Player.potions);
		// The last three buys together cost 30 of the 50 gold, and prices 1 and 3 are 11
		// afterwards.
		assertEquals(20, Player.gold);
		assertEquals(11, Surface.getPrice(1));
		assertEquals(11, Surface.getPrice(3));
	}

	@Test
	public void powerUpsAreSoldOnlyIntoAnEmptyStackOrOneOfTheSameKind() {
		Player.gold = 200;
		standOn(35, 4);
		assertEquals(1, Player.ultiStack);
		assertEquals(10, Player.ultiStackCount);
		assertEquals(60, Surface.getPrice(4));
		stepOff();
		// The first buy cost 50 (200 down to 150) and raised the price to 60. The power-up at (35,
		// 10) is another kind, so with a stack of kind 1 it is refused and costs nothing.
		standOn(35, 10);
		assertEquals(1, Player.ultiStack);
		assertEquals(150, Player.gold);
		stepOff();
		standOn(35, 4);
		assertEquals(20, Player.ultiStackCount);
		assertEquals(90, Player.gold);

		Player.ultiStackCount = 0;
		stepOff();
		// With the count at 0 the stack counts as empty, so kind 3 can be bought, and 90 gold
		// drops to 40.
		standOn(39, 7);
		assertEquals(3, Player.ultiStack);
		assertEquals(10, Player.ultiStackCount);
		assertEquals(40, Player.gold);
	}

	@Test
	public void itemsOnTheFloorArePickedUpOneACall() {
		Block b = Level.blocks[7][20];
		b.gold = 7;
		b.diamant = true;
		b.herz = true;
		b.life = true;
		b.potion = true;
		// Only one of the five items is taken per call, so five calls clear the square.
		for (int i = 0; i < 5; i++) {
			stepOff();
		}
		assertEquals(7, Player.gold);
		assertEquals(1.1f, Player.damage, 0.001);
		assertEquals(104f, Player.maxLive, 0);
		assertEquals(4, Player.lives);
		assertEquals(1, Player.potions);
		assertFalse(b.diamant || b.herz || b.life || b.potion || b.gold > 0);
	}

	@Test
	public void aPowerUpStacksOnItsKindAndIsSwappedOnceForAnother() {
		Block b = Level.blocks[7][20];
		b.schild = true;
		b.ultiCount = 10;
		stepOff();
		b.schild = true;
		b.ultiCount = 4;
		stepOff();
		assertEquals(1, Player.ultiStack);
		assertEquals(14, Player.ultiStackCount);

		b.ice = true;
		b.ultiCount = 10;
		stepOff();
		// The first call on a different kind is ignored; the second swaps it in and leaves the old
		// stack of kind 1, count 14, on the floor.
		stepOff();
		assertEquals(3, Player.ultiStack);
		assertEquals(10, Player.ultiStackCount);
		assertTrue(b.schild);
		assertEquals(14, b.ultiCount);

		// Stepping onto another cell and back starts a new visit, so the items swap once more and
		// ice returns to the floor.
		standOn(21, 7);
		stepOff();
		assertEquals(1, Player.ultiStack);
		assertEquals(14, Player.ultiStackCount);
		assertTrue(b.ice);
		assertFalse(b.schild);
	}

	@Test
	public void anInfoCellShowsItsTextWhileThePlayerStandsOnIt() {
		// Standing on the info cell shows its text, and leaving that cell hides the text again.
		standOn(17, 2);
		assertTrue(InfoText.showInfo);
		assertTrue(InfoText.currentText.startsWith("Dungeon Entrance (Level 0)"));
		stepOff();
		assertFalse(InfoText.showInfo);
	}
}
