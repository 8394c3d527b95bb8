/*
 * Maps each EmailState ordinal to a case number: INPUT_EMAIL to 1, VERIFY_CODE to 2, SET_PWD to 3.
 * Any other constant stays 0.
 */
package app.email;

import com.alvozo.app.ui.settings.email.EmailState;

// Ordinal lookup table for switches over EmailState.
public abstract class EmailStateFullSwitchMap {
    public static final int[] $SwitchMap$com$alvozo$app$ui$settings$email$EmailState;

    static {
        int[] table = new int[EmailState.values().length];
        // Each store has its own try, so a constant missing at run time leaves only its own slot
        // at 0 and the later stores still run.
        try {
            table[EmailState.INPUT_EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            table[EmailState.VERIFY_CODE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            table[EmailState.SET_PWD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alvozo$app$ui$settings$email$EmailState = table;
    }
}
