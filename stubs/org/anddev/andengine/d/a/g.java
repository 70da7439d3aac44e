/* Stand-in for the engine library's loop modifier: runs its modifier again each time it ends,
 * for ever. */
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.a_2;

public class g extends EntityModifier {
	private final EntityModifier modifier;

	public g(EntityModifier modifier) {
		super(0);
		this.modifier = modifier;
	}

	@Override
	public void update(float seconds, a_2 entity) {
		modifier.update(seconds, entity);
		if(modifier.finished()) {
			modifier.reset();
		}
	}

	@Override
	public boolean finished() {
		return false;
	}

	@Override
	public void reset() {
		modifier.reset();
	}

	@Override
	protected void onProgress(a_2 entity, float fraction) {
	}
}
