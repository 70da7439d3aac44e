/* Stand-in for the engine library: a particle modifier that changes values while the particle's
 * age is within a span (a name of the stand-in's own; the code never names the type). */
package org.anddev.andengine.d.b.c;

import org.anddev.andengine.d.b.a_2;

abstract class SpanModifier implements g {
	private final float fromAge, toAge;

	SpanModifier(float fromAge, float toAge) {
		this.fromAge = fromAge;
		this.toAge = toAge;
	}

	public void a(a_2 particle) {
		b(particle);
	}

	public void b(a_2 particle) {
		float fraction = (particle.age - fromAge) / (toAge - fromAge);
		if(fraction >= 0 && fraction <= 1) {
			apply(particle, fraction);
		}
	}

	abstract void apply(a_2 particle, float fraction);
}
