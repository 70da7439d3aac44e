/* Stand-in for the engine library's off-camera expiry modifier, as h. */
package org.anddev.andengine.d.b.c;

public class i extends h {
	public i(org.anddev.andengine.c.a.a_2 camera) {
		super(camera);
	}
}
