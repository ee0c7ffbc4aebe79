/*
 * Binds SetPatternActivity's FrameLayout container after the base activity's bindings, and nulls
 * it on unbind once the base unbind has run. The view is found by id and cast to the field's type.
 * If the layout lacks the id, the lookup fails with the quoted field description.
 */
package com.dev.devlock.view;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dev.devlock.R;

public class SetPatternActivity$$ViewBinder<T extends SetPatternActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // This is the container that SetPatternActivity fills with its pattern fragment.
    view = finder.findRequiredView(source, R.id.container, "field 'mContainer'");
    target.mContainer = finder.castView(view, R.id.container, "field 'mContainer'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SetPatternActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mContainer = null;
    }
  }
}
