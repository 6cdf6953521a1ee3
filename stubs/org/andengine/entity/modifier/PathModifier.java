/*
 * The entity modifier listener passed to the constructor is dropped, so it never hears of start or
 * finish, whereas AndEngine's PathModifier calls it.
 */
package org.andengine.entity.modifier;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for AndEngine's PathModifier: moves an entity along the path's points over the
 * duration, each leg taking a share of it by its length and following the ease function. The
 * path listener hears of the start, each waypoint and, at the end, onPathFinished. Leaves out the
 * entity modifier listener, reset and loops.
 */
public class PathModifier implements IEntityModifier {
	private final Path mPath;
	private final IPathModifierListener mPathModifierListener;
	private final IEaseFunction mEaseFunction;
	private final float[] mLegEnds;
	private final float mDuration;
	private float mSecondsElapsed;
	private int mWaypoint = -1;
	private boolean mFinished;

	public PathModifier(final float pDuration, final Path pPath, final IEntityModifierListener pEntityModifierListener, final IPathModifierListener pPathModifierListener, final IEaseFunction pEaseFunction) {
		this.mDuration = pDuration;
		this.mPath = pPath;
		this.mPathModifierListener = pPathModifierListener;
		this.mEaseFunction = pEaseFunction;
		// No check for at least two points is made here: with none the array size is negative, and
		// with one onUpdate fails on mLegEnds[0]; AndEngine's PathModifier throws
		// IllegalArgumentException.
		final int legs = pPath.mXs.size() - 1;
		this.mLegEnds = new float[legs];
		final float length = pPath.getLength();
		float covered = 0;
		for (int i = 0; i < legs; i++) {
			covered += pPath.getLegLength(i);
			this.mLegEnds[i] = pDuration * covered / length;
		}
	}

	@Override
	public void onUpdate(final float pSecondsElapsed, final IEntity pEntity) {
		if (this.mFinished) {
			return;
		}
		if (this.mWaypoint < 0) {
			this.mWaypoint = 0;
			this.mPathModifierListener.onPathStarted(this, pEntity);
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, 0);
		}
		this.mSecondsElapsed = Math.min(this.mSecondsElapsed + pSecondsElapsed, this.mDuration);
		while (this.mWaypoint < this.mLegEnds.length - 1 && this.mSecondsElapsed >= this.mLegEnds[this.mWaypoint]) {
			this.mPathModifierListener.onPathWaypointFinished(this, pEntity, this.mWaypoint);
			this.mWaypoint++;
			this.mPathModifierListener.onPathWaypointStarted(this, pEntity, this.mWaypoint);
		}
		final int i = this.mWaypoint;
		final float legStart = i == 0 ? 0 : this.mLegEnds[i - 1];
		final float percentage = this.mEaseFunction.getPercentage(this.mSecondsElapsed - legStart, this.mLegEnds[i] - legStart);
		final float x = this.mPath.mXs.get(i), y = this.mPath.mYs.get(i);
		pEntity.setPosition(x + (this.mPath.mXs.get(i + 1) - x) * percentage, y + (this.mPath.mYs.get(i + 1) - y) * percentage);
		if (this.mSecondsElapsed >= this.mDuration) {
			this.mFinished = true;
			this.mPathModifierListener.onPathWaypointFinished(this, pEntity, i);
			this.mPathModifierListener.onPathFinished(this, pEntity);
		}
	}

	@Override
	public boolean isFinished() {
		return this.mFinished;
	}

	public static class Path {
		private final ArrayList<Float> mXs, mYs;

		public Path(final int pCount) {
			this.mXs = new ArrayList<>(pCount);
			this.mYs = new ArrayList<>(pCount);
		}

		public Path to(final float pX, final float pY) {
			this.mXs.add(pX);
			this.mYs.add(pY);
			return this;
		}

		private float getLegLength(final int pIndex) {
			return (float) Math.hypot(this.mXs.get(pIndex + 1) - this.mXs.get(pIndex), this.mYs.get(pIndex + 1) - this.mYs.get(pIndex));
		}

		private float getLength() {
			float length = 0;
			for (int i = 0; i < this.mXs.size() - 1; i++) {
				length += this.getLegLength(i);
			}
			return length;
		}
	}

	public interface IPathModifierListener {
		void onPathStarted(PathModifier pPathModifier, IEntity pEntity);

		void onPathWaypointStarted(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathWaypointFinished(PathModifier pPathModifier, IEntity pEntity, int pWaypointIndex);

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}
}
