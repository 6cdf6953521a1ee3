package org.andengine.opengl.font;

/**
 * Stand-in for AndEngine's FontManager: a handle that fonts are built with. Holds nothing.
 */
public class FontManager {
}
