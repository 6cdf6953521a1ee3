package org.andengine.opengl.vbo;

/**
 * Stand-in for AndEngine's VertexBufferObjectManager: a handle that entities are built with.
 * There is no OpenGL here, so it holds nothing.
 */
public class VertexBufferObjectManager {
}
