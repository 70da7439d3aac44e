/* Stand-in for the engine library's path: a fixed number of points, added in order. */
package org.anddev.andengine.d.a;

public class m {
	private final float[] xs, ys;
	private int count;

	public m(int pointCount) {
		xs = new float[pointCount];
		ys = new float[pointCount];
	}

	public m a(float x, float y) {
		xs[count] = x;
		ys[count] = y;
		count++;
		return this;
	}

	public float[] a() {
		return xs;
	}

	public float[] b() {
		return ys;
	}
}
