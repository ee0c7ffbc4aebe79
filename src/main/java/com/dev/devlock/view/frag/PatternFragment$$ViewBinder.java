/*
 * Binds PatternFragment's icon, pattern grid and hint label, and reads three strings from
 * resources into its retry, first-use and enter-password fields. The returned InnerUnbinder nulls
 * the three view fields exactly once and throws if called again; the strings stay set.
 */
package com.dev.devlock.view.frag;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dev.devlock.R;
import com.dev.devlock.lockpattern.widget.LockPatternView;

public class PatternFragment$$ViewBinder<T extends PatternFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    view = finder.findRequiredView(source, R.id.iconView, "field 'mIconView'");
    target.mIconView = finder.castView(view, R.id.iconView, "field 'mIconView'");
    // Each findRequiredView fails with the quoted field name if the layout lacks that id.
    view = finder.findRequiredView(source, R.id.pattern_lock_view, "field 'mPatternView'");
    target.mPatternView = finder.castView(view, R.id.pattern_lock_view, "field 'mPatternView'");
    view = finder.findRequiredView(source, R.id.hint_text_view, "field 'mHintTextView'");
    target.mHintTextView = finder.castView(view, R.id.hint_text_view, "field 'mHintTextView'");
    // The strings are resolved through the context of source, once per bind.
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    target.mRetry = res.getString(R.string.retry);
    target.mFistUse = res.getString(R.string.first_use);
    target.mEnterPass = res.getString(R.string.enter_password);

    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PatternFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a repeat call is rejected.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The three strings are not cleared; they hold no view references.
     */
    protected void unbind(T target) {
      target.mIconView = null;
      target.mPatternView = null;
      target.mHintTextView = null;

    }
  }
}
