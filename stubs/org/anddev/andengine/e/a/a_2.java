/* Stand-in for the engine library's touch event: where the screen was touched. */
package org.anddev.andengine.e.a;

public class a_2 {
	private final float x, y;

	public a_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float b() {
		return x;
	}

	public float c() {
		return y;
	}
}
