/* Stand-in for part of Bugtags' SDK (a bug-reporting service, not served), under its obfuscated
 * name: the base of its screens, a stack of fragment pages; back pops a page, and an emptied
 * stack calls onStackEmpty. */
package com.bugtags.library.obfuscated;

import android.app.Activity;
import android.os.Bundle;

import com.bugtags.library.R;

import java.util.ArrayList;
import java.util.List;

public class a extends Activity {

    private final List<e> stack = new ArrayList<>();

    protected void pushFragmentToPushStack(Class<? extends e> page, Bundle args, boolean animate, int animation) {
        try {
            e fragment = page.newInstance();
            fragment.setArguments(args);
            getFragmentManager().beginTransaction().replace(R.id.btg_container, fragment).commit();
            stack.add(fragment);
        } catch (ReflectiveOperationException ex) {
            throw new IllegalStateException(ex);
        }
    }

    public e topFragment() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    @Override
    public void onBackPressed() {
        e top = stack.remove(stack.size() - 1);
        if (stack.isEmpty()) {
            onStackEmpty(top);
        } else {
            getFragmentManager().beginTransaction().replace(R.id.btg_container, topFragment()).commit();
        }
    }

    public void onStackEmpty(e top) {
    }
}
