/* Stand-in for the engine library's texture options (filtering and alpha handling); with no GL
 * they only tell atlases apart. */
package org.anddev.andengine.opengl.c;

public class f {
	public static final f b = new f(), f = new f(), i = new f();

	private f() {
	}
}
