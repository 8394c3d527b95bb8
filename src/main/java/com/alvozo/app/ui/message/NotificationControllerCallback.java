/*
 * Two-argument callback that routes to one of six NotificationController handlers, picked by the
 * kind given at construction, and returns that handler's result. Kinds 0, 2 and 4 expect (message,
 * view) and reach the action handlers. Kinds 1 and 3, and every other value, expect (visible,
 * message) and reach the visibility handlers.
 */
package com.alvozo.app.ui.message;

import android.view.View;

import functions.TwoArgCallback;

import app.model.DLMessage;

public final class NotificationControllerCallback implements TwoArgCallback {
    public final int kind;
    public final NotificationController controller;

    public NotificationControllerCallback(NotificationController notificationController, int kind) {
        this.kind = kind;
        this.controller = notificationController;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (kind) {
            case 0:
                {
                    // Arguments are cast without checks, so a caller passing them in the other
                    // order gets a ClassCastException.
                    DLMessage message = (DLMessage) obj;
                    View view = (View) obj2;
                    return NotificationController.handleAction(this.controller, message, view);
                }
            case 1:
                {
                    // The Boolean comes first here, the reverse of the action kinds.
                    Boolean visible = (Boolean) obj;
                    DLMessage message = (DLMessage) obj2;
                    return NotificationController.handleVisibleChange(this.controller, visible, message);
                }
            case 2:
                {
                    DLMessage message = (DLMessage) obj;
                    View view = (View) obj2;
                    return NotificationController.handleItemAction(this.controller, message, view);
                }
            case 3:
                {
                    Boolean visible = (Boolean) obj;
                    DLMessage message = (DLMessage) obj2;
                    return NotificationController.handleItemVisibleChange(this.controller, visible, message);
                }
            case 4:
                {
                    DLMessage message = (DLMessage) obj;
                    View view = (View) obj2;
                    return NotificationController.handleMessageAction(this.controller, message, view);
                }
            // The default covers kind 5 and any other unlisted value, so an unexpected kind ends
            // in the message visibility handler.
            default:
                {
                    Boolean visible = (Boolean) obj;
                    DLMessage message = (DLMessage) obj2;
                    return NotificationController.handleMessageVisibleChange(this.controller, visible, message);
                }
        }
    }
}
