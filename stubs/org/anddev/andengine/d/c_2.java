/* Stand-in for the engine library's shape, the base of sprites and particles. */
package org.anddev.andengine.d;

public class c_2 extends a_2 {
	public c_2(float x, float y) {
		super(x, y);
	}
}
