package com.alvozo.app.ui.home;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    public final int variant;

    public BackKeyListener(int i) {
        this.variant = i;
    }

    // Consumes the back key so the dialog cannot be dismissed with it
    @Override
    public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        switch (this.variant) {
            case 0:
                // 4 is KeyEvent.KEYCODE_BACK, so both key down and key up are consumed. All
                // variants behave the same.
                return i == 4;
            case 1:
                return i == 4;
            default:
                return i == 4;
        }
    }
}
