package org.andengine.engine.handler.physics;

/**
 * Stand-in for AndEngine's PhysicsHandler: the game only declares an array of this type and
 * never makes one, so it is left empty.
 */
public class PhysicsHandler {
}
