/*
 * Per tick, places each glow at its firefly's offset position and, once touchBoost sums more than
 * 4.0 of delta, resets it and calls moveFireflies.
 */
package se.galrotor.wallpaper.treeoflife;

import org.anddev.andengine.c.b.b_2;

class ServiceUpdateHandler implements b_2 {
		
	final TreeOfLifeWallpaperService service; 
	
	ServiceUpdateHandler(final TreeOfLifeWallpaperService service) {
		this.service = service;
	}
	
	@Override
	public void a(final float delta) {
		// Keep each glow centered on its firefly.
		for(int i=0; i<service.fireflyCount; i++) {
	    	if(service.fireflies[i] != null && service.glows[i] != null) {
		    	// Both axes subtract half of u(), e.g. c() 100, d() 50 and u() 20 give (90, 40).
		    	float centerX = service.fireflies[i].c() - service.fireflies[i].u()/2;
		    	float centerY = service.fireflies[i].d() - service.fireflies[i].u()/2;
		    	service.glows[i].a_(centerX, centerY);
	    	}
	    		
	    }
	    
	    service.touchBoost += delta;
	    if(service.touchBoost > 4.0F) {
	    	service.touchBoost = 0;
	    	service.moveFireflies();
	    }
	}
	

	 @Override
	 public void l() {
		 
	 }
	 
}
