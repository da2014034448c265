/* Stand-in for part of Bugtags' SDK (a bug-reporting service, not served), under its obfuscated
 * name: its location tracker, which this stand-in does not run. */
package com.bugtags.library.obfuscated;

public class g {

    private static final g instance = new g();

    public static g d() {
        return instance;
    }

    public void h() {
    }
}
