/* Stand-in for the engine library's scene: the root entity, which hands touches to its listener. */
package org.anddev.andengine.d.d;

import org.anddev.andengine.e.a.a_2;

public class b extends org.anddev.andengine.d.a_2 {
	private d listener;
	public boolean backgroundEnabled;

	public b() {
	}

	public void a(d listener) {
		this.listener = listener;
	}

	/** Whether the scene clears to its background before drawing (nothing to clear without GL). */
	public void b(boolean enabled) {
		backgroundEnabled = enabled;
	}

	public boolean onTouch(a_2 touch) {
		return listener != null && listener.a(this, touch);
	}
}
