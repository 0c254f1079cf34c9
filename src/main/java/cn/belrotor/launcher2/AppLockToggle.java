/*
 * A text view that behaves as a two-state switch: it shows the "off" label and icon on creation,
 * and setChecked swaps both the label and the left-hand icon together while isChecked reports the
 * stored flag.
 */
package cn.belrotor.launcher2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import mobi.ralvoto.launcher.for21.R;

public class AppLockToggle extends TextView {
    private boolean  checked  = false;
    private CharSequence onText = "on";
    private CharSequence offText ="off";
    /**
     * Field initialisers run after the superclass constructor, so getResources already works here
     * and both icons are loaded before the constructor body shows the off state.
     */
    private Drawable onIcon = getResources().getDrawable(R.drawable.applock_switch_on);
    private Drawable offIcon = getResources().getDrawable(R.drawable.applock_switch_off);
    
    public AppLockToggle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(offText);
        setCompoundDrawablesWithIntrinsicBounds(offIcon, null, null, null);
    }

    public final void setChecked(boolean aChecked) {
        // Setting the current value again does nothing, so no text or icon change and no redraw
        // occur.
        if (aChecked != checked) {
            if (aChecked) {
                setText(onText);
                setCompoundDrawablesWithIntrinsicBounds(onIcon, null, null, null);
            } else {
                setText(offText);
                setCompoundDrawablesWithIntrinsicBounds(offIcon, null, null, null);
            }
            checked = aChecked;
            postInvalidate();
        }
    }

    public final boolean isChecked() {
        return checked;
    }
}
