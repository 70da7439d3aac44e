/* Stand-in for the engine library's texture region factory: places a source in an atlas and
 * gives the region it covers. */
package org.anddev.andengine.opengl.c.a.a;

import org.anddev.andengine.opengl.c.c.d;

public final class b {
	public static org.anddev.andengine.opengl.c.c.b a(a_2 atlas, org.anddev.andengine.opengl.c.a.a.a.a source, int x, int y) {
		add(atlas, source, x, y);
		return new org.anddev.andengine.opengl.c.c.b(atlas, x, y, source.c(), source.d());
	}

	/** A region cut into columns by rows tiles. */
	public static d a(a_2 atlas, org.anddev.andengine.opengl.c.a.a.a.a source, int x, int y, int columns, int rows) {
		add(atlas, source, x, y);
		return new d(atlas, x, y, source.c(), source.d(), columns, rows);
	}

	/** A source that would reach past the atlas's edges is refused. */
	private static void add(a_2 atlas, org.anddev.andengine.opengl.c.a.a.a.a source, int x, int y) {
		if(x < 0 || y < 0 || x + source.c() > atlas.width || y + source.d() > atlas.height) {
			throw new IllegalArgumentException(source + " exceeds the atlas's bounds");
		}
		atlas.sources.add(source);
	}
}
