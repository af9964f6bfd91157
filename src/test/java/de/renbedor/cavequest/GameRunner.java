/*
 * Reads the script line by line, strips everything after #, splits the rest on whitespace and maps
 * each command to a Game method. After every command it rethrows any exception caught on another
 * thread, then prints the command with the mode it led to. Frames are paced at 16 ms, so wait and
 * frames run at roughly a phone display's rate.
 */
package de.renbedor.cavequest;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Not a test: the start. Runs the game under Robolectric with native graphics from a script of
 * touches (-Dscript=FILE) and writes its screenshots into a folder (-Dout=DIR); see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameRunner {

	/**
	 * volatile so that an exception stored by another thread's handler is seen by the script loop.
	 */
	private static volatile Throwable thrown;

	@Test
	public void run() throws Throwable {
		File out = new File(System.getProperty("out", "shots"));
		out.mkdirs();
		// An exception on another thread, such as the save thread, would otherwise be lost. It is
		// kept here and raised after the current command.
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown = e);
		// Gives every media source a 200 ms length and no preparation delay, so the music player
		// can start under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
		Game game = Game.start();
		game.frameMs = 16;

		for (String line : Files.readAllLines(new File(System.getProperty("script")).toPath(), StandardCharsets.UTF_8)) {
			// "tap 640 360 # start" becomes tap, 640, 360. A blank or comment-only line gives a
			// single empty word, which the first case skips.
			String[] a = line.replaceAll("#.*", "").trim().split("\\s+");
			switch (a[0]) {
			case "":
				continue;
			case "tap":
				game.tap(Float.parseFloat(a[1]), Float.parseFloat(a[2]));
				break;
			case "down":
				game.down(Integer.parseInt(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]));
				break;
			case "move":
				game.move(Integer.parseInt(a[1]), Float.parseFloat(a[2]), Float.parseFloat(a[3]));
				break;
			case "up":
				game.up(Integer.parseInt(a[1]));
				break;
			case "frames":
				game.frames(Integer.parseInt(a[1]));
				break;
			case "wait":
				game.waitMs(Long.parseLong(a[1]));
				break;
			case "shot":
				// Saves whatever frame was drawn last. The quality of 100 does not matter for PNG,
				// which is lossless.
				try (OutputStream png = new FileOutputStream(new File(out, a[1] + ".png"))) {
					game.screen.compress(Bitmap.CompressFormat.PNG, 100, png);
				}
				break;
			default:
				throw new IllegalArgumentException("unknown command: " + line);
			}
			if (thrown != null) {
				throw thrown;
			}
			System.out.println(String.join(" ", a) + "   (mode " + Draw.mode + ")");
		}
	}
}
