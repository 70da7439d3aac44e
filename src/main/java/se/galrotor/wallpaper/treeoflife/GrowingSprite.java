package se.galrotor.wallpaper.treeoflife;

import org.anddev.andengine.d.f.e;
import org.anddev.andengine.opengl.c.c.d;

class GrowingSprite extends e {

	GrowingSprite(float pX, float pY, d pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public void d(float pAlpha) {
		super.d(pAlpha);
		// After the alpha is set, the same value goes into all three arguments of a.
		super.a(pAlpha, pAlpha, pAlpha);
	}

}
