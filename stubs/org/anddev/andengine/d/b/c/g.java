/* Stand-in for the engine library's particle modifier. */
package org.anddev.andengine.d.b.c;

import org.anddev.andengine.d.b.a_2;

public interface g {
	/** When the particle spawns. */
	void a(a_2 particle);

	/** At each update. */
	void b(a_2 particle);
}
