/*
 * Runnable that performs one of two updates on a NotificationActiveItem, chosen by kind. Kind 0
 * refreshes its layout, and any other kind updates its show-more state.
 */
package com.alvozo.app.ui.message;

public final class NotificationActiveItemRunnable implements Runnable {
    public final int kind;
    public final NotificationActiveItem item;

    public NotificationActiveItemRunnable(NotificationActiveItem notificationActiveItem, int kind) {
        this.kind = kind;
        this.item = notificationActiveItem;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NotificationActiveItem.refreshLayout(item);
                return;
            default:
                NotificationActiveItem.updateShowMore(item);
                return;
        }
    }
}
