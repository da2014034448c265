/*
 * Connects the six views of a friend-list row to a FriendListAdapter.ViewHolder and detaches them
 * again. bind looks up each id in source through the finder, casts the view to the field's type
 * and stores it. unbind sets the same six fields back to null so the holder no longer references
 * the row's views.
 */
package com.solmefen.clerk.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class FriendListAdapter$ViewHolder$$ViewBinder<T extends FriendListAdapter.ViewHolder>
    implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // The quoted text names the field in the error the finder reports when this id is not
        // found in the inflated row.
        view = finder.findRequiredView(source, R.id.catalogLL, "field 'catalogLL'");
        target.catalogLL = finder.castView(view, R.id.catalogLL, "field 'catalogLL'");
        view = finder.findRequiredView(source, R.id.catalogTV, "field 'catalogTV'");
        target.catalogTV = finder.castView(view, R.id.catalogTV, "field 'catalogTV'");
        view = finder.findRequiredView(source, R.id.avatarIV, "field 'avatarIV'");
        target.avatarIV = finder.castView(view, R.id.avatarIV, "field 'avatarIV'");
        view = finder.findRequiredView(source, R.id.nameTV, "field 'nameTV'");
        target.nameTV = finder.castView(view, R.id.nameTV, "field 'nameTV'");
        view = finder.findRequiredView(source, R.id.placeTV, "field 'placeTV'");
        target.placeTV = finder.castView(view, R.id.placeTV, "field 'placeTV'");
        view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
        target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind is reset here, so a new binding needs a matching reset.
        target.catalogLL = null;
        target.catalogTV = null;
        target.avatarIV = null;
        target.nameTV = null;
        target.placeTV = null;
        target.time_tv = null;
    }
}
