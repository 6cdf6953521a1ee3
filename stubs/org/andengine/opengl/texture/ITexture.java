package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's ITexture: a texture that can be loaded.
 */
public interface ITexture {
	void load();
}
