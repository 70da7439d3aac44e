/* Stand-in for the engine library's texture source: an image and its size. */
package org.anddev.andengine.opengl.c.a.a.a;

import android.graphics.Bitmap;

public interface a {
	Bitmap a(Bitmap.Config config);

	int c();

	int d();
}
