/* Stand-in for the engine library's screen orientation. */
package org.anddev.andengine.c.c;

public enum b {
	PORTRAIT
}
