/*
 * Drives the whole app from the view's draw loop. Each onDraw measures the time since the previous
 * frame, draws either the game components or the menu, counts the frame in gameRound, and calls
 * invalidate so another frame follows. onTouchEvent only records touches in mActivePointers, and
 * the controller and menu read that map while drawing. onSizeChanged publishes the screen size in
 * the statics, resizes every component, and only then sets Menu.loadReady.
 */
package de.renbedor.cavequest;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import de.renbedor.cavequest.components.Controller;
import de.renbedor.cavequest.components.InfoText;
import de.renbedor.cavequest.components.Level;
import de.renbedor.cavequest.components.MonsterController;
import de.renbedor.cavequest.components.Player;
import de.renbedor.cavequest.components.StatusMessage;

import java.util.HashMap;

/**
 * The game view. Each onDraw is one frame: the game in mode 10, the menu screen of mode
 * otherwise. The screen size, mode and frame counter are statics that the game classes read.
 */
public class Draw extends View {

	public static Integer w = 0;
	public static int h = 0;
	public static int wOrginal = 0;
	public static float wF = 0;
	public static Context context;
	/**
	 * -1 intro, 0 to 7 the menu screens, 10 the game.
	 */
	public static int mode = -1;
	public static boolean gameIsRunning = false;
	public static long gameRound = 0;

	/**
	 * Keyed by pointer id. A lifted pointer is disabled and keeps its key, since readers look up
	 * the keys 0 to size-1.
	 */
	private HashMap<Integer, TouchPoint> mActivePointers = new HashMap<Integer, TouchPoint>();

	private Menu menu;
	private Level level;
	private Player player;
	private Controller controller;
	private StatusMessage statusMessage;
	private MonsterController monsterController;

	/**
	 * Set when the view is constructed, so the first frame's timeDiv also covers the time until
	 * the first draw.
	 */
	private long lastFrameTime = System.currentTimeMillis();

	public Draw(Context context) {
		super(context);
		Draw.context = context;
		menu = new Menu(context, this);
		level = new Level(context);
		// Read from the loaded settings, so Data.load must already have run, as it does in
		// GameActivity.onCreate. Sizing waits for onSizeChanged.
		level.zoomLevel = Data.zoomFaktor;
		player = new Player(context);
		controller = new Controller(context);
		statusMessage = new StatusMessage(context);
		monsterController = new MonsterController(context);
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
		w = width;
		wOrginal = width;
		wF = width;
		h = height;
		// The components size themselves from the statics, so w and h are set before reZoom.
		reZoom(level.zoomLevel);
		statusMessage.setSize();
		menu.setSize();
		InfoText.setSize(width, height);
		// Set only after every component has its size.
		Menu.loadReady = true;
	}

	/**
	 * Sets the camera distance and rebuilds everything drawn at the block size.
	 */
	public void reZoom(int zoomLevel) {
		level.zoomLevel = zoomLevel;
		// Level.blocksize follows the zoom, 1280 / zoom at 1280 wide (see MenuTest). The player
		// and the monsters are rebuilt after the level on every zoom change.
		level.setSize();
		player.setSize();
		monsterController.setSize();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Sound.startMusik();
		long now = System.currentTimeMillis();
		long timeDiv = now - lastFrameTime;
		lastFrameTime = now;

		// Set true on every game frame and never cleared in this class.
		if (mode == 10) {
			gameIsRunning = true;
			level.drawBackground(canvas, player);
			level.draw(canvas, Player.getPlayerPosX(), Player.getPlayerPosY());
			monsterController.draw(canvas, player, level, statusMessage, timeDiv);
			player.draw(canvas, statusMessage);
			controller.draw(canvas, timeDiv, mActivePointers, player, level, statusMessage, monsterController);
			// Frames per second from the last interval: 16 ms gives 1000 / 16 = 62. The max turns
			// a 0 ms interval into 1 so the division never divides by zero.
			statusMessage.draw(canvas, player, level, (int) (1000 / Math.max(timeDiv, 1)));
			InfoText.draw(canvas);
		} else {
			menu.draw(canvas, mActivePointers);
		}
		gameRound++;
		// Asks for the next frame straight away, so drawing continues as long as the view is
		// shown.
		invalidate();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		int id = event.getPointerId(index);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			// A new TouchPoint replaces any disabled one left under a reused id. firstPointF keeps
			// where the touch started while pointF follows it.
			TouchPoint tp = new TouchPoint();
			tp.pointF.set(event.getX(index), event.getY(index));
			tp.firstPointF.set(tp.pointF);
			mActivePointers.put(id, tp);
			break;
		case MotionEvent.ACTION_MOVE:
			for (int i = 0; i < event.getPointerCount(); i++) {
				// A MOVE reports every pointer, so all of them are updated. Each one must have
				// arrived through a DOWN first, since get returns null for an id not in the map.
				mActivePointers.get(event.getPointerId(i)).pointF.set(event.getX(i), event.getY(i));
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			// Entries are flagged, never removed, so the map grows only when a new pointer id
			// appears. Readers must skip disabled points.
			mActivePointers.get(id).disable = true;
			break;
		case MotionEvent.ACTION_CANCEL:
			for (TouchPoint cancelled : mActivePointers.values()) {
				cancelled.disable = true;
			}
			break;
		}
		// Returning true for every event keeps the later MOVE and UP events of a gesture coming to
		// this view.
		return true;
	}
}
