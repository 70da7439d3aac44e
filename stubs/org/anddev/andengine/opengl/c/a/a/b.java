/* Stand-in for the engine library's texture region factory: places a source in an atlas and
 * gives the region it covers. */
package org.anddev.andengine.opengl.c.a.a;

import org.anddev.andengine.opengl.c.c.d;

public final class b {
	public static org.anddev.andengine.opengl.c.c.b a(a_2 atlas, org.anddev.andengine.opengl.c.a.a.a.a source, int x, int y) {
		atlas.sources.add(source);
		return new org.anddev.andengine.opengl.c.c.b(atlas, x, y, source.c(), source.d());
	}

	/** A region cut into columns by rows tiles. */
	public static d a(a_2 atlas, org.anddev.andengine.opengl.c.a.a.a.a source, int x, int y, int columns, int rows) {
		atlas.sources.add(source);
		return new d(atlas, x, y, source.c(), source.d(), columns, rows);
	}
}
