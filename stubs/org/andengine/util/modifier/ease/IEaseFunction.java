package org.andengine.util.modifier.ease;

/**
 * Stand-in for AndEngine's IEaseFunction: maps the elapsed share of a duration to the share of
 * the way covered.
 */
public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
