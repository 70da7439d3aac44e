/* Stand-in for the engine library: a particle modifier that runs a(particle, fraction done) as the
 * particle ages through the duration. */
package org.anddev.andengine.d.b.b;

import org.anddev.andengine.d.b.a_2;

public abstract class g implements org.anddev.andengine.d.b.c.g {
	private final float duration;

	public g(float duration) {
		this.duration = duration;
	}

	public void a(a_2 particle) {
		a(particle, 0);
	}

	public void b(a_2 particle) {
		a(particle, Math.min(1, particle.age / duration));
	}

	protected abstract void a(a_2 particle, float fractionDone);
}
