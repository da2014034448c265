/* Stand-in for part of Bugtags' SDK (a bug-reporting service, not served), under its obfuscated
 * name: a page of its screens, showing its title. */
package com.bugtags.library.obfuscated;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public abstract class e extends Fragment {

    protected abstract String title();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(getActivity());
        view.setText(title());
        return view;
    }
}
