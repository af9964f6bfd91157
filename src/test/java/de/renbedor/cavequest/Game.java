/*
 * Runs GameActivity under Robolectric the way a device would. The constructor sets the activity
 * up, measures and lays the decor view out at 1280x720, and finds the FrameLayout and its Draw
 * child. down, move and up keep the held fingers in a sorted map and rebuild a complete
 * MotionEvent from it on every change. Nothing draws by itself: frame calls draw into the screen
 * bitmap, and since onDraw also advances the game, each frame is one game step.
 */
package de.renbedor.cavequest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import de.renbedor.cavequest.components.Controller;
import de.renbedor.cavequest.components.InfoText;
import de.renbedor.cavequest.components.Level;
import de.renbedor.cavequest.components.MonsterController;
import de.renbedor.cavequest.components.StatusMessage;
import de.renbedor.cavequest.stubs.Billing;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part for tests and the start runner: starts GameActivity, lays its screen out at
 * 1280x720, delivers touches and draws frames into a bitmap.
 */
public class Game {

	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;
	/**
	 * The game's buttons at 1280x720, where the controller size is 1280 / 12.
	 */
	public static final float MELEE_X = 1025, MELEE_Y = 614, THROW_X = 1174, THROW_Y = 465;
	public static final float POTION_X = 803, POTION_Y = 614, POWER_X = 1174, POWER_Y = 243;
	public static final float MENU_X = 640, MENU_Y = 70;

	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final View root;
	public final ViewGroup layout;
	public final Draw view;
	public long frameMs = 0;
	private long lastFrame = 0;
	/**
	 * Holds the last frame drawn, for pixel checks and screenshots.
	 */
	public final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);
	/**
	 * Sorted by id, so a pointer's index in each event is its rank among the held ids.
	 */
	private final TreeMap<Integer, float[]> pointers = new TreeMap<Integer, float[]>();
	private long downTime;

	/**
	 * Starts the game as a new process would: statics outlive an activity in this JVM, so they are
	 * set back first, and the store answers unpaid.
	 */
	public static Game start() {
		resetStatics();
		Billing.setPaid(false);
		return new Game();
	}

	public static void resetStatics() {
		Draw.mode = -1;
		Draw.gameIsRunning = false;
		Menu.loadReady = false;
		Menu.loading = false;
		Menu.clickLock = false;
		Menu.isSaving = false;
		StatusMessage.gameOver = false;
		InfoText.showInfo = false;
		// The list is static and would otherwise carry monsters over from the previous game in
		// this JVM.
		MonsterController.monsterList.clear();
		Sound.stopMusik();
	}

	public Game() {
		// setup runs create, start and resume, so onCreate has already loaded the settings and
		// built the layout.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
		// Layout gives the views their sizes, which calls Draw.onSizeChanged and so sizes the game
		// and sets Menu.loadReady.
		root.layout(0, 0, WIDTH, HEIGHT);
		// The content frame's child 0 is the FrameLayout that GameActivity passed to
		// setContentView.
		layout = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view = (Draw) layout.getChildAt(0);
	}

	/**
	 * Draws one frame of the screen: the game view on a canvas of its own, as a phone's renderer
	 * gives each view, then the views above it (the ad banner). With frameMs set it first waits
	 * until frameMs have passed since the last frame, as a phone's display would.
	 */
	public void frame() {
		// With frameMs 0, wait is never positive, so tests draw without pausing.
		long wait = lastFrame + frameMs - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		lastFrame = System.currentTimeMillis();
		// Calls draw, not onDraw, so the view goes through its full draw path onto the shared
		// bitmap.
		view.draw(canvas);
		for (int i = 1; i < layout.getChildCount(); i++) {
			View above = layout.getChildAt(i);
			canvas.save();
			// A child's draw works from its own origin, so the canvas is moved to the banner's
			// position and restored afterwards.
			canvas.translate(above.getLeft(), above.getTop());
			above.draw(canvas);
			canvas.restore();
		}
	}

	/**
	 * Starts a game the way the loading screen does: Controller.restart, then the game mode.
	 */
	public void newGame(int gameMode, int difficulty) {
		Controller.restart(gameMode, difficulty);
		Draw.mode = 10;
		frame();
	}

	/**
	 * The pixel position of the centre of a grid column or row.
	 */
	public static int cell(int index) {
		// With a blocksize of 40, cell(3) is 3 * 40 + 20 = 140.
		return index * Level.blocksize + Level.blocksize / 2;
	}

	/**
	 * The y of a menu row at 1280x720: rows are 72 high from y 86; row -1 is "back".
	 */
	public static float row(int row) {
		// row(0) = 122, the middle of the band from 86 to 158; row(-1) = 50.
		return 122 + row * 72;
	}

	public void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/**
	 * Keeps drawing frames for ms of real time.
	 */
	public void waitMs(long ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			frame();
		}
	}

	/**
	 * Draws frames until the condition holds; fails after ten seconds.
	 */
	public void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("still waiting after 10 s");
			}
			frame();
		}
	}

	/**
	 * Waits, without drawing, until the save thread is done.
	 */
	public void waitForSave() throws InterruptedException {
		// No frame is drawn while waiting, so the game does not advance.
		while (Menu.isSaving) {
			Thread.sleep(5);
		}
	}

	public void tap(float x, float y) {
		down(0, x, y);
		frame();
		up(0);
		frame();
	}

	public void down(int id, float x, float y) {
		pointers.put(id, new float[] { x, y });
		// The first finger sends ACTION_DOWN with index 0 and sets downTime, which every event of
		// the gesture carries. Later fingers send POINTER_DOWN with their rank as the index: with
		// 0 and 2 held, down(1, …) sends index 1.
		if (pointers.size() == 1) {
			downTime = System.currentTimeMillis();
			send(MotionEvent.ACTION_DOWN, 0);
		} else {
			send(MotionEvent.ACTION_POINTER_DOWN, pointers.headMap(id).size());
		}
	}

	public void move(int id, float x, float y) {
		pointers.put(id, new float[] { x, y });
		// A MOVE carries every held pointer, so the index bits stay 0.
		send(MotionEvent.ACTION_MOVE, 0);
	}

	public void up(int id) {
		// The event must still list the lifting pointer, so it is removed only after sending.
		// Lifting the last finger sends ACTION_UP.
		send(pointers.size() == 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_POINTER_UP, pointers.headMap(id).size());
		pointers.remove(id);
	}

	private void send(int action, int index) {
		int n = pointers.size();
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
		int i = 0;
		for (java.util.Map.Entry<Integer, float[]> e : pointers.entrySet()) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = e.getKey();
			properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = e.getValue()[0];
			coords[i].y = e.getValue()[1];
			coords[i].pressure = 1;
			coords[i].size = 1;
			i++;
		}
		// The index is packed above the action bits: POINTER_DOWN (5) with index 1 gives 5 | 1 <<
		// 8 = 261.
		MotionEvent event = MotionEvent.obtain(downTime, System.currentTimeMillis(),
				action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT), n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		// Goes through the normal view dispatch from the decor view down to Draw.
		root.dispatchTouchEvent(event);
		event.recycle();
	}
}
