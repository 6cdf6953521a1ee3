package org.andengine.audio.sound;

/**
 * Stand-in for AndEngine's SoundManager: a handle the engine gives out. Leaves out the sound
 * pool and every member the game does not call.
 */
public class SoundManager {
}
