/*
 * Binds MyFriendsActivity's five views. bind finds each required view by id in source and casts it
 * into the matching field of target, and unbind sets those fields back to null. The view with id
 * invite_score_tv goes into the field invite_sc_tv, so the id and field names differ there. The
 * description strings name the field, for the error raised when a view is missing.
 */
package com.solmefen.clerk.activity.money;

import android.view.View;

import butterknife.ButterKnife;

import com.solmefen.clerk.R;

public class MyFriendsActivity$$ViewBinder<T extends MyFriendsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.myfriend_lv, "field 'listView'");
    target.listView = finder.castView(view, R.id.myfriend_lv, "field 'listView'");
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
    view = finder.findRequiredView(source, R.id.dialogTV, "field 'dialogTV'");
    target.dialogTV = finder.castView(view, R.id.dialogTV, "field 'dialogTV'");
    view = finder.findRequiredView(source, R.id.invite_pp_tv, "field 'invite_pp_tv'");
    target.invite_pp_tv = finder.castView(view, R.id.invite_pp_tv, "field 'invite_pp_tv'");
    view = finder.findRequiredView(source, R.id.invite_score_tv, "field 'invite_sc_tv'");
    target.invite_sc_tv = finder.castView(view, R.id.invite_score_tv, "field 'invite_sc_tv'");
  }

  @Override public void unbind(T target) {
    target.listView = null;
    target.sideBar = null;
    target.dialogTV = null;
    target.invite_pp_tv = null;
    target.invite_sc_tv = null;
  }
}
