/* Stand-in for the engine library: an ease function (a name of the stand-in's own; the code
 * never names the type) maps the fraction of time done to the fraction of way done. */
package org.anddev.andengine.f.a.a;

public interface EaseFunction {
	float apply(float fraction);
}
