/* Stand-in for the engine library's alpha modifier: alpha over an age span. */
package org.anddev.andengine.d.b.c;

import org.anddev.andengine.d.b.a_2;

public class a extends SpanModifier {
	private final float from, to;

	public a(float from, float to, float fromAge, float toAge) {
		super(fromAge, toAge);
		this.from = from;
		this.to = to;
	}

	void apply(a_2 particle, float fraction) {
		particle.d(from + (to - from) * fraction);
	}
}
