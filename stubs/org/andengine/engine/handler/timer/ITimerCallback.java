package org.andengine.engine.handler.timer;

/**
 * Stand-in for AndEngine's ITimerCallback: told when a TimerHandler's interval has passed.
 */
public interface ITimerCallback {
	void onTimePassed(TimerHandler pTimerHandler);
}
