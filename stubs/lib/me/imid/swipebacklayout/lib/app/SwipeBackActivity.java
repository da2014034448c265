/*
 * Stand-in for SwipeBackLayout's SwipeBackActivity (me.imid:swipebacklayout, not served).
 * The app only relies on it being a support FragmentActivity; no swipe gesture is offered.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

public class SwipeBackActivity extends FragmentActivity {
}
