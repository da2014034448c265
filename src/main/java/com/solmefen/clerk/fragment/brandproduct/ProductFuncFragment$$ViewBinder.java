/*
 * Binds ProductFuncFragment's product_func_lv field to the layout view with that id, throwing with
 * the field description if the view is missing, and sets the field to null on unbind.
 */
package com.solmefen.clerk.fragment.brandproduct;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class ProductFuncFragment$$ViewBinder<T extends ProductFuncFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_func_lv, "field 'product_func_lv'");
        target.product_func_lv = finder.castView(view, R.id.product_func_lv, "field 'product_func_lv'");
    }

    @Override public void unbind(T target) {
        target.product_func_lv = null;
    }
}
