/* Stand-in for the engine library's texture manager (a name of the stand-in's own; the code never
 * names the type): keeps the loaded atlases and uploads what they gained since the last frame. */
package org.anddev.andengine.opengl.c;

import java.util.ArrayList;

import org.anddev.andengine.opengl.c.a.a.a_2;

public class TextureManager {
	private final ArrayList<a_2> loaded = new ArrayList<a_2>();

	/** Loads an atlas. */
	public void a(a_2 atlas) {
		if(!loaded.contains(atlas)) {
			loaded.add(atlas);
		}
	}

	/** Unloads an atlas. */
	public void b(a_2 atlas) {
		loaded.remove(atlas);
	}

	public void upload() {
		for(a_2 atlas : loaded) {
			atlas.upload();
		}
	}
}
