/*
 * Runnable that runs one of two layout refreshes on a NotificationBookItem, chosen by kind. Kind 0
 * refreshes the description layout, and any other kind the row's layout.
 */
package com.alvozo.app.ui.message;

public final class NotificationBookItemRunnable implements Runnable {
    public final int kind;
    public final NotificationBookItem item;

    public NotificationBookItemRunnable(NotificationBookItem notificationBookItem, int kind) {
        this.kind = kind;
        this.item = notificationBookItem;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                NotificationBookItem.refreshDescLayout(item);
                return;
            default:
                NotificationBookItem.refreshLayout(item);
                return;
        }
    }
}
