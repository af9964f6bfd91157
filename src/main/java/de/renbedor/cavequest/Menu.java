/*
 * Draws the game's menu screens on a Canvas each frame, turns touches into menu actions, and
 * starts, saves and erases saved games. draw() is the per-frame entry point: it reads a row index
 * and an x coordinate from getClick(), then shows the loading screen, starts a background game
 * restart, or renders the screen selected by Draw.mode. Each screen handler may change Draw.mode
 * or raise the load or save flag, and draw() acts on those flags on a later frame. State shared
 * with other classes lives in static fields here and in Data, Level and Player, and slots 96–99
 * and 92–95 map onto Data.save1–save4 and save5–save8 and the stored keys of the same names.
 * setSize() must run before rows line up with the screen, because size and distanceBorder
 * otherwise keep their defaults of 50 and 100.
 */
package de.renbedor.cavequest;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import de.renbedor.cavequest.components.Controller;
import de.renbedor.cavequest.components.Level;
import de.renbedor.cavequest.components.Player;
import de.renbedor.cavequest.components.StatusMessage;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.HashMap;

public class Menu {

	private Paint paint;
	private RectF bounds;

	/**
	 * True from the frame a game restart is started until the player leaves the loading screen;
	 * while it is set, draw() shows only load() and ignores Draw.mode.
	 */
	public static boolean loading = false;
	/**
	 * Height in pixels of one menu row and the base text size; it is 50 until setSize() replaces
	 * it with Draw.h / 10.
	 */
	private int size = 50;
	/**
	 * Save request raised by drawSaveMenu; draw() calls saveGame(savePos) on a later frame and
	 * then clears the flag.
	 */
	private boolean save = false;
	private int savePos = -1;
	/**
	 * Game start request; draw() passes gameMode and difficulty to Controller.restart on a
	 * background thread. gameMode 1 or 22 starts a new game, 92–99 resumes the slot of that
	 * number, and load() sets it back to -1 when loading ends.
	 */
	private boolean load = false;
	private int gameMode = -1;
	/**
	 * One of 10, 13, 16, 19, which getSaveString() labels Easy, Normal, Difficult and Very
	 * Difficult; loading a saved slot passes along whatever value was left here earlier.
	 */
	private int difficulty = 10;
	/**
	 * Always prints one decimal, so a damage of 2 becomes "2.0" and 12.34 becomes "12.3".
	 */
	private static DecimalFormat f1 = new DecimalFormat("#0.0");
	/**
	 * Frame counter shared by the intro and loading screens; each resets it to 0 when it moves on.
	 */
	int drawIntroCount = 0;
	public static int loadingAngle = 0;
	/**
	 * Set by the restart thread once Controller.restart returns; the loading screen cannot be left
	 * before then.
	 */
	public static boolean loadReady = false;
	/**
	 * True while a saveGame worker runs; it blocks another save and the slot taps in both new game
	 * menus.
	 */
	public static boolean isSaving = false;
	/**
	 * cheat counts taps on row 6 of the options screen, and hideAdd, hideAdd2 and hideAdd3 count
	 * taps on rows 4, 2 and 0 there; every other menu screen resets all four to 0 whenever it is
	 * drawn.
	 */
	private int cheat = 0;
	private int hideAdd = 0;
	private int hideAdd2 = 0;
	private int hideAdd3 = 0;

	private Bitmap intro;

	/**
	 * Stays true while a touch that already produced a click is held, so one press yields exactly
	 * one click.
	 */
	public static boolean clickLock = false;

	/**
	 * Taps still needed on a slot's delete label before the slot is erased. Counter n is shared by
	 * save n and save n+4 across the two new game menus, and it is reset to 9 on any game start
	 * and whenever the main menu is drawn.
	 */
	private int deleteSave1 = 9;
	private int deleteSave2 = 9;
	private int deleteSave3 = 9;
	private int deleteSave4 = 9;
	private Bitmap controller;
	private Bitmap controller2;
	/**
	 * Left and right margin in pixels; getClick ignores touches inside it. It is 100 until
	 * setSize() sets it to Draw.wOrginal / 20.
	 */
	int distanceBorder = 100;

	private Draw draw;

	/**
	 * Keeps the Draw instance for zoom changes and decodes the three full-screen pictures from the
	 * app assets. An IOException is only printed, so if one open fails, that bitmap and the ones
	 * decoded after it stay null.
	 */
	public Menu(Context context, Draw draw) {
		this.draw = draw;
		paint = new Paint();
		bounds = new RectF();
		AssetManager assets = context.getAssets();
		try {
			intro = BitmapFactory.decodeStream(assets.open("intro.png"));
			controller = BitmapFactory.decodeStream(assets.open("controller.png"));
			controller2 = BitmapFactory.decodeStream(assets.open("controller2.png"));

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds the slot label shown in the menus from the current game's static state. For example,
	 * gameMode 22, levelN 3, score 1200, lives 2, maxLive 5, damage 2 and difficulty 13 give
	 * "Survival Level: 3  (Score: 1200) (2/5/2.0) (Normal)". A difficulty outside the four known
	 * values leaves the label with no difficulty suffix.
	 */
	public static String getSaveString() {
		String ret = "";
		if (Level.gameMode == 22) {
			ret = ret + "Survival ";
		}
		ret = ret + "Level: " + Level.levelN;
		ret = ret + "  (Score: " + Level.score + ")";
		ret = ret + " (" + Player.lives + "/" + Player.maxLive.intValue() + "/" + f1.format(Player.damage) + ") ";
		if (Level.difficulty == 10) {
			ret = ret + "(Easy)";
		} else if (Level.difficulty == 13) {
			ret = ret + "(Normal)";
		} else if (Level.difficulty == 16) {
			ret = ret + "(Difficult)";
		} else if (Level.difficulty == 19) {
			ret = ret + "(Very Difficult)";
		}
		return ret;
	}

	/**
	 * Erases the slot that belongs to the running game's mode and difficulty: the Data field
	 * becomes null and its key is written as an empty string, so the new game menu offers that
	 * slot as a new game again. Nothing happens when no game is running or the difficulty is not
	 * one of the four values.
	 */
	public static void gameOver() {
		if (Draw.gameIsRunning) {
			if (Level.gameMode == 22) {
				if (Level.difficulty == 10) {
					Data.save5 = null;
					Data.saveData("save5", "");
				} else if (Level.difficulty == 13) {
					Data.save6 = null;
					Data.saveData("save6", "");
				} else if (Level.difficulty == 16) {
					Data.save7 = null;
					Data.saveData("save7", "");
				} else if (Level.difficulty == 19) {
					Data.save8 = null;
					Data.saveData("save8", "");
				}
			} else {
				if (Level.difficulty == 10) {
					Data.save1 = null;
					Data.saveData("save1", "");
				} else if (Level.difficulty == 13) {
					Data.save2 = null;
					Data.saveData("save2", "");
				} else if (Level.difficulty == 16) {
					Data.save3 = null;
					Data.saveData("save3", "");
				} else if (Level.difficulty == 19) {
					Data.save4 = null;
					Data.saveData("save4", "");
				}
			}
		}
	}

	/**
	 * Autosaves into the running game's own slot. Mode 22 uses 92–95 and any other mode uses
	 * 96–99, indexed by difficulty 10, 13, 16, 19 in that order. It is skipped while a save is in
	 * progress, when the status shows game over, or when no game is running.
	 */
	public static void saveGame() {
		if (Draw.gameIsRunning && !isSaving) {
			if (!StatusMessage.gameOver) {
				if (Level.gameMode == 22) {
					if (Level.difficulty == 10) {
						saveGame(92);
					} else if (Level.difficulty == 13) {
						saveGame(93);
					} else if (Level.difficulty == 16) {
						saveGame(94);
					} else if (Level.difficulty == 19) {
						saveGame(95);
					}
				} else {
					if (Level.difficulty == 10) {
						saveGame(96);
					} else if (Level.difficulty == 13) {
						saveGame(97);
					} else if (Level.difficulty == 16) {
						saveGame(98);
					} else if (Level.difficulty == 19) {
						saveGame(99);
					}
				}
			}
		}
	}

	// Slots 92-95 hold survival games, 96-99 normal games
	public static void saveGame(final int savePos) {
		// Set before the thread starts, so a second call or a menu tap in the same frame already
		// sees the save as running. The worker first shows "Saving.." in the slot, writes the game
		// object through Save.setComplexObject, and then stores the label from getSaveString()
		// both in memory and under the key save1–save8. Any exception only clears isSaving.
		isSaving = true;
		Thread t = new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					if (savePos == 96) {
						Data.save1 = "Saving..";
					} else if (savePos == 97) {
						Data.save2 = "Saving..";
					} else if (savePos == 98) {
						Data.save3 = "Saving..";
					} else if (savePos == 99) {
						Data.save4 = "Saving..";
					} else if (savePos == 92) {
						Data.save5 = "Saving..";
					} else if (savePos == 93) {
						Data.save6 = "Saving..";
					} else if (savePos == 94) {
						Data.save7 = "Saving..";
					} else if (savePos == 95) {
						Data.save8 = "Saving..";
					}
					// The game data is written first, and the label replaces "Saving.." only after
					// this call returns.
					Save.setComplexObject(Draw.context, Level.getGameSaveInfo(), savePos);
					String save = Menu.getSaveString();
					if (savePos == 96) {
						Data.save1 = save;
						Data.saveData("save1", Data.save1);
					} else if (savePos == 97) {
						Data.save2 = save;
						Data.saveData("save2", Data.save2);
					} else if (savePos == 98) {
						Data.save3 = save;
						Data.saveData("save3", Data.save3);
					} else if (savePos == 99) {
						Data.save4 = save;
						Data.saveData("save4", Data.save4);
					} else if (savePos == 92) {
						Data.save5 = save;
						Data.saveData("save5", Data.save5);
					} else if (savePos == 93) {
						Data.save6 = save;
						Data.saveData("save6", Data.save6);
					} else if (savePos == 94) {
						Data.save7 = save;
						Data.saveData("save7", Data.save7);
					} else if (savePos == 95) {
						Data.save8 = save;
						Data.saveData("save8", Data.save8);
					}
					isSaving = false;
				} catch (Exception e) {
					isSaving = false;
				}
			}
		});
		t.start();
	}

	/**
	 * Reads the click only once per frame and hands it on, so the screen being drawn decides what
	 * the row index means. The loading screen has priority over a pending start request, which has
	 * priority over the normal menus.
	 */
	public void draw(Canvas canvas, HashMap<Integer, TouchPoint> mActivePointers) {

		int[] c = getClick(mActivePointers);
		int click = c[0];

		if (loading) {
			load(canvas, click);
		} else if (load) {
			// For a pending start request, this frame only switches to the loading state and
			// launches the restart thread. Nothing else is drawn on this frame, and load() takes
			// over from the next one.
			loading = true;
			load = false;
			loadReady = false;
			Thread t = new Thread(new Runnable() {

				@Override
				public void run() {
					// Runs off the drawing thread, so the loading screen keeps animating while the
					// game is rebuilt; loadReady flips only after restart returns.
					Controller.restart(gameMode, difficulty);
					loadReady = true;
				}
			});
			t.start();
		} else {

			if (save) {
				// A save requested by the save menu on an earlier frame runs here, before the
				// screen is redrawn.
				saveGame(savePos);
				save = false;
			}

			// The black rectangle is twice the screen size in each direction so that it covers the
			// whole canvas.
			bounds.set(0, 0, Draw.w * 2, Draw.h * 2);
			paint.setColor(Color.BLACK);
			canvas.drawRect(bounds, paint);

			// Modes 1 and 3 both show the difficulty screen. Mode 10, which is set when a game
			// starts or resumes, is not drawn by this method.
			if (Draw.mode == -1) {
				drawIntro(canvas, click);
			} else if (Draw.mode == 0) {
				drawRaster(canvas);
				drawMenu(canvas, click, c[1]);
			} else if (Draw.mode == 1) {
				drawRaster(canvas);
				difficultyMenu(canvas, click);
			} else if (Draw.mode == 2) {
				drawRaster(canvas);
				drawOptionMenu(canvas, click, c[1]);
			} else if (Draw.mode == 3) {
				drawRaster(canvas);
				difficultyMenu(canvas, click);
			} else if (Draw.mode == 4) {
				drawRaster(canvas);
				drawPlayMenu(canvas, click);
			} else if (Draw.mode == 5) {
				drawRaster(canvas);
				newGameMenu1(canvas, click, c[1]);
			} else if (Draw.mode == 6) {
				drawRaster(canvas);
				newGameMenu2(canvas, click, c[1]);
			} else if (Draw.mode == 7) {
				drawCredits(canvas, click);
			}

		}
	}

	private void drawIntro(Canvas canvas, int click) {
		// Centres the intro picture as a square of side Draw.h; for example, w 1920 and h 1080
		// give x from 420 to 1500.
		bounds.set(Draw.w / 2 - Draw.h / 2, 0, Draw.w / 2 + Draw.h / 2, Draw.h);
		canvas.drawBitmap(intro, null, bounds, paint);
		paint.setColor(Color.WHITE);
		if (loadReady) {
			paint.setColor(Color.WHITE);
			paint.setTextSize(size / 2);
			canvas.drawText("Ready!", Draw.w - size * 3, Draw.h - size, paint);
		}
		drawIntroCount++;
		// -99999 is getClick's value for "no tap this frame". A tap leaves for the main menu only
		// when loadReady is true, but after 600 frames the intro leaves regardless.
		if ((click != -99999 && loadReady) || drawIntroCount > 10 * 60) {
			Draw.mode = 0;
			drawIntroCount = 0;
		}
	}

	/**
	 * Draws the loading screen: a centred square picture, with the second picture for gameMode 22
	 * and 92–95 and the first otherwise. It shows a spinner until loadReady and "Ready!"
	 * afterwards.
	 */
	private void load(Canvas canvas, int click) {
		bounds.set(0, 0, Draw.w * 2, Draw.h * 2);
		paint.setColor(Color.BLACK);
		canvas.drawRect(bounds, paint);

		bounds.set(Draw.w / 2 - Draw.h / 2, 0, Draw.w / 2 + Draw.h / 2, Draw.h);
		if (Level.gameMode == 22 || Level.gameMode == 92 || Level.gameMode == 93 || Level.gameMode == 94 || Level.gameMode == 95) {
			canvas.drawBitmap(controller2, null, bounds, paint);
		} else {
			canvas.drawBitmap(controller, null, bounds, paint);
		}

		if (!loadReady) {
			paint.setColor(Color.rgb(210, 210, 210));
			// The spinner geometry uses u = Draw.w / 15, with its centre at (w - 2u, h - u) and a
			// dot radius of u / 4; for example, w 1500 gives u 100, centre (1300, h - 100) and
			// radius 25.
			canvas.drawCircle(Draw.w - (Draw.w / 15) * 2, Draw.h - Draw.w / 15, (Draw.w / 15) / 4, paint);
			paint.setColor(Color.WHITE);
			paint.setTextSize(size / 2);
			// Advances 2 degrees per frame and wraps to 0 on reaching 362, so a full turn takes
			// 181 frames.
			loadingAngle = loadingAngle + 2;
			if (loadingAngle > 360) {
				loadingAngle = 0;
			}
			// Saving and restoring the canvas limits the rotation about the spinner centre to the
			// single line.
			canvas.save();
			canvas.rotate(loadingAngle, Draw.w - (Draw.w / 15) * 2, Draw.h - Draw.w / 15);
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(2);
			canvas.drawLine(Draw.w - (Draw.w / 15) * 3 + size / 2, Draw.h - (Draw.w / 15) * 2 + size / 2, Draw.w - Draw.w / 15 - size / 2, Draw.h
					- size / 2, paint);
			canvas.restore();
		} else {
			paint.setColor(Color.WHITE);
			paint.setTextSize(size / 2);

			canvas.drawText("Ready!", Draw.w - size * 3, Draw.h - size, paint);
		}
		drawIntroCount++;
		// Unlike the intro, the timeout path here also requires loadReady, so this screen never
		// closes before the restart thread has finished.
		if ((click != -99999 && loadReady) || (drawIntroCount > 10 * 60 && loadReady)) {
			// Mode 10 hands the following frames to the game. Resetting gameMode to -1 and loading
			// to false means no start request is left pending.
			Draw.mode = 10;
			gameMode = -1;
			drawIntroCount = 0;
			loading = false;
		}
	}

	/**
	 * Draws eight grey lines at h/2 + size/5 + size*i for i from -3 to 4. These are the same y
	 * values getClick uses as the edges of rows 1 to 7; with h 1000 and size 100 they fall at 220,
	 * 320, … 920.
	 */
	private void drawRaster(Canvas canvas) {
		paint.setColor(Color.rgb(100, 100, 100));

		for (int i = -3; i <= 4; i++) {
			canvas.drawLine(distanceBorder, Draw.h / 2 + size / 5 + size * i, Draw.wOrginal - distanceBorder, Draw.h / 2 + size / 5 + size * i, paint);
		}
	}

	/**
	 * Options rows: sound on row 1, camera distance on row 3, auto aim on row 5, and controller
	 * size and fix position side by side on row 7. Every change is stored at once through
	 * Data.saveData.
	 */
	private void drawOptionMenu(Canvas canvas, int click, int cx) {
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		paint.setColor(Color.rgb(210, 210, 210));
		// Titles drawn at h/2 - 4*size lie above the row 0 edge, so a tap anywhere across the
		// title line counts as back (-1), not only on the "back" label.
		canvas.drawText("Options", distanceBorder, Draw.h / 2 - size * 4, paint);
		canvas.drawText("back", Draw.wOrginal - size * 3, Draw.h / 2 - size * 4, paint);
		paint.setTextSize(size * 0.7F);
		paint.setColor(Color.rgb(210, 210, 210));
		paint.setStyle(Style.FILL);

		if (Data.sound) {
			canvas.drawText("[ON]  Sound", distanceBorder, Draw.h / 2 - size * 2, paint);
		} else {
			canvas.drawText("[OFF] Sound", distanceBorder, Draw.h / 2 - size * 2, paint);
		}

		if (Data.zoomFaktor == Settings.zoom1) {
			canvas.drawText("[near] Camera Distance", distanceBorder, Draw.h / 2 + size * 0, paint);
		} else if (Data.zoomFaktor == Settings.zoom2) {
			canvas.drawText("[normal] Camera Distance", distanceBorder, Draw.h / 2 + size * 0, paint);
		} else if (Data.zoomFaktor == Settings.zoom3) {
			canvas.drawText("[far] Camera Distance", distanceBorder, Draw.h / 2 + size * 0, paint);
		} else if (Data.zoomFaktor == Settings.zoom4) {
			canvas.drawText("[very far] Camera Distance", distanceBorder, Draw.h / 2 + size * 0, paint);
		} else {
			canvas.drawText("[] Camera Distance", distanceBorder, Draw.h / 2 + size * 0, paint);
		}

		if (Data.autoAim) {
			canvas.drawText("[ON]  Auto aim", distanceBorder, Draw.h / 2 + size * 2, paint);
		} else {
			canvas.drawText("[OFF] Auto aim", distanceBorder, Draw.h / 2 + size * 2, paint);
		}

		if (Data.controllerSizeFaktor == 18) {
			canvas.drawText("[10 Zoll] Controller", distanceBorder, Draw.h / 2 + size * 4, paint);
		} else if (Data.controllerSizeFaktor == 15) {
			canvas.drawText("[7 Zoll] Controller", distanceBorder, Draw.h / 2 + size * 4, paint);
		} else if (Data.controllerSizeFaktor == 12) {
			canvas.drawText("[5 Zoll] Controller", distanceBorder, Draw.h / 2 + size * 4, paint);
		} else if (Data.controllerSizeFaktor == 10) {
			canvas.drawText("[4 Zoll] Controller", distanceBorder, Draw.h / 2 + size * 4, paint);
		} else {
			canvas.drawText("[] Controller", distanceBorder, Draw.h / 2 + size * 4, paint);
		}

		if (!Data.fixCP) {
			canvas.drawText("[Off] fix position", Draw.wOrginal / 2, Draw.h / 2 + size * 4, paint);
		} else {
			canvas.drawText("[ON]  fix position", Draw.wOrginal / 2, Draw.h / 2 + size * 4, paint);
		}

		if (click == -1) {
			Draw.mode = 0;
		} else if (click == 1) {
			Data.sound = !Data.sound;
			Data.saveData("sound", Data.sound);
		} else if (click == 3) {
			// The camera distance cycles zoom1 → zoom2 → zoom3 → zoom4 → zoom2, and any other
			// value restarts at zoom2. draw.reZoom is called before Data.zoomFaktor changes.
			if (Data.zoomFaktor == Settings.zoom1) {
				draw.reZoom(Settings.zoom2);
				Data.zoomFaktor = Settings.zoom2;
			} else if (Data.zoomFaktor == Settings.zoom2) {
				draw.reZoom(Settings.zoom3);
				Data.zoomFaktor = Settings.zoom3;
			} else if (Data.zoomFaktor == Settings.zoom3) {
				draw.reZoom(Settings.zoom4);
				Data.zoomFaktor = Settings.zoom4;
			} else if (Data.zoomFaktor == Settings.zoom4) {
				draw.reZoom(Settings.zoom2);
				Data.zoomFaktor = Settings.zoom2;
			} else {
				draw.reZoom(Settings.zoom2);
				Data.zoomFaktor = Settings.zoom2;
			}
			Data.saveData("zoomFaktor", Data.zoomFaktor);
		} else if (click == 5) {
			Data.autoAim = !Data.autoAim;
			// The auto aim flag is stored under the key "showCreeperLiveDame".
			Data.saveData("showCreeperLiveDame", Data.autoAim);
		} else if (click == 7) {
			// Row 7 is split at the middle of the screen. The left half cycles the controller size
			// 10 → 12 → 15 → 18 → 10, with any other value going to 12; the right half toggles
			// fixCP.
			if (cx < Draw.wOrginal / 2) {
				if (Data.controllerSizeFaktor == 10) {
					Data.controllerSizeFaktor = 12;
				} else if (Data.controllerSizeFaktor == 12) {
					Data.controllerSizeFaktor = 15;
				} else if (Data.controllerSizeFaktor == 15) {
					Data.controllerSizeFaktor = 18;
				} else if (Data.controllerSizeFaktor == 18) {
					Data.controllerSizeFaktor = 10;
				} else {
					Data.controllerSizeFaktor = 12;
				}
				Data.saveData("controllerSizeFaktor", Data.controllerSizeFaktor);
			} else {
				Data.fixCP = !Data.fixCP;
				Data.saveData("fixCP", Data.fixCP);
			}
		} else if (click == 6) {
			// Row 6, between the auto aim and controller rows, only counts while a game is
			// running. The 10th tap adds 100 max life, refills life, adds 1 damage and 500 gold,
			// and returns to the game with mode 10.
			if (Draw.gameIsRunning) {
				cheat++;
				if (cheat == 10) {
					cheat = 0;
					Player.maxLive = Player.maxLive + 100;
					Player.live = Player.maxLive;
					Player.damage = Player.damage + 1;
					Player.gold = Player.gold + 500;
					Draw.mode = 10;
				}
			}
		} else if (click == 4) {
			// Row 4 calls GameActivity.removeAdd() only when its count hits exactly 10 while rows
			// 2 and 0 stand at 3 and 7. Because a row 2 tap clears the other two counters and a
			// row 0 tap clears this one, the taps must come in order: 3 on row 2, 7 on row 0, then
			// 10 on row 4.
			hideAdd++;
			if (hideAdd == 10 && hideAdd2 == 3 && hideAdd3 == 7) {
				GameActivity.removeAdd();
			}
		} else if (click == 2) {
			hideAdd2++;
			hideAdd = 0;
			hideAdd3 = 0;
		} else if (click == 0) {
			hideAdd3++;
			hideAdd = 0;
		}
	}

	/**
	 * Shows the four normal-mode slots, one per difficulty on rows 1, 3, 5 and 7, backed by
	 * Data.save1–save4. A filled slot shows its label and a delete counter in the right sixth of
	 * the screen, and an empty slot offers a new game with its best score. Back returns to the
	 * game type screen (mode 4) even while a save is running.
	 */
	private void newGameMenu1(Canvas canvas, int click, int cx) {
		cheat = 0;
		hideAdd = 0;
		hideAdd2 = 0;
		hideAdd3 = 0;
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		paint.setColor(Color.rgb(210, 210, 210));
		canvas.drawText("Play", distanceBorder, Draw.h / 2 - size * 4, paint);
		canvas.drawText("back", Draw.wOrginal - size * 3, Draw.h / 2 - size * 4, paint);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.rgb(210, 210, 210));

		paint.setTextSize(size - 10);
		if (Data.save1 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText("" + Data.save1, distanceBorder, Draw.h / 2 - size * 2, paint);
			canvas.drawText("delete (" + deleteSave1 + ")", Draw.wOrginal - Draw.wOrginal / 6, Draw.h / 2 - size * 2, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("New Game (Easy) (Best Score: " + Data.bestScore1_2 + ")", distanceBorder, Draw.h / 2 - size * 2, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save2 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText(Data.save2, distanceBorder, Draw.h / 2 + size * 0, paint);
			canvas.drawText("delete (" + deleteSave2 + ")", Draw.wOrginal - Draw.wOrginal / 6, Draw.h / 2 - size * 0, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("New Game (Normal) (Best Score: " + Data.bestScore1_3 + ")", distanceBorder, Draw.h / 2 + size * 0, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save3 != null) {
			paint.setTextSize(size / 2);

			canvas.drawText(Data.save3, distanceBorder, Draw.h / 2 + size * 2, paint);
			canvas.drawText("delete (" + deleteSave3 + ")", Draw.wOrginal - Draw.wOrginal / 6, Draw.h / 2 + size * 2, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("New Game (Difficult) (Best Score: " + Data.bestScore1_4 + ")", distanceBorder, Draw.h / 2 + size * 2, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save4 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText(Data.save4, distanceBorder, Draw.h / 2 + size * 4, paint);
			canvas.drawText("delete (" + deleteSave4 + ")", Draw.wOrginal - Draw.wOrginal / 6, Draw.h / 2 + size * 4, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("New Game (Very Difficult) (Best Score: " + Data.bestScore1_5 + ")", distanceBorder, Draw.h / 2 + size * 4, paint);
		}
		if (click == -1) {
			Draw.mode = 4;
		} else if (!isSaving) {
			if (click == 1) {
				if (Data.save1 != null) {
					// cx is the tap's x from getClick. The split lies at five sixths of the width;
					// on a 1920-wide screen, 1920 - 320 = 1600. Left of it, a filled slot loads as
					// 96–99 and an empty slot starts gameMode 1 at the row's difficulty.
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 96;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					} else {
						// Each tap on the delete label lowers the counter by one. The 9th tap
						// reaches 0, erases the slot in memory and in storage, and sets the
						// counter back to 9.
						deleteSave1--;
						if (deleteSave1 <= 0) {
							Data.save1 = null;
							Data.saveData("save1", "");
							deleteSave1 = 9;
						}
					}
				} else {
					// An empty slot ignores taps in the delete area.
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 1;
						difficulty = 10;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					}
				}
			} else if (click == 3) {
				if (Data.save2 != null) {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 97;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					} else {
						deleteSave2--;
						if (deleteSave2 <= 0) {
							Data.save2 = null;
							Data.saveData("save2", "");
							deleteSave2 = 9;
						}
					}
				} else {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 1;
						difficulty = 13;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					}
				}
			} else if (click == 5) {
				if (Data.save3 != null) {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 98;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					} else {
						deleteSave3--;
						if (deleteSave3 <= 0) {
							Data.save3 = null;
							Data.saveData("save3", "");
							deleteSave3 = 9;
						}
					}
				} else {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 1;
						difficulty = 16;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					}
				}
			} else if (click == 7) {
				if (Data.save4 != null) {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 99;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					} else {
						deleteSave4--;
						if (deleteSave4 <= 0) {
							Data.save4 = null;
							Data.saveData("save4", "");
							deleteSave4 = 9;
						}
					}
				} else {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 1;
						difficulty = 19;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					}
				}
			}
		}
	}

	/**
	 * Works like newGameMenu1 but for survival games: filled slots save5–save8 load as 92–95,
	 * empty slots start gameMode 22 at the row's difficulty, and no best score is shown. Its
	 * delete counters are the same fields the normal menu uses.
	 */
	private void newGameMenu2(Canvas canvas, int click, int cx) {
		cheat = 0;
		hideAdd = 0;
		hideAdd2 = 0;
		hideAdd3 = 0;
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		paint.setColor(Color.rgb(210, 210, 210));
		canvas.drawText("Play", distanceBorder, Draw.h / 2 - size * 4, paint);
		canvas.drawText("back", Draw.wOrginal - size * 3, Draw.h / 2 - size * 4, paint);
		paint.setStyle(Style.FILL);
		paint.setColor(Color.rgb(210, 210, 210));

		paint.setTextSize(size - 10);
		if (Data.save5 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText("" + Data.save5, distanceBorder, Draw.h / 2 - size * 2, paint);
			canvas.drawText("delete (" + deleteSave1 + ")", Draw.wOrginal - Draw.wOrginal / 6, Draw.h / 2 - size * 2, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("New Game (Easy) ", distanceBorder, Draw.h / 2 - size * 2, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save6 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText(Data.save6, distanceBorder, Draw.h / 2 + size * 0, paint);
			canvas.drawText("delete (" + deleteSave2 + ")", Draw.wOrginal - Draw.wOrginal / 6, Draw.h / 2 - size * 0, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("New Game (Normal) ", distanceBorder, Draw.h / 2 + size * 0, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save7 != null) {
			paint.setTextSize(size / 2);

			canvas.drawText(Data.save7, distanceBorder, Draw.h / 2 + size * 2, paint);
			canvas.drawText("delete (" + deleteSave3 + ")", Draw.wOrginal - Draw.wOrginal / 6, Draw.h / 2 + size * 2, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("New Game (Difficult) ", distanceBorder, Draw.h / 2 + size * 2, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save8 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText(Data.save8, distanceBorder, Draw.h / 2 + size * 4, paint);
			canvas.drawText("delete (" + deleteSave4 + ")", Draw.wOrginal - Draw.wOrginal / 6, Draw.h / 2 + size * 4, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("New Game (Very Difficult) ", distanceBorder, Draw.h / 2 + size * 4, paint);
		}
		if (click == -1) {
			Draw.mode = 4;
		} else if (!isSaving) {
			if (click == 1) {
				if (Data.save5 != null) {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 92;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					} else {
						deleteSave1--;
						if (deleteSave1 <= 0) {
							Data.save5 = null;
							Data.saveData("save5", "");
							deleteSave1 = 9;
						}
					}
				} else {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 22;
						difficulty = 10;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					}
				}
			} else if (click == 3) {
				if (Data.save6 != null) {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 93;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					} else {
						deleteSave2--;
						if (deleteSave2 <= 0) {
							Data.save6 = null;
							Data.saveData("save6", "");
							deleteSave2 = 9;
						}
					}
				} else {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 22;
						difficulty = 13;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					}
				}
			} else if (click == 5) {
				if (Data.save7 != null) {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 94;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					} else {
						deleteSave3--;
						if (deleteSave3 <= 0) {
							Data.save7 = null;
							Data.saveData("save7", "");
							deleteSave3 = 9;
						}
					}
				} else {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 22;
						difficulty = 16;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					}
				}
			} else if (click == 7) {
				if (Data.save8 != null) {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 95;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					} else {
						deleteSave4--;
						if (deleteSave4 <= 0) {
							Data.save8 = null;
							Data.saveData("save8", "");
							deleteSave4 = 9;
						}
					}
				} else {
					if (cx < Draw.wOrginal - Draw.wOrginal / 6) {
						load = true;
						gameMode = 22;
						difficulty = 19;
						deleteSave1 = 9;
						deleteSave2 = 9;
						deleteSave3 = 9;
						deleteSave4 = 9;
					}
				}
			}
		}
	}

	/**
	 * Rows 1, 3, 5 and 7 start a normal game (gameMode 1) at difficulty 10, 13, 16 and 19. Row 6,
	 * which lies between the "Difficult" and "Extreme Difficult" labels, starts gameMode 22 at
	 * difficulty 19.
	 */
	private void difficultyMenu(Canvas canvas, int click) {
		cheat = 0;
		hideAdd = 0;
		hideAdd2 = 0;
		hideAdd3 = 0;
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		canvas.drawText("Difficulty", distanceBorder, Draw.h / 2 - size * 4, paint);
		canvas.drawText("back", Draw.wOrginal - size * 3, Draw.h / 2 - size * 4, paint);
		paint.setTextSize(size - 10);
		paint.setStyle(Style.FILL);
		paint.setTextSize(size - 10);
		canvas.drawText("Easy", distanceBorder, Draw.h / 2 - size * 2, paint);
		paint.setTextSize(size - 10);
		canvas.drawText("Normal", distanceBorder, Draw.h / 2 + size * 0, paint);
		paint.setTextSize(size - 10);
		canvas.drawText("Difficult", distanceBorder, Draw.h / 2 + size * 2, paint);
		paint.setTextSize(size - 10);
		canvas.drawText("Extreme Difficult", distanceBorder, Draw.h / 2 + size * 4, paint);
		if (click == -1) {
			Draw.mode = 4;
		} else if (click == 1) {
			load = true;
			gameMode = 1;
			difficulty = 10;
		} else if (click == 3) {
			load = true;
			gameMode = 1;
			difficulty = 13;
		} else if (click == 5) {
			load = true;
			gameMode = 1;
			difficulty = 16;
		} else if (click == 6) {
			load = true;
			gameMode = 22;
			difficulty = 19;
		} else if (click == 7) {
			load = true;
			gameMode = 1;
			difficulty = 19;
		}
	}

	/**
	 * Lists the filled slots save1–save4 on rows 1, 3, 5 and 7, with an "X" at four fifths of the
	 * width. A tap left of that point loads slot 96–99; a tap at or past it erases the slot at
	 * once, with no countdown. Empty rows ignore taps.
	 */
	private void drawLoadMenu(Canvas canvas, int click, int cx) {
		cheat = 0;
		hideAdd = 0;
		hideAdd2 = 0;
		hideAdd3 = 0;
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		canvas.drawText("Load", distanceBorder, Draw.h / 2 - size * 4, paint);
		canvas.drawText("back", Draw.wOrginal - size * 3, Draw.h / 2 - size * 4, paint);
		paint.setStyle(Style.FILL);

		paint.setTextSize(size - 10);
		if (Data.save1 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText("" + Data.save1, distanceBorder, Draw.h / 2 - size * 2, paint);
			canvas.drawText("X", Draw.wOrginal - Draw.wOrginal / 5, Draw.h / 2 - size * 2, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save2 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText(Data.save2, distanceBorder, Draw.h / 2 + size * 0, paint);
			canvas.drawText("X", Draw.wOrginal - Draw.wOrginal / 5, Draw.h / 2 - size * 0, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save3 != null) {
			paint.setTextSize(size / 2);

			canvas.drawText(Data.save3, distanceBorder, Draw.h / 2 + size * 2, paint);
			canvas.drawText("X", Draw.wOrginal - Draw.wOrginal / 5, Draw.h / 2 + size * 2, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save4 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText(Data.save4, distanceBorder, Draw.h / 2 + size * 4, paint);
			canvas.drawText("X", Draw.wOrginal - Draw.wOrginal / 5, Draw.h / 2 + size * 4, paint);
		}
		if (click == -1) {
			Draw.mode = 4;
		} else if (click == 1) {
			if (Data.save1 != null) {
				if (cx < Draw.wOrginal - Draw.wOrginal / 5) {
					load = true;
					gameMode = 96;
				} else {
					Data.save1 = null;
					Data.saveData("save1", "");
				}
			}
		} else if (click == 3) {
			if (Data.save2 != null) {
				if (cx < Draw.wOrginal - Draw.wOrginal / 5) {
					load = true;
					gameMode = 97;
				} else {
					Data.save2 = null;
					Data.saveData("save2", "");
				}
			}
		} else if (click == 5) {
			if (Data.save3 != null) {
				if (cx < Draw.wOrginal - Draw.wOrginal / 5) {
					load = true;
					gameMode = 98;
				} else {
					Data.save3 = null;
					Data.saveData("save3", "");
				}
			}
		} else if (click == 7) {
			if (Data.save4 != null) {
				if (cx < Draw.wOrginal - Draw.wOrginal / 5) {
					load = true;
					gameMode = 99;
				} else {
					Data.save4 = null;
					Data.saveData("save4", "");
				}
			}
		}
	}

	/**
	 * Shows save1–save4, labelling the first as the autosave. Rows 3, 5 and 7 only request a save
	 * into 97, 98 or 99 while a game is running and no save is in progress, and draw() performs
	 * the save on a later frame.
	 */
	private void drawSaveMenu(Canvas canvas, int click) {
		cheat = 0;
		hideAdd = 0;
		hideAdd2 = 0;
		hideAdd3 = 0;
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		canvas.drawText("Save", distanceBorder, Draw.h / 2 - size * 4, paint);
		canvas.drawText("back", Draw.wOrginal - size * 3, Draw.h / 2 - size * 4, paint);
		paint.setStyle(Style.FILL);

		paint.setTextSize(size - 10);
		if (Data.save1 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText("<Autosave> " + Data.save1, distanceBorder, Draw.h / 2 - size * 2, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("<Autosave> empty", distanceBorder, Draw.h / 2 - size * 2, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save2 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText(Data.save2, distanceBorder, Draw.h / 2 - size * 0, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("empty", distanceBorder, Draw.h / 2 - size * 0, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save3 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText(Data.save3, distanceBorder, Draw.h / 2 + size * 2, paint);

		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("empty", distanceBorder, Draw.h / 2 + size * 2, paint);
		}

		paint.setTextSize(size - 10);
		if (Data.save4 != null) {
			paint.setTextSize(size / 2);
			canvas.drawText(Data.save4, distanceBorder, Draw.h / 2 + size * 4, paint);
		} else {
			paint.setTextSize(size / 2);
			canvas.drawText("empty", distanceBorder, Draw.h / 2 + size * 4, paint);
		}
		if (click == -1) {
			Draw.mode = 4;
		} else if (click == 1) {
			// the autosave slot cannot be saved manually
		} else if (click == 3) {
			if (Draw.gameIsRunning && !isSaving) {
				save = true;
				savePos = 97;
			}
		} else if (click == 5) {
			if (Draw.gameIsRunning && !isSaving) {
				save = true;
				savePos = 98;
			}
		} else if (click == 7) {
			if (Draw.gameIsRunning && !isSaving) {
				save = true;
				savePos = 99;
			}
		}
	}

	/**
	 * Each game type's title and subtitle sit on two adjacent rows (for example, h/2 - 2*size
	 * falls in row 1 and h/2 - size in row 2). So rows 1 or 2 open the normal slot menu (mode 5),
	 * and rows 4 or 5 open the survival slot menu (mode 6).
	 */
	private void drawPlayMenu(Canvas canvas, int click) {
		cheat = 0;
		hideAdd = 0;
		hideAdd2 = 0;
		hideAdd3 = 0;
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		paint.setColor(Color.rgb(210, 210, 210));
		canvas.drawText("Game Type", distanceBorder, Draw.h / 2 - size * 4, paint);
		canvas.drawText("back", Draw.wOrginal - size * 3, Draw.h / 2 - size * 4, paint);
		paint.setStyle(Style.FILL);

		paint.setTextSize(size - 10);
		canvas.drawText("Conquer the Dungeon", distanceBorder, Draw.h / 2 - size * 2, paint);
		paint.setTextSize(size / 2);
		canvas.drawText("Complex gameplay", distanceBorder, Draw.h / 2 - size * 1, paint);

		paint.setTextSize(size - 10);
		canvas.drawText("Balance the Power", distanceBorder, Draw.h / 2 + size * 1, paint);
		paint.setTextSize(size / 2);
		canvas.drawText("Simple gameplay", distanceBorder, Draw.h / 2 + size * 2, paint);

		paint.setTextSize(size - 10);
		if (Draw.gameIsRunning) {
			canvas.drawText("Resume Game", distanceBorder, Draw.h / 2 + size * 4, paint);
		}

		if (click == -1) {
			Draw.mode = 0;
		} else if (click == 1 || click == 2) {
			Draw.mode = 5;
		} else if (click == 4 || click == 5) {
			Draw.mode = 6;
		} else if (click == 7 && Draw.gameIsRunning) {
			Draw.mode = 10;
		}
	}

	/**
	 * Row 2 opens the difficulty screen as mode 3. Rows 4 and 6 start gameMode 10 or 20 with
	 * whatever difficulty is currently held, and row 1 does nothing.
	 */
	private void drawStartMenu(Canvas canvas, int click) {
		cheat = 0;
		hideAdd = 0;
		hideAdd2 = 0;
		hideAdd3 = 0;
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		canvas.drawText("Game Type", distanceBorder, Draw.h / 2 - size * 4, paint);
		canvas.drawText("back", Draw.wOrginal - size * 3, Draw.h / 2 - size * 4, paint);
		paint.setStyle(Style.FILL);

		paint.setTextSize(size - 10);
		canvas.drawText("Normal", distanceBorder, Draw.h / 2 - size * 1, paint);

		paint.setTextSize(size - 10);
		canvas.drawText("Gold Seeker", distanceBorder, Draw.h / 2 + size * 1, paint);
		paint.setTextSize(size / 2);
		canvas.drawText(Data.bestGoldCount + " Gold (Score: " + Data.bestScore10 + ")", Draw.wOrginal / 2, Draw.h / 2 + size * 1, paint);

		paint.setTextSize(size - 10);
		canvas.drawText("Cave", distanceBorder, Draw.h / 2 + size * 3, paint);
		paint.setTextSize(size / 2);
		canvas.drawText(Data.bestDistance20 + " m    (Score: " + Data.bestScore20 + ")", Draw.wOrginal / 2, Draw.h / 2 + size * 3, paint);

		if (click == -1) {
			Draw.mode = 4;
		} else if (click == 1) {
		} else if (click == 2) {
			Draw.mode = 3;
		} else if (click == 4) {
			load = true;
			gameMode = 10;
		} else if (click == 6) {
			load = true;
			gameMode = 20;
		}
	}

	/**
	 * A static text screen; only back leaves it, returning to the main menu.
	 */
	private void drawCredits(Canvas canvas, int click) {
		cheat = 0;
		hideAdd = 0;
		hideAdd2 = 0;
		hideAdd3 = 0;
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		paint.setColor(Color.rgb(210, 210, 210));
		canvas.drawText("Credits", distanceBorder, Draw.h / 2 - size * 4, paint);
		canvas.drawText("back", Draw.wOrginal - size * 3, Draw.h / 2 - size * 4, paint);
		paint.setColor(Color.rgb(210, 210, 210));
		paint.setTextSize(size / 1.5F);
		canvas.drawText("Created by Jan Beispiel", Draw.wOrginal / 2 - size / 3 * 11, Draw.h / 2 - size * 2, paint);
		paint.setTextSize(size / 2);
		paint.setColor(Color.rgb(210, 210, 210));
		canvas.drawText("Email", Draw.wOrginal / 2 - size / 4 * 3, Draw.h / 2 - size * -1, paint);
		canvas.drawText("jan.beispiel@mail.example", Draw.wOrginal / 2 - size / 4 * 11, Draw.h / 2 - size * -1.5F, paint);

		if (click == -1) {
			Draw.mode = 0;
		}
	}

	/**
	 * Drawing the main menu resets the hidden tap counters and the delete countdowns, so they
	 * start fresh on the next visit to those screens. Rows 1, 3, 5 and 7 open play (mode 4),
	 * options (mode 2), credits (mode 7), or exit.
	 */
	private void drawMenu(Canvas canvas, int click, int cx) {
		cheat = 0;
		hideAdd = 0;
		hideAdd2 = 0;
		hideAdd3 = 0;
		deleteSave1 = 9;
		deleteSave2 = 9;
		deleteSave3 = 9;
		deleteSave4 = 9;
		paint.setColor(Color.WHITE);
		paint.setTextSize(size);
		paint.setColor(Color.rgb(210, 210, 210));
		canvas.drawText("Menu", distanceBorder, Draw.h / 2 - size * 4, paint);
		paint.setColor(Color.rgb(210, 210, 210));

		paint.setTextSize(size * 0.9F);
		paint.setStyle(Style.FILL);
		canvas.drawText("Play", distanceBorder, Draw.h / 2 - size * 2, paint);

		paint.setTextSize(size * 0.70F);
		paint.setStyle(Style.FILL);
		canvas.drawText("Options", distanceBorder, Draw.h / 2 + size * 0, paint);

		paint.setTextSize(size * 0.70F);
		paint.setStyle(Style.FILL);
		canvas.drawText("Credits", distanceBorder, Draw.h / 2 + size * 2, paint);

		paint.setTextSize(size * 0.70F);
		paint.setStyle(Style.FILL);
		canvas.drawText("Exit", distanceBorder, Draw.h / 2 + size * 4, paint);

		// When adFree is false, a box spans from Draw.wOrginal - 4*distanceBorder to Draw.wOrginal
		// - distanceBorder across rows 1–7, and its label is rotated -90 degrees about its anchor.
		if (!GameActivity.ga.adFree) {
			paint.setStyle(Style.FILL);
			paint.setColor(Color.BLACK);
			canvas.drawRect(Draw.wOrginal - distanceBorder * 4, Draw.h / 2 - size * 3 + size / 5, Draw.wOrginal - distanceBorder,
					Draw.h / 2 + size * 4 + size / 5, paint);
			paint.setStyle(Style.STROKE);
			paint.setColor(Color.GRAY);
			canvas.drawRect(Draw.wOrginal - distanceBorder * 4, Draw.h / 2 - size * 3 + size / 5, Draw.wOrginal - distanceBorder, Draw.h / 2 + size * 4
					+ size / 5, paint);
			paint.setTextSize(size * 0.70F);
			paint.setStyle(Style.FILL);
			paint.setColor(Color.RED);
			canvas.save();
			canvas.rotate(-90, Draw.wOrginal - distanceBorder * 2.5F, Draw.h / 2 + size * 2);
			canvas.drawText("AD-FREE", Draw.wOrginal - distanceBorder * 2.5F, Draw.h / 2 + size * 2, paint);
			canvas.restore();
		}

		// A tap inside that box takes precedence over the row actions: any row from 1 to 7 there
		// starts the purchase instead. The x test is strict at both edges.
		if (!GameActivity.ga.adFree && (click == 1 || click == 2 || click == 3 || click == 4 || click == 5 || click == 6 || click == 7)
				&& (cx > Draw.wOrginal - distanceBorder * 4 && cx < Draw.wOrginal - distanceBorder)) {
			GameActivity.ga.buyAddFree();
		} else if (click == 1) {
			Draw.mode = 4;
		} else if (click == 2) {
		} else if (click == 3) {
			Draw.mode = 2;
		} else if (click == 5) {
			Draw.mode = 7;
		} else if (click == 7) {
			// Draw.mode is set to the intro before the activity is finished.
			Draw.mode = -1;
			GameActivity.ga.finish();
		}

	}

	/**
	 * Returns {row, x}. The row is -1 for the title area, 0–7 for bands of height size starting at
	 * h/2 + size/5 - 4*size, or -99999 for no click. With h 1000 and size 100, the band edges are
	 * 120, 220, … 920, so y 300 gives row 1, y 50 gives -1, and y 950 or exactly 220 give no row.
	 * x stays 0 when no touch lies inside the margins.
	 */
	public int[] getClick(HashMap<Integer, TouchPoint> mActivePointers) {
		int click = -99999;
		int c[] = new int[2];

		// While the lock is set, it stays set only as long as some enabled pointer is still down.
		// Once all pointers are lifted the lock clears; because none are down, the block below
		// then finds nothing, so a new click needs a fresh touch.
		if (clickLock) {
			int s = mActivePointers.size();
			clickLock = false;
			for (int i = 0; i < s; i++) {
				// Pointers are looked up under the keys 0 to size-1 of the map.
				TouchPoint tp = mActivePointers.get(i);
				if (tp != null && !tp.disable) {
					clickLock = true;
				}
			}
		}

		if (!clickLock) {

			// The lock is set before the row is computed, so the same held touch gives no click on
			// later frames.
			int s = mActivePointers.size();
			for (int i = 0; i < s; i++) {
				TouchPoint tp = mActivePointers.get(i);
				if (tp != null && !tp.disable) {
					clickLock = true;
				}
			}
			s = mActivePointers.size();
			for (int i = 0; i < s; i++) {
				// With several touches, the last matching pointer decides both the row and x.
				TouchPoint tp = mActivePointers.get(i);
				if (tp != null && !tp.disable) {
					if (tp.pointF.x > distanceBorder && tp.pointF.x < Draw.wOrginal - distanceBorder) {
						// x is recorded even when y lies below the last band, in which case the
						// row stays -99999.
						c[1] = (int) tp.pointF.x;
						if (tp.pointF.y < Draw.h / 2 + size / 5 - size * 4) {
							click = -1;
							// click is back
						} else if (tp.pointF.y > Draw.h / 2 + size / 5 - size * 4 && tp.pointF.y < Draw.h / 2 + size / 5 - size * 3) {
							click = 0;
						} else if (tp.pointF.y > Draw.h / 2 + size / 5 - size * 3 && tp.pointF.y < Draw.h / 2 + size / 5 - size * 2) {
							click = 1;
						} else if (tp.pointF.y > Draw.h / 2 + size / 5 - size * 2 && tp.pointF.y < Draw.h / 2 + size / 5 - size * 1) {
							click = 2;
						} else if (tp.pointF.y > Draw.h / 2 + size / 5 - size * 1 && tp.pointF.y < Draw.h / 2 + size / 5 + size * 0) {
							click = 3;
						} else if (tp.pointF.y > Draw.h / 2 + size / 5 + size * 0 && tp.pointF.y < Draw.h / 2 + size / 5 + size * 1) {
							click = 4;
						} else if (tp.pointF.y > Draw.h / 2 + size / 5 + size * 1 && tp.pointF.y < Draw.h / 2 + size / 5 + size * 2) {
							click = 5;
						} else if (tp.pointF.y > Draw.h / 2 + size / 5 + size * 2 && tp.pointF.y < Draw.h / 2 + size / 5 + size * 3) {
							click = 6;
						} else if (tp.pointF.y > Draw.h / 2 + size / 5 + size * 3 && tp.pointF.y < Draw.h / 2 + size / 5 + size * 4) {
							click = 7;
						}
					}
				}
			}
		}
		c[0] = click;
		return c;
	}

	/**
	 * Scales the layout to the screen: for example, Draw.h 1080 and Draw.wOrginal 1920 give size
	 * 108 and distanceBorder 96. Drawing and hit testing read the same two fields, which keeps
	 * them aligned.
	 */
	public void setSize() {
		distanceBorder = Draw.wOrginal / 20;
		size = Draw.h / 10;
	}

}
