package com.zoho.authentication.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

/**
 * PIN field of the default PIN dialog. With back press blocked, the back key pressed while the
 * soft keyboard is up is swallowed, so it neither hides the keyboard nor leaves the dialog.
 */
public class PinEditText extends EditText {

    private boolean blockBackPress;

    public PinEditText(Context context) {
        super(context);
    }

    public PinEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PinEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBlockBackPress(boolean blockBackPress) {
        this.blockBackPress = blockBackPress;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        if (blockBackPress && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
