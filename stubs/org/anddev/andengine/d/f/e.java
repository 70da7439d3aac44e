/* Stand-in for the engine library's tiled sprite: shows one tile of its region at a time. */
package org.anddev.andengine.d.f;

public class e extends d {
	public int tile;

	public e(float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
	}

	public void a(int tile) {
		this.tile = tile;
	}
}
