/*
 * Keeps the game's settings, slot summaries and best results in static fields that any class can
 * read without a reference. load opens the private "data" preferences, keeps the handle in p, and
 * copies every stored value into the fields. A missing key falls back to the same default that the
 * field initialiser uses. Writes go the other way through the saveData overloads, each committing
 * one key. A caller therefore sets the field and the stored key separately, and the two stay equal
 * only when it does both.
 */
package de.renbedor.cavequest;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings, save slot summaries and best results, kept in static fields and stored in shared
 * preferences under the keys the game writes. load must run before anything reads them.
 */
public class Data {

	/**
	 * Null until load runs, and every saveData and getSave call dereferences it, so none of them
	 * may run before load.
	 */
	public static SharedPreferences p;

	public static boolean sound = true;
	public static int zoomFaktor = Settings.zoom2;
	// stored under "showCreeperLiveDame"
	public static boolean autoAim = true;
	public static int controllerSizeFaktor = 12;
	public static boolean fixCP = false;

	/**
	 * Slot summaries: save1 to save4 hold normal games, save5 to save8 survival games. null is an
	 * empty slot, which is stored as "".
	 */
	public static String save1, save2, save3, save4, save5, save6, save7, save8;

	public static int bestScore1_1, bestScore1_2, bestScore1_3, bestScore1_4, bestScore1_5;
	public static int bestScore2, bestScore10, bestScore20;
	public static int bestDistance1_1, bestDistance1_2, bestDistance1_3, bestDistance1_4, bestDistance1_5;
	public static int bestDistance2, bestDistance20;
	public static int bestGoldCount;

	public static void load(Context context) {
		p = context.getSharedPreferences("data", Context.MODE_PRIVATE);
		sound = p.getBoolean("sound", true);
		zoomFaktor = p.getInt("zoomFaktor", Settings.zoom2);
		autoAim = p.getBoolean("showCreeperLiveDame", true);
		controllerSizeFaktor = p.getInt("controllerSizeFaktor", 12);
		fixCP = p.getBoolean("fixCP", false);

		save1 = getSave("save1");
		save2 = getSave("save2");
		save3 = getSave("save3");
		save4 = getSave("save4");
		save5 = getSave("save5");
		save6 = getSave("save6");
		save7 = getSave("save7");
		save8 = getSave("save8");

		bestScore1_1 = p.getInt("bestScore1_1", 0);
		bestScore1_2 = p.getInt("bestScore1_2", 0);
		bestScore1_3 = p.getInt("bestScore1_3", 0);
		bestScore1_4 = p.getInt("bestScore1_4", 0);
		bestScore1_5 = p.getInt("bestScore1_5", 0);
		// These keys are spelled "bestscore" and "bestdistance" in lower case, unlike the 1_n keys
		// above. Writers must use exactly these spellings or the value reads back as 0.
		bestScore2 = p.getInt("bestscore2", 0);
		bestScore10 = p.getInt("bestscore10", 0);
		bestScore20 = p.getInt("bestscore20", 0);
		bestDistance1_1 = p.getInt("bestDistance1_1", 0);
		bestDistance1_2 = p.getInt("bestDistance1_2", 0);
		bestDistance1_3 = p.getInt("bestDistance1_3", 0);
		bestDistance1_4 = p.getInt("bestDistance1_4", 0);
		bestDistance1_5 = p.getInt("bestDistance1_5", 0);
		bestDistance2 = p.getInt("bestdistance2", 0);
		bestDistance20 = p.getInt("bestdistance20", 0);
		bestGoldCount = p.getInt("bestGoldCount", 0);
	}

	/**
	 * A key that was never written defaults to "". So a slot never used and a slot that was
	 * cleared both come back as null.
	 */
	private static String getSave(String key) {
		String save = p.getString(key, "");
		return save.equals("") ? null : save;
	}

	public static void saveData(String key, String value) {
		// commit writes synchronously, so the value is stored when this returns. The boolean it
		// returns is ignored in all three overloads.
		p.edit().putString(key, value).commit();
	}

	public static void saveData(String key, boolean value) {
		p.edit().putBoolean(key, value).commit();
	}

	public static void saveData(String key, int value) {
		p.edit().putInt(key, value).commit();
	}
}
