/* Stand-in for AndEngine (not the engine): no GL, no drawing, only what this project calls. */
package org.andengine.opengl.util;

/** The GL state handed to surface callbacks; the stand-in has none. */
public class GLState {
}
