/*
 * Sprays randomly tinted sparks from the last touched point. touch(x, y) stores the position and
 * time, and a custom initializer moves each new particle there only if that touch is under 300 ms
 * old. Otherwise particles stay at the emitter's far position (-1000, -1000).
 */
package com.evnovik.marijuana.wallpaper;

import android.view.MotionEvent;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchShine extends Touch {

	final long MAXNOTTOUCH = 300;
	final float SPEED = 50f;

	float x, y;
	/**
	 * Because this starts at 0, the age check fails before the first touch and particles stay at
	 * the emitter.
	 */
	long wasTouch;
	Random r = new Random();

	public TouchShine(float scale, ITextureRegion pTextureRegion, VertexBufferObjectManager pParticleSpriteGroupVertexBufferObjectManager,
			int colorMode) {
		super(new PointParticleEmitter(-1000, -1000), 60, 150, 800, pTextureRegion, pParticleSpriteGroupVertexBufferObjectManager);

		// Any non-zero scale collapses to 0.5 here, which gives particle scales from 0.25 to 4.
		scale = (scale / scale) / 2f;

		addParticleInitializer(new RandomColorInitializer(colorMode));
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>(4));
		addParticleModifier(new AlphaParticleModifier<UncoloredSprite>(2.5f, 4, 1, 0));
		// Horizontal velocity is 60 to 100, so every spark drifts rightward; vertical velocity is
		// -60 to 60.
		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(60, 100, -60, 60));
		addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.5f * scale, 8f * scale));

		addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle particle) {
				if (System.currentTimeMillis() - wasTouch < MAXNOTTOUCH) {
					particle.getEntity().setPosition(x, y);
				}

			}
		});

	}

	@Override
	public void touch(float x2, float y2) {
		wasTouch = System.currentTimeMillis();
		x = x2;
		y = y2;

	}

	@Override
	public void touch(MotionEvent pSceneTouchEvent) {

	}
}
