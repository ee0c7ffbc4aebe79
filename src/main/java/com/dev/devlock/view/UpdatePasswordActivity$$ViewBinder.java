/*
 * Binds UpdatePasswordActivity's wheel picker and answer field on top of the base activity
 * bindings, and clears them again on unbind. bind calls the superclass first and casts the
 * unbinder it returns to this file's InnerUnbinder, which createUnbinder is overridden to build.
 */
package com.dev.devlock.view;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dev.devlock.R;
import com.dev.devlock.view.widge.WheelView;

public class UpdatePasswordActivity$$ViewBinder<T extends UpdatePasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field name when the layout lacks the id, and castView
    // converts the view to the field's type.
    view = finder.findRequiredView(source, R.id.wheelView, "field 'mWheelView'");
    target.mWheelView = finder.castView(view, R.id.wheelView, "field 'mWheelView'");
    view = finder.findRequiredView(source, R.id.Edit_password, "field 'mPasswordView'");
    target.mPasswordView = finder.castView(view, R.id.Edit_password, "field 'mPasswordView'");

    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends UpdatePasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Base-class fields are cleared before this class's two.
      super.unbind(target);

      target.mWheelView = null;
      target.mPasswordView = null;

    }
  }
}
