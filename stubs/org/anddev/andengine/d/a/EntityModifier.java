/* Stand-in for the engine library: the base of its entity modifiers (a name of the stand-in's
 * own; the code never names the type). A modifier runs over its duration, then is finished. */
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public abstract class EntityModifier {
	private final float duration;
	private float elapsed;
	private boolean started;

	protected EntityModifier(float duration) {
		this.duration = duration;
	}

	public void update(float seconds, a_2 entity) {
		if(finished()) {
			return;
		}
		if(!started) {
			started = true;
			onStart(entity);
		}
		elapsed = Math.min(duration, elapsed + seconds);
		onProgress(entity, duration > 0 ? elapsed / duration : 1);
	}

	public boolean finished() {
		return started && elapsed >= duration;
	}

	public void reset() {
		started = false;
		elapsed = 0;
	}

	protected void onStart(a_2 entity) {
	}

	/** fraction runs from 0 to 1 over the duration. */
	protected abstract void onProgress(a_2 entity, float fraction);
}
