/*
 * Adapts a TextWatcher to a one-argument callback: after every edit, the field's full text is sent
 * as a String, and the two other hooks do nothing.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;

import functions.Callback2;

public final class TextChangeListener implements TextWatcher {
    public final Object callback;

    public TextChangeListener(Callback2 callback2) {
        this.callback = callback2;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        String str;
        // A null Editable, or a null result from toString, becomes an empty string, so the
        // callback never receives null.
        if (editable == null || (str = editable.toString()) == null) {
            str = "";
        }
        ((Callback2) this.callback).invoke(str);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
