/* Stand-in for the engine library's texture atlas: holds its image sources within its size. Uploading decodes the
 * sources added since the last upload, as the GL side would, and logs a source that gives no image;
 * with no GL the pixels go no further. */
package org.anddev.andengine.opengl.c.a.a;

import android.graphics.Bitmap;
import android.util.Log;

import java.util.ArrayList;

public class a_2 {
	public final ArrayList<org.anddev.andengine.opengl.c.a.a.a.a> sources = new ArrayList<org.anddev.andengine.opengl.c.a.a.a.a>();
	private int uploaded;
	final int width;
	final int height;

	public a_2(int width, int height) {
		this(width, height, org.anddev.andengine.opengl.c.f.b);
	}

	public a_2(int width, int height, org.anddev.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}

	/** Drops every source. */
	public void h() {
		sources.clear();
		uploaded = 0;
	}

	public void upload() {
		for(; uploaded < sources.size(); uploaded++) {
			org.anddev.andengine.opengl.c.a.a.a.a source = sources.get(uploaded);
			Bitmap bitmap = source.a(Bitmap.Config.ARGB_8888);
			if(bitmap == null) {
				Log.e("TextureAtlas", "Cannot decode " + source);
			} else {
				bitmap.recycle();
			}
		}
	}
}
