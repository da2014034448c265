/*
 * Binds ActivityFragment's activity_lv field to the layout view with that id when ButterKnife
 * binds the fragment, and sets the field back to null on unbind.
 */
package com.solmefen.clerk.fragment.brandproduct;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class ActivityFragment$$ViewBinder<T extends ActivityFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, naming the field in its message, when no view with this id
        // exists in the layout.
        view = finder.findRequiredView(source, R.id.activity_lv, "field 'activity_lv'");
        target.activity_lv = finder.castView(view, R.id.activity_lv, "field 'activity_lv'");
    }

    @Override public void unbind(T target) {
        target.activity_lv = null;
    }
}
