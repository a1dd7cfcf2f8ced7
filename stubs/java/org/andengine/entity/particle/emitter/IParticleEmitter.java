/* Stand-in for AndEngine (not the engine): no GL, no drawing, only what this project calls. */
package org.andengine.entity.particle.emitter;

public interface IParticleEmitter {
	float getCenterX();

	float getCenterY();
}
