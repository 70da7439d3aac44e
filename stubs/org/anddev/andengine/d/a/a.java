/* Stand-in for the engine library's alpha modifier: alpha from one value to another over the
 * duration. */
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class a extends EntityModifier {
	private final float from, to;

	public a(float duration, float from, float to) {
		super(duration);
		this.from = from;
		this.to = to;
	}

	@Override
	protected void onProgress(a_2 entity, float fraction) {
		entity.d(from + (to - from) * fraction);
	}
}
