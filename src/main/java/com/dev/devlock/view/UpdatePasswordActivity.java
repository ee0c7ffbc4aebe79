/*
 * Lets the user choose a security question from a wheel and type its answer, then saves both when
 * the OK menu item is tapped. onCreate fills the wheel from the question string array.
 * onOptionsItemSelected sends the OK item to checkAndSave. checkAndSave rejects an empty answer,
 * stores the selected question and the answer through PreferceUtils, and then either opens
 * MainActivity or just finishes.
 */
package com.dev.devlock.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.dev.devlock.R;
import com.dev.devlock.utils.PreferceUtils;
import com.dev.devlock.view.widge.WheelView;

import java.util.Arrays;

public class UpdatePasswordActivity extends BaseActivity {

    @BindView(R.id.wheelView) WheelView mWheelView;
    @BindView(R.id.Edit_password) EditText mPasswordView;
    private String [] question;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        setTitle(getString(R.string.pwd_setting));
        question = getResources().getStringArray(R.array.question);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mPasswordView.clearFocus();
        mWheelView.setOffset(1);
        mWheelView.setItems(Arrays.asList(question));
    }

    @Override public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_ok, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.menu_ok) {
            checkAndSave();
            // Returning true marks the OK item as handled, so the superclass does not process it.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void checkAndSave(){
        // isEmpty is true for null or zero-length text; nothing is saved and the screen stays open
        // for another try.
        if(TextUtils.isEmpty(mPasswordView.getText())){
            Toast.makeText(this,R.string.password_cannot_null,Toast.LENGTH_SHORT).show();
        }else{
            PreferceUtils.setQuestion(this,mWheelView.getSeletedItem());
            PreferceUtils.setQuestionAnswer(this,mPasswordView.getText().toString());
            Toast.makeText(this,R.string.set_success,Toast.LENGTH_SHORT).show();
            // During first setup the flow goes on to MainActivity; otherwise the screen only
            // closes.
            if(PreferceUtils.isFirst(this)){
                Intent intent = new Intent(this ,MainActivity.class);
                startActivity(intent);
                finish();
            }else{
                finish();
            }

        }
    }
}
