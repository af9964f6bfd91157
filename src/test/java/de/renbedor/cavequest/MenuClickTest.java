/*
 * Tests Menu.getClick directly on a hand-built pointer map, without drawing. The Menu is sized to
 * the 1280x720 screen from Game.start, and each finger is one TouchPoint in the map. click clears
 * Menu.clickLock first so that an earlier click cannot block it. The tests read element 0 of the
 * result as the row hit, -99999 for none, and element 1 as an x position.
 */
package de.renbedor.cavequest;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class MenuClickTest {

	private Menu menu;
	private HashMap<Integer, TouchPoint> pointers = new HashMap<Integer, TouchPoint>();

	@Before
	public void setUp() {
		Game game = Game.start();
		menu = new Menu(game.activity, game.view);
		menu.setSize();
	}

	private TouchPoint touch(int id, float x, float y) {
		TouchPoint tp = new TouchPoint();
		tp.pointF.set(x, y);
		pointers.put(id, tp);
		return tp;
	}

	private int[] click(float x, float y) {
		pointers.clear();
		// Without this, the lock from the previous click would turn the next call into no click.
		Menu.clickLock = false;
		touch(0, x, y);
		return menu.getClick(pointers);
	}

	private int clickAt(float x, float y) {
		return click(x, y)[0];
	}

	@Test
	public void rowsAreSeventyTwoHighAndBoundariesAndMarginsGiveNoClick() {
		// h 720: size 72, rows start at 360 + 14 = 374 - 4 * 72 = 86
		assertEquals(-1, clickAt(300, 85));
		// Each band is 72 high. A y exactly on a band edge, such as 230 = 86 + 2 * 72 or 662 = 86
		// + 8 * 72, hits no row.
		assertEquals(0, clickAt(300, 87));
		assertEquals(1, clickAt(300, 159));
		assertEquals(4, clickAt(300, 375));
		assertEquals(7, clickAt(300, 661));
		assertEquals(-99999, clickAt(300, 662));
		assertEquals(-99999, clickAt(300, 230));
		// x 63 and 1217 lie in the side margins, so no row is hit. Element 1 is the x cut to an
		// int inside the margin (1215.7 gives 1215) and 0 outside it.
		assertEquals(-99999, clickAt(63, 194));
		assertEquals(-99999, clickAt(1217, 194));
		assertEquals(1215, click(1215.7f, 194)[1]);
		assertEquals(0, click(1217, 194)[1]);
	}

	@Test
	public void aHeldFingerClicksOnceUntilEveryFingerIsLifted() {
		assertEquals(1, clickAt(300, 194));
		// Asking again with the same finger still held gives no click, and so does a new finger
		// while the first is disabled. The last click works because clickAt clears the lock.
		assertEquals(-99999, menu.getClick(pointers)[0]);
		TouchPoint second = touch(1, 300, 338);
		pointers.get(0).disable = true;
		assertEquals(-99999, menu.getClick(pointers)[0]);
		second.disable = true;
		assertEquals(-99999, menu.getClick(pointers)[0]);
		assertEquals(3, clickAt(300, 338));
	}

	@Test
	public void withTwoFingersTheLastKeyDecidesAndDisabledOnesDoNotCount() {
		// With fingers on rows 1 and 5, key 1 decides and the answer is 5. Once key 1 is disabled,
		// key 0 and its row 1 count.
		touch(0, 300, 194);
		touch(1, 300, 482);
		assertEquals(5, menu.getClick(pointers)[0]);

		Menu.clickLock = false;
		pointers.get(1).disable = true;
		assertEquals(1, menu.getClick(pointers)[0]);
	}
}
