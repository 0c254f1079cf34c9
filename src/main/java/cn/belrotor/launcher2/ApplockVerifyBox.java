/*
 * Shows a password prompt with confirm and cancel buttons whose click handling lives in
 * PasswordConfirmListener and CancelClickListener; touching the activity outside its views hides
 * the soft keyboard.
 */
package cn.belrotor.launcher2;

import android.app.Activity;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import mobi.ralvoto.launcher.for21.R;

public class ApplockVerifyBox extends Activity {
	EditText passwordInput;
	Activity activity = this;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	    setContentView(R.layout.applock_verify);
	    Button confirmBtn = (Button) findViewById(R.id.app_unlock);
	    // onTouchEvent takes the window token from this field, so it must be set here before any
	    // touch arrives.
	    passwordInput = (EditText) findViewById(R.id.unlock_password);
	    confirmBtn.setOnClickListener(new PasswordConfirmListener(this));
	    Button cancelBtn = (Button) findViewById(R.id.app_cancel);
	    cancelBtn.setOnClickListener(new CancelClickListener(this));
	}
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
		// Returning false leaves the touch unconsumed; the method only dismisses the keyboard.
		return false;
	}

}
