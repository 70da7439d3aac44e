/* Stand-in for the engine library's colour modifier: red, green and blue over an age span. */
package org.anddev.andengine.d.b.c;

import org.anddev.andengine.d.b.a_2;

public class e extends SpanModifier {
	private final float fromRed, toRed, fromGreen, toGreen, fromBlue, toBlue;

	public e(float fromRed, float toRed, float fromGreen, float toGreen, float fromBlue, float toBlue, float fromAge, float toAge) {
		super(fromAge, toAge);
		this.fromRed = fromRed;
		this.toRed = toRed;
		this.fromGreen = fromGreen;
		this.toGreen = toGreen;
		this.fromBlue = fromBlue;
		this.toBlue = toBlue;
	}

	void apply(a_2 particle, float fraction) {
		particle.a(fromRed + (toRed - fromRed) * fraction, fromGreen + (toGreen - fromGreen) * fraction, fromBlue + (toBlue - fromBlue) * fraction);
	}
}
