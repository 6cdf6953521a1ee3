package org.andengine.opengl.texture;

/**
 * Stand-in for AndEngine's TextureOptions: the named filtering choices the game passes. Nothing
 * is filtered here, so they carry no values.
 */
public class TextureOptions {
	public static final TextureOptions DEFAULT = new TextureOptions();
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
