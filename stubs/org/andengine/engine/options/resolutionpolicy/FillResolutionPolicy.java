package org.andengine.engine.options.resolutionpolicy;

/**
 * Stand-in for AndEngine's FillResolutionPolicy: the camera is stretched over the whole view.
 * BaseGameActivity scales touches that way; nothing else is left to do without drawing.
 */
public class FillResolutionPolicy {
}
