/* Stand-in for the engine library's colour initializer. */
package org.anddev.andengine.d.b.b;

import org.anddev.andengine.d.b.a_2;

public class d implements e {
	private final float red, green, blue;

	public d(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void a(a_2 particle) {
		particle.a(red, green, blue);
	}
}
