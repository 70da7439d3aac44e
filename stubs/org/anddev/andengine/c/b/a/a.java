/* Stand-in for the engine library's physics handler: moves its entity by its velocity and turns it
 * by its angular velocity. */
package org.anddev.andengine.c.b.a;

import org.anddev.andengine.d.c_2;

public class a implements org.anddev.andengine.c.b.b_2 {
	private final c_2 entity;
	private float velocityX, velocityY;
	/** Angular velocity, degrees a second. */
	protected float c;

	public a(c_2 entity) {
		this.entity = entity;
	}

	public void a(float seconds) {
		a(seconds, entity);
	}

	protected void a(float seconds, c_2 entity) {
		entity.a_(entity.c() + velocityX * seconds, entity.d() + velocityY * seconds);
		entity.rotation += c * seconds;
	}

	public float a() {
		return velocityX;
	}

	public void b(float velocityX) {
		this.velocityX = velocityX;
	}

	public void c(float velocityY) {
		this.velocityY = velocityY;
	}

	public void l() {
		velocityX = velocityY = c = 0;
	}
}
