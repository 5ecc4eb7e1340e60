package com.seltetix.bubblesnake.particleanimation;

import java.util.Random;

import com.v2.bros.framework.gl.TextureRegion;
import com.v2.bros.game.particle.Color;

/**
 * One particle of a burst. It flies in a straight line from where it was spawned and fades out
 * over its life time; an inactive particle is free for the next burst.
 */
public class Particle {

	/** Life time of a particle in seconds. */
	private static final float LIFE_TIME = 0.6f;
	/** Angular speed range in degrees per second of a rotating particle. */
	private static final float MIN_ANGULAR_VELOCITY = 180f;
	private static final float MAX_ANGULAR_VELOCITY = 540f;

	private static float minVelocity, maxVelocity;
	private static final Random random = new Random();

	public boolean active;
	public float x, y, width, height;
	/** In degrees. */
	public float angle, angularVelocity;
	public Color color = new Color(1, 1, 1, 1);

	private float velocityX, velocityY;
	float lifeLeft;
	private TextureRegion region;

	/**
	 * Sets the speed range, in world units per second, of the particles spawned from now on.
	 */
	public static void setVelocity(float min, float max) {
		minVelocity = min;
		maxVelocity = max;
	}

	/**
	 * Starts the particle at (x, y), flying in a random direction.
	 */
	void spawn(float x, float y, float width, float height, boolean toRotate,
			TextureRegion region) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.region = region;
		float direction = random.nextFloat() * 2 * (float) Math.PI;
		float speed = minVelocity + random.nextFloat()
				* (maxVelocity - minVelocity);
		velocityX = (float) Math.cos(direction) * speed;
		velocityY = (float) Math.sin(direction) * speed;
		angle = random.nextFloat() * 360;
		if (toRotate) {
			angularVelocity = MIN_ANGULAR_VELOCITY + random.nextFloat()
					* (MAX_ANGULAR_VELOCITY - MIN_ANGULAR_VELOCITY);
			if (random.nextBoolean()) {
				angularVelocity = -angularVelocity;
			}
		} else {
			angularVelocity = 0;
		}
		lifeLeft = LIFE_TIME;
		color.a = 1;
		active = true;
	}

	void update(float deltaTime) {
		lifeLeft -= deltaTime;
		if (lifeLeft <= 0) {
			active = false;
			return;
		}
		x += velocityX * deltaTime;
		y += velocityY * deltaTime;
		angle += angularVelocity * deltaTime;
		color.a = lifeLeft / LIFE_TIME;
	}

	public TextureRegion getRegion() {
		return region;
	}
}
