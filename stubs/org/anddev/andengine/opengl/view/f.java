/* Stand-in for the engine library's renderer type, which the GL wallpaper base draws with. */
package org.anddev.andengine.opengl.view;

public interface f {
}
