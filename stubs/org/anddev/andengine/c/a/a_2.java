/* Stand-in for the engine library's camera: the rectangle of the scene that the screen shows. */
package org.anddev.andengine.c.a;

public class a_2 {
	private final float x, y, width, height;

	public a_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Whether any of the sprite lies on the camera. */
	public boolean shows(org.anddev.andengine.d.f.d sprite) {
		return sprite.x < x + width && sprite.x + sprite.u() > x && sprite.y < y + height && sprite.y + sprite.height * sprite.scale > y;
	}
}
