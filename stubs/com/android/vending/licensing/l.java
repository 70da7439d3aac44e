/* Stand-in for the licensing library's callback. */
package com.android.vending.licensing;

public interface l {
	/** Licensed. */
	void a();

	/** The check failed, for the reason given. */
	void a(m reason);

	/** Not licensed. */
	void b();
}
