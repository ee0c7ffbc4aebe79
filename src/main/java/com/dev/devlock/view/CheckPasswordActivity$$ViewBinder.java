/*
 * Binds CheckPasswordActivity's question text view and answer field after the base activity's
 * bindings, and clears them again on unbind. bind gets its unbinder from the superclass, then
 * looks up each view by id and casts it into the target's field. The inner unbinder runs the base
 * unbind before nulling these two fields.
 */
package com.dev.devlock.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.dev.devlock.R;

public class CheckPasswordActivity$$ViewBinder<T extends CheckPasswordActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the inflated layout has no view
    // with this id.
    view = finder.findRequiredView(source, R.id.question_tv, "field 'mQuestionView'");
    target.mQuestionView = finder.castView(view, R.id.question_tv, "field 'mQuestionView'");
    view = finder.findRequiredView(source, R.id.edit_answer, "field 'mAnswerView'");
    target.mAnswerView = finder.castView(view, R.id.edit_answer, "field 'mAnswerView'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CheckPasswordActivity> extends BaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mQuestionView = null;
      target.mAnswerView = null;
    }
  }
}
