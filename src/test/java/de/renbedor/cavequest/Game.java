package de.renbedor.cavequest;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import de.renbedor.cavequest.components.InfoText;
import de.renbedor.cavequest.components.MonsterController;
import de.renbedor.cavequest.components.StatusMessage;
import de.renbedor.cavequest.stubs.Billing;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.TreeMap;

/**
 * Does the host's part for tests and the start runner: starts GameActivity, lays its screen out at
 * 1280x720, delivers touches and draws frames into a bitmap.
 */
public class Game {

	public static final int WIDTH = 1280;
	public static final int HEIGHT = 720;

	public final ActivityController<GameActivity> controller;
	public final GameActivity activity;
	public final View root;
	public long frameMs = 0;
	private long lastFrame = 0;
	public final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);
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
		MonsterController.monsterList.clear();
		Sound.stopMusik();
	}

	public Game() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		root = activity.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, WIDTH, HEIGHT);
	}

	/**
	 * Draws the whole screen, the game view and the ad banner, once; with frameMs set it first
	 * waits until frameMs have passed since the last frame, as a phone's display would.
	 */
	public void frame() {
		long wait = lastFrame + frameMs - System.currentTimeMillis();
		if (wait > 0) {
			try {
				Thread.sleep(wait);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
		lastFrame = System.currentTimeMillis();
		root.draw(canvas);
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

	public void tap(float x, float y) {
		down(0, x, y);
		frame();
		up(0);
		frame();
	}

	public void down(int id, float x, float y) {
		pointers.put(id, new float[] { x, y });
		if (pointers.size() == 1) {
			downTime = System.currentTimeMillis();
			send(MotionEvent.ACTION_DOWN, 0);
		} else {
			send(MotionEvent.ACTION_POINTER_DOWN, pointers.headMap(id).size());
		}
	}

	public void move(int id, float x, float y) {
		pointers.put(id, new float[] { x, y });
		send(MotionEvent.ACTION_MOVE, 0);
	}

	public void up(int id) {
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
		MotionEvent event = MotionEvent.obtain(downTime, System.currentTimeMillis(),
				action | (index << MotionEvent.ACTION_POINTER_INDEX_SHIFT), n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		root.dispatchTouchEvent(event);
		event.recycle();
	}
}
