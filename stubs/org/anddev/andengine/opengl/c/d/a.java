/* Stand-in for the engine library's base texture source: where the image sits in its atlas. */
package org.anddev.andengine.opengl.c.d;

public abstract class a {
	protected final int x, y;

	public a(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
