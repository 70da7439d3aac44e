/* Stand-in for the engine library's sprite: a shape the size of its texture region (one tile of
 * a tiled region) until resized. */
package org.anddev.andengine.d.f;

import org.anddev.andengine.d.c_2;
import org.anddev.andengine.opengl.c.c.b;

public class d extends c_2 {
	public final b region;
	public float width, height;

	public d(float x, float y, b region) {
		super(x, y);
		this.region = region;
		width = region.tileWidth();
		height = region.tileHeight();
	}

	public void g(float width) {
		this.width = width;
	}

	public void h(float height) {
		this.height = height;
	}

	/** The drawn width, scale included. */
	public float u() {
		return width * scale;
	}
}
