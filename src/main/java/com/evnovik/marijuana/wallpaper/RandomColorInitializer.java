package com.evnovik.marijuana.wallpaper;

import java.util.Random;

import org.andengine.entity.particle.Particle;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Per-particle random tint, same as RandomColorFireflies. Mode 0 fixes red at 0, mode 1 fixes red
 * and blue, and other modes fix green.
 */
public class RandomColorInitializer implements IParticleInitializer {
	private Random random = new Random();
	int colorMode;

	public RandomColorInitializer(int mode) {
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
