/* Stand-in for the engine library's off-camera modifier: a particle dies once it is off the
 * camera. */
package org.anddev.andengine.d.b.c;

import org.anddev.andengine.d.b.a_2;

public class h implements g {
	private final org.anddev.andengine.c.a.a_2 camera;

	public h(org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	public void a(a_2 particle) {
	}

	public void b(a_2 particle) {
		if(!camera.shows(particle)) {
			particle.dead = true;
		}
	}
}
