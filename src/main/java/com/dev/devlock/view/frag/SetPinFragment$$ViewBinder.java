/*
 * Binds SetPinFragment's five view fields by id from the inflated source. Each view is looked up,
 * cast to the field's type and stored on the target. The returned unbinder nulls them again and
 * may be used only once.
 */
package com.dev.devlock.view.frag;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dev.devlock.R;

public class SetPinFragment$$ViewBinder<T extends SetPinFragment> implements ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.text, "field 'mTipView'");
    target.mTipView = finder.castView(view, R.id.text, "field 'mTipView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SetPinFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind, target is null, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMainLinear = null;
      target.mPinLinear = null;
      target.mRoundView = null;
      target.mDeleterd = null;
      target.mTipView = null;
    }
  }
}
