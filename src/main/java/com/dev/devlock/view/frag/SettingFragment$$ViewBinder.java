/*
 * Connects the settings fragment's fields and click handlers to the views of its inflated layout,
 * and later undoes those links. bind looks up each required view by id, casts it into the matching
 * field on the target, and wraps the handler in a debouncing click listener. The returned
 * InnerUnbinder records every view that received a listener, so unbind can detach the listeners
 * and null the fields. Only one unbind is allowed per binding; a second call throws because the
 * target reference has already been cleared.
 */
package com.dev.devlock.view.frag;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dev.devlock.R;

public class SettingFragment$$ViewBinder<T extends SettingFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created first so that each listener view can be recorded on it as soon as it
    // is wired.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field and method that need this view, so a missing id
    // produces an error that points at them. The same view reference is used for both the cast and
    // the listener.
    view = finder.findRequiredView(source, R.id.rl_enable, "field 'mEnableView' and method 'onClickEnable'");
    target.mEnableView = finder.castView(view, R.id.rl_enable, "field 'mEnableView'");
    unbinder.enableClickView = view;
    // The debouncing listener filters rapid repeated taps, so one quick double tap does not toggle
    // a setting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEnable();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_lockMode, "field 'mLockModeView' and method 'onClickMode'");
    target.mLockModeView = finder.castView(view, R.id.rl_lockMode, "field 'mLockModeView'");
    unbinder.lockModeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike the other handlers, the mode handler receives the clicked row itself, which it
        // uses to find the popup anchor inside that row.
        target.onClickMode(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_visibale, "field 'mVisibView' and method 'onClickVisible'");
    target.mVisibView = finder.castView(view, R.id.rl_visibale, "field 'mVisibView'");
    unbinder.visibClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickVisible();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_viber, "field 'mViberView' and method 'onClickViber'");
    target.mViberView = finder.castView(view, R.id.rl_viber, "field 'mViberView'");
    unbinder.viberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickViber();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_update_password, "field 'mUpdatePassword' and method 'onUpdatePasswords'");
    target.mUpdatePassword = finder.castView(view, R.id.rl_update_password, "field 'mUpdatePassword'");
    unbinder.updatePasswordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdatePasswords();
      }
    });
    // These five views only fill fields and get no listeners, so the unbinder stores nothing for
    // them.
    view = finder.findRequiredView(source, R.id.switch_peeper, "field 'mPeeperBtn'");
    target.mPeeperBtn = finder.castView(view, R.id.switch_peeper, "field 'mPeeperBtn'");
    view = finder.findRequiredView(source, R.id.switch_enable, "field 'mEnableBtn'");
    target.mEnableBtn = finder.castView(view, R.id.switch_enable, "field 'mEnableBtn'");
    view = finder.findRequiredView(source, R.id.switchButton_visibale, "field 'mVisiableBtn'");
    target.mVisiableBtn = finder.castView(view, R.id.switchButton_visibale, "field 'mVisiableBtn'");
    view = finder.findRequiredView(source, R.id.switchButton_viber, "field 'mViberBtn'");
    target.mViberBtn = finder.castView(view, R.id.switchButton_viber, "field 'mViberBtn'");
    view = finder.findRequiredView(source, R.id.tv_sub_mode, "field 'mLockModeTv'");
    target.mLockModeTv = finder.castView(view, R.id.tv_sub_mode, "field 'mLockModeTv'");
    // This row is bound only to a handler and has no field, so the unbinder's saved reference is
    // the only way to remove its listener later.
    view = finder.findRequiredView(source, R.id.rl_peeper, "method 'onPeeper'");
    unbinder.peeperClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPeeper();
      }
    });
    return unbinder;
  }

  /**
   * Protected so that a subclass of this binder can return its own InnerUnbinder subclass.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SettingFragment> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how a repeated call is detected.
     */
    private T target;

    View enableClickView;

    View lockModeClickView;

    View visibClickView;

    View viberClickView;

    View updatePasswordClickView;

    View peeperClickView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of touching the fragment again. The target is nulled only
      // after the per-field cleanup has finished.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    /**
     * Clears the listeners from the six clickable rows and nulls all ten view fields on the
     * fragment, so none of these views calls back into it afterwards.
     */
    protected void unbind(T target) {
      enableClickView.setOnClickListener(null);
      target.mEnableView = null;

      lockModeClickView.setOnClickListener(null);
      target.mLockModeView = null;

      visibClickView.setOnClickListener(null);
      target.mVisibView = null;

      viberClickView.setOnClickListener(null);
      target.mViberView = null;

      updatePasswordClickView.setOnClickListener(null);
      target.mUpdatePassword = null;

      target.mPeeperBtn = null;
      target.mEnableBtn = null;
      target.mVisiableBtn = null;
      target.mViberBtn = null;
      target.mLockModeTv = null;
      peeperClickView.setOnClickListener(null);
    }
  }
}
