/* Stand-in for the engine library's expiry modifier: a particle dies after a random lifetime
 * from min to max seconds. */
package org.anddev.andengine.d.b.c;

import org.anddev.andengine.d.b.a_2;

public class f implements g {
	private final float min, max;

	public f(float min, float max) {
		this.min = min;
		this.max = max;
	}

	public void a(a_2 particle) {
		particle.lifetime = org.anddev.andengine.f.d.a(min, max);
	}

	public void b(a_2 particle) {
		if(particle.age >= particle.lifetime) {
			particle.dead = true;
		}
	}
}
