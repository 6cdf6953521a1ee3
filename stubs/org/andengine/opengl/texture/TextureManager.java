package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureManager: a handle that textures are built with. Nothing is
 * uploaded, so it holds nothing.
 */
public class TextureManager {
}
