/*
 * ButterKnife binder that finds the required R.id.toolbar view in the source and assigns it to
 * mToolbar. It returns an unbinder that clears that field again. A subclass binder can override
 * createUnbinder to return an unbinder that clears more fields.
 */
package com.dev.devlock.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dev.devlock.R;

/**
 * Binds the toolbar that every activity layout holds; the activity binders extend this one.
 */
public class BaseActivity$$ViewBinder<T extends BaseActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView throws an exception naming the field when the layout has no such view.
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BaseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A subclass unbinder can override this to clear its own fields as well.
     */
    protected void unbind(T target) {
      target.mToolbar = null;
    }
  }
}
