/*
 * Lets the user set a text password. The two fields must be non-empty and equal before
 * LauncherLockPatternUtils.savePassword is called, and the activity finishes with RESULT_OK only
 * when that save returns true. Cancel finishes with RESULT_CANCELED; a validation error or an
 * exception sets RESULT_CANCELED but keeps the screen open for another try.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import cn.belrotor.launcher2.util.LauncherLockPatternUtils;

import mobi.ralvoto.launcher.for21.R;

/**
 * 显示文本密码输入
 */
public class SetLockPasswordActivity extends Activity implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        // Both buttons are looked up on each click and compared with the clicked view to tell OK
        // from cancel.
        Button btnConfir = (Button) findViewById(R.id.setlockpassword_ok);
        Button btnBack = (Button) findViewById(R.id.setlockpassword_cancel);
        
        if (v.equals(btnConfir)) {
            EditText etPWD = (EditText) findViewById(R.id.setlockpassword_new);
            EditText etConfirm = (EditText) findViewById(R.id.setlockpassword_confirmnew);
            String password = etPWD.getText().toString();
            String confirm = etConfirm.getText().toString();
            LauncherLockPatternUtils lockUtils = new LauncherLockPatternUtils(this);

            try {
                if (password == null || password.equals("")) {
                	Toast.makeText(this, getString(R.string.settings_lock_password_empty), Toast.LENGTH_SHORT).show();
                	setResult(Activity.RESULT_CANCELED);
                } else if (!password.equals(confirm)) {
                    Toast.makeText(this, getString(R.string.settings_lock_password_confirm_error), Toast.LENGTH_SHORT).show();
                    setResult(Activity.RESULT_CANCELED);
                } else {
                    // A false return leaves the result unchanged and the activity open.
                    if (lockUtils.savePassword(password)) {
                        setResult(Activity.RESULT_OK);
                        finish();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                setResult(Activity.RESULT_CANCELED);
            }        
        } else if (v.equals(btnBack)) {
            setResult(Activity.RESULT_CANCELED);
            finish(); 
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.set_lock_password);

        // Both buttons are routed to onClick, which tells them apart.
        findViewById(R.id.setlockpassword_ok).setOnClickListener(this);
        findViewById(R.id.setlockpassword_cancel).setOnClickListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ProfilerHelper.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ProfilerHelper.onResume(this);
    }
}
