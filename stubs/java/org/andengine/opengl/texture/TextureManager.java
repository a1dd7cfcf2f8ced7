/* Stand-in for AndEngine (not the engine): no GL, no drawing, only what this project calls. */
package org.andengine.opengl.texture;

/** Textures are not sent to a GPU by the stand-in. */
public class TextureManager {
}
