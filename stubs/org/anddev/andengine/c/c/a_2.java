/* Stand-in for the engine library's engine options. */
package org.anddev.andengine.c.c;

public class a_2 {
	private final org.anddev.andengine.c.a.a_2 camera;

	/**
	 * Only the camera is kept; the library's options also store the full-screen flag, orientation
	 * and resolution policy.
	 */
	public a_2(boolean fullScreen, b orientation, org.anddev.andengine.c.c.a.b resolutionPolicy, org.anddev.andengine.c.a.a_2 camera) {
		this.camera = camera;
	}

	public org.anddev.andengine.c.a.a_2 getCamera() {
		return camera;
	}
}
