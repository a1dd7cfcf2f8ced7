package com.evnovik.marijuana.wallpaper;

import android.view.MotionEvent;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.initializer.ScaleParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.ExpireParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Falling leaves. They start along the line y at a random x across width, fall with some sideways
 * drift and expire once they have had time to pass screenHeight. quantity multiplies the emission
 * rate and the number alive. Shortly after a touch, new leaves start at the touch point.
 */
public class ParticlePetals extends Touch {

	final long MAXNOTTOUCH = 1000;

	float x, y;
	long wasTouch;
	Random r = new Random();

	public ParticlePetals(float screenWidth, float screenHeight, final float width, final float y0, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pParticleSpriteGroupVertexBufferObjectManager, int quantity) {
		// One to two leaves a second for each step of quantity, at most 25 alive for each.
		super(new PointParticleEmitter(0, y0), quantity, 2 * quantity, 25 * quantity, pTextureRegion,
				pParticleSpriteGroupVertexBufferObjectManager);

		// Leaf size and fall speed follow the screen; 480 px wide is scale 1.
		float scale = screenWidth / 480f;
		float minFall = screenHeight / 12f;

		addParticleInitializer(new VelocityParticleInitializer<UncoloredSprite>(-20 * scale, 20 * scale, minFall, 2 * minFall));
		addParticleInitializer(new ScaleParticleInitializer<UncoloredSprite>(0.2f * scale, 0.5f * scale));
		// The slowest leaf passes the bottom edge from y0 within this time.
		addParticleInitializer(new ExpireParticleInitializer<UncoloredSprite>((screenHeight - y0) / minFall));

		addParticleInitializer(new IParticleInitializer() {

			@Override
			public void onInitializeParticle(Particle particle) {
				if (System.currentTimeMillis() - wasTouch < MAXNOTTOUCH) {
					particle.getEntity().setPosition(x, y);
				} else {
					particle.getEntity().setPosition(r.nextFloat() * width, y0);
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
