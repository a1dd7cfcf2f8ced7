/*
 * Emits a steady stream of fading particles that follow the finger. touch(x, y) records the point,
 * the time and a coarse direction of movement, and a custom initializer reads these shared fields
 * for each new particle. Particles born more than 500 ms after the last touch are parked off
 * screen, so the stream stops soon after the finger lifts.
 */
package com.evnovik.marijuana.wallpaper;

import android.opengl.GLES20;
import android.view.MotionEvent;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchFlow extends Touch {

	final long MAXNOTTOUCHTIME = 500;
	final float SPEED = 50f;
	final float TIME = 3f;
	/**
	 * Starting at -1 makes every particle born before the first touch count as untouched.
	 */
	long touchWas = -1;
	float x = 0, y = 0;

	float r[] = { 1, 0, 0, 1 };
	float g[] = { 0, 1, 0, 1 };
	float b[] = { 0, 0, 1, 1 };
	int curIndex = 0;
	long lasIndexChange = -1;
	float prev_x = 0;
	float prev_y = 0;
	float speed_x = 0;
	float speed_y = 0;

	public TouchFlow(ITextureRegion pTextureRegion, VertexBufferObjectManager pParticleSpriteGroupVertexBufferObjectManager) {
		super(new PointParticleEmitter(0, 0), 75, 75, 500, pTextureRegion, pParticleSpriteGroupVertexBufferObjectManager);

		addParticleInitializer(new BlendFunctionParticleInitializer<UncoloredSprite>(
		GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA));
		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-40, 40, -50, 50));
		addParticleInitializer(new AccelerationParticleInitializer<UncoloredSprite>(-10, 15, -15, 20));
		// Each particle lives 5.5 s and fades from full alpha to zero between 3.5 s and 5.5 s.
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(TIME + 2.5f));

		addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.2f, 1.2f));
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(TIME + 0.5f, TIME + 2.5f, 1, 0));
		addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle particle) {
				// Without a recent touch, particles are parked off screen
				if (System.currentTimeMillis() - touchWas > MAXNOTTOUCHTIME) {
					particle.getEntity().setPosition(0, -200f);
				} else {
					// This initializer runs after the random velocity one, so a touched particle's
					// velocity is replaced by the ±50 drift taken from the finger's direction,
					// while the acceleration still applies.
					particle.getPhysicsHandler().setVelocity(speed_x, speed_y);
					particle.getEntity().setPosition(x, y);
				}
			}
		});

	}

	@Override
	public void touch(float x2, float y2) {
		touchWas = System.currentTimeMillis();
		x = x2;
		y = y2;
		// An axis keeps its previous direction when its coordinate is unchanged. For example,
		// prev_x 100 and a touch at 130 give speed_x 50, and a second touch at 130 leaves it at
		// 50.
		if (x2 > prev_x) {
			speed_x = SPEED;
		}
		if (x2 < prev_x) {
			speed_x = -SPEED;
		}

		if (y2 > prev_y) {
			speed_y = SPEED;
		}
		if (y2 < prev_y) {
			speed_y = -SPEED;
		}

		if (x2 != prev_x)
			prev_x = x2;

		if (y2 != prev_y)
			prev_y = y2;
	}

	@Override
	public void touch(MotionEvent pSceneTouchEvent) {
		
	}

}
