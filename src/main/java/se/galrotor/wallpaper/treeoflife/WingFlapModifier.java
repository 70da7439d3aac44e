/*
 * Modifier for a swarm's first butterfly: each time more than its random flapInterval, under 4
 * seconds, has elapsed, it passes ±amplitude to b and c and restarts timing.
 */
package se.galrotor.wallpaper.treeoflife;

import org.anddev.andengine.d.c_2;

class WingFlapModifier extends org.anddev.andengine.c.b.a.a {

	ButterflySwarm owner;
	
	WingFlapModifier(ButterflySwarm owner, c_2 pEntity) {
		super(pEntity);
		this.owner = owner;
		this.amplitude = org.anddev.andengine.f.d.a(-6*owner.speedScale, 6*owner.speedScale);
	}

	private final float flapInterval = (float)(Math.random() * 4);
	private final float amplitude;
	private float elapsed; 
	
	@Override
    protected void a(final float pSecondsElapsed, final c_2 pSprite) {
        elapsed += pSecondsElapsed;
        if(elapsed > flapInterval) {
        	// -amplitude when a() equals amplitude, else amplitude.
        	final float flipped = a()==amplitude ? -amplitude : amplitude;
        	c = 0;
        	b(flipped);
        	c(flipped);
        	elapsed = 0;
        }
        super.a(pSecondsElapsed, pSprite);
	}
	
}
