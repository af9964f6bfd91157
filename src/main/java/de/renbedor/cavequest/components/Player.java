/*
 * Keeps the player's game state, mostly in static fields that other game classes read and write,
 * and draws the player each frame. The state covers health, lives, potions, power-up timers and
 * position offsets. Static reset methods put these values back to their starting numbers, and
 * power-up methods add time to timers and widen the hack area, which stopPower shrinks again. The
 * constructor loads the source image, and setSize must run before draw, because it creates the
 * scaled bitmap that draw paints. hitPlayer counts hits in getDamage, and draw clears that count,
 * so every hit between two draws shares one frame's hit limit.
 */
package de.renbedor.cavequest.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;

import de.renbedor.cavequest.Draw;
import de.renbedor.cavequest.Settings;
import de.renbedor.cavequest.Sound;

import java.io.IOException;
import java.io.InputStream;

public class Player
{
	private Bitmap player;
	private Bitmap playero;
	/**
	 * Rotation in degrees that draw passes to Canvas.rotate around the player's screen position.
	 */
	public static float angle = 0;
	public static int playerDisplayPosX = 0;
	public static int playerDisplayPosY = 0;
	public int playerSize = 10;
	/**
	 * Time of the last one-point health change, so regeneration or decay happens at most once per
	 * 250 ms.
	 */
	private long lastLiveTime = 0;
	
	public static Float live = 100f;
	public static Float maxLive = 100f; 
	public static int hackSize = 0;
	public static int gold = 0;
	public static int maxDistance = 0;
	public static float hackRange = 30*2;
	public static float hackRadius = 30;
	public static float damage = 1f;
	public static int monsterKilled = 0;
	public static int schildTime = 0;
	public static int powerTime = 0;
	public static int spowerTime = 0;
	public static boolean reborn = false;
	public static long rebornTime = 0;
	
	public static int lives = 3;
	public static int potions = 0;
	public int score = 0;
	
	public static int ultiStack = 0;
	public static int ultiStackCount = 0;
	public static boolean ultiStackON = false;
	public static boolean ultiStackRuns = false;
	public static boolean potionLock = false;
	
	public int speed = 1;
	/**
	 * Hits taken since the last draw; hitPlayer caps it by difficulty and draw resets it to 0.
	 */
	private int getDamage = 0;
	public static int throwPower = 0;
	public static int key = 0;
	public static int showDamage = 0;
	private Paint mPaint;
	private Paint paintA;
	
	public static int settedSchildTime = 0;
	public static int settedPowerTime = 0;
	
	private static float speedDriftX = 0;
	public static float playerPosOffsetX = 0; // [0-128]
	public static float playerPosOffsetY = 0; // [0-128]
	public static float lastPlayerPosOffsetX = 0; // [0-128]
	public static float lastPlayerPosOffsetY = 0; // [0-128]
	/**
	 * Movement deltas for the current frame; draw turns their size into the tail drift, then
	 * zeroes them.
	 */
	public static float lastDivX = 0;
	public static float lastDivY = 0;
	
	public Player(Context context)
	{
		mPaint = new Paint();
		mPaint.setAntiAlias(false);
		mPaint.setColor(Color.CYAN);
		
		paintA = new Paint();
		paintA.setAntiAlias(false);
		paintA.setColor(Color.BLACK);
		
		InputStream ims;
		try
		{
			ims = context.getAssets().open("player.png");
			playero = BitmapFactory.decodeStream(ims);
			ims.close();
	
		} catch (IOException e)
		{
			e.printStackTrace();
		}

		
	}
	
	public static void initPlayerValues()
	{
		potions = 3;
		damage = 1f;
		ultiStackCount = 0;
		ultiStack = 0;
		lives = 3;
		live = 100f;
		maxLive = 100f;
		key = 0;
	}
	
	public static void rebornUpdate()
	{
		reborn = true;
		// The reborn window ends 15 seconds after this call.
		rebornTime =System.currentTimeMillis()+15000;
		Player.takeShildUpdate(10);
		Player.startPower(10);
		Sound.playSound(3);
	}
	
	public static void takeShildUpdate(int value)
	{
		// When the shield has run out, the total restarts from this grant instead of adding to an
		// old, expired total.
		if (schildTime <= 0)
		{
			settedSchildTime = 0;
		}
		schildTime += Settings.schildTime1 * value;
		Sound.playSound(3);
		settedSchildTime += Settings.schildTime1 * value;
	}
	
	public static void startPower(int value)
	{
		hackSize = 5;
		// One full block, twice the half-block radius that stopPower and setSize restore.
		hackRadius = Level.blocksize * 1.0f;
		powerTime += Settings.powerTime1 * value;
		settedPowerTime += Settings.powerTime1 * value;
	}
	
	public static void startsPower(int value)
	{
		hackSize = 5;
		hackRadius = Level.blocksize * 1.0f;
		spowerTime += Settings.spowerTime1 * value;
		settedPowerTime += Settings.spowerTime1 * value;
	}
	
	public static void stopPower()
	{
		// The remaining power timers are left as they are; initPowerUps zeroes them before calling
		// this.
		settedPowerTime = 0;
		hackSize = 0;
		hackRadius = Level.blocksize / 2.0f;
	}
	
	public static void initPowerUps()
	{
		spowerTime = 0;
		powerTime = 0;
		schildTime = 0;
		Level.frozenTime = 0;
		stopPower();
	}
	
	public static void init()
	{
		playerDisplayPosX = Draw.w / 2;
		playerDisplayPosY = Draw.h / 2;
	}
	
	public static void restart()
	{
		lives = 3;
		potions = 0;
		live = 100f;
		maxLive = 100f;
		key = 0;
		damage = 1f;
		ultiStack = 0;
		ultiStackCount = 0;
		playerPosOffsetX = Level.blocksize / 2;
		playerPosOffsetY = Level.blocksize / 2;
	}
	
	public static void restartKeepingLives()
	{
		potions = 0;
		live = 100f;
		maxLive = 100f;
		key = 0;
		damage = 1f;
		ultiStack = 0;
		ultiStackCount = 0;
		playerPosOffsetX = Level.blocksize / 2;
		playerPosOffsetY = Level.blocksize / 2;
	}
	
	public void draw(Canvas c, StatusMessage statMsg)
	{
		// For example, with live 90 and maxLive 100, live gains 1 every 250 ms and is full after
		// about 2.5 s; above maxLive+1 it loses points at the same rate.
		if (live < maxLive && live > 0) // slowly regenerate towards maxLive
		{
			if (lastLiveTime + 250 < System.currentTimeMillis())
			{
				lastLiveTime = System.currentTimeMillis();
				live += 1f;
			}
		}else if(live > maxLive+1)
		{
			if (lastLiveTime + 250 < System.currentTimeMillis())
			{
				lastLiveTime = System.currentTimeMillis();
				live -= 1f;
			}
		}
		
		RectF r = new RectF();
		r.set(playerDisplayPosX - playerSize, playerDisplayPosY - playerSize, playerDisplayPosX + playerSize, playerDisplayPosY + playerSize);
		
		// A hit sets showDamage to 5 and then counts it down, so the red flash shows for five
		// frames: 4, 3, 2, 1 and finally 0.
		if (getDamage > 0 || showDamage > 0)
		{
			if (showDamage == 0)
			{
				showDamage = 5;
			}
			if (showDamage > 0)
			{
				showDamage--;
			}
			paintA.setStyle(Style.FILL);
			paintA.setStrokeWidth(Draw.w / 400);
			paintA.setColor(Color.RED);
			paintA.setAlpha(150);
			c.drawCircle(playerDisplayPosX, playerDisplayPosY, playerSize*1.4f, paintA);
		}
		c.save();
		c.rotate(angle, playerDisplayPosX, playerDisplayPosY);
		c.drawBitmap(player, null, r, mPaint);
		
		mPaint.setStyle(Style.FILL);
		mPaint.setColor(Level.color);
		// The drift moves toward half of |dx|+|dy| in steps of playerSize/20, which is integer
		// division; playerSize 30 gives a step of 1. It shrinks only once it exceeds that target
		// by a full step, which avoids flicker around the target.
		if(speedDriftX < (Math.abs(lastDivX)+ Math.abs(lastDivY))/2)
		{
			speedDriftX = speedDriftX + (playerSize / 20);
		}
		else if((!(speedDriftX < (Math.abs(lastDivX)+ Math.abs(lastDivY))/2 + (playerSize / 20))) && speedDriftX > 0)
		{
			speedDriftX = speedDriftX - (playerSize / 20);
		}
		// These circles are drawn in the rotated frame, so the big circle trails behind the sprite
		// and the two small ones sit on either side. The same shapes are then outlined in black.
		c.drawCircle(playerDisplayPosX - (playerSize/2.0f) - speedDriftX,playerDisplayPosY,playerSize/1.7f, mPaint);
		c.drawCircle(playerDisplayPosX + (playerSize/1.9f),playerDisplayPosY - (playerSize/1.3f),playerSize/4.0f, mPaint);
		c.drawCircle(playerDisplayPosX + (playerSize/1.9f),playerDisplayPosY + (playerSize/1.3f),playerSize/4.0f, mPaint);
		
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(1);
		mPaint.setColor(Color.BLACK);
		c.drawCircle(playerDisplayPosX - (playerSize/2.0f) - speedDriftX,playerDisplayPosY,playerSize/1.7f, mPaint);
		c.drawCircle(playerDisplayPosX + (playerSize/1.9f),playerDisplayPosY - (playerSize/1.3f),playerSize/4.0f, mPaint);
		c.drawCircle(playerDisplayPosX + (playerSize/1.9f),playerDisplayPosY + (playerSize/1.3f),playerSize/4.0f, mPaint);
		
		// Undoes the rotation, so later drawing on this canvas is not turned.
		c.restore();
		
		lastDivX = 0;
		lastDivY = 0;
		getDamage = 0;
	}
	
	public void hitPlayer(Monster m)
	{
		// An active shield blocks all damage; super power alone only reduces it.
		if (schildTime <= 0 && spowerTime <= 0)
		{
			if (live > 0)
			{
				// Damage applies only at difficulties 10, 13, 16 and 19, which allow 1 to 4 hits
				// per frame. Shots deal damage×20, and melee damage is divided by the hit number,
				// so with damage 4 at difficulty 13 the first hit costs 4 and the second 2.
				if (((Level.difficulty == 10 && getDamage < 1)))
				{
					getDamage++;
					if(m.shoot)
					{
						live = live - (m.damage*20);
					}
					else
					{
						live = live - m.damage;
					}
				}
				else if (Level.difficulty == 13 && getDamage < 2)
				{
					getDamage++;
					if(m.shoot)
					{
						live = live - (m.damage*20);
					}
					else
					{
						live = live - (m.damage / getDamage);
					}
				}
				else if (Level.difficulty == 16 && getDamage < 3)
				{
					getDamage++;
					if(m.shoot)
					{
						live = live - (m.damage*20);
					}
					else
					{
						live = live - (m.damage / getDamage);
					}
				}
				else if (Level.difficulty == 19 && getDamage < 4)
				{
					getDamage++;
					if(m.shoot)
					{
						live = live - (m.damage*20);
					}
					else
					{
						live = live - (m.damage / getDamage);
					}
				}
			}
		}
		else if (schildTime <= 0 && spowerTime > 0) 
		{
			// There is no per-frame hit cap here, so every contact counts.
			getDamage++;
			if(m.shoot)
			{
				live = live - ((m.damage / Settings.spowerGetDamageFactor)*20);
			}
			else
			{
				live = live - (m.damage / Settings.spowerGetDamageFactor / getDamage);
			}
			
		}
	}
	
	public static Float getPlayerPosX()
	{
		// For example, start block 5, blocksize 60 and offset 64 give 300 + 30 = 330 pixels.
		return (Level.startPlayerPosX * Level.blocksize) + ((playerPosOffsetX / 128f)*Level.blocksize);
	}
	
	public static Float getPlayerPosY()
	{
		return (Level.startPlayerPosY * Level.blocksize) + ((playerPosOffsetY / 128f)*Level.blocksize);
	}
	
	public static Float getLastPlayerPosX()
	{
		return (Level.startPlayerPosX * Level.blocksize) + ((lastPlayerPosOffsetX / 128f)*Level.blocksize);
	}
	
	public static Float getLastPlayerPosY()
	{
		return (Level.startPlayerPosY * Level.blocksize) + ((lastPlayerPosOffsetY / 128f)*Level.blocksize);
	}
	
	public void setSize()
	{
		playerDisplayPosX = Draw.wOrginal / 2;
		playerDisplayPosY = Draw.h / 2;
		
		// For example, blocksize 90 gives playerSize 30 and a 60×60 bitmap, because playerSize is
		// the half-width.
		playerSize = Level.blocksize/3;
		hackRange = Level.blocksize / 1.3f;
		hackRadius = Level.blocksize / 2.0f;
		player = Bitmap.createScaledBitmap(playero, playerSize*2, playerSize*2, false);
	}
	
}
