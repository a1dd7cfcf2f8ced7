/* Stand-in for AndEngine (not the engine): no GL, no drawing, only what this project calls. */
package org.andengine.opengl.vbo;

/** Vertex buffers are not made by the stand-in. */
public class VertexBufferObjectManager {
}
