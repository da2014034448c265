/*
 * Binds the single text view of a category item to HealthPopAdapter.ViewHolder.title_tv, and nulls
 * it in unbind.
 */
package com.solmefen.clerk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class HealthPopAdapter$ViewHolder$$ViewBinder<T extends HealthPopAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The field title_tv is bound to the item_btn id, and the error text reports it by field
        // name.
        view = finder.findRequiredView(source, R.id.item_btn, "field 'title_tv'");
        target.title_tv = finder.castView(view, R.id.item_btn, "field 'title_tv'");
    }

    @Override
    public void unbind(T target) {
        target.title_tv = null;
    }
}
