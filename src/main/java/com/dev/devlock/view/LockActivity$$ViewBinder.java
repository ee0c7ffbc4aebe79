/*
 * Binds LockActivity's banner container and root view group after the base activity's bindings,
 * and nulls them on unbind once the base unbind has run. Each view is found by id and cast to its
 * field's type. If the layout lacks one of these ids, the lookup fails with the quoted field
 * description.
 */
package com.dev.devlock.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dev.devlock.R;

public class LockActivity$$ViewBinder<T extends LockActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
    target.banner = finder.castView(view, R.id.banner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.main_view, "field 'mRootView'");
    target.mRootView = finder.castView(view, R.id.main_view, "field 'mRootView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends LockActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * The base fields are released first, then this class's own two fields.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.banner = null;
      target.mRootView = null;
    }
  }
}
