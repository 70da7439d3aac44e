/* Stand-in for the engine library's sequence modifier: one modifier, then the other. */
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class n extends EntityModifier {
	private final EntityModifier first, second;

	/**
	 * Takes exactly two modifiers, where the library's sequence takes any number.
	 */
	public n(EntityModifier first, EntityModifier second) {
		super(0);
		this.first = first;
		this.second = second;
	}

	@Override
	public void update(float seconds, a_2 entity) {
		(first.finished() ? second : first).update(seconds, entity);
	}

	@Override
	public boolean finished() {
		return second.finished();
	}

	@Override
	public void reset() {
		first.reset();
		second.reset();
	}

	@Override
	protected void onProgress(a_2 entity, float fraction) {
	}
}
