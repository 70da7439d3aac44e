/* Stand-in for the engine library's maths helpers. */
package org.anddev.andengine.f;

import java.util.Random;

public final class d {
	public static final Random a = new Random();

	/** A random float from min to max. */
	public static float a(float min, float max) {
		return min + a.nextFloat() * (max - min);
	}

	/** The smallest power of two not below n. */
	public static int b(int n) {
		int power = 1;
		while(power < n) {
			power <<= 1;
		}
		return power;
	}
}
