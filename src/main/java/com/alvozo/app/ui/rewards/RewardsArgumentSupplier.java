/*
 * Reads one launch argument of a RewardsFragment each time invoke runs, not once. Index 0 yields
 * whether to show the title as a Boolean, and any other index yields the book id as a String.
 */
package com.alvozo.app.ui.rewards;

import android.os.BaseBundle;

import functions.ZeroArgFunction;

public final class RewardsArgumentSupplier implements ZeroArgFunction {
    public final int index;
    public final RewardsFragment fragment;

    public RewardsArgumentSupplier(RewardsFragment rewardsFragment, int index) {
        this.index = index;
        this.fragment = rewardsFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                BaseBundle arguments = this.fragment.getArguments();
                // The true default holds only when the fragment has no arguments at all: a bundle
                // without the showTitle key makes getBoolean return false.
                boolean showTitle = true;
                if (arguments != null) {
                    showTitle = arguments.getBoolean("showTitle");
                }
                return Boolean.valueOf(showTitle);
            default:
                BaseBundle arguments2 = this.fragment.getArguments();
                if (arguments2 != null) {
                    String string = arguments2.getString("book_id");
                    if (string != null) {
                        return string;
                    }
                }
                // Missing arguments and a missing book id both give an empty string, never null.
                return "";
        }
    }
}
