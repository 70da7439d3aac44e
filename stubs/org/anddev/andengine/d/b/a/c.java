/* Stand-in for the engine library's particle emitter: gives the points particles spawn at. */
package org.anddev.andengine.d.b.a;

public abstract class c implements org.anddev.andengine.c.b.b_2 {
	/** Writes a spawn point into out: x, then y. */
	public abstract void a(float[] out);

	public void a(float seconds) {
	}

	public void l() {
	}
}
