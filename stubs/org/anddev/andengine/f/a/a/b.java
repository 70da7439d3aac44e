/* Stand-in for the engine library: an ease in and out, slow at both ends. */
package org.anddev.andengine.f.a.a;

public class b implements EaseFunction {
	private static final b INSTANCE = new b();

	public static b a() {
		return INSTANCE;
	}

	public float apply(float fraction) {
		return (float) (1 - Math.cos(Math.PI * fraction)) / 2;
	}
}
