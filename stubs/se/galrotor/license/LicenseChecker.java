/* Stand-in for the licence checker: the licence server cannot be had here, so every check is
 * refused. */
package se.galrotor.license;

import android.content.Context;

import com.android.vending.licensing.l;

public final class LicenseChecker {
	public static void check(Context context, l callback) {
		callback.b();
	}

	/** Ends the checks under way: a refused check leaves none. */
	public static void destroy() {
	}
}
