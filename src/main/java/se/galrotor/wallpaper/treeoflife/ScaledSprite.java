package se.galrotor.wallpaper.treeoflife;

/** Sprite that also passes the value given to d(float) to all three components of a(float, float, float). */
class ScaledSprite extends org.anddev.andengine.d.f.e {
  final TreeOfLifeWallpaperService service;
  	
	ScaledSprite(TreeOfLifeWallpaperService service, float pX, float pY, org.anddev.andengine.opengl.c.c.d pTextureRegion) {
		super(pX, pY, pTextureRegion);
		this.service = service;
	}

    @Override
    public void d(float pAlpha) {
    	super.d(pAlpha);
    	// d(x) also calls a(x, x, x); d(0.5f) passes 0.5 to all three.
    	super.a(pAlpha, pAlpha, pAlpha);
    }
    
}
