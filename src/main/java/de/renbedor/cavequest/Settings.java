/*
 * Holds game tuning values as public static fields: display colors, power-up amounts and costs,
 * effect durations, stun counts, damage factors and map zoom steps. None of them is final, so any
 * code can change a value while the game runs and every later read sees the new value.
 */
package de.renbedor.cavequest;

import android.graphics.Color;

public class Settings {
	
	/**
	 * Color.rgb packs the three channels into one opaque ARGB int with alpha 255, so each color
	 * here can go straight to a Paint.
	 */
	public static int infoColor = Color.rgb(250,250,250);
	
	public static int defaultBackgroundColorKreis = Color.rgb(160,160,160);
	public static int defaultBackgroundColorLevel = Color.rgb(78, 78, 78);
	public static int rebornColor = Color.rgb(238, 92, 47);
	public static int schildColor = Color.rgb(68,231,68);
	public static int powerColor = Color.rgb(255,143,33);
	public static int frozenColor = Color.rgb(70,227,255);
	public static int spowerColor = Color.rgb(196, 121, 188);
	public static int backgroundColor = Color.rgb(0, 0, 0);
	
	//Anzahl der Powerups
	public static int iceGetCount = 10;
	public static int schildGetCount = 10;
	public static int powerGetCount = 15;
	public static int spowerGetCount = 1;
	
	//Anzahl der Powerups die fuer eine Aktion notwendig sind
	public static int iceUse = 5;
	public static int schildUse = 5;
	public static int powerUse = 5;
	public static int spowerUse = 1;
	
	//Dauer der Effekte
	public static int iceTime1 = 70;
	public static int schildTime1 = 70;
	public static int powerTime1 = 70;
	public static int spowerTime1 = 350;
	
	public static int stunCount = 8;
	/**
	 * The stun counts for the power-ups are floats, while stunCount is an int.
	 */
	public static float iceStunCount = 360;
	public static float schildStunCount = 180;
	public static float powerStunCount = 20;
	public static float spowerStunCount = 20;
	
	public static int shootDamageFactor = 8; //schadet dem monster bei einem treffen 
	public static int powerShootDamageFactor = 60;
	public static int powerDamageFactor = 4;
	/**
	 * Unlike the int damage factors, these two are floats, so they can hold fractional values such
	 * as 1.5.
	 */
	public static float spowerDamageFactor = 1.5f;
	public static float spowerGetDamageFactor = 3;
	public static int spowerShootDamageFactor = 60; //schadet dem monster bei einem treffen 
	
	//Vergroesserung der Map
	public static int zoom1 = 12;
	public static int zoom2 = 16;
	public static int zoom3 = 20;
	public static int zoom4 = 25;
}
