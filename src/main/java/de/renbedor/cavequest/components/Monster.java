/*
 * Holds one monster's state: type, health, grid cell with a sub-cell offset, speed factors,
 * damage, and flags for hits, freezing and shooting. The static globalLive, globalDamage and speed
 * are shared by every monster. The position getters turn cell and offset into pixels using
 * Level.blocksize.
 */
package de.renbedor.cavequest.components;

public class Monster {
	public static int globalLive = 30;
	public static float globalDamage = 1.0f;
	public static float speed = 0;
	
	public int monsterID;
	
	//Stamm Daten
	public int type = 1;
	public boolean showInfo = true;
	public int strikeCount = 0;
	public boolean flee = false;
	public float angle = 0f;
	public int live = 30;
	public int initLive = 30;
	
	//Feldposition X und Y
	public int posX = 0;
	public int posY = 0;
	
	//Feldposition Offset fuer einen fliessenden Uebergang
	public Float posXoffset = 0.0f;
	public Float posYoffset = 0.0f;
	public float speedFactor = 1;
	public float speedFactorShoot = 1;
	
	public boolean P = false;
	public float winkelOffset = 0;
	public float winkelOffsetCount = 0;
	public float hy = -1;
	
	public float damage = 1.0f;
	
	public float hack = 0.0f;
	public boolean hackCourse = true;
	
	
	//Animationen
	public int animation = 0;
	
	public long round = 0;
	
	public boolean shoot = false;
	public int steps = 0;
	
	/**
	 * Sets current and initial health together, so the monster starts at full health.
	 */
	public void setInitLive(int live){
		this.live = live;
		this.initLive = live;
	}
	
	public float getMonsterSpeed(long timeDiv){
		// A timeDiv of 35 gives a factor of 1. With speed 3 and speedFactor 1, that is (3 + 3) /
		// 30 = 0.2. Scaling by 128 over a blocksize of 64 then yields 0.4 offset units. Larger
		// blocks therefore need fewer offset units for the same screen speed.
		float timeFaktor = ((float)timeDiv/35f);
		return (((speed * speedFactor) + speed * timeFaktor * speedFactor) / 30) / Level.blocksize.floatValue() * 128f;
	}
	
	public int getMonsterPosX(){
		// Example with blocksize 64, posX 2 and offset 64: 128 + 32 + 32 = 192 pixels. The half
		// block added here places the point at the cell's center.
		return (int)((posX*Level.blocksize.intValue()+Level.blocksize.intValue()/2 + (posXoffset/128)*Level.blocksize.floatValue()));
	}
	
	public int getMonsterPosY(){
		return (int)((posY*Level.blocksize.intValue()+Level.blocksize.intValue()/2 + (posYoffset/128)*Level.blocksize.floatValue()));
	}
	
	public int getArrayPosX(){
		// Dividing the center pixel by blocksize puts the monster into the next cell once its
		// offset passes half a block, so 192 / 64 gives column 3.
		return getMonsterPosX() / Level.blocksize.intValue();
	}
	
	public int getArrayPosY(){
		return getMonsterPosY() / Level.blocksize.intValue();
	}
	
	
	public boolean hit = false;
	public float hitByStrikeCount = 0;
	public int hitByStrikeType = 0;
	
	public boolean frozen = false;
	

	public int showLive = 0;
	
	public int bugCount1 = 0;
	public int bugCount2 = 0;
}
