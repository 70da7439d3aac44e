package se.galrotor.wallpaper.treeoflife;

import org.anddev.andengine.d.a.i;
import org.anddev.andengine.d.a.l;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.d.f.a;

/**
 * Picks sprite frame ranges from the horizontal direction of each segment of a path.
 */
class BranchRenderer implements l {
	private int[] directions;
	final TreeOfLifeWallpaperService service;
	private int[] frameRanges;
	
	BranchRenderer(TreeOfLifeWallpaperService service) {
		this.service = service;
		frameRanges = new int[] { 0, 4, 12, 17 };
	}

	@Override
	public void a(i pPath, c_2 pSprite) {
		if(service.daytime){
			// Once daytime has been seen, these ranges remain for all later paths.
			frameRanges = new int[] { 5, 9, 0, 5 };
		}
		float[] xs = pPath.a().a();
		// One entry per point; the last has no following point and keeps the default 0.
		directions = new int[xs.length];
		// 1 where the next point lies further right, 0 otherwise
		for(int i = 0; i < xs.length; i++){
			if(i > 0){
				if(xs[i] - xs[i -1] > 0){
					directions[i - 1] = 1;
				}else{
					directions[i - 1] = 0;
				}
			}
		}
	}

	@Override
	public void a(i pPath, c_2 pSprite, int pFromIndex) {
		// Frame duration is fireflySpeed times 100, truncated; e.g. 0.456 gives 45.
		int frameDuration = (int) (100 * service.fireflySpeed);
		a fly = (a)pSprite;
		// Pick the frame range matching the direction of the current path segment
		switch(directions[pFromIndex]){
		case 0:
			fly.a(new long[] { frameDuration, frameDuration, frameDuration, frameDuration, frameDuration }, frameRanges[0], frameRanges[1], true);
			break;
		case 1:
			fly.a(new long[] { frameDuration, frameDuration, frameDuration, frameDuration, frameDuration, frameDuration }, frameRanges[2], frameRanges[3], true);
			break;
		}
	}

	@Override
	public void b(i pPath, c_2 pSprite) {

	}

	@Override
	public void b(i pPath, c_2 pSprite, int pToIndex) {

	}

}
