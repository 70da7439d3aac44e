/* Stand-in for the engine library's rectangle emitter: a random point in a rectangle of the given
 * width and height centred on the given point. */
package org.anddev.andengine.d.b.a;

public class d extends c {
	private final float centerX, centerY, width, height;

	public d(float centerX, float centerY, float width, float height) {
		this.centerX = centerX;
		this.centerY = centerY;
		this.width = width;
		this.height = height;
	}

	@Override
	public void a(float[] out) {
		out[0] = org.anddev.andengine.f.d.a(centerX - width / 2, centerX + width / 2);
		out[1] = org.anddev.andengine.f.d.a(centerY - height / 2, centerY + height / 2);
	}
}
