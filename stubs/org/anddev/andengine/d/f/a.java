/* Stand-in for the engine library's animated sprite: steps its tiles from first to last, each
 * shown for its duration in milliseconds, then starts again or stops. */
package org.anddev.andengine.d.f;

public class a extends e {
	private long[] durations;
	private int first, last;
	private boolean loop;
	private float shownMillis;
	public boolean animating;

	public a(float x, float y, org.anddev.andengine.opengl.c.c.d region) {
		super(x, y, region);
	}

	public void a(long[] durations, int first, int last, boolean loop) {
		this.durations = durations;
		this.first = first;
		this.last = last;
		this.loop = loop;
		shownMillis = 0;
		animating = true;
		a(first);
	}

	public void o() {
		animating = false;
	}

	@Override
	protected void e(float seconds) {
		super.e(seconds);
		if(!animating) {
			return;
		}
		shownMillis += seconds * 1000;
		long duration;
		while(animating && (duration = durations[tile - first]) > 0 && shownMillis >= duration) {
			shownMillis -= duration;
			if(tile < last) {
				a(tile + 1);
			} else if(loop) {
				a(first);
			} else {
				animating = false;
			}
		}
	}
}
