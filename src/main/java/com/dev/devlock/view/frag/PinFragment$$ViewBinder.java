/*
 * Binds PinFragment's six view fields by id and its one string field from resources. Each view is
 * looked up, cast to the field's type and assigned. The returned unbinder nulls the six view
 * fields again, and it may be used only once.
 */
package com.dev.devlock.view.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dev.devlock.R;

public class PinFragment$$ViewBinder<T extends PinFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.main_pin_ll, "field 'mMainLinear'");
    target.mMainLinear = finder.castView(view, R.id.main_pin_ll, "field 'mMainLinear'");
    view = finder.findRequiredView(source, R.id.pinLayout, "field 'mPinLinear'");
    target.mPinLinear = finder.castView(view, R.id.pinLayout, "field 'mPinLinear'");
    view = finder.findRequiredView(source, R.id.roundView, "field 'mRoundView'");
    target.mRoundView = finder.castView(view, R.id.roundView, "field 'mRoundView'");
    view = finder.findRequiredView(source, R.id.delete, "field 'mDeleterd'");
    target.mDeleterd = finder.castView(view, R.id.delete, "field 'mDeleterd'");
    view = finder.findRequiredView(source, R.id.iconView, "field 'mIconView'");
    target.mIconView = finder.castView(view, R.id.iconView, "field 'mIconView'");
    view = finder.findRequiredView(source, R.id.text, "field 'mHintView'");
    target.mHintView = finder.castView(view, R.id.text, "field 'mHintView'");
    // The hint text comes from the source's resources rather than from a view. For that reason,
    // unbind does not clear mEnterPass.
    target.mEnterPass = finder.getContext(source).getResources().getString(R.string.enter_password);
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PinFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated unbind throws rather than clearing
      // the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMainLinear = null;
      target.mPinLinear = null;
      target.mRoundView = null;
      target.mDeleterd = null;
      target.mIconView = null;
      target.mHintView = null;
    }
  }
}
