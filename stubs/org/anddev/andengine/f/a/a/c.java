/* Stand-in for the engine library: an ease out, slowing towards the end. */
package org.anddev.andengine.f.a.a;

public class c implements EaseFunction {
	private static final c INSTANCE = new c();

	public static c a() {
		return INSTANCE;
	}

	public float apply(float fraction) {
		return 1 - (1 - fraction) * (1 - fraction);
	}
}
