package se.galrotor.wallpaper.treeoflife;

import org.anddev.andengine.d.f.e;
import org.anddev.andengine.opengl.c.c.d;

class GrowingSprite extends e {

	GrowingSprite(float pX, float pY, d pTextureRegion) {
		super(pX, pY, pTextureRegion);
	}

	@Override
	public void d(float pSecondsElapsed) {
		super.d(pSecondsElapsed);
		// After the normal update, the frame's elapsed seconds go into all three arguments of a.
		super.a(pSecondsElapsed, pSecondsElapsed, pSecondsElapsed);
	}

}
