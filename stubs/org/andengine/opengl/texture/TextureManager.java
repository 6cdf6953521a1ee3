package org.andengine.opengl.texture;

import java.util.HashSet;

/**
 * Stand-in for AndEngine's TextureManager: keeps the set of loaded textures. Nothing is
 * uploaded, as there is no OpenGL.
 */
public class TextureManager {
	private final HashSet<ITexture> mTexturesLoaded = new HashSet<>();

	public boolean loadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.add(pTexture);
	}

	public boolean unloadTexture(final ITexture pTexture) {
		return this.mTexturesLoaded.remove(pTexture);
	}

	public int getTexturesLoadedCount() {
		return this.mTexturesLoaded.size();
	}
}
