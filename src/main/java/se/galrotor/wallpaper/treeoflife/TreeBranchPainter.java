package se.galrotor.wallpaper.treeoflife;

import org.anddev.andengine.d.c_2;

class TreeBranchPainter implements org.anddev.andengine.d.a.l {
  
  private int[][] pathFlags;
  private int[] frameSettings;  
  final TreeOfLifeWallpaperService service;
  
  TreeBranchPainter(final TreeOfLifeWallpaperService service) {
  	this.service = service;  
	// [0]–[1] and [2]–[3] are the frame ranges for flags 0 and 2. [4] is the frame duration,
	// repeated in every long[] passed to fly.a: at fireflySpeed 1.0 it is 25 by night and 100 by day.
	frameSettings = new int[]{0, 4, 12, 17, (int) (25*service.fireflySpeed)}; // Default night settings.
  }
    
    /**
     * Measure once during the painting of the
     * path. Record changes of direction across
     * horizontal and vertical axises as integer flags
     * in the pathFlags array.
     */
    @Override
    public void a(final org.anddev.andengine.d.a.i pPath, final c_2 pSprite) {
	  // Once daytime is seen, the day values replace the night values for good; nothing here sets
	  // them back.
	  if(service.daytime) frameSettings = new int[]{5, 9, 0, 5, (int) (100*service.fireflySpeed)};
      
      // One slot per point; flags are stored at i-1, so the last point always keeps 0 in both
      // rows.
      pathFlags = new int[2][pPath.a().a().length];
      final float[] xs = pPath.a().a();
      final float[] ys = pPath.a().b();
      for (int i=0; i<xs.length; ++i) {
        if (i>0) {
	        float dx = xs[i] - xs[i-1];
	        float dy = ys[i] - ys[i-1];
	          if(dy > 0){
	          	pathFlags[1][i-1] = 1; // vertical down
	          }
	          else {
	          	pathFlags[1][i-1] = 0; // vertical up
	          }
	        
	          // dx of 0 counts as left, and dy of 0 counts as up.
	          if(dx > 0){
	          	pathFlags[0][i-1] = 2; // horizontal right
	          }
	          else {
	          	pathFlags[0][i-1] = 0; // horizontal left
	          }
      }
    }
  }
    
  /** Picks the firefly's frames for the path segment that starts at pIndex. */  
  @Override
    public void a(final org.anddev.andengine.d.a.i pPath, final c_2 pSprite, final int pIndex) {
  	  // The first a(pPath, pSprite) must run before this, or pathFlags is null; pIndex must be
  	  // below the path's point count.
  	  int frameDuration = frameSettings[4];
  	  org.anddev.andengine.d.f.a fly = (org.anddev.andengine.d.f.a)pSprite;
    int flag = pathFlags[0][pIndex];
    switch(flag) {
    	case 1: fly.a(new long[]{frameDuration,frameDuration,frameDuration,frameDuration,frameDuration,frameDuration,frameDuration}, 5, 11, false);
    			break;
    	
    	case 3:	fly.a(new long[]{frameDuration,frameDuration,frameDuration,frameDuration,frameDuration,frameDuration,frameDuration,frameDuration}, 18, 25, false);
    			break;
    	
    	case 0: 
    			
    			// Downward segments by day use the fixed range 6–7 instead of frameSettings.
    			if(service.daytime && pathFlags[1][pIndex] == 1) fly.a(new long[]{frameDuration,frameDuration}, 6, 7, false);
    			else fly.a(new long[]{frameDuration,frameDuration,frameDuration,frameDuration,frameDuration}, frameSettings[0], frameSettings[1], true); 
    			
    	        break;
    	// Downward segments by day use the fixed range 2–3 instead of frameSettings.
    	case 2:	if(service.daytime && pathFlags[1][pIndex] == 1) fly.a(new long[]{frameDuration,frameDuration}, 2, 3, false);
    			else fly.a(new long[]{frameDuration,frameDuration,frameDuration,frameDuration,frameDuration,frameDuration}, frameSettings[2], frameSettings[3], true);
    			break;    	
    }
  }
    
  @Override
  public void b(final org.anddev.andengine.d.a.i pPath, final c_2 pSprite) {}
  
  @Override
  public void b(final org.anddev.andengine.d.a.i pPath, final c_2 pSprite, final int pIndex) {
  }
  
}
