/*
 * Zero-argument callback that asks MainActivity's lifecycle observer to show the update prompt. It
 * passes whether the given app version forces the update.
 */
package com.alvozo.app.ui.main;

import kotlin.Unit;

import functions.ZeroArgFunction;

import app.model.AppVersionNew;

public final class MainActivityInvoker implements ZeroArgFunction {
    public final int kind;

    public final MainActivity activity;

    public final AppVersionNew item;

    public MainActivityInvoker(MainActivity mainActivity, AppVersionNew appVersionNew, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.item = appVersionNew;
    }

    @Override
    public final Object invoke() {
        // Both kinds make the same call. The Unit return satisfies the function interface.
        switch (kind) {
            case 0:
                this.activity.lifecycleObserver.showUpdate(this.item.forcedUpdate);
                break;
            default:
                this.activity.lifecycleObserver.showUpdate(this.item.forcedUpdate);
                break;
        }
        return Unit.INSTANCE;
    }
}
