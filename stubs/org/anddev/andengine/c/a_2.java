/* Stand-in for the engine library's engine. No GL: once resumed it runs on the main looper about
 * sixty times a second, each time running the queued tasks, updating the scene, uploading new
 * textures (decoding their images, as the GL side would) and visiting the scene to draw. */
package org.anddev.andengine.c;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import org.anddev.andengine.opengl.c.TextureManager;

public class a_2 implements Runnable {
	private final org.anddev.andengine.c.a.a_2 camera;
	private final TextureManager textureManager = new TextureManager();
	private final ArrayList<Runnable> tasks = new ArrayList<Runnable>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private org.anddev.andengine.d.d.b scene;
	private boolean running;
	private long lastUpdate;

	public a_2(org.anddev.andengine.c.c.a_2 options) {
		camera = options.getCamera();
	}

	public org.anddev.andengine.c.a.a_2 d() {
		return camera;
	}

	/** Queues a task for the next update. */
	public void a(Runnable task) {
		tasks.add(task);
	}

	public TextureManager h() {
		return textureManager;
	}

	public org.anddev.andengine.d.d.b getScene() {
		return scene;
	}

	public void setScene(org.anddev.andengine.d.d.b scene) {
		this.scene = scene;
	}

	/** Resumes updating. */
	public void k() {
		if(!running) {
			running = true;
			lastUpdate = SystemClock.uptimeMillis();
			handler.postDelayed(this, 1000 / 60);
		}
	}

	/** Pauses updating. */
	public void j() {
		running = false;
		handler.removeCallbacks(this);
	}

	public void run() {
		long now = SystemClock.uptimeMillis();
		float seconds = (now - lastUpdate) / 1000f;
		lastUpdate = now;
		ArrayList<Runnable> queued = new ArrayList<Runnable>(tasks);
		tasks.clear();
		for(Runnable task : queued) {
			task.run();
		}
		if(scene != null) {
			scene.a(seconds);
			textureManager.upload();
			scene.a(null, camera);
		}
		if(running) {
			handler.postDelayed(this, 1000 / 60);
		}
	}
}
