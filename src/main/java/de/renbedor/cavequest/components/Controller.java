/*
 * Draws the on-screen touch controls every frame and turns touches into player movement, melee
 * swings, thrown projectiles, potion use and power-up activation. All game state it reads or
 * changes lives in static fields on Player, Level, StatusMessage, Draw and Settings. draw is the
 * per-frame entry: while health remains it delegates to control; otherwise it spends a life and
 * respawns, or runs a two-phase game-over sequence timed by lockTime. control computes the layout
 * from the screen width, draws the buttons, then treats a left-half touch as a joystick and
 * right-side touches as buttons. The counters animation1, animation2 and animation3 persist across
 * frames, so a swing, a throw charge and a flying projectile keep running after the finger lifts.
 */
package de.renbedor.cavequest.components;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import de.renbedor.cavequest.Data;
import de.renbedor.cavequest.Draw;
import de.renbedor.cavequest.Menu;
import de.renbedor.cavequest.Settings;
import de.renbedor.cavequest.Sound;
import de.renbedor.cavequest.TouchPoint;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class Controller {
	/**
	 * Recomputed at the start of every control call as Draw.wOrginal / Data.controllerSizeFaktor;
	 * every button position, radius and touch region below is a multiple of it.
	 */
	public static int controllerSize = 130;
	/**
	 * Copied from Player.throwPower whenever a throw starts or ends; the projectile only advances
	 * while it is non-negative.
	 */
	public static int throwPower = Player.throwPower;
	private int[] colors = { Color.BLUE, Color.GREEN, Color.MAGENTA,
			Color.BLACK, Color.CYAN, Color.GRAY, Color.RED, Color.DKGRAY,
			Color.LTGRAY, Color.YELLOW };
	/**
	 * Joystick dead-zone radius, reset each frame to controllerSize / 1.6; it also sets the height
	 * of the menu button.
	 */
	private float controllerOffsetA = 100;
	/**
	 * Wall-clock millisecond deadline that holds the game-over state for two seconds before the
	 * game stops.
	 */
	private long lockTime = 0;
	private Bitmap potion;
	private boolean throwAnimationHitWall = false;
	/**
	 * Melee swing offset in degrees added to the sword angle; values below 70 keep the swing
	 * running, and 83 is the idle value. Once started, a swing steps by 4 from 35 to 71 in nine
	 * frames and then stops unless the button is still held.
	 */
	private int animation1 = 70;
	/**
	 * Throw charge counter: it goes negative by 20 per frame after a throw press and launches the
	 * projectile at -360, which is 18 frames later.
	 */
	private int animation2 = 0;
	/**
	 * Frames since the projectile launched; 0 means no throw is in flight, and the flight ends
	 * when it reaches 18.
	 */
	private int animation3 = 0;
	/**
	 * Projectile offset from the player in world units, added to Player.getPlayerPosX/Y for
	 * collision and damage checks.
	 */
	private float throwPosX = 0, throwPosY = 0;
	/**
	 * Projectile offset added to the player's display position for drawing; it receives the same
	 * per-step increments as throwPosX/Y.
	 */
	private int throwDisplayPosX = 0;
	private int throwDisplayPosY = 0;
	/**
	 * Flight direction in degrees, fixed when the throw launches.
	 */
	private float throwWinkel = 0;
	private Paint mPaint = new Paint();
	/**
	 * Single rectangle reused each frame to place the power-up and potion icons.
	 */
	private RectF bounds;
	private Bitmap w1;

	/**
	 * Loads the two asset bitmaps. If opening or decoding throws IOException, the stack trace is
	 * printed and any bitmap not yet loaded stays null.
	 */
	public Controller(final Context context) {
		mPaint.setAntiAlias(true);
		bounds = new RectF();

		try {
			AssetManager assetManager = context.getAssets();
			InputStream is = assetManager.open("potionwhite.png");
			potion = BitmapFactory.decodeStream(is);
			is.close();

			is = assetManager.open("w1.png");
			w1 = BitmapFactory.decodeStream(is);
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Left-pads the decimal form of zahl with zeros up to laenge characters, for example (7, 3)
	 * gives "007". When laenge is at or below the digit count the string is returned unchanged, so
	 * (1234, 3) gives "1234".
	 */
	public static String setNullVorne(final int zahl, final int laenge) {
		String tmp = Integer.toString(zahl);
		int leng = tmp.length();

		if (leng < laenge) {
			while (leng < laenge) {
				tmp = "0" + tmp;
				leng++;
			}
		}

		return tmp;
	}

	/**
	 * Per-frame entry with three states: health above 0 runs the controls; no health but lives
	 * left respawns; otherwise game over. The last-position snapshot at the end runs in all three.
	 */
	public void draw(final Canvas canvas, final long timeDiv,
			final HashMap<Integer, TouchPoint> mActivePointers,
			final Player player, final Level level,
			final StatusMessage statusMessage,
			final MonsterController monsterController) {
		if (Player.live > 0) {
			control(canvas, timeDiv, mActivePointers, player, level,
					statusMessage, monsterController);
		} else if (Player.lives > 0) {
			// reset
			if (Level.levelN > 0) {
				// A life is only spent when Level.levelN > 0; a death in level 0 shows the
				// tutorial text and costs nothing.
				Player.lives--;

				// Counts of 0 or above 1 get the plural wording. For example, 2 lives drop to 1
				// after the decrement and produce "1 Life left!".
				if (Player.lives > 1 || Player.lives == 0) {
					StatusMessage.displayMessage("You have died! " + Player.lives + " Lifes left!", 1);
				} else {
					StatusMessage.displayMessage("You have died! " + Player.lives + " Life left!", 1);
				}
			} else {
				StatusMessage.displayMessage(InfoText.tutorialDied, 1);
			}

			// Health is refilled before the next frame, so draw takes the control branch again.
			Player.live = Player.maxLive;

			StatusMessage.displayMessage("Reborn", 2);

			Player.initPowerUps();
			Player.init();

			// In every game mode except 22 the respawn goes through Level.goUp(1); in mode 22 the
			// player is instead placed half a block into the current position.
			if (Level.gameMode != 22) {
				Level.goUp(1);
			} else {
				Player.playerPosOffsetX = Level.blocksize / 2;
				Player.playerPosOffsetY = Level.blocksize / 2;
			}
		} else {
			// First game-over phase, run once: it sets the flag and pushes lockTime two seconds
			// ahead. Because lockTime is now in the future, the second check below cannot fire in
			// the same frame.
			if (lockTime < System.currentTimeMillis()
					&& !StatusMessage.gameOver) {
				lockTime = System.currentTimeMillis() + 2 * 1000;
				StatusMessage.gameOver = true;

				Menu.gameOver();

				StatusMessage.setBestScore(Level.score);
			}

			// Second phase: after the two seconds pass it clears the flag, marks the game as not
			// running and sets Draw.mode to 0.
			if (lockTime < System.currentTimeMillis() && StatusMessage.gameOver) {
				StatusMessage.gameOver = false;
				Draw.gameIsRunning = false;
				stopGame();
			}
		}

		// Snapshot taken after all movement for this frame, so the next frame sees this frame's
		// final offsets as the previous ones.
		Player.lastPlayerPosOffsetX = Player.playerPosOffsetX;
		Player.lastPlayerPosOffsetY = Player.playerPosOffsetY;
	}

	public static void stopGame() {
		Draw.mode = 0;
	}

	/**
	 * Modes 92 to 99 keep the player, score, gold and block arrays from the running game; every
	 * other mode resets them. The level is generated before Player.init runs.
	 */
	public static void restart(final int gameMode, final int difficulty) {

		// Clear monsterlist
		MonsterController.monsterList.clear();

		// Reset the player unless the game mode continues a running game
		if (gameMode != 96 && gameMode != 97 && gameMode != 98
				&& gameMode != 99 && gameMode != 92 && gameMode != 93
				&& gameMode != 94 && gameMode != 95) {

			Player.restart();

			Player.monsterKilled = 0;
			Level.score = 0;
			Player.maxDistance = 0;
			Player.gold = 0;

			Level.blocksNormal = null;
			Level.blocksGold = null;

			Surface.initPrices();
		}

		// Generate the level
		Level.generateLevel(gameMode, difficulty);

		Player.init();
	}

	/**
	 * pl marks that a left-side joystick pointer was handled this frame, and pr that a right-side
	 * button was; each lets only the first matching pointer act. hacken1 and hacken2 record
	 * whether the melee or throw animation ran this frame.
	 */
	private void control(final Canvas canvas, final long timeDiv,
			final HashMap<Integer, TouchPoint> mActivePointers,
			final Player player, final Level level,
			final StatusMessage statusMessage,
			final MonsterController monsterController) {
		boolean pl = false;
		boolean hacken1 = false;
		boolean hacken2 = false;
		boolean pr = false;
		// For example, a wOrginal of 1300 with a factor of 10 gives controllerSize 130 and a dead
		// zone of 81.25.
		controllerSize = Draw.wOrginal / Data.controllerSizeFaktor;
		controllerOffsetA = controllerSize / 1.6f;

		boolean enableShoot = true;

		// Game mode 22 hides the throw button and ignores throw presses; melee, movement and
		// potions still work.
		if (Level.gameMode == 22) {
			enableShoot = false;
		}

		// menu button
		// initial view
		mPaint.setStrokeWidth(2);
		mPaint.setColor(Settings.infoColor);
		mPaint.setStyle(Paint.Style.STROKE);

		// The melee button sits at (w - 2.4c, h - c) and the throw button at (w - c, h - 2.4c),
		// where c is controllerSize.
		canvas.drawCircle(Draw.wOrginal - controllerSize * 2.4f, Draw.h
				- controllerSize, controllerSize * 0.75f, mPaint);

		if (enableShoot) {
			canvas.drawCircle(Draw.wOrginal - controllerSize, Draw.h
					- controllerSize * 2.4f, controllerSize * 0.75f, mPaint);
		}

		canvas.drawRect(Draw.wOrginal / 2 - controllerSize / 2,
				Draw.w / 33 + 15, Draw.wOrginal / 2 + controllerSize / 2, Draw.w
						/ 33 + 15 + controllerOffsetA / 1.5f, mPaint);

		mPaint.setStrokeWidth(1);
		mPaint.setTextSize(controllerSize / 3);
		mPaint.setColor(Settings.infoColor);
		mPaint.setStyle(Paint.Style.FILL);

		canvas.drawText(" Menu", Draw.wOrginal / 2 - controllerSize / 2, Draw.w
				/ 33 + 15 + controllerOffsetA / 2, mPaint);

		// Powerups
		final float iconSize = controllerSize * 0.25f;

		// The power-up button is only shown while a stack type is held. Types 1 to 4 choose the
		// icon, and the charge count is drawn above it, shifted further left (c/6 instead of c/12)
		// when it has two digits.
		if (Player.ultiStack != 0) {
			mPaint.setStrokeWidth(2);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(Settings.infoColor);
			canvas.drawCircle(Draw.wOrginal - controllerSize, Draw.h
					- controllerSize * 4.5f, controllerSize * 0.5f, mPaint);

			bounds.set(Draw.wOrginal - controllerSize - iconSize, Draw.h
					- controllerSize * 4.5f - iconSize, Draw.wOrginal
					- controllerSize + iconSize, Draw.h - controllerSize * 4.5f
					+ iconSize);

			if (Player.ultiStack == 1) {
				canvas.drawBitmap(StatusMessage.schild, null, bounds, mPaint);
			} else if (Player.ultiStack == 2) {
				canvas.drawBitmap(StatusMessage.power, null, bounds, mPaint);
			} else if (Player.ultiStack == 3) {
				canvas.drawBitmap(StatusMessage.ice, null, bounds, mPaint);
			} else if (Player.ultiStack == 4) {
				canvas.drawBitmap(StatusMessage.spower, null, bounds, mPaint);
			}

			mPaint.setStrokeWidth(1);
			mPaint.setTextSize(controllerSize / 3);
			mPaint.setColor(Settings.infoColor);
			mPaint.setStyle(Paint.Style.FILL);

			if (Player.ultiStackCount > 9) {
				canvas.drawText("" + Player.ultiStackCount, Draw.wOrginal
						- controllerSize - controllerSize / 6, Draw.h
						- controllerSize * 4.5f - controllerSize * 0.5f - 5,
						mPaint);
			} else {
				canvas.drawText("" + Player.ultiStackCount, Draw.wOrginal
						- controllerSize - controllerSize / 12, Draw.h
						- controllerSize * 4.5f - controllerSize * 0.5f - 5,
						mPaint);
			}

			mPaint.setStrokeWidth(2);
			mPaint.setStyle(Paint.Style.STROKE);

			// A coloured ring at (w - 2.5c, h - 2.5c) marks the charged-throw button, which shares
			// the throw charge below.
			if (enableShoot) {
				if (Player.ultiStack == 1) {
					mPaint.setColor(Settings.schildColor);
				} else if (Player.ultiStack == 2) {
					mPaint.setColor(Settings.powerColor);
				} else if (Player.ultiStack == 3) {
					mPaint.setColor(Settings.frozenColor);
				} else if (Player.ultiStack == 4) {
					mPaint.setColor(Settings.spowerColor);
				}

				canvas.drawCircle(Draw.wOrginal - controllerSize * 2.5f, Draw.h
						- controllerSize * 2.5f, controllerSize * 0.6f, mPaint);
			}
		}

		// A used-up stack loses its type here, after it was already drawn this frame, so the
		// button disappears on the next frame.
		if (Player.ultiStackCount <= 0) {
			Player.ultiStack = 0;
		}

		// potions
		if (Player.potions > 0) {
			mPaint.setStrokeWidth(2);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(Settings.infoColor);
			canvas.drawCircle(Draw.wOrginal - controllerSize * 4.5f, Draw.h
					- controllerSize, controllerSize * 0.5f, mPaint);

			mPaint.setStrokeWidth(1);
			mPaint.setTextSize(controllerSize / 3);
			mPaint.setStyle(Paint.Style.FILL);

			if (Player.potions < 10) {
				canvas.drawText("" + Player.potions, Draw.wOrginal
						- controllerSize * 4.5f - controllerSize / 12, Draw.h
						- controllerSize - controllerSize * 0.5f - 5, mPaint);
			} else {
				canvas.drawText("" + Player.potions, Draw.wOrginal
						- controllerSize * 4.5f - controllerSize / 6, Draw.h
						- controllerSize - controllerSize * 0.5f - 5, mPaint);
			}

			bounds.set(Draw.wOrginal - controllerSize * 4.5f - iconSize,
					Draw.h - controllerSize - iconSize, Draw.wOrginal
							- controllerSize * 4.5f + iconSize, Draw.h
							- controllerSize + iconSize);

			canvas.drawBitmap(potion, null, bounds, mPaint);
		}

		boolean attack1 = false;
		boolean attack2 = false;

		// move the controller
		int size = mActivePointers.size();

		for (int i = 0; i < size; i++) {
			// Pointers are looked up by integer key from 0 to size - 1.
			TouchPoint tp = mActivePointers.get(i);

			if (tp != null && !tp.disable) {
				// The menu hit area is tested against where the touch began and spans ±c
				// horizontally, wider than the drawn rectangle's ±c/2. The game is saved before
				// Draw.mode switches to 4.
				if (tp.firstPointF.x > (Draw.wOrginal / 2 - controllerSize)
						&& tp.firstPointF.x < (Draw.wOrginal / 2 + controllerSize)
						&& tp.firstPointF.y > 0
						&& tp.firstPointF.y < ((Draw.w / 33) + 10 + controllerOffsetA)) {
					Menu.clickLock = true;
					Menu.saveGame();
					Draw.mode = 4;
				} else if (tp.firstPointF.x < (Draw.wOrginal / 2)
						&& tp.pointF.x < (Draw.wOrginal / 2) && !pl) {
					// With Data.fixCP the joystick centre is pinned to (2c, h - 2c), overwriting
					// where the touch began.
					if (Data.fixCP) {
						tp.firstPointF.x = controllerSize * 2;
						tp.firstPointF.y = Draw.h - controllerSize * 2;
					}

					pl = true;
					float x = tp.pointF.x;
					float y = tp.pointF.y;

					float difX = x - tp.firstPointF.x;
					float difY = y - tp.firstPointF.y;
					// The pull distance is capped at controllerSize so the knob stays on the ring.
					// Player.angle is set even inside the dead zone, so the player can aim without
					// moving.
					float hy = sqrt(difX * difX + difY * difY);
					if (hy > controllerSize) {
						hy = controllerSize;
					}
					float rad = (float) Math.atan2(difY, difX);
					float winkel = (float) Math.toDegrees(rad);
					Player.angle = winkel;
					difY = (float) Math.sin(rad) * hy;
					difX = (float) Math.cos(rad) * hy;

					// initial view
					mPaint.setStrokeWidth(2);
					mPaint.setStyle(Paint.Style.STROKE);
					mPaint.setColor(Settings.infoColor);

					canvas.drawCircle(tp.firstPointF.x + difX, tp.firstPointF.y
							+ difY, controllerSize * 0.75f, mPaint);

					mPaint.setStyle(Paint.Style.FILL);
					mPaint.setColor(Settings.infoColor);
					canvas.drawCircle(tp.firstPointF.x, tp.firstPointF.y,
							controllerSize / 2, mPaint);

					// f runs from 0 at the dead-zone edge to 1 at the rim. Example with c 130 and
					// dead zone 81.25: base 48.75, a pull of 105 gives hy 23.75 and f of about
					// 0.49.
					float base = (controllerSize - controllerOffsetA);
					hy = hy - controllerOffsetA;

					if (hy < 0) {
						hy = 0;
					}

					float f = hy / base;

					// using timeDiv/35
					float g = timeDiv / 35;

					// The step reduces to f * 12.8 * (g + 1) units regardless of blocksize,
					// because the blocksize factor is divided back out. For example, f 0.49 with g
					// 1 moves about 12.5 units.
					hy = f * g * Level.blocksize / 10 + f * Level.blocksize / 10;
					hy = hy / Level.blocksize * 128;

					difX = (float) Math.cos(rad) * hy;
					difY = (float) Math.sin(rad) * hy;

					// Each axis is checked and applied separately, against monsters (pp[0] for x,
					// pp[1] for y) and against the level, so a move blocked on one axis can still
					// slide along the other.
					if (f > 0) {
						// move
						boolean[] pp = monsterController.checkPosPossible(
								Player.playerDisplayPosX,
								Player.playerDisplayPosY, difX, difY, player,
								null, canvas);

						// and move
						if (pp[0]
								&& level.checkPosXpossible(Player
										.getPlayerPosX().intValue(), Player.getPlayerPosY().intValue(), difX,
										player.playerSize)) {

							Player.playerPosOffsetX += difX;
							Player.lastDivX = difX;
						}

						if (pp[1]
								&& level.checkPosYpossible(Player
										.getPlayerPosX().intValue(), Player.getPlayerPosY().intValue(), difY,
										player.playerSize)) {

							Player.playerPosOffsetY += difY;
							Player.lastDivY = difY;
						}

						// update blocks
						level.takeUpdate(Player.getPlayerPosX().intValue(), Player.getPlayerPosY().intValue());

						int distance = level.calculateDistance(Player
								.getPlayerPosX().intValue(), Player.getPlayerPosY().intValue());

						if (Player.maxDistance < distance) {
							Player.maxDistance = distance;
						}

						// check if we take stairs
						level.takeStairs(Player.getPlayerPosX().intValue(), Player.getPlayerPosY().intValue());
					}
				}
			}

			// Right-side buttons are tested in this order against the current finger position, so
			// sliding a finger onto a button triggers it. This first box around the charged-throw
			// ring only arms a throw when a stack has charges.
			if (tp != null
					&& !tp.disable
					&& tp.pointF.y < (Draw.h - controllerSize * 2)
					&& tp.pointF.y > (Draw.h - controllerSize * 3)
					&& tp.pointF.x < (Draw.wOrginal - controllerSize * 2.5f
							+ controllerSize * 0.5f)
					&& tp.pointF.x > (Draw.wOrginal - controllerSize * 2.5f
							- controllerSize * 0.5f) && !pr) {
				pr = true;
				if (enableShoot) {
					if (Player.ultiStackCount > 0) {
						attack1 = true;
						Player.ultiStackON = true;
					}
				}
			} else if (tp != null
					&& !tp.disable
					&& tp.pointF.y < (Draw.h - controllerSize * 1.4)
					&& tp.pointF.y > (Draw.h - controllerSize * 3.4)
					&& tp.pointF.x < (float) (Draw.wOrginal)
					&& tp.pointF.x > (Draw.wOrginal - controllerSize * 2) && !pr) {
				pr = true;

				if (enableShoot) {
					attack1 = true;
				}
			} else if (tp != null
					&& !tp.disable
					&& tp.pointF.x < (Draw.wOrginal - controllerSize * 1.4)
					&& tp.pointF.x > (Draw.wOrginal - controllerSize * 3.4)
					&& tp.pointF.y < Draw.h
					&& tp.pointF.y > Draw.h - controllerSize * 2 && !pr) {
				pr = true;
				attack2 = true;

			} else if (tp != null && !tp.disable
					&& tp.pointF.x < (Draw.wOrginal - controllerSize * 4)
					&& tp.pointF.x > (Draw.wOrginal - controllerSize * 5)
					&& tp.pointF.y < Draw.h
					&& tp.pointF.y > Draw.h - controllerSize * 2 && !pr) {
				pr = true;

				// potionLock allows one potion per press: it is set here and cleared only in a
				// frame where no right-side button is held. Drinking restores health to maxLive.
				if (Player.potions > 0 && !Player.potionLock) {
					Player.potionLock = true;
					Player.potions--;
					Player.live = Player.maxLive;
					Sound.playSound(7);

					mPaint.setColor(Settings.infoColor);
					mPaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(Draw.wOrginal - controllerSize * 4.5f,
							Draw.h - controllerSize, controllerSize * 0.5f,
							mPaint);
				}
			} else if (tp != null && !tp.disable
					&& tp.pointF.x < (Draw.wOrginal - controllerSize * 0)
					&& tp.pointF.x > (Draw.wOrginal - controllerSize * 2)
					&& tp.pointF.y < Draw.h - controllerSize * 4
					&& tp.pointF.y > Draw.h - controllerSize * 5 && !pr) {
				pr = true;

				// Activation uses Settings.*Use charges when more than that remain; otherwise it
				// uses the rest and clears the stack. For example, 5 charges with a use of 3 leave
				// 2, while exactly 3 clears the stack because the test is strict.
				if (Player.ultiStack != 0 && !Player.potionLock) {
					Player.potionLock = true;

					if (Player.ultiStack == 1) {
						if (Player.ultiStackCount > Settings.schildUse) {
							Player.takeShildUpdate(Settings.schildUse);
							Player.ultiStackCount = Player.ultiStackCount
									- Settings.schildUse;
						} else {
							Player.takeShildUpdate(Player.ultiStackCount);
							Player.ultiStack = 0;
							Player.ultiStackCount = 0;
						}

						Sound.playSound(3);
						StatusMessage.displayMessage("Shield!", 1);
					} else if (Player.ultiStack == 2) {
						if (Player.ultiStackCount > Settings.powerUse) {
							Player.startPower(Settings.powerUse);
							Player.ultiStackCount = Player.ultiStackCount
									- Settings.powerUse;
						} else {
							Player.startPower(Player.ultiStackCount);
							Player.ultiStack = 0;
							Player.ultiStackCount = 0;
						}

						Sound.playSound(3);
						StatusMessage.displayMessage("Super Damage!", 1);
					} else if (Player.ultiStack == 3) {
						if (Player.ultiStackCount > Settings.iceUse) {
							Level.startIce(Settings.iceUse);
							Player.ultiStackCount = Player.ultiStackCount
									- Settings.iceUse;
						} else {
							Level.startIce(Player.ultiStackCount);
							Player.ultiStack = 0;
							Player.ultiStackCount = 0;
						}

						Sound.playSound(3);
						StatusMessage.displayMessage("Freeze!", 1);
					} else if (Player.ultiStack == 4) {
						if (Player.ultiStackCount > Settings.spowerUse) {
							Player.startsPower(Settings.spowerUse);
							Player.ultiStackCount = Player.ultiStackCount
									- Settings.spowerUse;
						} else {
							Player.startsPower(Player.ultiStackCount);
							Player.ultiStack = 0;
							Player.ultiStackCount = 0;
						}

						Sound.playSound(3);
						StatusMessage.displayMessage("Super Power!", 1);
					}

					mPaint.setStyle(Paint.Style.FILL);

					if (Player.ultiStack == 1) {
						mPaint.setColor(Settings.schildColor);
					} else if (Player.ultiStack == 2) {
						mPaint.setColor(Settings.powerColor);
					} else if (Player.ultiStack == 3) {
						mPaint.setColor(Settings.frozenColor);
					} else if (Player.ultiStack == 4) {
						mPaint.setColor(Settings.spowerColor);
					}

					canvas.drawCircle(Draw.wOrginal - controllerSize, Draw.h
							- controllerSize * 4.5f, controllerSize * 0.5f,
							mPaint);

					mPaint.setColor(Settings.infoColor);
				}
			}
		}

		// With no joystick pointer this frame, the idle ring is drawn at the default centre.
		if (!pl) {
			mPaint.setStrokeWidth(2);
			mPaint.setStyle(Paint.Style.STROKE);
			mPaint.setColor(Settings.infoColor);
			canvas.drawCircle(controllerSize * 2, Draw.h - controllerSize * 2,
					controllerSize * 0.75f, mPaint);
		}

		if (!pr) {
			Player.potionLock = false;
		}

		// The throw charge starts on a press and continues while animation2 is negative; at -20
		// per frame it reaches -360 after 18 frames. A charged throw fills both throw buttons in
		// the stack colour.
		if (attack1 || animation2 < 0) {
			if (Player.ultiStackON) {
				mPaint.setStyle(Paint.Style.FILL);
				mPaint.setStrokeWidth(2);

				if (Player.ultiStack == 1) {
					mPaint.setColor(Settings.schildColor);
				} else if (Player.ultiStack == 2) {
					mPaint.setColor(Settings.powerColor);
				} else if (Player.ultiStack == 3) {
					mPaint.setColor(Settings.frozenColor);
				} else if (Player.ultiStack == 4) {
					mPaint.setColor(Settings.spowerColor);
				}

				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(Draw.wOrginal - controllerSize, Draw.h
						- controllerSize * 2.4f, controllerSize * 0.75f, mPaint);
				canvas.drawCircle(Draw.wOrginal - controllerSize * 2.5f, Draw.h
						- controllerSize * 2.5f, controllerSize * 0.6f, mPaint);
			} else {
				mPaint.setStrokeWidth(2);
				mPaint.setColor(Settings.infoColor);
				mPaint.setStyle(Paint.Style.FILL);
				canvas.drawCircle(Draw.wOrginal - controllerSize, Draw.h
						- controllerSize * 2.4f, controllerSize * 0.75f, mPaint);
			}

			mPaint.setColor(Settings.infoColor);
			hacken2 = true;
			animation2 -= 20;

			if (animation2 <= -360) {
				animation2 = 0;
				animation3 = 1;
				throwAnimationHitWall = false;
				throwPower = Player.throwPower;

				throwPosX = 0;
				throwPosY = 0;
				throwDisplayPosX = 0;
				throwDisplayPosY = 0;

				// throw angle: aim at the nearest monster in range
				float nearestHy = 9999;
				float aimAngle = Player.angle;

				if (Data.autoAim && Level.blocksType != 1) {
					for (Monster monster : MonsterController.monsterList.values()) {
						if ((monster.hy < (Level.playerRadius + Level.blocksize))
								&& (nearestHy > monster.hy)) {
							nearestHy = monster.hy;

							// inverse angle
							aimAngle = 180 + monster.angle;

						}
					}
				}

				throwWinkel = aimAngle;

				Sound.playSound(6);

				// A charged throw moves from armed (ultiStackON) to in flight (ultiStackRuns),
				// which tints and enlarges the projectile until the flight ends.
				if (Player.ultiStackON) {
					Player.ultiStackON = false;
					Player.ultiStackRuns = true;
					animation3 = 1;
					throwAnimationHitWall = false;
					throwPower = Player.throwPower;
				}
			}
		}

		// Melee runs while the button is held or a swing is unfinished. Each frame it hits a block
		// at hackRange and a monster at hackRadius along Player.angle; a sound only plays when the
		// swing wraps at 75, choosing monster hit first, then block hit, then miss.
		if (attack2 || animation1 < 70) {
			// attack
			mPaint.setStrokeWidth(2);
			mPaint.setColor(Settings.infoColor);
			mPaint.setStyle(Paint.Style.FILL);
			canvas.drawCircle(Draw.wOrginal - controllerSize * 2.4f, Draw.h
					- controllerSize, controllerSize * 0.75f, mPaint);

			float rad = (float) Math.toRadians(Player.angle);
			int yDiv = (int) ((float) Math.sin(rad) * Player.hackRange);
			int xDiv = (int) ((float) Math.cos(rad) * Player.hackRange);

			boolean hitBlock1 = Level.destroyBlock(
					Player.getPlayerPosX().intValue() + xDiv, Player.getPlayerPosY().intValue() + yDiv,
					statusMessage, canvas);

			yDiv = (int) ((float) Math.sin(rad) * Player.hackRadius);
			xDiv = (int) ((float) Math.cos(rad) * Player.hackRadius);

			boolean hitMonster = monsterController.destroyMonster(
					Player.getPlayerPosX().intValue() + xDiv, Player.getPlayerPosY().intValue() + yDiv,
					true, false);

			hacken1 = true;
			animation1 += 4;

			if (animation1 >= 75) {
				animation1 = 35;

				if (hitMonster) {
					Sound.playSound(4);
				} else if (hitBlock1) {
					Sound.playSound(0);
				} else {
					Sound.playSound(2);
				}
			}
		}

		// The idle value 83 is at least 70, so the melee branch stays off; the next press adds 4
		// to reach 87 and wraps to 35 at once, so its sound plays on the press frame.
		if (!hacken1 && !hacken2) {
			animation1 = 83;
			monsterController.destroyMonster(0, 0, false, false);
		}

		// sword display
		float rad = (float) Math.toRadians(Player.angle + animation1 + animation2
				- Player.hackSize * 2);
		int yDiv = (int) ((float) Math.sin(rad) * Level.drawWF
				/ (28 - Player.hackSize));
		int xDiv = (int) ((float) Math.cos(rad) * Level.drawWF
				/ (28 - Player.hackSize));

		rad = (float) Math.toRadians(Player.angle - 60);
		int yDiv2 = (int) (Math.sin(rad) * Level.drawWF / 60.);
		int xDiv2 = (int) (Math.cos(rad) * Level.drawWF / 60.);

		mPaint.setColor(Color.BLACK);
		mPaint.setStrokeWidth(Level.drawWF / 400);
		canvas.drawLine(Player.playerDisplayPosX + xDiv2,
				Player.playerDisplayPosY + yDiv2, Player.playerDisplayPosX
						+ xDiv2 + xDiv, Player.playerDisplayPosY + yDiv2
						+ yDiv, mPaint);

		// second
		rad = (float) Math.toRadians(Player.angle + animation1 + animation2
				- Player.hackSize * 2 + 5);
		// The crossguard runs between points 5 degrees ahead of and 15 degrees behind the blade
		// direction. It is drawn black and wide first, then in colour and thinner on top, which
		// leaves an outline.
		int yDiv3 = (int) ((float) Math.sin(rad) * Level.drawWF
				/ (28 - Player.hackSize));
		int xDiv3 = (int) ((float) Math.cos(rad) * Level.drawWF
				/ (28 - Player.hackSize));

		rad = (float) Math.toRadians(Player.angle + animation1 + animation2
				- Player.hackSize * 2 - 15);
		int yDiv4 = (int) ((float) Math.sin(rad) * Level.drawWF
				/ (28 - Player.hackSize));
		int xDiv4 = (int) ((float) Math.cos(rad) * Level.drawWF
				/ (28 - Player.hackSize));

		mPaint.setColor(Color.BLACK);
		mPaint.setStrokeWidth(Level.drawWF / 110 + Player.hackSize);
		canvas.drawLine(Player.playerDisplayPosX + xDiv2 + xDiv3,
				Player.playerDisplayPosY + yDiv2 + yDiv3, Player.playerDisplayPosX
						+ xDiv2 + xDiv4, Player.playerDisplayPosY + yDiv2
						+ yDiv4, mPaint);

		// Stack types 1 to 3 tint the crossguard; type 4 and no stack fall back to Level.color.
		if (Player.ultiStack == 1) {
			mPaint.setColor(Settings.schildColor);
		} else if (Player.ultiStack == 2) {
			mPaint.setColor(Settings.powerColor);
		} else if (Player.ultiStack == 3) {
			mPaint.setColor(Settings.frozenColor);
		} else {
			mPaint.setColor(Level.color);
		}

		mPaint.setStrokeWidth(Level.drawWF / 160 + Player.hackSize);
		canvas.drawLine(Player.playerDisplayPosX + xDiv2 + xDiv3,
				Player.playerDisplayPosY + yDiv2 + yDiv3, Player.playerDisplayPosX
						+ xDiv2 + xDiv4, Player.playerDisplayPosY + yDiv2
						+ yDiv4, mPaint);

		// throw
		if (animation3 > 0) {
			animation3++;

			if (!throwAnimationHitWall && throwPower >= 0) {
				rad = (float) Math.toRadians(throwWinkel);

				int y1 = (int) ((float) Math.sin(rad) * Level.blocksize / 4);
				int x1 = (int) ((float) Math.cos(rad) * Level.blocksize / 4);

				throwDisplayPosX += x1;
				throwDisplayPosY += y1;
				throwPosX += x1;
				throwPosY += y1;

				// hit a wall
				if (checkPos(Player.getPlayerPosX() + throwPosX, Player.getPlayerPosY()
						+ throwPosY)) {
					throwAnimationHitWall = true;
					Sound.playSound(0);
				} else {
					// The projectile radius doubles when hackSize is positive or when power-up
					// type 2 or 4 is in flight.
					int throwDisplaySize = 1;

					if (Player.hackSize > 0) {
						throwDisplaySize = 2;
					}

					// powerup add
					if (Player.ultiStack == 2 && Player.ultiStackCount > 0
							&& Player.ultiStackRuns) {
						throwDisplaySize = 2;
						mPaint.setColor(Settings.powerColor);
					} else if (Player.ultiStack == 3
							&& Player.ultiStackCount > 0 && Player.ultiStackRuns) {
						mPaint.setColor(Settings.frozenColor);
					} else if (Player.ultiStack == 1
							&& Player.ultiStackCount > 0 && Player.ultiStackRuns) {
						mPaint.setColor(Settings.schildColor);
					} else if (Player.ultiStack == 4
							&& Player.ultiStackCount > 0 && Player.ultiStackRuns) {
						throwDisplaySize = 2;
						mPaint.setColor(Settings.spowerColor);
					} else {
						mPaint.setColor(Level.color);
					}

					mPaint.setStyle(Paint.Style.FILL);
					canvas.drawCircle(Player.playerDisplayPosX + throwDisplayPosX,
							Player.playerDisplayPosY + throwDisplayPosY, Level.blocksize
									/ 7 * throwDisplaySize, mPaint);

					mPaint.setColor(Color.BLACK);
					mPaint.setStyle(Paint.Style.STROKE);
					mPaint.setStrokeWidth(1);

					canvas.drawCircle(Player.playerDisplayPosX + throwDisplayPosX,
							Player.playerDisplayPosY + throwDisplayPosY, Level.blocksize
									/ 7 * throwDisplaySize, mPaint);

					// The projectile damages blocks and monsters at every step, not only where it
					// stops.
					Level.destroyBlock((int) (Player.getPlayerPosX() + throwPosX),
							(int) (Player.getPlayerPosY() + throwPosY), statusMessage,
							canvas);
					monsterController.destroyMonster((int) (Player.getPlayerPosX() + throwPosX),
							(int) (Player.getPlayerPosY() + throwPosY), true, true);
				}
			}

			if (animation3 >= 18) {
				animation3 = 0;
				throwAnimationHitWall = false;
				throwPower = Player.throwPower;
				Player.ultiStackRuns = false;
			}
		}
	}

	/**
	 * Returns w2 - w1, taking off 180 once when it exceeds 180. For example, (10, 250) gives 240
	 * and then 60; differences of 180 or less, including negative ones, are returned unchanged.
	 */
	private static float getWinkelDifferenz(final float w1, final float w2) {
		float w3 = w2 - w1;

		if (w3 > 180) {
			return w3 - 180;
		} else {
			return w3;
		}
	}

	/**
	 * Simulates 19 throw steps (i from 0 to 18) along winkel in the same truncated blocksize/4
	 * increments as the live throw. It returns false at the first step where checkPos reports a
	 * hit, otherwise true.
	 */
	private static boolean checkThrowWinkel(final float winkel, final Player player) {
		int yDiv = 0;
		int xDiv = 0;

		for (int i = 0; i <= 18; i++) {
			float rad = (float) Math.toRadians(winkel);
			int y1 = (int) ((float) Math.sin(rad) * Level.blocksize / 4);
			int x1 = (int) ((float) Math.cos(rad) * Level.blocksize / 4);

			yDiv += y1;
			xDiv += x1;

			if (checkPos(Player.getPlayerPosX() + xDiv, Player.getPlayerPosY() + yDiv)) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Converts world coordinates to block indices by truncating division and reports whether that
	 * block has type 99. Positions must lie inside the level grid, or the array access throws.
	 */
	public static boolean checkPos(final float posX, final float posY) {
		int blockX = (int) (posX / Level.blocksize);
		int blockY = (int) (posY / Level.blocksize);

		return Level.blocks[blockY][blockX].type == 99;
	}

	/**
	 * Approximate square root used for the joystick distance: an integer-bit guess for 1/sqrt(a),
	 * one Newton refinement, then a reciprocal. The result is close to the true root but not
	 * exact, and an input of 0 yields a small positive value.
	 */
	public static float sqrt(float a) {

		// half is taken before a is overwritten, because the Newton step needs the original input.
		float half = a * 0.5F;
		int i = Float.floatToIntBits(a);
		i = 1597463174 - (i >> 1); // initial guess for 1/sqrt(a)
		a = Float.intBitsToFloat(i);
		a = 1 / (a * (1.5F - half * a * a));// newton iteration, inverted to get sqrt

		return a;
	}
}
