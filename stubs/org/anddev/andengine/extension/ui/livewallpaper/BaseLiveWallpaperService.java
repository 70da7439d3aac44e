/* Stand-in for the engine library's live wallpaper service: builds the engine (d()), loads (e()),
 * hands the engine its scene (f()) and calls g(); turns resume and pause into the hooks c() and
 * b(), and taps into touches on the scene. */
package org.anddev.andengine.extension.ui.livewallpaper;

import org.anddev.andengine.c.a_2;

public abstract class BaseLiveWallpaperService extends net.rbgrn.opengl {
	private a_2 engine;

	public abstract a_2 d();

	public abstract void e();

	public abstract org.anddev.andengine.d.d.b f();

	public abstract void g();

	@Override
	public void onCreate() {
		super.onCreate();
		engine = d();
		e();
		engine.setScene(f());
		g();
	}

	public a_2 a() {
		return engine;
	}

	public a_2 getEngine() {
		return engine;
	}

	public void onResume() {
		c();
	}

	public void onPause() {
		b();
	}

	protected void c() {
	}

	protected void b() {
	}

	public void onTap(int x, int y) {
		engine.getScene().onTouch(new org.anddev.andengine.e.a.a_2(x, y));
	}

	/** Something dropped on the wallpaper: the scene takes touches only, so nothing is handed on. */
	public void onDrop(int x, int y) {
	}

	@Override
	public void onDestroy() {
		engine.j();
		super.onDestroy();
	}
}
