/* Stand-in for the engine library's vertex buffer, which particles built alike share; with no GL it
 * holds nothing. */
package org.anddev.andengine.opengl.e;

public class a {
}
