/* Stand-in for the engine library's texture region: a rectangle of an atlas. */
package org.anddev.andengine.opengl.c.c;

import org.anddev.andengine.opengl.c.a.a.a_2;

public class b {
	public final a_2 atlas;
	public final int x, y, width, height;

	public b(a_2 atlas, int x, int y, int width, int height) {
		this.atlas = atlas;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int tileWidth() {
		return width;
	}

	public int tileHeight() {
		return height;
	}
}
