/* Stand-in for the engine library's tiled texture region: a region cut into equal tiles. */
package org.anddev.andengine.opengl.c.c;

import org.anddev.andengine.opengl.c.a.a.a_2;

public class d extends b {
	public final int columns, rows;

	public d(a_2 atlas, int x, int y, int width, int height, int columns, int rows) {
		super(atlas, x, y, width, height);
		this.columns = columns;
		this.rows = rows;
	}

	@Override
	public int tileWidth() {
		return width / columns;
	}

	@Override
	public int tileHeight() {
		return height / rows;
	}

	/** A copy, for a sprite of its own. */
	public d q() {
		return new d(atlas, x, y, width, height, columns, rows);
	}
}
