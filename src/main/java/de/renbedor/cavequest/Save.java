/*
 * Turns a GameSaveInfo into JSON with one shared Gson instance, writes it as UTF-8 to the app's
 * private files directory, and reads it back the same way. Both directions get their path from
 * getFile, so a slot number always names the same file.
 */
package de.renbedor.cavequest;

import android.content.Context;

import com.google.gson.Gson;

import de.renbedor.cavequest.components.GameSaveInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Stores a whole game, its grids and their monsters included, as JSON in one file per slot (92 to
 * 99).
 */
public class Save {

	private static Gson gson = new Gson();

	/**
	 * The JSON is built before the file is opened, so a failure leaves the slot's file as it was.
	 */
	public static void setComplexObject(Context context, GameSaveInfo gameSaveInfo, int slot) throws IOException {
		byte[] json = gson.toJson(gameSaveInfo).getBytes(StandardCharsets.UTF_8);
		try (FileOutputStream out = new FileOutputStream(getFile(context, slot))) {
			out.write(json);
		}
	}

	/**
	 * Returns null if the slot's file cannot be read.
	 */
	public static GameSaveInfo getComplexObject(Context context, int slot) {
		// A missing file throws FileNotFoundException, which is an IOException, so a slot that was
		// never written also gives null. Gson's exceptions for malformed JSON are unchecked and
		// pass through uncaught.
		try (Reader reader = new InputStreamReader(new FileInputStream(getFile(context, slot)), StandardCharsets.UTF_8)) {
			return gson.fromJson(reader, GameSaveInfo.class);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static File getFile(Context context, int slot) {
		// Slot 92 gives save92.json.
		return new File(context.getFilesDir(), "save" + slot + ".json");
	}
}
