/*
 * Connects PeeperFragment's two view fields to views in an inflated layout, and later clears them.
 * bind looks up each required view by id, casts it to the field's type and stores it on the
 * target. It then returns an unbinder that holds the target, and that unbinder's unbind sets the
 * same fields back to null.
 */
package com.dev.devlock.view.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dev.devlock.R;

public class PeeperFragment$$ViewBinder<T extends PeeperFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, but it is only handed back once both views have
    // been found and assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.empty, "field 'mEmpty'");
    target.mEmpty = finder.castView(view, R.id.empty, "field 'mEmpty'");
    view = finder.findRequiredView(source, R.id.peeperRecycleView, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.peeperRecycleView, "field 'mRecycleView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PeeperFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mEmpty = null;
      target.mRecycleView = null;
    }
  }
}
