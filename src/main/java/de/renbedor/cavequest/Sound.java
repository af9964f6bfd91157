/*
 * Loads a fixed set of short effects into a SoundPool and plays them by index, and runs one
 * looping background track through a MediaPlayer. All state is static, so the constructor must run
 * before playSound or startMusik, because it sets the context and creates the pool. Both playback
 * paths check Data.sound first.
 */
package de.renbedor.cavequest;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

public class Sound {
	private static Context context;
	
	private static SoundPool sp;
	/**
	 * Holds the ids returned by SoundPool.load; the array index is the id that callers pass to
	 * playSound.
	 */
	public static int[] soundIds = new int[10];

	static MediaPlayer mPlayer;
	
	/**
	 * Each call replaces the static context and pool for the whole class.
	 */
	public Sound(Context context){
		Sound.context = context;
		// At most 8 streams play at once; when the limit is reached, SoundPool stops a stream of
		// lower priority.
		sp = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
		//hackspahl
		soundIds[0] = sp.load(context, R.raw.swish_4, 1);
		//getGold
		soundIds[1] = sp.load(context, R.raw.pling1, 1);
		//schuss
		soundIds[2] = sp.load(context, R.raw.swish_2, 1);
		//kampfschrei
		soundIds[3] = sp.load(context, R.raw.rage, 1);
		//treffer
		soundIds[4] = sp.load(context, R.raw.hit1, 1);
		//waffenschmid
		soundIds[5] = sp.load(context, R.raw.coins3, 1);
		//button
		soundIds[6] = sp.load(context, R.raw.swish_3, 1);
		//trank
		soundIds[7] = sp.load(context, R.raw.bubble3, 1);
	}
	
	public static void startMusik(){
		try{
			if(Data.sound){
				// The null check makes repeated calls do nothing while a track exists, so the
				// music is neither restarted nor doubled.
				if (mPlayer == null) {
					mPlayer = MediaPlayer.create(context, R.raw.dungen1);
					// MediaPlayer.create returns null when it cannot prepare the resource.
					if (mPlayer != null) {
						mPlayer.setLooping(true);
						mPlayer.setVolume(1.0f, 1.0f);
						mPlayer.start();
					}
				}
			}else{
				// With sound switched off, calling startMusik stops any track that is playing.
				stopMusik();
			}
		}catch(Exception e){
		}
	}
	
	public static void stopMusik(){
		try{
			if(mPlayer != null){
				mPlayer.pause();
				mPlayer.stop();
				// Releasing frees the player's resources, and setting the field to null lets the
				// next startMusik build a fresh player.
				mPlayer.release();
				mPlayer = null;
			}
		}catch(Exception e){
		}
	}

	/**
	 * Each id has its own volume, used for both channels. Only id 3 uses priority 1, so it wins
	 * over the others when the stream limit is reached. No effect loops, every effect plays at
	 * normal rate, and ids outside 0 to 9 play nothing.
	 */
	public static void playSound(int id){
		if(Data.sound){
			if(id == 0){
				sp.play(soundIds[0], 0.05f, 0.05f, 0, 0, 1);
			}else if(id == 1){
				sp.play(soundIds[1], 0.4f, 0.4f, 0, 0, 1);
			}else if(id == 2){
				sp.play(soundIds[2], 0.05f, 0.05f, 0, 0, 1);
			}else if(id == 3){
				sp.play(soundIds[3], 0.3f, 0.3f, 1, 0, 1);
			}else if(id == 4){
			    sp.play(soundIds[4], 0.05f, 0.05f, 0, 0, 1);
			}else if(id == 5){
				sp.play(soundIds[5], 0.10f, 0.10f, 0, 0, 1);
			}else if(id == 6){
				sp.play(soundIds[6], 0.05f, 0.05f, 0, 0, 1);
			}else if(id == 7){
				sp.play(soundIds[7], 0.1f, 0.1f, 0, 0, 1);
			}else if(id == 8){
				sp.play(soundIds[8], 0.1f, 0.1f, 0, 0, 1);
			}else if(id == 9){
				sp.play(soundIds[9], 0.05f, 0.05f, 0, 0, 1);
			}
		}
	}
}
