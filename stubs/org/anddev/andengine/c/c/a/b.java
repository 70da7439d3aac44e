/* Stand-in for the engine library's resolution policy, which sizes the GL surface; with no GL
 * surface it has nothing to do. */
package org.anddev.andengine.c.c.a;

public class b {
}
