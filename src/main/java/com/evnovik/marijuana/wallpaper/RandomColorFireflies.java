package com.evnovik.marijuana.wallpaper;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Gives each particle a random colour. Mode 0 fixes red at 0, mode 1 fixes red and blue, and any
 * other mode fixes green.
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
			pParticle.getEntity().setColor(0, random.nextFloat(), random.nextFloat());
		} else if (colorMode == 1) {
			pParticle.getEntity().setColor(1, random.nextFloat(), 1);
		} else {
			pParticle.getEntity().setColor(random.nextFloat(), 1, random.nextFloat());
		}

	}
}
