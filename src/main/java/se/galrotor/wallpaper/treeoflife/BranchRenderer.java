package se.galrotor.wallpaper.treeoflife;

import org.anddev.andengine.d.a.i;
import org.anddev.andengine.d.a.l;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.d.f.a;

/**
 * Picks sprite frame ranges from the vertical direction of each segment of a path.
 */
class BranchRenderer implements l {
	private int[] directions;
	final TreeOfLifeWallpaperService service;
	private int[] branchRanges;
	
	BranchRenderer(TreeOfLifeWallpaperService service) {
		this.service = service;
		branchRanges = new int[] { 0, 4, 12, 17 };
	}

	@Override
	public void a(i pPath, c_2 pSpriteBatchShape) {
		if(service.daytime){
			// Once daytime has been seen, these ranges remain for all later paths.
			branchRanges = new int[] { 5, 9, 0, 5 };
		}
		float[] yPos = pPath.a().a();
		// One entry per point; the last has no following point and keeps the default 0.
		directions = new int[yPos.length];
		// 1 where the next point lies further along, 0 otherwise
		for(int i = 0; i < yPos.length; i++){
			if(i > 0){
				if(yPos[i] - yPos[i -1] > 0){
					directions[i - 1] = 1;
				}else{
					directions[i - 1] = 0;
				}
			}
		}
	}

	@Override
	public void a(i pPath, c_2 pSpriteBatchShape, int pFromIndex) {
		// Frame duration is fireflySpeed times 100, truncated; e.g. 0.456 gives 45.
		int flySpeed = (int) (100 * service.fireflySpeed);
		a tspriteBatchShape = (a)pSpriteBatchShape;
		// Pick the frame range matching the direction of the current path segment
		switch(directions[pFromIndex]){
		case 0:
			tspriteBatchShape.a(new long[] { flySpeed, flySpeed, flySpeed, flySpeed, flySpeed }, branchRanges[0], branchRanges[1], true);
			break;
		case 1:
			tspriteBatchShape.a(new long[] { flySpeed, flySpeed, flySpeed, flySpeed, flySpeed, flySpeed }, branchRanges[2], branchRanges[3], true);
			break;
		}
	}

	@Override
	public void b(i pPath, c_2 pSpriteBatchShape) {

	}

	@Override
	public void b(i pPath, c_2 pSpriteBatchShape, int pToIndex) {

	}

}
