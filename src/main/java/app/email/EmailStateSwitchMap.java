/*
 * Only INPUT_EMAIL maps to 1. Every other EmailState ordinal stays 0, so a switch using this table
 * can tell only that constant apart.
 */
package app.email;

import com.alvozo.app.ui.settings.email.EmailState;

// Ordinal lookup table for switches over EmailState.
public abstract class EmailStateSwitchMap {
    public static final int[] $SwitchMap$com$alvozo$app$ui$settings$email$EmailState;

    static {
        int[] table = new int[EmailState.values().length];
        try {
            table[EmailState.INPUT_EMAIL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$alvozo$app$ui$settings$email$EmailState = table;
    }
}
