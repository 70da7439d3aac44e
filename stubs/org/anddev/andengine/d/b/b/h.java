/* Stand-in for the engine library's velocity initializer: random x and y velocities within their
 * bounds. */
package org.anddev.andengine.d.b.b;

import org.anddev.andengine.d.b.a_2;

public class h implements e {
	private final float minX, maxX, minY, maxY;

	public h(float minX, float maxX, float minY, float maxY) {
		this.minX = minX;
		this.maxX = maxX;
		this.minY = minY;
		this.maxY = maxY;
	}

	public void a(a_2 particle) {
		particle.velocityX = org.anddev.andengine.f.d.a(minX, maxX);
		particle.velocityY = org.anddev.andengine.f.d.a(minY, maxY);
	}
}
