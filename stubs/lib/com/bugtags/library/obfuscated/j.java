/* Stand-in for part of Bugtags' SDK (a bug-reporting service, not served), under its obfuscated
 * name: its settings: whether the permissions were asked already, and location tracking (off). */
package com.bugtags.library.obfuscated;

public class j {

    private static boolean permissionsAsked;

    public static boolean K() {
        return permissionsAsked;
    }

    public static void d(boolean asked) {
        permissionsAsked = asked;
    }

    public static boolean isTrackingLocation() {
        return false;
    }

    public static void B() {
    }
}
