/*
 * Lets the user answer the stored security question to reset the lock. onCreate shows the saved
 * question. The OK menu item runs checkAnswer, which compares the typed text with the saved
 * answer. On a match it opens PIN or pattern setup with the REST flag, finishes itself and closes
 * any open LockActivity.
 */
package com.dev.devlock.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dev.devlock.R;
import com.dev.devlock.utils.PreferceUtils;

public class CheckPasswordActivity extends BaseActivity {

  @BindView(R.id.question_tv)
  TextView mQuestionView;
  @BindView(R.id.edit_answer)
  EditText mAnswerView;

  /**
   * Intent extra key that SetPinActivity and SetPatternActivity read as a boolean, defaulting to
   * false, to tell whether they were opened from this reset flow.
   */
  public static final String REST = "rest";

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_check_password);
    setTitle(getString(R.string.password_check));
    mQuestionView.setText(PreferceUtils.getQuestion(this));
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_ok, menu);
    return super.onCreateOptionsMenu(menu);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    if(id == R.id.menu_ok) {
      checkAnswer();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  private void checkAnswer() {
    // An empty answer stops here with a toast, before any comparison with the saved answer.
    if(TextUtils.isEmpty(mAnswerView.getText())) {
      Toast.makeText(this, getString(R.string.answer_cannot_null), Toast.LENGTH_SHORT).show();
      return;
    }

    // Exact, case-sensitive match with no trimming, so "Blue " does not equal "Blue".
    if(PreferceUtils.getQuestionAnswer(this).equals(mAnswerView.getText().toString())) {
      // Lock mode 0 means PIN, the same test LockActivity uses; any other value opens pattern
      // setup.
      if(PreferceUtils.getLockMode(this) == 0) {
        Intent intent = new Intent(this, SetPinActivity.class);
        intent.putExtra(REST, true);
        startActivity(intent);
        finish();
      } else {
        Intent intent = new Intent(this, SetPatternActivity.class);
        intent.putExtra(REST, true);
        startActivity(intent);
        finish();
      }

      // Closes the lock screen that opened this flow, so it does not stay under the setup screen.
      if(LockActivity.instance != null) {
        LockActivity.instance.finish();
      }
    } else {
      Toast.makeText(this, R.string.answer_error, Toast.LENGTH_SHORT).show();
    }
  }
}
