package org.andengine.entity.scene.background;

/**
 * Stand-in for AndEngine's AutoParallaxBackground: a ParallaxBackground that would scroll by
 * itself at the given speed. Nothing is drawn, so it only keeps the speed.
 */
public class AutoParallaxBackground extends ParallaxBackground {
	private final float mParallaxChangePerSecond;

	public AutoParallaxBackground(final float pRed, final float pGreen, final float pBlue, final float pParallaxChangePerSecond) {
		super(pRed, pGreen, pBlue);
		this.mParallaxChangePerSecond = pParallaxChangePerSecond;
	}
}
