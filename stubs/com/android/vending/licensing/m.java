/* Stand-in for the licensing library's reason for a failed check. */
package com.android.vending.licensing;

public class m {
}
