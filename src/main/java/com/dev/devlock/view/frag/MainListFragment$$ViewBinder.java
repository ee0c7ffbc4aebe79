/*
 * Binds MainListFragment's loading overlay and app list to its fields and returns an Unbinder that
 * nulls them. It implements ViewBinder directly, so its InnerUnbinder holds the target itself.
 */
package com.dev.devlock.view.frag;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dev.devlock.R;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MainListFragment$$ViewBinder<T extends MainListFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.loadView, "field 'mLoadingView'");
    target.mLoadingView = finder.castView(view, R.id.loadView, "field 'mLoadingView'");
    view = finder.findRequiredView(source, R.id.recycleview, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recycleview, "field 'recyclerView'");

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MainListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target becomes null after the first call, so a second unbind throws instead of repeating
      // silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the two view fields are nulled; the fragment's other state is left alone.
      target.mLoadingView = null;
      target.recyclerView = null;

    }
  }
}
