/* Stand-in for the engine library's scene touch listener. */
package org.anddev.andengine.d.d;

public interface d {
	boolean a(b scene, org.anddev.andengine.e.a.a_2 touch);
}
