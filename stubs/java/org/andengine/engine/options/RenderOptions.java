/* Stand-in for AndEngine (not the engine): no GL, no drawing, only what this project calls. */
package org.andengine.engine.options;

public class RenderOptions {
	/** Nothing is drawn, so dithering changes nothing. */
	public void setDithering(final boolean pDithering) {
	}
}
