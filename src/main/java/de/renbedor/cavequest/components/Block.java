/*
 * Describes one map cell: its type and skin, a condition value, the monsters on it, and flags for
 * items, stairs, shop goods, info text and visibility.
 */
package de.renbedor.cavequest.components;

import java.util.ArrayList;
import java.util.List;

public class Block {
	
	//Stammdaten
	public int type = 0;
	public int skin = 1;
	
	//Veraenderliche Daten
	public float condition = 99999;
	/**
	 * initCondition copies 99999 when the object is built. To keep the pair equal, change both
	 * through setCondition.
	 */
	public float initCondition = condition;
	/**
	 * Each block gets its own list when it is built, so monsters added here are not shared with
	 * other blocks.
	 */
	public List<Monster> monsters = new ArrayList<Monster>();
	
	public boolean diamant = false;
	public boolean herz = false;	
	public int gold = 0;	
	public boolean ice = false;
	public boolean schild = false;
	public boolean power = false;
	public boolean superPower = false;
	public int ultiCount = 10;
	public boolean life = false;
	
	public boolean dependsToArea = false;
	
	public boolean view = false;
	public boolean found = false;
	public boolean stairsN = false;
	public boolean stairsG = false;
	public boolean stairsD = false;
	
	public boolean potion = false;
	
	public boolean shop = false;
	public int itemID = -1;
	public boolean shopPrice = false;
	
	public boolean way = false;
	
	//Infos und Interaktives
	public String text;
	public String infoText;
	public boolean info = false;
	
	public boolean key = false;
	
	public Block(){}
	
	public Block(int type){
		this.type = type;
	}
	
	public void setCondition(float condition){
		this.condition = condition;
		this.initCondition = condition;
	}
	
	//Aussenrand vorbereiten
	boolean tl = false; 
	boolean tr = false; 
	boolean bl = false; 
	boolean br = false;
	
	int  borderKey = 0;
}
