/*
 * Binds ThemeFragment's single RecyclerView field to the recycleview id and clears it on unbind.
 * The binding has no listeners, so the unbinder keeps only the target, and a second unbind throws.
 */
package com.dev.devlock.view.frag;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dev.devlock.R;

public class ThemeFragment$$ViewBinder<T extends ThemeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Looking the view up as required means a layout without this id fails here, at bind time,
    // rather than at first use.
    view = finder.findRequiredView(source, R.id.recycleview, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycleview, "field 'mRecycleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ThemeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mRecycleView = null;
    }
  }
}
