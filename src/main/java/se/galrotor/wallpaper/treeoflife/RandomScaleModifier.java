/*
 * Each time it updates, it passes the entity the progress fraction multiplied by a new random
 * factor.
 */
package se.galrotor.wallpaper.treeoflife;

import org.anddev.andengine.d.b.a_2;
import org.anddev.andengine.d.b.b.g;

class RandomScaleModifier extends g {

	RandomScaleModifier(float pDuration) {
		super(pDuration);
	}

	@Override
	protected void a(a_2 pEntity, float pPercentageDone) {
		// Math.random() is in [0, 1), so at 0.5 progress the value lands in [0, 0.5).
		pEntity.c((float) (pPercentageDone * Math.random()));
	}

}
