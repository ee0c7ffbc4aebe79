package com.dev.devlock.view;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.dev.devlock.R;
import com.dev.devlock.view.frag.PatternFragment;

/**
 * Hosts PatternFragment in mode Set to record a new pattern. isRest says whether this screen was
 * opened from the reset flow.
 */
public class SetPatternActivity extends BaseActivity {

  @BindView(R.id.container)
  FrameLayout mContainer;
  private boolean isRest;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_pattern);

    PatternFragment frag = PatternFragment.newinstance(PatternFragment.Set);
    getSupportFragmentManager().beginTransaction().replace(R.id.container, frag).commit();
    // commit runs later, so this flag is already set when the fragment attaches.
    isRest = getIntent().getBooleanExtra(CheckPasswordActivity.REST, false);
  }


  public boolean isRest() {
    return isRest;
  }
}
