/* Stand-in for the engine library's path modifier: moves its shape through the path's points
 * over the duration, eased, each segment taking an equal share of it, and tells its listener
 * when the path and each segment start and end. */
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;
import org.anddev.andengine.d.c_2;
import org.anddev.andengine.f.a.a.EaseFunction;

public class i extends EntityModifier {
	private final m path;
	private final l listener;
	private final EaseFunction ease;
	private int segment;

	/** modifierListener: the engine's plain modifier listener, which this stand-in never calls. */
	public i(float duration, m path, Object modifierListener, l listener, EaseFunction ease) {
		super(duration);
		this.path = path;
		this.listener = listener;
		this.ease = ease;
	}

	public m a() {
		return path;
	}

	@Override
	protected void onStart(a_2 entity) {
		segment = -1;
		listener.a(this, (c_2) entity);
	}

	@Override
	protected void onProgress(a_2 entity, float fraction) {
		c_2 shape = (c_2) entity;
		float[] xs = path.a(), ys = path.b();
		int segments = xs.length - 1;
		float along = ease.apply(fraction) * segments;
		int k = Math.max(0, Math.min(segments - 1, (int) along));
		while(segment < k) {
			if(segment >= 0) {
				listener.b(this, shape, segment);
			}
			segment++;
			listener.a(this, shape, segment);
		}
		float t = along - k;
		shape.a_(xs[k] + (xs[k + 1] - xs[k]) * t, ys[k] + (ys[k + 1] - ys[k]) * t);
		if(fraction >= 1) {
			listener.b(this, shape, segment);
			listener.b(this, shape);
		}
	}
}
