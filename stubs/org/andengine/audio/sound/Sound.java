package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's Sound (AndEngine is served by no registry here): a loaded sound that
 * the game plays. Leaves out all audio output: play() makes no sound.
 */
public class Sound {
	public Sound(final SoundManager pSoundManager) {
	}

	public void play() {
	}
}
