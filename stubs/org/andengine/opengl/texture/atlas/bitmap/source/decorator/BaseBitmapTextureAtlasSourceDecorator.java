package org.andengine.opengl.texture.atlas.bitmap.source.decorator;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Stand-in for AndEngine's BaseBitmapTextureAtlasSourceDecorator: builds the wrapped source's
 * bitmap, then lets the subclass draw on it with mPaint through onDecorateBitmap. Leaves out
 * decorator options.
 */
public abstract class BaseBitmapTextureAtlasSourceDecorator implements IBitmapTextureAtlasSource {
	protected final IBitmapTextureAtlasSource mBitmapTextureAtlasSource;
	protected final Paint mPaint = new Paint();

	public BaseBitmapTextureAtlasSourceDecorator(final IBitmapTextureAtlasSource pBitmapTextureAtlasSource) {
		this.mBitmapTextureAtlasSource = pBitmapTextureAtlasSource;
	}

	protected abstract void onDecorateBitmap(Canvas pCanvas) throws Exception;

	public abstract BaseBitmapTextureAtlasSourceDecorator deepCopy();

	@Override
	public int getTextureWidth() {
		return this.mBitmapTextureAtlasSource.getTextureWidth();
	}

	@Override
	public int getTextureHeight() {
		return this.mBitmapTextureAtlasSource.getTextureHeight();
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		Bitmap bitmap = this.mBitmapTextureAtlasSource.onLoadBitmap(pBitmapConfig);
		if (!bitmap.isMutable()) {
			bitmap = bitmap.copy(pBitmapConfig, true);
		}
		// A failing onDecorateBitmap throws IllegalStateException in this stub, unlike AndEngine,
		// which logs the exception and returns the undecorated bitmap.
		try {
			this.onDecorateBitmap(new Canvas(bitmap));
		} catch (final Exception e) {
			throw new IllegalStateException("Failed decorating the bitmap", e);
		}
		return bitmap;
	}
}
