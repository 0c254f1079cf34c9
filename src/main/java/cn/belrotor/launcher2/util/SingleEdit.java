/*
 * An EditText subclass that shows or hides the soft keyboard for itself through
 * InputMethodManager, and does nothing when that service is unavailable. showKeyboard asks for
 * input on this view with flags 0. hideKeyboard hides by this view's window token.
 */
package cn.belrotor.launcher2.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * An EditText that can show and hide the soft keyboard for itself.
 *
 */

public class SingleEdit extends EditText{

	public SingleEdit(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SingleEdit(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	private InputMethodManager getInputMethodManager(){
		return (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
	}
	
	public final void showKeyboard(){
		InputMethodManager ime = getInputMethodManager();
		if(ime != null) {
			ime.showSoftInput(this, 0);
		}
	}
	
	public final void hideKeyboard() {
		InputMethodManager ime = getInputMethodManager();
		if(ime != null) {
			ime.hideSoftInputFromWindow(getWindowToken(), 0);
		}
	}
	
}
