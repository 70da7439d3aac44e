/* Stand-in for the engine library's particle initializer: sets a particle up when it spawns. */
package org.anddev.andengine.d.b.b;

public interface e {
	void a(org.anddev.andengine.d.b.a_2 particle);
}
