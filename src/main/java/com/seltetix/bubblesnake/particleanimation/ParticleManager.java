package com.seltetix.bubblesnake.particleanimation;

import java.util.Random;

import com.v2.bros.framework.gl.TextureRegion;

/**
 * A fixed pool of particles. Bursts take free particles from the pool and finished particles
 * return to it.
 */
public class ParticleManager {

	private Particle[] particles;
	/** Particles of a burst start at random points within this distance of its centre. */
	private float particleSize;
	private Random random = new Random();

	public ParticleManager(int maxParticles, float particleSize) {
		this.particleSize = particleSize;
		particles = new Particle[maxParticles];
		for (int i = 0; i < maxParticles; i++) {
			particles[i] = new Particle();
		}
	}

	/**
	 * Spawns a burst of count particles of the given size and region at (x, y), flying outwards
	 * at the speed set by {@link Particle#setVelocity(float, float)}. toRotate makes them spin.
	 * When the pool has too few free particles, toAdd lets the burst take over the particles
	 * closest to their end; otherwise the burst is cut short.
	 */
	public void add(float x, float y, int count, float width, float height,
			boolean toRotate, boolean toAdd, TextureRegion region) {
		for (int i = 0; i < count; i++) {
			Particle particle = getFreeParticle(toAdd);
			if (particle == null) {
				return;
			}
			float offsetX = (random.nextFloat() * 2 - 1) * particleSize;
			float offsetY = (random.nextFloat() * 2 - 1) * particleSize;
			particle.spawn(x + offsetX, y + offsetY, width, height, toRotate,
					region);
		}
	}

	private Particle getFreeParticle(boolean takeOver) {
		Particle oldest = null;
		for (Particle particle : particles) {
			if (!particle.active) {
				return particle;
			}
			if (oldest == null || particle.lifeLeft < oldest.lifeLeft) {
				oldest = particle;
			}
		}
		return takeOver ? oldest : null;
	}

	public void update(float deltaTime) {
		for (Particle particle : particles) {
			if (particle.active) {
				particle.update(deltaTime);
			}
		}
	}

	public Particle[] getParticles() {
		return particles;
	}
}
