/* Stand-in for the engine library's update handler. */
package org.anddev.andengine.c.b;

public interface b_2 {
	/** One update, seconds since the last. */
	void a(float seconds);

	/** Back to the first state. */
	void l();
}
