package org.andengine.opengl.texture.region;

/**
 * Stand-in for AndEngine's ITextureRegion: a part of a texture with a size.
 */
public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
