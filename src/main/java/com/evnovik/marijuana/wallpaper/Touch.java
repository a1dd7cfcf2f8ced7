/*
 * Base for touch-driven particle effects, placed at the origin; subclasses decide how a touch,
 * given as coordinates or as a motion event, steers where new particles appear.
 */
package com.evnovik.marijuana.wallpaper;

import android.view.MotionEvent;

import org.andengine.entity.particle.BatchedSpriteParticleSystem;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class Touch extends BatchedSpriteParticleSystem {

	public Touch(IParticleEmitter pParticleEmitter, float pEmitterWidth, float pEmitterHeight, int pCapacity,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pParticleSpriteGroupVertexBufferObjectManager) {
		// The two floats fill the superclass's minimum and maximum emission rates, whatever their
		// parameter names say.
		super(0, 0, pParticleEmitter, pEmitterWidth, pEmitterHeight, pCapacity, pTextureRegion,
				pParticleSpriteGroupVertexBufferObjectManager);

	}

	public abstract void touch(float x, float y);

	public abstract void touch(MotionEvent pSceneTouchEvent);

}
