package com.evnovik.marijuana.wallpaper;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.sprite.UncoloredSprite;

/**
 * Gives each particle a random colour. Mode 0 fixes red at 0, mode 1 fixes red and blue, and any
 * other mode fixes green. Entities must be UncoloredSprite.
 */
public class RandomColorFireflies implements IParticleInitializer {
	private Random random = new Random();
	int colorMode;

	public RandomColorFireflies(int mode) {
		this.colorMode = mode;
	}

	@Override
	public void onInitializeParticle(Particle pParticle) {

		if (colorMode == 0) {
			((UncoloredSprite) pParticle.getEntity()).setColor(0, random.nextFloat(), random.nextFloat());
		} else if (colorMode == 1) {
			((UncoloredSprite) pParticle.getEntity()).setColor(1, random.nextFloat(), 1);
		} else {
			((UncoloredSprite) pParticle.getEntity()).setColor(random.nextFloat(), 1, random.nextFloat());
		}

	}
}
