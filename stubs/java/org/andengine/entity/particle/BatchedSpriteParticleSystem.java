/* Stand-in for AndEngine (not the engine): no GL, no drawing, only what this project calls. */
package org.andengine.entity.particle;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.UncoloredSprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Each frame the live particles move, are modified and expire; then new ones are spawned at a rate
 * between the minimum and maximum per second while fewer than the maximum live, each at the
 * emitter's point and passed through the initializers in the order they were added.
 */
public class BatchedSpriteParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final VertexBufferObjectManager mVertexBufferObjectManager;
	private final List<IParticleInitializer<UncoloredSprite>> mParticleInitializers = new ArrayList<IParticleInitializer<UncoloredSprite>>();
	private final List<IParticleModifier<UncoloredSprite>> mParticleModifiers = new ArrayList<IParticleModifier<UncoloredSprite>>();
	private final List<Particle<UncoloredSprite>> mParticles = new ArrayList<Particle<UncoloredSprite>>();
	private final Random mRandom = new Random();
	private float mParticlesDueToSpawn;

	public BatchedSpriteParticleSystem(final float pX, final float pY, final IParticleEmitter pParticleEmitter, final float pRateMinimum,
			final float pRateMaximum, final int pParticlesMaximum, final ITextureRegion pTextureRegion,
			final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY);
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
		mVertexBufferObjectManager = pVertexBufferObjectManager;
	}

	public void addParticleInitializer(final IParticleInitializer<UncoloredSprite> pParticleInitializer) {
		mParticleInitializers.add(pParticleInitializer);
	}

	public void addParticleModifier(final IParticleModifier<UncoloredSprite> pParticleModifier) {
		mParticleModifiers.add(pParticleModifier);
	}

	/** The live particles, oldest first. */
	public List<Particle<UncoloredSprite>> getParticles() {
		return mParticles;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		for (Iterator<Particle<UncoloredSprite>> it = mParticles.iterator(); it.hasNext();) {
			final Particle<UncoloredSprite> particle = it.next();
			particle.onUpdate(pSecondsElapsed);
			for (IParticleModifier<UncoloredSprite> modifier : mParticleModifiers)
				modifier.onUpdateParticle(particle);
			if (particle.isExpired())
				it.remove();
		}
		final float rate = mRateMinimum + mRandom.nextFloat() * (mRateMaximum - mRateMinimum);
		mParticlesDueToSpawn += rate * pSecondsElapsed;
		for (; mParticlesDueToSpawn >= 1; mParticlesDueToSpawn--)
			if (mParticles.size() < mParticlesMaximum)
				spawnParticle();
	}

	private void spawnParticle() {
		final Particle<UncoloredSprite> particle = new Particle<UncoloredSprite>(new UncoloredSprite(mParticleEmitter.getCenterX(),
				mParticleEmitter.getCenterY(), mTextureRegion, mVertexBufferObjectManager));
		// Only the initializers run at spawn, and no modifier's onInitializeParticle is ever
		// called, unlike AndEngine's particle systems, which call it for each modifier after the
		// initializers; so an AlphaParticleModifier sets no starting alpha here.
		for (IParticleInitializer<UncoloredSprite> initializer : mParticleInitializers)
			initializer.onInitializeParticle(particle);
		mParticles.add(particle);
	}
}
