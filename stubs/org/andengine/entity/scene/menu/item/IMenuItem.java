package org.andengine.entity.scene.menu.item;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

/**
 * Stand-in for AndEngine's IMenuItem: an entity of a MenuScene with an id, told when a touch
 * selects and releases it.
 */
public interface IMenuItem extends IEntity, ITouchArea {
	int getID();

	void onSelected();

	void onUnselected();
}
