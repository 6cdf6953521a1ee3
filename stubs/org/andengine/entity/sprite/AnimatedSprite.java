package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for AndEngine's AnimatedSprite: a sprite one tile in size that plays its tiles in turn
 * on engine time; animate(duration, loopCount) plays them loopCount + 1 times. Leaves out frame
 * lists, listeners and drawing the current tile.
 */
public class AnimatedSprite extends Sprite {
	private final int mTileCount;
	private float mAnimationSeconds;
	private float mAnimationSecondsElapsed;
	private boolean mAnimationRunning;

	public AnimatedSprite(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
		this.mTileCount = pTiledTextureRegion.getTileCount();
	}

	public void animate(final long pFrameDurationEach, final int pLoopCount) {
		this.mAnimationSeconds = pFrameDurationEach * this.mTileCount * (pLoopCount + 1) / 1000f;
		this.mAnimationSecondsElapsed = 0;
		this.mAnimationRunning = true;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		super.onUpdate(pSecondsElapsed);
		if (this.mAnimationRunning) {
			this.mAnimationSecondsElapsed += pSecondsElapsed;
			this.mAnimationRunning = this.mAnimationSecondsElapsed < this.mAnimationSeconds;
		}
	}
}
