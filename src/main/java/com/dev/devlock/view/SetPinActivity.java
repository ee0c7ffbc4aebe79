/*
 * Hosts SetPinFragment to record a new PIN, reusing the pattern setup layout and its container.
 * isRest reports whether CheckPasswordActivity opened this screen with the REST flag; it defaults
 * to false.
 */
package com.dev.devlock.view;

import android.os.Bundle;

import com.dev.devlock.R;
import com.dev.devlock.view.frag.SetPinFragment;

public class SetPinActivity extends BaseActivity {

  private boolean isRest;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_set_pattern);

    SetPinFragment frag = new SetPinFragment();
    getSupportFragmentManager().beginTransaction().replace(R.id.container, frag).commit();
    isRest = getIntent().getBooleanExtra(CheckPasswordActivity.REST, false);
  }

  public boolean isRest() {
    return isRest;
  }
}
