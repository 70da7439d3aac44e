/*
 * Wallpaper engine that asks for an RGBA_8888 surface and, on each offset change, passes the raw x
 * pixel offset to the background sprite's a_ and each clock digit its base x from digitXs plus 5%
 * of that offset; onCommand and onSurfaceChanged only defer to the superclass.
 */
package se.galrotor.wallpaper.treeoflife;

import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.SurfaceHolder;

class WallpaperEngine extends TreeOfLifeEngine {

	WallpaperEngine(TreeOfLifeWallpaperService service) {		
		super(service);
	}
	
	@Override
	public Bundle onCommand(String action, int x, int y, int z, Bundle extras, boolean resultRequested)
	{
		return super.onCommand(action, x, y, z, extras, resultRequested);
	}
	
	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset)
	{
		if(service.bgSprite != null) service.bgSprite.a_(xPixelOffset, 0);

		// The clock digits move slower than the background.
		if(service.clockDigits != null) {
			int digitCount = service.clockDigits.length;
			// E.g. xPixelOffset -400 gives the background -400 but each digit only its base x
			// minus 20.
			float clockOffset = xPixelOffset * 0.05f;
			for(int i=0; i<digitCount; i++) {
				if(service.clockDigits[i] != null) service.clockDigits[i].a_(service.digitXs[i] + clockOffset, service.clockDigits[i].d());
			}
		}
	}

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		surfaceHolder.setFormat(PixelFormat.RGBA_8888);
		super.onCreate(surfaceHolder);
	}
	
	@Override
	public void onSurfaceChanged(SurfaceHolder surfaceHolder, int pFormat, int pWidth, int pHeight) {
			
		super.onSurfaceChanged(surfaceHolder, pFormat, pWidth, pHeight);
	}	
}
