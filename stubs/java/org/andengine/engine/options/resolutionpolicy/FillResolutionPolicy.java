/* Stand-in for AndEngine (not the engine): no GL, no drawing, only what this project calls. */
package org.andengine.engine.options.resolutionpolicy;

/** The surface is filled whole; nothing is measured here. */
public class FillResolutionPolicy {
}
