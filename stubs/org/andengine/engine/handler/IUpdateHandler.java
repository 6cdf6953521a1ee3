package org.andengine.engine.handler;

/**
 * Stand-in for AndEngine's IUpdateHandler: something run on every engine frame.
 */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
