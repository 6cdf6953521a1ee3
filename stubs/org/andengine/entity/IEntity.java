package org.andengine.entity;

import org.andengine.util.color.Color;

/**
 * Stand-in for AndEngine's IEntity: the entity members the game calls through this type (menu
 * items, path listeners). Entity implements them.
 */
public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	Color getColor();

	void setColor(Color pColor);

	void setColor(float pRed, float pGreen, float pBlue);
}
