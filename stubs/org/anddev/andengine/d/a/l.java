/* Stand-in for the engine library's path modifier listener. */
package org.anddev.andengine.d.a;

import org.anddev.andengine.d.c_2;

public interface l {
	/** The path starts. */
	void a(i path, c_2 shape);

	/** Segment index starts (from point index to the next). */
	void a(i path, c_2 shape, int index);

	/** The path ends. */
	void b(i path, c_2 shape);

	/** Segment index ends. */
	void b(i path, c_2 shape, int index);
}
