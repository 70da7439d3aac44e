/* Stand-in for the GL wallpaper base: a wallpaper service whose engine would run a GL thread with
 * the renderer it is given. It is not rebuilt: there is no GL here, so the engine keeps the config,
 * renderer and render mode it is given, and visibility turns into its resume a() and pause b(). */
package net.rbgrn;

import android.service.wallpaper.WallpaperService;

import org.anddev.andengine.opengl.view.f;

public abstract class opengl extends WallpaperService {

	public class i extends WallpaperService.Engine {
		int[] config;
		f renderer;
		int renderMode;

		public i() {
		}

		/** Colour, depth and stencil bits. */
		public void a(int red, int green, int blue, int alpha, int depth, int stencil) {
			config = new int[] { red, green, blue, alpha, depth, stencil };
		}

		public void a(f renderer) {
			this.renderer = renderer;
		}

		public void a(int renderMode) {
			this.renderMode = renderMode;
		}

		/** Resume. */
		public void a() {
		}

		/** Pause. */
		public void b() {
		}

		@Override
		public void onVisibilityChanged(boolean visible) {
			if(visible) {
				a();
			} else {
				b();
			}
		}
	}
}
