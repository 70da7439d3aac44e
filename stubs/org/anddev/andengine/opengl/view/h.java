/* Stand-in for the engine library's renderer for an engine. No GL: the engine draws itself on its
 * own updates, so this only keeps it. */
package org.anddev.andengine.opengl.view;

public class h implements f {
	final org.anddev.andengine.c.a_2 engine;

	public h(org.anddev.andengine.c.a_2 engine) {
		this.engine = engine;
	}
}
