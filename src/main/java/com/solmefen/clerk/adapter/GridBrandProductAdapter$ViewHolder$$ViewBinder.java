/*
 * Connects a brand-product grid cell's image and two text views to a
 * GridBrandProductAdapter.ViewHolder. bind finds each required id in source and casts it to the
 * field's type, and unbind nulls the three fields again.
 */
package com.solmefen.clerk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class GridBrandProductAdapter$ViewHolder$$ViewBinder<T extends GridBrandProductAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.product_iv, "field 'product_iv'");
        target.product_iv = finder.castView(view, R.id.product_iv, "field 'product_iv'");
        view = finder.findRequiredView(source, R.id.symptom_tv, "field 'symptom_tv'");
        target.symptom_tv = finder.castView(view, R.id.symptom_tv, "field 'symptom_tv'");
        view = finder.findRequiredView(source, R.id.product_name_tv, "field 'product_name_tv'");
        target.product_name_tv = finder.castView(view, R.id.product_name_tv, "field 'product_name_tv'");
    }

    @Override
    public void unbind(T target) {
        // These resets mirror the three assignments in bind.
        target.product_iv = null;
        target.symptom_tv = null;
        target.product_name_tv = null;
    }
}
