package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Stand-in for AndEngine's IEntityModifier: a change to an entity over time, run by the entity on
 * each frame and dropped once finished. Leaves out reset, pooling and the modifier listener's
 * members, which the game never uses.
 */
public interface IEntityModifier {
	void onUpdate(float pSecondsElapsed, IEntity pEntity);

	boolean isFinished();

	interface IEntityModifierListener {
	}
}
