package com.seltetix.bubblesnake.helper;

import java.io.IOException;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import com.seltetix.bubblesnake.screen.LoadingScreen;
import com.seltetix.bubblesnake.screen.ScreenHandler;

/**
 * Plays the game's sounds by id: 1 click, 2 back/no, 3 power-up, 4 bubble eaten, 5 crash, 6
 * level won, 7 game lost. Nothing plays while the playSound flag is off. Once the sounds are
 * loaded the loading screen is told 100%, which lets the game leave it.
 */
public class SoundManager {

	private static final String[] FILES = { "click.wav", "back.wav",
			"powerup.wav", "bubble.wav", "crash.wav", "win.wav", "lose.wav" };

	/** Whether sounds are played at all. */
	public boolean playSound = true;

	private SoundPool soundPool;
	/** SoundPool's id of each sound, indexed by this class's id. */
	private int[] soundIds = new int[FILES.length + 1];

	public SoundManager(ScreenHandler handler, LoadingScreen loadingScreen) {
		soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		AssetManager assets = handler.glGame.getAssets();
		for (int i = 0; i < FILES.length; i++) {
			try {
				AssetFileDescriptor afd = assets.openFd("sounds/" + FILES[i]);
				soundIds[i + 1] = soundPool.load(afd, 1);
				afd.close();
			} catch (IOException e) {
				Log.e("SoundManager", "Couldn't load sound " + FILES[i], e);
			}
		}
		loadingScreen.setPercentageCompleted(100);
	}

	public void playSound(int id) {
		if (!playSound) {
			return;
		}
		soundPool.play(soundIds[id], 1, 1, 1, 0, 1);
	}

	public void onDestroy() {
		soundPool.release();
	}
}
