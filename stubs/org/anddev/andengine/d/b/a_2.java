/* Stand-in for the engine library's particle: a sprite that ages, moves by its velocity and dies
 * when a modifier says so; a dead one may be reset and used again. */
package org.anddev.andengine.d.b;

import org.anddev.andengine.opengl.c.c.b;

public class a_2 extends org.anddev.andengine.d.f.d {
	public float age, lifetime, velocityX, velocityY;
	public boolean dead;
	private final org.anddev.andengine.opengl.e.a buffer;

	public a_2(float x, float y, b region) {
		this(x, y, region, new org.anddev.andengine.opengl.e.a());
	}

	/** Shares buffer with the particles built on it. */
	public a_2(float x, float y, b region, org.anddev.andengine.opengl.e.a buffer) {
		super(x, y, region);
		this.buffer = buffer;
	}

	public org.anddev.andengine.opengl.e.a r() {
		return buffer;
	}

	public boolean p() {
		return dead;
	}

	@Override
	protected void e(float seconds) {
		super.e(seconds);
		age += seconds;
		x += velocityX * seconds;
		y += velocityY * seconds;
	}

	@Override
	public void l() {
		super.l();
		age = 0;
		dead = false;
		velocityX = velocityY = 0;
	}
}
