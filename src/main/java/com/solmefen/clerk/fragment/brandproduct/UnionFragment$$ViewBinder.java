/*
 * Binds UnionFragment's union_lv field to the view with that id, failing with the field
 * description if it is absent, and clears the field on unbind.
 */
package com.solmefen.clerk.fragment.brandproduct;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class UnionFragment$$ViewBinder<T extends UnionFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.union_lv, "field 'union_lv'");
        target.union_lv = finder.castView(view, R.id.union_lv, "field 'union_lv'");
    }

    @Override public void unbind(T target) {
        target.union_lv = null;
    }
}
