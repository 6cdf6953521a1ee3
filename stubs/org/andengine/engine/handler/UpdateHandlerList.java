package org.andengine.engine.handler;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's UpdateHandlerList: runs its handlers last-registered first. It walks a
 * copy, so a handler may unregister itself or register another while it runs; one unregistered
 * during the walk is skipped. Leaves out AndEngine's pooling.
 */
public class UpdateHandlerList extends ArrayList<IUpdateHandler> {
	public void onUpdate(final float pSecondsElapsed) {
		final ArrayList<IUpdateHandler> handlers = new ArrayList<>(this);
		for (int i = handlers.size() - 1; i >= 0; i--) {
			if (this.contains(handlers.get(i))) {
				handlers.get(i).onUpdate(pSecondsElapsed);
			}
		}
	}
}
