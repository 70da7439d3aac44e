/*
 * ButterflySwarm gives this to each butterfly it creates after the first; per tick it sums elapsed
 * seconds and, past its own random flapInterval below 4 seconds, clears c and elapsed and hands
 * the flipped amplitude to b and c.
 */
package se.galrotor.wallpaper.treeoflife;

import org.anddev.andengine.d.c_2;

class WingFlapModifierAlt extends org.anddev.andengine.c.b.a.a {

	ButterflySwarm owner;
	
	WingFlapModifierAlt(ButterflySwarm owner, c_2 pEntity) {
		super(pEntity);
		this.owner = owner;
		// Bounds scale with speedScale, e.g. 0.5 gives -3 and 3.
		this.amplitude = org.anddev.andengine.f.d.a(-6*owner.speedScale, 6*owner.speedScale);
	}

	private final float flapInterval = (float)(Math.random() * 4);
	private final float amplitude;
	private float elapsed; 
	
	@Override
    protected void a(final float pSecondsElapsed, final c_2 pSprite) {
        elapsed += pSecondsElapsed;
        if(elapsed > flapInterval) {
        	final float flipped = a()==amplitude ? -amplitude : amplitude;
        	c = 0;
        	b(flipped);
        	c(flipped);
        	elapsed = 0;
        }
        super.a(pSecondsElapsed, pSprite);
	}
	
}
