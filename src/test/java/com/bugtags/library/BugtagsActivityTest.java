/*
 * Robolectric test checking that the type extra in BugtagsActivity's intent decides its top
 * fragment. With no extra the top fragment is a y, and with type 300 it is an x. A back press on
 * that second activity finishes it.
 */
package com.bugtags.library;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bugtags.library.obfuscated.x;
import com.bugtags.library.obfuscated.y;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BugtagsActivityTest {

    @Test
    public void opensThePageItsTypeAsksForAndFinishesWhenItsStackEmpties() {
        BugtagsActivity report = Robolectric.buildActivity(BugtagsActivity.class).setup().get();
        assertTrue(report.topFragment() instanceof y);

        BugtagsActivity second = Robolectric.buildActivity(BugtagsActivity.class, new Intent().putExtra("type", 300)).setup().get();
        assertTrue(second.topFragment() instanceof x);
        assertFalse(second.isFinishing());
        // This single back press is enough to take the activity from not finishing to finishing.
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }
}
