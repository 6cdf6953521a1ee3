package org.andengine.opengl.util;

/**
 * Stand-in for AndEngine's GLState: OpenGL state switches. There is no OpenGL here, so they do
 * nothing.
 */
public class GLState {
	public void enableDither() {
	}
}
