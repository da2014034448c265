/*
 * Binds the store list, search box and two search icons to a SelectDrugStoreActivity and wires
 * three click targets. The search and clear icons both call searchStore with the tapped view,
 * which switches on its id. The add-store button gets a handler but no field, so unbind has
 * nothing to clear for it.
 */
package com.solmefen.clerk.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.solmefen.clerk.R;

public class SelectDrugStoreActivity$$ViewBinder<T extends com.solmefen.clerk.activity.personal.SelectDrugStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.around_store, "field 'loadMoreListView'");
    target.loadMoreListView = finder.castView(view, R.id.around_store, "field 'loadMoreListView'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
    // The clicked view p0 is passed on so the shared handler can tell which icon was tapped.
    view = finder.findRequiredView(source, R.id.searchiv, "field 'searchiv' and method 'searchStore'");
    target.searchiv = finder.castView(view, R.id.searchiv, "field 'searchiv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchStore(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_delete, "field 'search_delete' and method 'searchStore'");
    target.search_delete = finder.castView(view, R.id.search_delete, "field 'search_delete'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchStore(p0);
      }
    });
    // Only a method is bound here, so findRequiredView is used just to find the view for the
    // listener.
    view = finder.findRequiredView(source, R.id.add_store, "method 'addStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addStore();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.loadMoreListView = null;
    target.editText = null;
    target.searchiv = null;
    target.search_delete = null;
  }
}
