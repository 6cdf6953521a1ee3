package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/**
 * Stand-in for AndEngine's ITextureRegion: a part of a texture with a size.
 */
public interface ITextureRegion {
	ITexture getTexture();

	float getWidth();

	float getHeight();
}
