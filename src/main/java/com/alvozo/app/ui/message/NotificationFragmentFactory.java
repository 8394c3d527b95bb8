/*
 * Yields values for one fragment chosen by index: 0 reads the notification type from its
 * arguments, 1 turns its type into a name string, 2 builds a factory from that type, and any other
 * index wraps the fragment in a PresenterCallback.
 */
package com.alvozo.app.ui.message;

import android.os.BaseBundle;

import functions.ZeroArgFunction;
import viewmodel.TypedViewModelFactory;

// Supplies the value selected by index for a NotificationFragment.
public final class NotificationFragmentFactory implements ZeroArgFunction {
    public final int index;
    public final NotificationFragment fragment;

    public NotificationFragmentFactory(NotificationFragment fragment, int index) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                BaseBundle args = this.fragment.getArguments();
                // Falls back to 2 both when the fragment has no arguments bundle and when the
                // bundle has no "type" key.
                return Integer.valueOf(args != null ? args.getInt("type", 2) : 2);
            case 1:
                int type = this.fragment.getType();
                // Type 1 gives "notification_system", 3 gives "notification_comment", and any
                // other value, such as 2, gives "notification".
                return type != 1 ? type != 3 ? "notification" : "notification_comment" : "notification_system";
            case 2:
                return new TypedViewModelFactory(this.fragment.getType(), 8);
            default:
                return new PresenterCallback(this.fragment);
        }
    }
}
