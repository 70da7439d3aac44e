/* Stand-in for the engine library's rotation initializer: a random angle from min to max. */
package org.anddev.andengine.d.b.b;

import org.anddev.andengine.d.b.a_2;

public class f implements e {
	private final float min, max;

	public f(float min, float max) {
		this.min = min;
		this.max = max;
	}

	public void a(a_2 particle) {
		particle.rotation = org.anddev.andengine.f.d.a(min, max);
	}
}
