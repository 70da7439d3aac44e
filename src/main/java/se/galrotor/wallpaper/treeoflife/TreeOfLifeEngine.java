/*
 * Builds a render view from the service's engine when constructed. It forwards callbacks a and b
 * to that engine and then to the service's onResume and onPause, and hands wallpaper tap and drop
 * commands to the service.
 */
package se.galrotor.wallpaper.treeoflife;

import android.app.WallpaperManager;
import android.os.Bundle;

import net.rbgrn.opengl.i;

import org.anddev.andengine.opengl.view.f;
import org.anddev.andengine.opengl.view.h;

public class TreeOfLifeEngine extends i {

	final TreeOfLifeWallpaperService service;
	private f renderView;

	public TreeOfLifeEngine(TreeOfLifeWallpaperService service) {
		// Java needs this qualified call because the superclass is an inner class of the service's
		// type, so it needs an enclosing service instance.
		service.super();
		this.service = service;
		// Initialize the GL context with 32 BPP color
		// and no depth or stencil buffer
		a(8, 8, 8, 8, 0, 0);
		renderView = new h(service.getEngine());
		a(renderView);
		a(1);
	}

	@Override
	public void a() {
		super.a();
		service.getEngine().k();
		service.onResume();
	}

	@Override
	public void b() {
		super.b();
		service.getEngine().j();
		service.onPause();
	}

	@Override
	public Bundle onCommand(String pAction, int pX, int pY, int pZ,
			Bundle pExtras, boolean pResultRequested) {
		if (pAction.equals(WallpaperManager.COMMAND_TAP)) {
			service.onTap(pX, pY);
		} else if (pAction.equals(WallpaperManager.COMMAND_DROP)) {
			service.onDrop(pX, pY);
		}
		// Other actions are ignored here, and every action, handled or not, still goes to the
		// superclass.
		return super.onCommand(pAction, pX, pY, pZ, pExtras, pResultRequested);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		renderView = null;

	}

}
