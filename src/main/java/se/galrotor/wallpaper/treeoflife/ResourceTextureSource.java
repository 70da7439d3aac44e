package se.galrotor.wallpaper.treeoflife;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * The size passed to super can differ from the texture size returned by c() and d().
 */
public class ResourceTextureSource extends org.anddev.andengine.opengl.c.d.a implements org.anddev.andengine.opengl.c.a.a.a.a 
{

	private final Context context;
	private final int resourceId;
	private final int textureHeight;
	private final int textureWidth;
	
	/**
	 * Context is used to read the image resource.
	 */
	public ResourceTextureSource(Context context, final int pResourceID, int width, int height, final int pTextureWidth, final int pTextureHeight)
	{
		super(width, height);
		this.context = context;
		this.resourceId = pResourceID;
		this.textureWidth = pTextureWidth;
		this.textureHeight = pTextureHeight;
	}

	/** Decodes the image with the specified Bitmap config. */
	@Override
	public Bitmap a(Bitmap.Config pBitmapConfig)
	{
		final BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
		decodeOptions.inPreferredConfig = pBitmapConfig;
        
        // Decodes the resource again on every call. BitmapFactory returns null when the resource
        // can't be decoded.
        return BitmapFactory.decodeResource(context.getResources(), this.resourceId, decodeOptions);
	}

	/** The width of the texture holding the payload image. */
	@Override
	public int c(){
		return this.textureWidth;
	}
	/** The height of the texture holding the payload image. */
	@Override
	public int d(){
		return this.textureHeight;
	}

	
	@Override
	public String toString() {
		// Includes the resource id to tell instances apart in logs.
		return this.getClass().getSimpleName() + "(" + this.resourceId + ")";
	}

}
